/*
 * Integer codes in two groups: six coupon results numbered 1 to 6, and two point types numbered 0
 * and 1.
 */
package net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Data.Coupon;

public class CouponType {
    public static final int RESULT_OK = 1;
    public static final int RESULT_USED = 2;
    public static final int RESULT_NOT_MATCH = 3;
    public static final int RESULT_EXPIRE_DATE = 4;
    public static final int RESULT_POINT_ERROR = 5;
    public static final int RESULT_COUNT_OVER = 6;

    /**
     * POINT_TYPE_FREE has the same value as RESULT_OK, so a bare int needs context to tell the
     * groups apart.
     */
    public static final int POINT_TYPE_MONEY = 0;
    public static final int POINT_TYPE_FREE = 1;
}
