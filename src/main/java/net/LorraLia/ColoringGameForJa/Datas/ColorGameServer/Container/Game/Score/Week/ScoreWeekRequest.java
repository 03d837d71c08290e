/*
 * Builds a POST request with no form fields for the weekly score endpoint and reads the reply as a
 * Score. It differs from ScoreDayRequest only in the address it uses.
 */
package net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Container.Game.Score.Week;

import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Container.ColorGameServerRequestURL;
import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Structure.Game.Score.Score;
import net.LorraLia.ColoringGameForJa.Utils.Network.PostRequest;
import net.LorraLia.ColoringGameForJa.Utils.Parser.GsonResultParser;

public class ScoreWeekRequest extends PostRequest {
    public ScoreWeekRequest() {
        urlString = String.format(ColorGameServerRequestURL.GAME_SCORE_WEEK_URL);

        parser = new GsonResultParser<Score>(Score.class);
    }
}
