/*
 * Builds a fixed list of color-mixing rules in the constructor and exposes them through mDatas in
 * table order. Each rule stores its two input codes in one order only, so looking up codes 3 then
 * 0 finds the first rule (result 4) only if the fields are also compared swapped.
 */
package net.LorraLia.ColoringGameForJa.Datas.Structure.MixTable;

import java.util.ArrayList;

public class MixTable {
    public ArrayList<MixCode> mDatas = new ArrayList<MixTable.MixCode>();
    public MixTable() {
        // each entry: two color codes and the color code they mix into
        MixCode[] mData = {
                new MixCode(0, 3, 4),
                new MixCode(0, 1, 5),
                new MixCode(3, 1, 2),
                new MixCode(2, 1, 10),
                new MixCode(0, 4, 7),
                new MixCode(0, 9, 8),
                new MixCode(14, 9, 13),
                new MixCode(14, 5, 6),
                new MixCode(3, 2, 11),
        };
        for(MixCode i : mData)
            mDatas.add(i);
    }

    /**
     * Inner, non-static class: creating one needs an enclosing MixTable, which the constructor
     * supplies.
     */
    public class MixCode {
        public int iCode1 = -1;
        public int iCode2 = -1;
        public int iCode3 = -1;

        public MixCode(int iCode1, int iCode2, int iCode3) {
            this.iCode1 = iCode1;
            this.iCode2 = iCode2;
            this.iCode3 = iCode3;
        }
    }
}
