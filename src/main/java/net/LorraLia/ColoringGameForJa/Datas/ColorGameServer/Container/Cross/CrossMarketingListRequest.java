/*
 * Builds a POST request to the cross-marketing list endpoint with no form fields. It sets a parser
 * that reads the reply as a CrossMarketing, which holds a base address and a list of items.
 */
package net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Container.Cross;

import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Container.ColorGameServerRequestURL;
import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Structure.Cross.CrossMarketing;
import net.LorraLia.ColoringGameForJa.Utils.Network.PostRequest;
import net.LorraLia.ColoringGameForJa.Utils.Parser.GsonResultParser;

public class CrossMarketingListRequest extends PostRequest {
    public CrossMarketingListRequest() {
        urlString = String.format(ColorGameServerRequestURL.CROSSMARKETING_LIST_URL);

        parser = new GsonResultParser<CrossMarketing>(CrossMarketing.class);
    }
}
