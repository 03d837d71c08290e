/*
 * Builds 45 quiz items, each pairing a question image, its answer image and a color code.
 */
package net.LorraLia.ColoringGameForJa.Datas.Structure.SolidColorQuiz;

import java.util.ArrayList;

public class SolidColorQuiz {
    private SolidColorItem mData;
    public ArrayList<SolidColorItem> mDatas = new ArrayList<>();

    public SolidColorQuiz() {
        setData();
    }

    private void setData() {
        for(int i=0; i<45; i++)
            mDatas.add(addItem(i));
    }

    private SolidColorItem addItem(int num) {
        mData = new SolidColorItem();
        // quiz and answer images are consecutive drawable ids; three items per color
        mData.iImageResource = 2130837871 + num;
        mData.iAnswerImageResource = 2130837925 + num;
        // Integer division groups items in threes: num 0 to 2 give code 0, num 5 gives 1 and num
        // 44 gives 14, so the codes run from 0 to 14.
        mData.iColorCode = num / 3;
        return mData;
    }

    public class SolidColorItem {
        public int iImageResource = 0;
        public int iAnswerImageResource = 0;
        public int iColorCode = 0;
    }
}
