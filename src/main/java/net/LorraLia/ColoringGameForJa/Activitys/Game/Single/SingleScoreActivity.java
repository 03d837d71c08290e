/*
 * Shows a ranking screen with three tabs: the player's own scores, read from JSON stored in
 * AppProperty, and weekly and daily rankings fetched from the server. Each tab handler follows the
 * same order: lock the three tab buttons, clear the list, swap the title image, then load. Every
 * success, empty-result and failure path ends in unLockUI. Server loads run a NetworkRequest on a
 * DownloadThread while progress dialog id 100 is shown, and the completion listener dismisses
 * DialogManager's last dialog. Background music stops on pause and restarts on resume, and the
 * activity-move flag is set before leaving and cleared in onResume.
 */
package net.LorraLia.ColoringGameForJa.Activitys.Game.Single;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.Comparator;

import net.LorraLia.ColoringGameForJa.Activitys.Game.GameActivity;
import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Container.Game.Score.Day.ScoreDayRequest;
import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Container.Game.Score.Week.ScoreWeekRequest;
import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Structure.Game.Score.Score;
import net.LorraLia.ColoringGameForJa.Datas.Container.Game.Score.ScoreAdapter;
import net.LorraLia.ColoringGameForJa.R;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.ChangeNickDialog;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.DialogManager;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.GameNetworkCheckDefaultDialog;
import net.LorraLia.ColoringGameForJa.Utils.Language.LanguageConvert;
import net.LorraLia.ColoringGameForJa.Utils.Logs.Logs;
import net.LorraLia.ColoringGameForJa.Utils.Network.DownloadThread;
import net.LorraLia.ColoringGameForJa.Utils.Network.NetworkRequest;
import net.LorraLia.ColoringGameForJa.Utils.PropertyManager.AppProperty;
import net.LorraLia.ColoringGameForJa.Utils.Sound.Music.Music;

public class SingleScoreActivity extends Activity
{
	private ListView mLVscore;
	/**
	 * mIVmyScore, mIVweekly and mIVdaily are the tab buttons that lockUI and unLockUI toggle
	 * together; mIVtitle's background shows which tab is active.
	 */
	private ImageView mIVback, mIVtitle, mIVchangeName, mIVmyScore, mIVweekly, mIVdaily, mIVlanguage;
	private View mHVcontext, mFVcontext;
	private LinearLayout mLLrank;
	/**
	 * Only onMyScore fills these, with the top-ranked local entry.
	 */
	private TextView mTVnick, mTVscore;
	private ScoreAdapter mScoreAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The layout must be set before addViews, because findViewById returns null until it is.
		setContentView(R.layout.activity_game_score);

		// The order matters: setDefault calls onMyScore, which needs the views and mScoreAdapter
		// to exist already.
		addViews();
		setAdapter();
		setDefault();
		GoogleAnalytics.getInstance(this).getTracker(getResources().getString(R.string.log_tracker)).sendView(getResources().getString(R.string.log_game_rank));
	}

	private void addViews()
	{
		mLVscore = (ListView) findViewById(R.id.lv_game_score);
		
		mIVback = (ImageView) findViewById(R.id.iv_back);
		mIVtitle = (ImageView) findViewById(R.id.iv_title);
		mIVchangeName = (ImageView) findViewById(R.id.iv_change_name);
		mIVmyScore = (ImageView) findViewById(R.id.iv_game_myscore);
		mIVweekly = (ImageView) findViewById(R.id.iv_game_weekly);
		mIVdaily = (ImageView) findViewById(R.id.iv_game_daily);
		
		mLLrank = (LinearLayout)findViewById(R.id.ll_rank);
		
		mTVnick = (TextView) findViewById(R.id.tv_game_nick);
		mTVscore = (TextView) findViewById(R.id.tv_game_score);
		
		mIVlanguage = (ImageView) findViewById(R.id.iv_game_language);
	}

	private void setAdapter()
	{
		mScoreAdapter = new ScoreAdapter(this);
		mLVscore.setAdapter(mScoreAdapter);
		// A null divider removes the separator lines between rows.
		mLVscore.setDivider(null);
	}

	private void setDefault()
	{
		// The screen opens on the local-scores tab; null is passed because onMyScore never reads
		// its View argument.
		onMyScore(null);
	}

	private void weeklyRequest()
	{
		ScoreWeekRequest request = new ScoreWeekRequest();
		request.setOnDownloadCompletedListener(new NetworkRequest.OnDownloadCompletedListener()
		{
			@Override
			public void onDownloadCompleted(int result, NetworkRequest request)
			{
				// This closes the progress dialog that showDialog(100) opened after the thread
				// started.
				DialogManager.getInstance().getLastDialog().dismiss();
				Logs.e("result " + result);
				if (result == NetworkRequest.PROCESS_SUCCESS)
				{
					Score item = (Score) request.getResult();

					// If the result is empty, the list stays as onWeekly cleared it, and only the
					// tabs are unlocked.
					if (item.mDatas.size() > 0)
					{
						// Ranks follow the server's list order, starting at 1; for example, three
						// returned rows get ranks 1, 2 and 3.
						int rank = 1;
						for (int i = 0; i < item.mDatas.size(); i++)
						{
							item.mDatas.get(i).iRank = rank;
							rank++;
						}
						// The adapter's rows are replaced with the ranked download.
						mScoreAdapter.clearAll();
						mScoreAdapter.addItem(item.mDatas);
						unLockUI();
					}
					else
					{
						unLockUI();
					}
				}
				else
				{
					// 네크워크 상태를 체크하라는 다이얼로그 띄우기
					GameNetworkCheckDefaultDialog checkDialog = new GameNetworkCheckDefaultDialog(SingleScoreActivity.this);
					checkDialog.show();
					unLockUI();
				}
			}
		});
		// The Handler is created here, on the thread that handled the click, and is given to the
		// download thread together with the request.
		DownloadThread th = new DownloadThread(new Handler(), request);
		th.start();
		// Id 100 is resolved through onCreateDialog to DialogManager's dialog.
		showDialog(100);
	}

	/**
	 * This works the same as weeklyRequest but sends a ScoreDayRequest, and it does not log the
	 * result code.
	 */
	private void dailyRequest()
	{
		ScoreDayRequest request = new ScoreDayRequest();
		request.setOnDownloadCompletedListener(new NetworkRequest.OnDownloadCompletedListener()
		{
			@Override
			public void onDownloadCompleted(int result, NetworkRequest request)
			{
				DialogManager.getInstance().getLastDialog().dismiss();
				if (result == NetworkRequest.PROCESS_SUCCESS)
				{
					Score item = (Score) request.getResult();

					if (item.mDatas.size() > 0)
					{
						int rank = 1;
						for (int i = 0; i < item.mDatas.size(); i++)
						{
							item.mDatas.get(i).iRank = rank;
							rank++;
						}
						mScoreAdapter.clearAll();
						mScoreAdapter.addItem(item.mDatas);
						unLockUI();
					}
					else
					{
						unLockUI();
					}
				}
				else
				{
					// 네크워크 상태를 체크하라는 다이얼로그 띄우기
					GameNetworkCheckDefaultDialog checkDialog = new GameNetworkCheckDefaultDialog(SingleScoreActivity.this);
					checkDialog.show();
					unLockUI();
				}
			}
		});
		DownloadThread th = new DownloadThread(new Handler(), request);
		th.start();
		showDialog(100);
	}

	/**
	 * This click handler leaves the list empty until the download completes.
	 */
	public void onWeekly(View v)
	{
		lockUI();
		mScoreAdapter.clearAll();
		mIVtitle.setBackgroundResource(R.drawable.img_game_top_weekly);
		weeklyRequest();
	}

	public void onDaily(View v)
	{
		lockUI();
		mScoreAdapter.clearAll();
		mIVtitle.setBackgroundResource(R.drawable.img_game_top_daily);
		dailyRequest();
	}
	
	private void lockUI()
	{
		// While a load is running, taps on the tabs are ignored, so a second request cannot
		// overlap the first.
		mIVmyScore.setClickable(false);
		mIVweekly.setClickable(false);
		mIVdaily.setClickable(false);
	}
	
	private void unLockUI()
	{
		mIVmyScore.setClickable(true);
		mIVweekly.setClickable(true);
		mIVdaily.setClickable(true);
	}

	public void onMyScore(View v)
	{
		lockUI();
		mScoreAdapter.clearAll();
		mIVtitle.setBackgroundResource(R.drawable.img_game_top_myscores);

		Gson gson = new Gson();
		// A null value means no scores have been saved; the list stays empty, the header keeps its
		// previous text, and the tabs are unlocked.
		if (AppProperty.getInstance().getMyScores() != null)
		{
			Score item = gson.fromJson(AppProperty.getInstance().getMyScores(), Score.class);
			Comparator<Score.Items> mComparator = new Comparator<Score.Items>()
			{
				public int compare(Score.Items lhs, Score.Items rhs)
				{
					// Comparing rhs with lhs sorts in descending order; for example, scores 50, 80
					// and 20 become 80, 50, 20.
					return rhs.getScore().compareTo(lhs.getScore());
				}
			};
			Collections.sort(item.mDatas, mComparator);

			if (item.mDatas.size() > 0)
			{
				int rank = 1;
				for (int i = 0; i < item.mDatas.size(); i++)
				{
					item.mDatas.get(i).iRank = rank;
					// Only the first entry after sorting, the highest score, fills the header; in
					// the example above that is 80.
					if (rank == 1)
					{
						mTVnick.setText(item.mDatas.get(i).sNick);
						mTVnick.setTextColor(Color.BLACK);
						mTVscore.setText(item.mDatas.get(i).iScore + "");
						mTVscore.setTextColor(Color.RED);
						mTVscore.setTypeface(null, Typeface.BOLD);
						// If there is no language, the flag view keeps whatever background it
						// already had.
						if (item.mDatas.get(i).sLanguage != null)
						{
							mIVlanguage.setBackgroundResource(LanguageConvert.getLanguageToResource(item.mDatas.get(i).sLanguage));
						}
					}
					rank ++;
				}

				mScoreAdapter.clearAll();
				mScoreAdapter.addItem(item.mDatas);
				unLockUI();
			}
			else
			{
				unLockUI();
			}
		}
		else
		{
			unLockUI();
		}
	}

	public void onBack(View v)
	{
		// The move flag is set before leaving; onResume of the next screen is where this code
		// clears it.
		Music.getInstance().setActivityMove(true);
		Intent intent = new Intent(this, GameActivity.class);
		startActivity(intent);
		finish();
	}
	
	public void onChangeName(View v)
	{
		ChangeNickDialog changeNickDialog = new ChangeNickDialog(this);
		changeNickDialog.show();
	}
	
	@Override
	protected Dialog onCreateDialog(int id)
	{
		Dialog dialog = null;
		switch (id)
		{
		// Only id 100 builds a dialog; any other id returns null.
		case 100:
			dialog = DialogManager.getInstance().getDialog(this, id);
			break;
		}
		return dialog;
	}

	@Override
	public void onBackPressed()
	{
		// The back key is routed to onBack, so it opens GameActivity and finishes this screen.
		onBack(null);
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		// Music stops on every pause, including when navigating away, and is restarted in
		// onResume.
		Music.getInstance().stopMusic();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		Music.getInstance().restartMusic();
		Music.getInstance().setActivityMove(false);
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		// 음악이 재생중이지 않을 경우에만 재생한다.
		if (Music.getInstance().getMusic() != 1)
		{
			playBGMusic();
		}
	}
	
	private void playBGMusic()
	{
		Music.getInstance().playBGM(Music.MAIN);
	}
}
