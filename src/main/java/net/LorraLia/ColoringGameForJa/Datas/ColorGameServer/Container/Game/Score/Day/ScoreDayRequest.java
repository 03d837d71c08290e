/*
 * Builds a POST request with no form fields for the daily score endpoint and reads the reply as a
 * Score. The weekly request uses the same result class.
 */
package net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Container.Game.Score.Day;

import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Container.ColorGameServerRequestURL;
import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Structure.Game.Score.Score;
import net.LorraLia.ColoringGameForJa.Utils.Network.PostRequest;
import net.LorraLia.ColoringGameForJa.Utils.Parser.GsonResultParser;

public class ScoreDayRequest extends PostRequest {
    public ScoreDayRequest() {
        urlString = String.format(ColorGameServerRequestURL.GAME_SCORE_DAY_URL);

        parser = new GsonResultParser<Score>(Score.class);
    }
}
