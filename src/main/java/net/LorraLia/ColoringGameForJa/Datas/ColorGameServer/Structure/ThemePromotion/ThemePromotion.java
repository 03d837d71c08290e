/*
 * Plain holder of an image string and a package name.
 */
package net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Structure.ThemePromotion;

public class ThemePromotion {

    public String image;
    public String packageName;

}
