/*
 * Builds a fixed table of fifteen crayon colors, each pairing an English name and an opaque ARGB
 * value with Android resource ids for crayon images, a color swatch image, a name string and a
 * sound. The constructor fills a fifteen-slot array of inner Colors records, then appends them in
 * index order to the public mDatas list. Each new ColorList therefore holds its own list of fresh
 * records. Only resource ids are stored here; resolving them into images, text or sound is left to
 * whoever reads the list.
 */
package net.LorraLia.ColoringGameForJa.Datas.Structure.ColorList;

import android.graphics.Color;

import java.util.ArrayList;

import net.LorraLia.ColoringGameForJa.R;

public class ColorList {

    /**
     * Filled once by the constructor with fifteen entries, Red at position 0 through Black at 14,
     * matching the array indices below. The list is public and mutable, so an add or remove by any
     * caller changes it for every holder of this instance.
     */
    public ArrayList<Colors> mDatas = new ArrayList<>();

    public ColorList() {
        // The array size must equal the number of assignments below; an unassigned slot would stay
        // null and still be appended to mDatas as a null entry.
        Colors[] mData = new Colors[15];
    	// Color.rgb yields an opaque packed ARGB int, e.g. (185, 32, 33) becomes 0xFFB92021. For
    	// indices 0 to 4 the fifth argument, the unpack image, is the same drawable as the plain
    	// crayon image; from index 5 on a separate _unpack drawable is passed.
    	mData[0] = new Colors("Red", Color.rgb(185, 32, 33), R.drawable.btn_crayon_red, R.drawable.btn_crayon_red_tab, R.drawable.btn_crayon_red, R.drawable.img_color_red, R.string.red_color, R.raw.red);
    	mData[1] = new Colors("Yellow", Color.rgb(255, 213, 0), R.drawable.btn_crayon_yellow, R.drawable.btn_crayon_yellow_tab, R.drawable.btn_crayon_yellow, R.drawable.img_color_yellow, R.string.yellow_color, R.raw.yellow);
    	mData[2] = new Colors("Green", Color.rgb(0, 116, 56), R.drawable.btn_crayon_green, R.drawable.btn_crayon_green_tab, R.drawable.btn_crayon_green, R.drawable.img_color_green, R.string.green_color, R.raw.green);
    	mData[3] = new Colors("Blue", Color.rgb(0, 102, 162), R.drawable.btn_crayon_blue, R.drawable.btn_crayon_blue_tab, R.drawable.btn_crayon_blue, R.drawable.img_color_blue, R.string.blue_color, R.raw.blue);
    	mData[4] = new Colors("Purple", Color.rgb(101, 49, 121), R.drawable.btn_crayon_purple, R.drawable.btn_crayon_purple_tab, R.drawable.btn_crayon_purple, R.drawable.img_color_purple, R.string.purple_color, R.raw.purple);
    	mData[5] = new Colors("Orange", Color.rgb(235, 111, 14), R.drawable.btn_crayon_orange, R.drawable.btn_crayon_orange_tab, R.drawable.btn_crayon_orange_unpack, R.drawable.img_color_orange, R.string.orange_color, R.raw.orange_color);
    	mData[6] = new Colors("Brown", Color.rgb(144, 79, 28), R.drawable.btn_crayon_brown, R.drawable.btn_crayon_brown_tab, R.drawable.btn_crayon_brown_unpack, R.drawable.img_color_brown, R.string.brown_color, R.raw.brown);
    	mData[7] = new Colors("Reddish Purple", Color.rgb(133, 26, 77), R.drawable.btn_crayon_plum, R.drawable.btn_crayon_plum_tab, R.drawable.btn_crayon_plum_unpack, R.drawable.img_color_reddish_purple, R.string.reddish_purple_color, R.raw.reddish_purple);
    	mData[8] = new Colors("Pink", Color.rgb(234, 149, 160), R.drawable.btn_crayon_pink, R.drawable.btn_crayon_pink_tab, R.drawable.btn_crayon_pink_unpack, R.drawable.img_color_pink, R.string.pink_color, R.raw.pink);
    	mData[9] = new Colors("White", Color.rgb(241, 241, 241), R.drawable.btn_crayon_white, R.drawable.btn_crayon_white_tab, R.drawable.btn_crayon_white_unpack, R.drawable.img_color_white, R.string.white_color, R.raw.white);
    	mData[10] = new Colors("Yellow Green", Color.rgb(129, 191, 72), R.drawable.btn_crayon_yellowgreen, R.drawable.btn_crayon_yellowgreen_tab, R.drawable.btn_crayon_yellowgreen_unpack, R.drawable.img_color_yellow_green, R.string.yellow_green_color, R.raw.yellow_green);
    	mData[11] = new Colors("Blue Green", Color.rgb(0, 85, 102), R.drawable.btn_crayon_bluegreen, R.drawable.btn_crayon_bluegreen_tab, R.drawable.btn_crayon_bluegreen_unpack, R.drawable.img_color_blue_green, R.string.blue_green_color, R.raw.blue_green);
    	mData[12] = new Colors("Bluish Violet", Color.rgb(40, 45, 87), R.drawable.btn_crayon_navy, R.drawable.btn_crayon_navy_tab, R.drawable.btn_crayon_navy_unpack, R.drawable.img_color_navy, R.string.bluish_violet_color, R.raw.bluish_violet);
    	mData[13] = new Colors("Gray", Color.rgb(121, 121, 121), R.drawable.btn_crayon_gray, R.drawable.btn_crayon_gray_tab, R.drawable.btn_crayon_gray_unpack, R.drawable.img_color_gray, R.string.gray_color, R.raw.gray);
    	mData[14] = new Colors("Black", Color.rgb(14, 14, 14), R.drawable.btn_crayon_black, R.drawable.btn_crayon_black_tab, R.drawable.btn_crayon_black_unpack, R.drawable.img_color_black, R.string.black_color, R.raw.black);

        // Copies the array in index order, so an entry's position in mDatas equals its array
        // index; reordering the assignments above reorders the list.
        for(int i = 0, iLength = mData.length; i < iLength; i++) {
            mDatas.add(mData[i]);
        }
    }

    /**
     * Non-static inner class, so creating a Colors needs an enclosing ColorList instance, which
     * the constructor above supplies implicitly. Each record is a plain holder of public, writable
     * fields with no checks on their values.
     */
    public class Colors {
        /**
         * Holds an English display name such as "Red", not a hex or numeric code.
         */
        public String sColorCode;
        public int iColor;

        /**
         * The three crayon fields are drawable ids: the normal crayon, its tab variant and its
         * unpacked variant.
         */
        public int iCrayonImageResource;
        public int iCrayonTabImageResource;
        public int iCrayonUnpackImageResource;

        /**
         * iColorImage is a drawable id, iColorString a string id and iSoundResource a raw resource
         * id; all are plain ints until resolved through Android resources.
         */
        public int iColorImage;
        public int iColorString;
        public int iSoundResource;

        public Colors(String sColorCode,int iColor,int iCrayonImageResource,int iCrayonTabImageResource,
                      int iCrayonUnpackImageResource,int iColorImage,int iColorString,int iSoundResource) {
            this.sColorCode = sColorCode;
        	this.iColor = iColor;
        	this.iCrayonImageResource = iCrayonImageResource;
        	this.iCrayonTabImageResource = iCrayonTabImageResource;
        	this.iCrayonUnpackImageResource = iCrayonUnpackImageResource;
        	this.iColorImage = iColorImage;
        	this.iColorString = iColorString;
        	this.iSoundResource = iSoundResource;

        }
    }
}
