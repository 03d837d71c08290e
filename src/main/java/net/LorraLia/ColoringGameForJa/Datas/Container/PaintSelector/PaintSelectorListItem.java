/*
 * Row view for the paint picker list; it inflates list_paint and shows the picture of one paint
 * item.
 */
package net.LorraLia.ColoringGameForJa.Datas.Container.PaintSelector;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.LorraLia.ColoringGameForJa.Datas.Structure.PaintList.PaintList;
import net.LorraLia.ColoringGameForJa.R;

public class PaintSelectorListItem extends LinearLayout {

    private Context mContext;

    private PaintList.PaintItem mDatas;

    private ImageView mIVpaint;

    public PaintSelectorListItem(Context context) {
        super(context);

        mContext = context;

        addViews();
    }

    private void addViews(){
        LayoutInflater.from(mContext).inflate(R.layout.list_paint, this);

        mIVpaint = (ImageView)findViewById(R.id.iv_paint);
    }

    public void setData(PaintList.PaintItem data){
        mDatas = data;

        // iImageResource is applied as the ImageView background, so it must be a valid drawable
        // resource id.
        mIVpaint.setBackgroundResource(mDatas.iImageResource);
    }

}
