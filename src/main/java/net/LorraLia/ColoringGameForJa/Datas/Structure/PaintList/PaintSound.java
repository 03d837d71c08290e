/*
 * Lists raw sound ids for 45 picture words, one per index; an index outside 0 to 44 throws
 * ArrayIndexOutOfBoundsException.
 */
package net.LorraLia.ColoringGameForJa.Datas.Structure.PaintList;

import net.LorraLia.ColoringGameForJa.R;

public class PaintSound {
    /**
     * Index i matches the picture R.drawable.img_pack1_color_i used in SolidColorData, in groups
     * of three per color. For example, index 3 is R.raw.orange, which the orange entry pairs with
     * img_pack1_color_03, and indices 42 to 44 are the black entry's helicopter, ant and panda.
     */
    public int[] soundData = {
            R.raw.fire_truck,
            R.raw.strawberry,
            R.raw.apple,
            R.raw.orange,
            R.raw.carrot,
            R.raw.fox,
            R.raw.school_bus,
            R.raw.pineapple,
            R.raw.banana,
            R.raw.melon,
            R.raw.frog,
            R.raw.bud,
            R.raw.water_melon,
            R.raw.crocodile,
            R.raw.tree,
            R.raw.dinosaur,
            R.raw.fish,
            R.raw.earth,
            R.raw.airplane,
            R.raw.cloud,
            R.raw.blue_bird,
            R.raw.jeans,
            R.raw.penguin,
            R.raw.dolphin,
            R.raw.butterfly,
            R.raw.grape,
            R.raw.eggplant,
            R.raw.sweet_potato,
            R.raw.plum,
            R.raw.octopus,
            R.raw.peach,
            R.raw.pig,
            R.raw.ribbon,
            R.raw.chestnut,
            R.raw.chocolate,
            R.raw.monkey,
            R.raw.snowman,
            R.raw.sheep,
            R.raw.swan,
            R.raw.mouse,
            R.raw.koala,
            R.raw.elephant,
            R.raw.helicopter,
            R.raw.ant,
            R.raw.panda,
    };
}
