/*
 * Builds fifteen colors for bubble images, each pairing an English name and an opaque ARGB value
 * with a bubble drawable id, a name string id and a raw sound id. The order and RGB values are the
 * same as in the crayon color list, with the single bubble image in place of the crayon images.
 * The constructor fills an array of inner Colors records and appends them in index order to the
 * public mDatas list.
 */
package net.LorraLia.ColoringGameForJa.Datas.Structure.GameResource;

import android.graphics.Color;

import java.util.ArrayList;

import net.LorraLia.ColoringGameForJa.R;

public class ColorResource {

    /**
     * Ends up with fifteen entries, Red at position 0 through Black at 14, in the same positions
     * as the crayon list, so an index taken from one list picks the same color name in the other.
     */
    public ArrayList<Colors> mDatas = new ArrayList<>();

    public ColorResource() {
        // The array length must match the assignments; any slot left unset would be appended as
        // null.
        Colors[] mData = new Colors[15];
    	// Only the image differs from the crayon list: each entry points to an img_game_bubble
    	// drawable, e.g. Red uses img_game_bubble_red with Color.rgb(185, 32, 33), which packs to
    	// 0xFFB92021.
    	mData[0] = new Colors("Red", Color.rgb(185, 32, 33), R.drawable.img_game_bubble_red, R.string.red_color, R.raw.red);
    	mData[1] = new Colors("Yellow", Color.rgb(255, 213, 0), R.drawable.img_game_bubble_yellow, R.string.yellow_color, R.raw.yellow);
    	mData[2] = new Colors("Green", Color.rgb(0, 116, 56), R.drawable.img_game_bubble_green, R.string.green_color, R.raw.green);
    	mData[3] = new Colors("Blue", Color.rgb(0, 102, 162), R.drawable.img_game_bubble_blue, R.string.blue_color, R.raw.blue);
    	mData[4] = new Colors("Purple", Color.rgb(101, 49, 121), R.drawable.img_game_bubble_purple, R.string.purple_color, R.raw.purple);
    	mData[5] = new Colors("Orange", Color.rgb(235, 111, 14), R.drawable.img_game_bubble_orange, R.string.orange_color, R.raw.orange_color);
    	mData[6] = new Colors("Brown", Color.rgb(144, 79, 28), R.drawable.img_game_bubble_brown, R.string.brown_color, R.raw.brown);
    	mData[7] = new Colors("Reddish Purple", Color.rgb(133, 26, 77), R.drawable.img_game_bubble_reddish_purple, R.string.reddish_purple_color, R.raw.reddish_purple);
    	mData[8] = new Colors("Pink", Color.rgb(234, 149, 160), R.drawable.img_game_bubble_pink, R.string.pink_color, R.raw.pink);
    	mData[9] = new Colors("White", Color.rgb(241, 241, 241), R.drawable.img_game_bubble_white, R.string.white_color, R.raw.white);
    	mData[10] = new Colors("Yellow Green", Color.rgb(129, 191, 72), R.drawable.img_game_bubble_yellow_green, R.string.yellow_green_color, R.raw.yellow_green);
    	mData[11] = new Colors("Blue Green", Color.rgb(0, 85, 102), R.drawable.img_game_bubble_blue_green, R.string.blue_green_color, R.raw.blue_green);
    	mData[12] = new Colors("Bluish Violet", Color.rgb(40, 45, 87), R.drawable.img_game_bubble_bluish_violet, R.string.bluish_violet_color, R.raw.bluish_violet);
    	mData[13] = new Colors("Gray", Color.rgb(121, 121, 121), R.drawable.img_game_bubble_gray, R.string.gray_color, R.raw.gray);
    	mData[14] = new Colors("Black", Color.rgb(14, 14, 14), R.drawable.img_game_bubble_black, R.string.black_color, R.raw.black);

        // Appends in index order, keeping list positions equal to array indices.
        for(int i = 0, iLength = mData.length; i < iLength; i++) {
            mDatas.add(mData[i]);
        }
    }

    /**
     * Non-static inner class sharing its name with the crayon record but with fewer fields; the
     * two are separate types and one cannot be passed where the other is expected.
     */
    public class Colors {
        /**
         * An English name such as "Red", not a numeric code.
         */
        public String sColorCode;
        public int iColor;

        public int iColorImage;
        public int iColorString;
        public int iSoundResource;

        public Colors(String sColorCode,int iColor,int iColorImage,int iColorString,int iSoundResource) {
            this.sColorCode = sColorCode;
            this.iColor = iColor;
            this.iColorImage = iColorImage;
            this.iColorString = iColorString;
            this.iSoundResource = iSoundResource;
        }
    }
}
