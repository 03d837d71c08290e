/*
 * Row view for the color picker list. It inflates list_color, and setData uses the given item's
 * iCode to look up a color entry, then shows that entry's swatch image, its code text and its
 * localized name.
 */
package net.LorraLia.ColoringGameForJa.Datas.Container.ColorSelector;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.LorraLia.ColoringGameForJa.Datas.Structure.ColorList.ColorList;
import net.LorraLia.ColoringGameForJa.Datas.Structure.MixColorList.MixColorList;
import net.LorraLia.ColoringGameForJa.R;

public class ColorSelectorListItem extends LinearLayout {

    private Context mContext;

    private MixColorList mData;
    private ColorList mColorData = new ColorList();

    private ImageView mIVcolor;
    private TextView mTVcolorEng;
    private TextView mTVcolor;

    public ColorSelectorListItem(Context context) {
        super(context);

        mContext = context;

        addViews();
    }

    private void addViews(){
        LayoutInflater.from(mContext).inflate(R.layout.list_color, this);

        mIVcolor = (ImageView)findViewById(R.id.iv_color);
        mTVcolorEng = (TextView)findViewById(R.id.tv_color_eng);
        mTVcolor = (TextView)findViewById(R.id.tv_color);
    }

    public void setData(MixColorList data){
        mData = data;

        // iCode is used directly as an index into mColorData.mDatas, so it must lie between zero
        // and size minus one or ArrayList.get throws; the same entry supplies all three views.
        mIVcolor.setBackgroundResource(mColorData.mDatas.get(mData.iCode).iColorImage);
        mTVcolorEng.setText(mColorData.mDatas.get(mData.iCode).sColorCode);
        mTVcolor.setText(getResources().getString(mColorData.mDatas.get(mData.iCode).iColorString));
    }

}
