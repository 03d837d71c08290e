/*
 * Builds a multipart request to the gallery-upload endpoint with one image part and two text
 * fields, and reads the reply as a plain Result.
 */
package net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Container.Junidoll;

import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Container.ColorGameServerRequestURL;
import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Structure.BaseResult.Result;
import net.LorraLia.ColoringGameForJa.Utils.Network.MultiPartRequest;
import net.LorraLia.ColoringGameForJa.Utils.Parser.GsonResultParser;

public class GalleryUploadRequest extends MultiPartRequest {
    public GalleryUploadRequest(String img, String nick, String gmail) {
        urlString = String.format(ColorGameServerRequestURL.JUNIDOLL_GALLERY_UPLOAD);

        setImg(img);
        setNick(nick);
        setGmail(gmail);

        parser = new GsonResultParser<Result>(Result.class);
    }

    /**
     * The img string is added under the part name "file" and labelled image/jpeg. The nick and
     * gmail fields use the two-argument form, which gives no content type.
     */
    private void setImg(String img) { addFormData("file", img, "image/jpeg");}

    private void setNick(String nick) { addFormData("nick", nick); }

    private void setGmail(String gmail) { addFormData("gmail", gmail); }
}
