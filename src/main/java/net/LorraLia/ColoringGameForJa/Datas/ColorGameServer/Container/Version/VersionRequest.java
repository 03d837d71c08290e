/*
 * Builds a POST request to the version endpoint that always sends a fixed appID field, and reads
 * the reply as a Version.
 */
package net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Container.Version;

import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Container.ColorGameServerRequestURL;
import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Structure.Version.Version;
import net.LorraLia.ColoringGameForJa.Utils.Network.PostRequest;
import net.LorraLia.ColoringGameForJa.Utils.Parser.GsonResultParser;

public class VersionRequest extends PostRequest {
    public VersionRequest() {
        urlString = String.format(ColorGameServerRequestURL.VERSION);

        setAppID();

        parser = new GsonResultParser<Version>(Version.class);
    }

    /**
     * The appID is hard-coded here instead of being passed in, so every VersionRequest sends the
     * same value.
     */
    private void setAppID() { addFormData("appID", String.valueOf(102)); }
}
