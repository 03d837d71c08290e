/*
 * Builds 54 paint items for one chosen package, each holding a drawable id. The constructor stores
 * the package number before setData runs, because addItem reads it.
 */
package net.LorraLia.ColoringGameForJa.Datas.Structure.PaintList;

import java.util.ArrayList;

public class PaintList {
    public PaintItem mData;
    public ArrayList<PaintItem> mDatas = new ArrayList<PaintList.PaintItem>();

    private int iSelectPackage = 0;

    public PaintList(int packageNum) {
        iSelectPackage = packageNum;
        setData();
    }

    private void setData() {
        for(int i=0; i<54; i++)
            mDatas.add(addItem(i));
    }

    public class PaintItem {
        public int iImageResource = 0;
    }

    /**
     * Only package 1 sets an id (base plus num); any other package leaves iImageResource at 0.
     * Each call also overwrites the public mData field.
     */
    public PaintItem addItem(int num) {
        mData = new PaintItem();
        switch(iSelectPackage) {
            case 1:
                // paint images are consecutive drawable ids
                mData.iImageResource = 2130837970 + num;
                break;
        }
        return mData;
    }
}
