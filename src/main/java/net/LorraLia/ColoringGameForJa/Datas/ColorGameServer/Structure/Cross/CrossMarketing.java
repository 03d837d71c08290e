/*
 * Reply shape for the cross-marketing list: a base address string plus a list of items.
 */
package net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Structure.Cross;

import java.util.ArrayList;

public class CrossMarketing {
    public String sBaseURL;
    /**
     * Starts as an empty list rather than null, so it can be iterated before any items are added.
     */
    public ArrayList<Items> mData = new ArrayList<Items>();

    /**
     * Declared static so items can be created without an enclosing CrossMarketing instance.
     */
    public static class Items {
        public int iPk;

        public String sImage;

        public String sAppName;

        public String sPackage;

        public boolean bPay = false;

        public int iPoint;
    }
}
