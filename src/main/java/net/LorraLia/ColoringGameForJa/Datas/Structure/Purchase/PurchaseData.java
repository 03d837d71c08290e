/*
 * Holds crayon, coupon and sharing counters as public floats, plus sLastDay, which stays null
 * until set; serialVersionUID fixes the serialized version.
 */
package net.LorraLia.ColoringGameForJa.Datas.Structure.Purchase;

import java.io.Serializable;

public class PurchaseData implements Serializable {
    private static final long serialVersionUID = 1L;
    public float fMyCrayon = 0f;
    public float fCrayonSet1 = 1f;
    public float fCrayonSet2 = 1f;
    public float fFreeCoupon = 0f;
    public String sLastDay;
    public float fReview = 0f;
    public float fLike = 0f;
    public float fShare_colorgame = 0f;
}
