/*
 * Holds one color code, set by the constructor, in a public mutable field.
 */
package net.LorraLia.ColoringGameForJa.Datas.Structure.MixColorList;

public class MixColorList {
    public int iCode = -1;
    public MixColorList(int code) {
        iCode = code;
    }
}
