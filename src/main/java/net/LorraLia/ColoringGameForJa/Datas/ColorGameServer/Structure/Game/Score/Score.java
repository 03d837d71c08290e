/*
 * Ranked score list: each Items entry holds a rank, a nickname, a score and a language code, and
 * getScore returns the score as an Integer.
 */
package net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Structure.Game.Score;

import java.util.ArrayList;

public class Score {

    public ArrayList<Items> mDatas = new ArrayList<Items>();

    public static class Items{
        public int iRank;
        public String sNick;
        public int iScore;
        public String sLanguage;

        public Integer getScore(){
            return iScore;
        }
    }
}
