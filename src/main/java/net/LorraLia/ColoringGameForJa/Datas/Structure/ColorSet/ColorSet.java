/*
 * Builds a fifteen-entry palette of ColorSetItem records, each holding an opaque ARGB color with
 * drawable, string and raw sound resource ids. Unlike the crayon list, entries run through the
 * hues from red to orange, yellow, the greens, the blues and purples, then pink, brown and the
 * neutrals white, gray and black. The constructor fills an array and appends it in order to the
 * public mDatas list.
 */
package net.LorraLia.ColoringGameForJa.Datas.Structure.ColorSet;

import android.graphics.Color;

import java.util.ArrayList;

import net.LorraLia.ColoringGameForJa.R;

public class ColorSet {

    /**
     * Position in this list follows the array index below, so position 1 is Orange here rather
     * than Yellow as in the crayon list.
     */
    public ArrayList<ColorSetItem> mDatas = new ArrayList<>();

    public ColorSet() {
        // Must be sized to the fifteen assignments; a gap would leave a null that the loop still
        // appends.
        ColorSetItem[] mData = new ColorSetItem[15];
        // RGB values match the same-named colors in the other lists, e.g. red is (185, 32, 33), so
        // only the order and the fields kept differ.
        mData[0] = new ColorSetItem(Color.rgb(185, 32, 33), R.drawable.img_color_red, R.string.red_color, R.raw.red);
        mData[1] = new ColorSetItem(Color.rgb(235, 111, 14), R.drawable.img_color_orange, R.string.orange_color, R.raw.orange_color);
        mData[2] = new ColorSetItem(Color.rgb(255, 213, 0), R.drawable.img_color_yellow, R.string.yellow_color, R.raw.yellow);
        mData[3] = new ColorSetItem(Color.rgb(129, 191, 72), R.drawable.img_color_yellow_green, R.string.yellow_green_color, R.raw.yellow_green);
        mData[4] = new ColorSetItem(Color.rgb(0, 116, 56), R.drawable.img_color_green, R.string.green_color, R.raw.green);
        mData[5] = new ColorSetItem(Color.rgb(0, 85, 102), R.drawable.img_color_blue_green, R.string.blue_green_color, R.raw.blue_green);
        mData[6] = new ColorSetItem(Color.rgb(0, 102, 162), R.drawable.img_color_blue, R.string.blue_color, R.raw.blue);
        mData[7] = new ColorSetItem(Color.rgb(40, 45, 87), R.drawable.img_color_navy, R.string.bluish_violet_color, R.raw.bluish_violet);
        mData[8] = new ColorSetItem(Color.rgb(101, 49, 121), R.drawable.img_color_purple, R.string.purple_color, R.raw.purple);
        mData[9] = new ColorSetItem(Color.rgb(133, 26, 77), R.drawable.img_color_reddish_purple, R.string.reddish_purple_color, R.raw.reddish_purple);
        mData[10] = new ColorSetItem(Color.rgb(234, 149, 160), R.drawable.img_color_pink, R.string.pink_color, R.raw.pink);
        mData[11] = new ColorSetItem(Color.rgb(144, 79, 28), R.drawable.img_color_brown, R.string.brown_color, R.raw.brown);
        mData[12] = new ColorSetItem(Color.rgb(241, 241, 241), R.drawable.img_color_white, R.string.white_color, R.raw.white);
        mData[13] = new ColorSetItem(Color.rgb(121, 121, 121), R.drawable.img_color_gray, R.string.gray_color, R.raw.gray);
        mData[14] = new ColorSetItem(Color.rgb(14, 14, 14), R.drawable.img_color_black, R.string.black_color, R.raw.black);

        // Appends in index order, keeping each item's list position equal to its array index.
        for(int i = 0, iLength = mData.length; i < iLength; i++) {
            mDatas.add(mData[i]);
        }
    }

    /**
     * Non-static inner class, so each item is tied to an enclosing ColorSet; its four public
     * fields are set once by the constructor and never validated.
     */
    public class ColorSetItem {
        public int iColor;
        public int iImageResource;
        public int iStringResource;
        public int iSoundResource;

        public ColorSetItem(int iColor,int iImageResource,int iStringResource,int iSoundResource) {
        	this.iColor = iColor;
        	this.iImageResource = iImageResource;
        	this.iStringResource = iStringResource;
        	this.iSoundResource = iSoundResource;
        }
    }
}
