/*
 * Row view for one promoted app, showing its name, its reward points and an icon downloaded on
 * demand. setData fills the texts, cancels any download still pending from an earlier binding and
 * queues a new ImageRequest; when that request completes, the icon background is set.
 */
package net.LorraLia.ColoringGameForJa.Datas.Container.Cross;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Structure.Cross.CrossMarketing;
import net.LorraLia.ColoringGameForJa.R;
import net.LorraLia.ColoringGameForJa.Utils.Network.ImageManager;
import net.LorraLia.ColoringGameForJa.Utils.Network.ImageRequest;
import net.LorraLia.ColoringGameForJa.Utils.Network.NetworkRequest;
import net.LorraLia.ColoringGameForJa.Utils.PropertyManager.AppProperty;

public class CrossListItem extends LinearLayout {

    private Context mContext;

    private CrossMarketing.Items mData;

    private ImageRequest mImageRequest;

    private TextView mTVname;
    private TextView mTVcrayon;
    private ImageView mIVapp;

    public CrossListItem(Context context) {
        super(context);

        mContext = context;

        addViews();
    }

    private void addViews(){
        LayoutInflater.from(mContext).inflate(R.layout.list_cross_item, this);

        mIVapp = (ImageView)findViewById(R.id.iv_cross_app);
        mTVname = (TextView)findViewById(R.id.tv_cross_name);
        mTVcrayon = (TextView)findViewById(R.id.tv_cross_crayon);
    }

    public void setData(CrossMarketing.Items data){
        mData = data;

        mTVname.setText(mData.sAppName);
        // For an iPoint of 30 the label reads "30 Crayon".
        mTVcrayon.setText(Integer.valueOf(mData.iPoint) + " Crayon");

        // The row may be bound again before the previous download finishes, so that request is
        // taken out of the ImageManager queue and forgotten.
        if(mImageRequest != null) {
            ImageManager.getInstance().remove(mImageRequest);
            mImageRequest = null;
        }

        // No request is made when sImage is null, empty or the word null in any letter case.
        if(mData.sImage == null
                || mData.sImage.equalsIgnoreCase(String.valueOf("null"))
                || mData.sImage.equals("")){

        }else {
            String sBasePath = AppProperty.getInstance().getImageRequestPath();

            // The image URL is the AppProperty request path followed by sImage.
            mImageRequest = new ImageRequest(sBasePath + mData.sImage);
            mImageRequest.setOnDownloadCompletedListener(new NetworkRequest.OnDownloadCompletedListener() {
                @Override
                public void onDownloadCompleted(int result, NetworkRequest request) {
                    // Only the request this row is still waiting for may set the icon, so a late
                    // result from an earlier binding is ignored.
                    if (mImageRequest == request) {
                        Bitmap photo = mImageRequest.getBitmap();

                        Drawable drawable = new BitmapDrawable(photo);

                        mIVapp.setBackgroundDrawable(drawable);

                        mImageRequest = null;
                    }
                }
            });

            ImageManager.getInstance().enqueue(mImageRequest);
        }
    }

}
