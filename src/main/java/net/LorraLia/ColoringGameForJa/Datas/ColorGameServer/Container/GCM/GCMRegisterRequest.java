/*
 * Builds a POST request that sends the given id under the form field GCMID to the register
 * endpoint. No parser is set here.
 */
package net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Container.GCM;

import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Container.ColorGameServerRequestURL;
import net.LorraLia.ColoringGameForJa.Utils.Network.PostRequest;

public class GCMRegisterRequest extends PostRequest {
    public GCMRegisterRequest(String gcmID) {
        urlString = String.format(ColorGameServerRequestURL.GCM_REGISTER_URL);

        setGCMID(gcmID);
    }

    private void setGCMID(String gcmID) { addFormData("GCMID", gcmID); }
}
