/*
 * Reply shape given to CouponUseRequest's parser; it holds three int fields.
 */
package net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Structure.Coupon;

public class Coupon {
    public int iResultCode;
    public int iPoint;
    public int iFree;
}
