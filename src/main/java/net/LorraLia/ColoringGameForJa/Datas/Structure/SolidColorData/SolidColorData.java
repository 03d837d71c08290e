/*
 * Builds a fixed table of 15 colors, each a SolidColor that bundles string, drawable and raw sound
 * ids for the color and three objects of that color. The constructor fills mDatas once, in the
 * order written, so a color's index is its position in the array literal: 0 red, 1 yellow, 2
 * green, 3 blue, and so on to 14 black. Within an entry, slot 0 of the string and sound arrays is
 * the color itself, and slots 1 to 3 of all three arrays name the same three objects in the same
 * order.
 */
package net.LorraLia.ColoringGameForJa.Datas.Structure.SolidColorData;

import java.util.ArrayList;

import net.LorraLia.ColoringGameForJa.R;

public class SolidColorData {
    /**
     * Public and mutable; callers that add or remove entries shift the index of every later color.
     */
    public ArrayList<SolidColor> mDatas = new ArrayList<>();

    public SolidColorData() {
        // The list order does not follow the picture numbering: entry 0 (red) uses
        // img_pack1_color_00 to 02, but entry 1 (yellow) uses 06 to 08 and entry 5 (orange) uses
        // 03 to 05. A color's picture block starts at three times its position in the order red,
        // orange, yellow, yellow green, green, blue green, blue, bluish violet, purple, reddish
        // purple, pink, brown, white, gray, black, not at three times its index in mDatas.
        SolidColor[] mData = {
                new SolidColor(
                        R.string.red_color,
                        R.string.fire_truck,
                        R.string.strawberry,
                        R.string.apple,
                        R.drawable.img_color_red,
                        R.drawable.img_pack1_color_00,
                        R.drawable.img_pack1_color_01,
                        R.drawable.img_pack1_color_02,
                        R.drawable.img_red,
                        R.raw.red,
                        R.raw.fire_truck,
                        R.raw.strawberry,
                        R.raw.apple),
                new SolidColor(
                        R.string.yellow_color,
                        R.string.school_bus,
                        R.string.pineapple,
                        R.string.banana,
                        R.drawable.img_color_yellow,
                        R.drawable.img_pack1_color_06,
                        R.drawable.img_pack1_color_07,
                        R.drawable.img_pack1_color_08,
                        R.drawable.img_yellow,
                        R.raw.yellow,
                        R.raw.school_bus,
                        R.raw.pineapple,
                        R.raw.banana),
                new SolidColor(
                        R.string.green_color,
                        R.string.water_melon,
                        R.string.crocodile,
                        R.string.tree,
                        R.drawable.img_color_green,
                        R.drawable.img_pack1_color_12,
                        R.drawable.img_pack1_color_13,
                        R.drawable.img_pack1_color_14,
                        R.drawable.img_green,
                        R.raw.green,
                        R.raw.water_melon,
                        R.raw.crocodile,
                        R.raw.tree),
                new SolidColor(
                        R.string.blue_color,
                        R.string.airplane,
                        R.string.cloud,
                        R.string.blue_bird,
                        R.drawable.img_color_blue,
                        R.drawable.img_pack1_color_18,
                        R.drawable.img_pack1_color_19,
                        R.drawable.img_pack1_color_20,
                        R.drawable.img_blue,
                        R.raw.blue,
                        R.raw.airplane,
                        R.raw.cloud,
                        R.raw.blue_bird),
                new SolidColor(
                        R.string.purple_color,
                        R.string.butterfly,
                        R.string.grape,
                        R.string.eggplant,
                        R.drawable.img_color_purple,
                        R.drawable.img_pack1_color_24,
                        R.drawable.img_pack1_color_25,
                        R.drawable.img_pack1_color_26,
                        R.drawable.img_purple,
                        R.raw.purple,
                        R.raw.butterfly,
                        R.raw.grape,
                        R.raw.eggplant),
                new SolidColor(
                        R.string.orange_color,
                        R.string.orange,
                        R.string.carrot,
                        R.string.fox,
                        R.drawable.img_color_orange,
                        R.drawable.img_pack1_color_03,
                        R.drawable.img_pack1_color_04,
                        R.drawable.img_pack1_color_05,
                        R.drawable.img_orange,
                        R.raw.orange_color,
                        R.raw.orange,
                        R.raw.carrot,
                        R.raw.fox),
                new SolidColor(
                        R.string.brown_color,
                        R.string.chestnut,
                        R.string.chocolate,
                        R.string.monkey,
                        R.drawable.img_color_brown,
                        R.drawable.img_pack1_color_33,
                        R.drawable.img_pack1_color_34,
                        R.drawable.img_pack1_color_35,
                        R.drawable.img_brown,
                        R.raw.brown,
                        R.raw.chestnut,
                        R.raw.chocolate,
                        R.raw.monkey),
                new SolidColor(
                        R.string.reddish_purple_color,
                        R.string.sweet_potato,
                        R.string.plum,
                        R.string.octopus,
                        R.drawable.img_color_reddish_purple,
                        R.drawable.img_pack1_color_27,
                        R.drawable.img_pack1_color_28,
                        R.drawable.img_pack1_color_29,
                        R.drawable.img_reddish_purple,
                        R.raw.reddish_purple,
                        R.raw.sweet_potato,
                        R.raw.plum,
                        R.raw.octopus),
                new SolidColor(
                        R.string.pink_color,
                        R.string.peach,
                        R.string.pig,
                        R.string.ribbon,
                        R.drawable.img_color_pink,
                        R.drawable.img_pack1_color_30,
                        R.drawable.img_pack1_color_31,
                        R.drawable.img_pack1_color_32,
                        R.drawable.img_pink,
                        R.raw.pink,
                        R.raw.peach,
                        R.raw.pig,
                        R.raw.ribbon),
                new SolidColor(
                        R.string.white_color,
                        R.string.snowman,
                        R.string.sheep,
                        R.string.swan,
                        R.drawable.img_color_white,
                        R.drawable.img_pack1_color_36,
                        R.drawable.img_pack1_color_37,
                        R.drawable.img_pack1_color_38,
                        R.drawable.img_white,
                        R.raw.white,
                        R.raw.snowman,
                        R.raw.sheep,
                        R.raw.swan),
                new SolidColor(
                        R.string.yellow_green_color,
                        R.string.melon,
                        R.string.frog,
                        R.string.bud,
                        R.drawable.img_color_yellow_green,
                        R.drawable.img_pack1_color_09,
                        R.drawable.img_pack1_color_10,
                        R.drawable.img_pack1_color_11,
                        R.drawable.img_yellow_green,
                        R.raw.yellow_green,
                        R.raw.melon,
                        R.raw.frog,
                        R.raw.bud),
                new SolidColor(
                        R.string.blue_green_color,
                        R.string.dinosaur,
                        R.string.fish,
                        R.string.earth,
                        R.drawable.img_color_blue_green,
                        R.drawable.img_pack1_color_15,
                        R.drawable.img_pack1_color_16,
                        R.drawable.img_pack1_color_17,
                        R.drawable.img_blue_green,
                        R.raw.blue_green,
                        R.raw.dinosaur,
                        R.raw.fish,
                        R.raw.earth),
                new SolidColor(
                        R.string.bluish_violet_color,
                        R.string.jeans,
                        R.string.penguin,
                        R.string.dolphin,
                        R.drawable.img_color_navy,
                        R.drawable.img_pack1_color_21,
                        R.drawable.img_pack1_color_22,
                        R.drawable.img_pack1_color_23,
                        R.drawable.img_bluish_violet,
                        R.raw.bluish_violet,
                        R.raw.jeans,
                        R.raw.penguin,
                        R.raw.dolphin),
                new SolidColor(
                        R.string.gray_color,
                        R.string.mouse,
                        R.string.koala,
                        R.string.elephant,
                        R.drawable.img_color_gray,
                        R.drawable.img_pack1_color_39,
                        R.drawable.img_pack1_color_40,
                        R.drawable.img_pack1_color_41,
                        R.drawable.img_gray,
                        R.raw.gray,
                        R.raw.mouse,
                        R.raw.koala,
                        R.raw.elephant),
                new SolidColor(
                        R.string.black_color,
                        R.string.helicopter,
                        R.string.ant,
                        R.string.panda,
                        R.drawable.img_color_black,
                        R.drawable.img_pack1_color_42,
                        R.drawable.img_pack1_color_43,
                        R.drawable.img_pack1_color_44,
                        R.drawable.img_black,
                        R.raw.black,
                        R.raw.helicopter,
                        R.raw.ant,
                        R.raw.panda),
        };

        // Copies the array into mDatas in literal order, which is what fixes each color's index;
        // inserting an entry before orange would move orange from 5 to 6.
        for(SolidColor i : mData)
            mDatas.add(i);
    }

    /**
     * Inner, non-static class, so each instance needs an enclosing SolidColorData, which the array
     * literal above supplies. It holds three parallel id arrays read by slot.
     */
    public class SolidColor {
        /**
         * Slot 0 is the color name, and slots 1 to 3 are the object names; for red these are
         * R.string.red_color, then fire_truck, strawberry and apple.
         */
        public int[] iStringResource = new int[4];
        /**
         * Slot 0 is the color swatch (img_color_*), slots 1 to 3 are the three pack pictures, and
         * slot 4 is a second color image (img_red for red).
         */
        public int[] iImageResource = new int[5];
        /**
         * The initializers give lengths 4, 5 and 4, the same lengths as the constructor's
         * replacement arrays, so every entry can be read at slots 0 to 3, 0 to 4 and 0 to 3.
         */
        public int[] iSoundResource = new int[4];

        /**
         * Takes 13 ints in a fixed order: four strings, five images, four sounds. Because every
         * parameter is an int, the compiler cannot catch an argument placed in the wrong group,
         * such as a raw id where a drawable id belongs, so each call above must keep that order by
         * hand.
         */
        public SolidColor(
                int iStringResource1,
                int iStringResource2,
                int iStringResource3,
                int iStringResource4,
                int iImageResource1,
                int iImageResource2,
                int iImageResource3,
                int iImageResource4,
                int iImageResource5,
                int iSoundResource1,
                int iSoundResource2,
                int iSoundResource3,
                int iSoundResource4) {
            // Builds a new array in argument order, so argument n of a group lands in slot n-1;
            // iStringResource2 goes to slot 1, for example.
            iStringResource = new int[]{
                    iStringResource1,
                    iStringResource2,
                    iStringResource3,
                    iStringResource4
            };
            // Image argument 1, the swatch, lands at slot 0, and argument 5 lands at slot 4.
            iImageResource = new int[]{
                    iImageResource1,
                    iImageResource2,
                    iImageResource3,
                    iImageResource4,
                    iImageResource5
            };
            // For orange, slot 0 is R.raw.orange_color, while R.raw.orange fills slot 1 as the
            // fruit, so the two ids must stay in those slots when that entry is edited.
            iSoundResource = new int[]{
                    iSoundResource1,
                    iSoundResource2,
                    iSoundResource3,
                    iSoundResource4
            };
        }
    }
}
