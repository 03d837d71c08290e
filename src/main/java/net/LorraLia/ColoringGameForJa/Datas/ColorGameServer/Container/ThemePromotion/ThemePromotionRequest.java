/*
 * Builds a POST request with no form fields for the theme-promotion endpoint. It sets a parser
 * that reads the reply as a ThemePromotion.
 */
package net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Container.ThemePromotion;

import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Container.ColorGameServerRequestURL;
import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Structure.ThemePromotion.ThemePromotion;
import net.LorraLia.ColoringGameForJa.Utils.Network.PostRequest;
import net.LorraLia.ColoringGameForJa.Utils.Parser.GsonResultParser;

public class ThemePromotionRequest extends PostRequest {
    public ThemePromotionRequest() {
        // String.format returns the address as it is, because the address contains no format
        // specifiers.
        urlString = String.format(ColorGameServerRequestURL.THEMEPROMOTION_URL);

        parser = new GsonResultParser<ThemePromotion>(ThemePromotion.class);
    }
}
