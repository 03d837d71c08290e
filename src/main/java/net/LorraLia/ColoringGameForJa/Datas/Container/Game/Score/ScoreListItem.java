/*
 * Row view for one leaderboard entry: setData copies a Score.Items into the rank, nickname,
 * language flag and score views inflated from list_game_score.
 */
package net.LorraLia.ColoringGameForJa.Datas.Container.Game.Score;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Structure.Game.Score.Score;
import net.LorraLia.ColoringGameForJa.R;
import net.LorraLia.ColoringGameForJa.Utils.Language.LanguageConvert;

public class ScoreListItem extends LinearLayout {

    private Context mContext;

    private Score.Items mData;

    private TextView mTVrank;
    private TextView mTVnick;
    private ImageView mIVlanguage;
    private TextView mTVscore;

    public ScoreListItem(Context context) {
        super(context);

        mContext = context;

        addViews();
    }

    private void addViews(){
        LayoutInflater.from(mContext).inflate(R.layout.list_game_score, this);

        mIVlanguage = (ImageView)findViewById(R.id.iv_game_language);
        mTVrank = (TextView)findViewById(R.id.tv_game_rank);
        mTVnick = (TextView)findViewById(R.id.tv_game_nick);
        mTVscore = (TextView)findViewById(R.id.tv_game_score);
    }

    public void setData(Score.Items data){
        mData = data;

        // Rank and score are ints, so they are turned into strings first; setText with a bare int
        // would be read as a resource id.
        mTVrank.setText(String.valueOf(mData.iRank));
        mTVrank.setTextColor(Color.BLACK);

        mTVnick.setTextColor(Color.BLACK);
        // Nickname and language are optional, and a null value leaves that view as it was.
        if(mData.sNick != null){
            mTVnick.setText(mData.sNick);
        }

        if(mData.sLanguage != null){
            // LanguageConvert maps the language code to a drawable resource used as the flag.
            mIVlanguage.setBackgroundResource(LanguageConvert.getLanguageToResource(mData.sLanguage));
        }

        mTVscore.setText(String.valueOf(mData.iScore));
        mTVscore.setTextColor(Color.RED);
        // A null typeface combined with BOLD selects the default font family in bold.
        mTVscore.setTypeface(null, Typeface.BOLD);
    }

}
