/*
 * Builds a POST request to the coupon-use endpoint that carries a key and a point count. It also
 * sets a parser that reads the reply as a Coupon.
 */
package net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Container.Coupon;

import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Container.ColorGameServerRequestURL;
import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Structure.Coupon.Coupon;
import net.LorraLia.ColoringGameForJa.Utils.Network.PostRequest;
import net.LorraLia.ColoringGameForJa.Utils.Parser.GsonResultParser;

public class CouponUseRequest extends PostRequest {
    public CouponUseRequest(String key, int point) {
        // String.format called with no arguments returns the address unchanged, because the
        // address holds no % specifiers.
        urlString = String.format(ColorGameServerRequestURL.COUPON_USE_URL);

        setPoint(point);
        setKey(key);

        parser = new GsonResultParser<Coupon>(Coupon.class);
    }

    /**
     * The int is sent as its decimal text; for example, 300 becomes "300".
     */
    private void setPoint(int point) { addFormData("point", String.valueOf(point)); }

    private void setKey(String key) { addFormData("key", key); }
}
