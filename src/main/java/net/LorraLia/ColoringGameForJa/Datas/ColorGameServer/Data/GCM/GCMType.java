/*
 * Defines one integer code, 0, under the name NOTICE.
 */
package net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Data.GCM;

public class GCMType {
    public static final int NOTICE = 0;
}
