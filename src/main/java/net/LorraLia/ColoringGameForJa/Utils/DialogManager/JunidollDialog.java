/*
 * Promotes an item from the store: tapping either the OK button or the picture opens the URI from
 * StoreManager with an ACTION_VIEW intent and closes the dialog. Unlike the other boxed dialogs
 * here, it can be closed by touching outside. A Google Analytics screen view is logged when the
 * view is created. It has no listener; its only work is starting the viewing activity.
 */
package net.LorraLia.ColoringGameForJa.Utils.DialogManager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.analytics.tracking.android.GoogleAnalytics;

import net.LorraLia.ColoringGameForJa.R;
import net.LorraLia.ColoringGameForJa.Utils.StoreManager.StoreManager;

public class JunidollDialog extends DialogFragment {
    /**************************************************
     *
     * XML 变量区
     *
     **************************************************
     */
    public ImageButton mIBok;
    private ImageView mIVjunidoll;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.dialog_junidoll, container,
                false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.img_box_bg);
        /* 获取全部XML 控件 */
        mIVjunidoll = (ImageView) mView.findViewById(R.id.iv_junidoll);
        mIBok = (ImageButton) mView.findViewById(R.id.ib_ok);

		/* 设置监听 */
        mIBok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The URI is read from the StoreManager singleton at click time, not when the
                // dialog opens. Starting the activity through the fragment needs the fragment to
                // be attached.
                Intent intent = new Intent(Intent.ACTION_VIEW, StoreManager.getInstance().getJunimongUri());
                JunidollDialog.this.startActivity(intent);
                dismiss();
            }
        });
        // The picture acts exactly like the OK button, so the whole image is a tap target.
        mIVjunidoll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, StoreManager.getInstance().getJunimongUri());
                JunidollDialog.this.startActivity(intent);
                dismiss();
            }
        });
        // Set after the view is built, on the dialog the fragment already owns.
        getDialog().setCanceledOnTouchOutside(true);
        GoogleAnalytics.getInstance(this.getActivity().getApplicationContext()).getTracker(getResources().getString(R.string.log_tracker))
                .sendView(getResources().getString(R.string.log_junidoll));
        return mView;
    }
}
