/*
 * Builds a POST request that sends a single pk field, as decimal text, to the cross-marketing
 * install-update endpoint. Unlike most requests here, it sets no parser.
 */
package net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Container.Cross;

import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Container.ColorGameServerRequestURL;
import net.LorraLia.ColoringGameForJa.Utils.Network.PostRequest;

public class CrossMarketingInstallUpdateRequest extends PostRequest {
    public CrossMarketingInstallUpdateRequest(int pk) {
        urlString = String.format(ColorGameServerRequestURL.CROSSMARKETING_INSTALL_UPDATE_URL);

        setPk(pk);
    }

    private void setPk(int pk) { addFormData("pk", String.valueOf(pk)); }
}
