/*
 * Builds a POST request that submits one score entry as four form fields and reads the reply as a
 * plain Result.
 */
package net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Container.Game.Score.Insert;

import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Container.ColorGameServerRequestURL;
import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Structure.BaseResult.Result;
import net.LorraLia.ColoringGameForJa.Utils.Network.PostRequest;
import net.LorraLia.ColoringGameForJa.Utils.Parser.GsonResultParser;

public class ScoreInsertRequest extends PostRequest {
    /**
     * Fields are added in the order appID, nick, language, score. The two ints are sent as decimal
     * text, so a score of 1500 becomes "1500", while nick and language are passed as given.
     */
    public ScoreInsertRequest(int appId, String nick, String language, int score) {
        urlString = String.format(ColorGameServerRequestURL.GAME_SCORE_INSERT_URL);

        setAppId(appId);
        setNick(nick);
        setLanguage(language);
        setScore(score);

        parser = new GsonResultParser<Result>(Result.class);
    }

    private void setAppId(int appId) { addFormData("appID", String.valueOf(appId)); }

    private void setNick(String nick) { addFormData("nick", nick); }

    private void setLanguage(String language) { addFormData("language", language); }

    private void setScore(int score) { addFormData("score", String.valueOf(score)); }
}
