/*
 * Holds a single int constant, AppID, with the value 10.
 */
package net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Data.Game;

public class AppIdType {
    public static final int AppID = 10;
}
