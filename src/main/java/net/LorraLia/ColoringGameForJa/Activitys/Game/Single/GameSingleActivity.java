/*
 * Runs one single-player round on a GameView and handles the score it reports. A start request
 * from GameView reaches onStartGame, which shows the menu-enter dialog, and gameStart runs only
 * when that dialog calls onMenuEnter. When a round ends, the result callback stores iScore and
 * posts to handler. The handler then shows the score dialog, uploads the score, and merges it into
 * a local JSON list of at most 20 scores in AppProperty. onPause cancels the timer and pauses the
 * view, and onResume restarts the timer only for a round that has started and is not over.
 */
package net.LorraLia.ColoringGameForJa.Activitys.Game.Single;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.Comparator;

import net.LorraLia.ColoringGameForJa.Activitys.Billing.BillingActivity;
import net.LorraLia.ColoringGameForJa.Activitys.Game.GameActivity;
import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Container.Game.Score.Insert.ScoreInsertRequest;
import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Data.Game.AppIdType;
import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Structure.BaseResult.Result;
import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Structure.Game.Score.Score;
import net.LorraLia.ColoringGameForJa.Datas.Structure.Analytics.Analytics;
import net.LorraLia.ColoringGameForJa.R;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.DialogManager;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.GameCloseDialog;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.GameSingleScoreDialog;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.MenuEnterDefaultDialog;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.NeedCrayonsDefaultDialog;
import net.LorraLia.ColoringGameForJa.Utils.Game.GameView;
import net.LorraLia.ColoringGameForJa.Utils.Language.LanguageConvert;
import net.LorraLia.ColoringGameForJa.Utils.MyApplication;
import net.LorraLia.ColoringGameForJa.Utils.Network.DownloadThread;
import net.LorraLia.ColoringGameForJa.Utils.Network.NetworkRequest;
import net.LorraLia.ColoringGameForJa.Utils.PropertyManager.AppProperty;
import net.LorraLia.ColoringGameForJa.Utils.Sound.Music.Music;

public class GameSingleActivity extends Activity implements MenuEnterDefaultDialog.OnMenuEnterListener, NeedCrayonsDefaultDialog.OnBuyListener, GameView.OnStartListener {
	// base variables
	public GameView mGameView;

	// listener variables
	OnSingleScoreListener mListener;

	// score variables
	private Gson mGson = new Gson();
	/**
	 * Latest score from GameView. It is written by the result callback and read by the handler,
	 * the server upload and myScore.
	 */
	private int iScore;
	private Score mScore;
	/**
	 * Once 20 or more scores are stored, myScoreInsert picks MYSCORE_FULL. myScore then drops one
	 * entry before adding the new one, so a list of 20 stays at 20.
	 */
	private static final int MYSCORE_MAX_NUMBER = 20;
	private static final int MYSCORE_NEW = 0;
	private static final int MYSCORE_ALREADY = 1;
	private static final int MYSCORE_FULL = 2;
	private int iType;

	// Score Dialog Listener
	public interface OnSingleScoreListener {
		void onScoreExit();
	}

	public void setOnSingleScoreListener(OnSingleScoreListener listener) {
		this.mListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_single);

		// find views.
		setViews();
		setListener();

		// Tracking
		Tracker easyTracker = GoogleAnalytics.getInstance(this).getTracker(getResources().getString(R.string.log_tracker));
		easyTracker.sendView(getResources().getString(R.string.log_color_game_single));
	}

	// find Views.
	private void setViews() {
		mGameView = (GameView) findViewById(R.id.sf_game_back);
	}

	private void setListener() {
		mGameView.setOnResultListener(new GameView.OnResultListener() {

			@Override
			public void onResult(int iResult) {
				iScore = iResult;
				// Posting to handler moves the dialog and saving work onto the handler's
				// main-thread looper. The message's what value is never read.
				handler.sendEmptyMessage(0);
			}
		});
		mGameView.setOnStartListener(this);
	}

	// Override Methods
	@Override
	protected void onPause() {
		super.onPause();
		// The timer is cancelled rather than paused, and onResume starts it again for an
		// unfinished round.
		mGameView.cancelTimer();
		mGameView.PauseGame();
		Music.getInstance().stopMusic();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Before the first start or after game over, the timer stays off on resume.
		if (mGameView.getStart() && !mGameView.getGameOver()) {
			mGameView.setTimer(-1);
			mGameView.startTimer();
		}
		mGameView.ResumeGame();
		Music.getInstance().restartMusic();
		Music.getInstance().setActivityMove(false);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (Music.getInstance().getMusic() != 1)
			playBGMusic();
	}

	// close.
	public void onBack(View v) {
		// The game stays paused while the close dialog is up. Cancel resumes it, and OK leaves for
		// GameActivity.
		mGameView.PauseGame();
		GameCloseDialog mCloseDialog = new GameCloseDialog(this);
		mCloseDialog.show();
		mCloseDialog.setOnCloseDialogListener(new GameCloseDialog.OnCloseDialogListener() {

			@Override
			public void onOk() {
				Music.getInstance().setActivityMove(true);
				Intent intent = new Intent(GameSingleActivity.this, GameActivity.class);
				startActivity(intent);
				finish();
			}

			@Override
			public void onCancel() {
				mGameView.ResumeGame();
			}
		});
	}

	@Override
	public void onBackPressed() {
		onBack(null);
	}

	private void onCrayonMinus() {
		// The round does not begin here. It begins only when this dialog calls onMenuEnter, which
		// runs gameStart.
		MenuEnterDefaultDialog mMenuEnterDialog = new MenuEnterDefaultDialog(GameSingleActivity.this, 2);
		mMenuEnterDialog.show();
		mMenuEnterDialog.setOnMenuEnterListener(this);
	}

	@Override
	public void onNeedCrayon() {
		NeedCrayonsDefaultDialog mNeedCrayonsDialog = new NeedCrayonsDefaultDialog(GameSingleActivity.this);
		mNeedCrayonsDialog.show();
		mNeedCrayonsDialog.setOnBuyListener(this);
	}

	@Override
	public void onMenuEnter() {
		mGameView.gameStart();
	}

	@Override
	public void onBuy() {
		Intent intent = new Intent(MyApplication.getContext(), BillingActivity.class);
		intent.putExtra("class", GameSingleActivity.class);
		startActivity(intent);
		// Finishing here drops the current round once billing opens.
		finish();
	}

	private void scoreInsertRequest() {
		ScoreInsertRequest mRequest = new ScoreInsertRequest(AppIdType.AppID, AppProperty.getInstance().getNick(), LanguageConvert.getLanguageToString(AppProperty.getInstance().getLanguage()), iScore);
		mRequest.setOnDownloadCompletedListener(new NetworkRequest.OnDownloadCompletedListener() {

			@Override
			public void onDownloadCompleted(int code, NetworkRequest data) {
				// Dismisses DialogManager's last dialog before the code is checked, so the dialog
				// closes on failure as well as success.
				DialogManager.getInstance().getLastDialog().dismiss();
				if (code == NetworkRequest.PROCESS_SUCCESS) {
					Result result = (Result) data.getResult();
					if (result.sResult.equalsIgnoreCase("true")) {

					}
				}
			}
		});
		// This method runs from handleMessage, so the new Handler is bound to the main thread.
		// showDialog(100) then builds its dialog through onCreateDialog.
		DownloadThread ddt = new DownloadThread(new Handler(), mRequest);
		ddt.start();
		showDialog(100);
	}

	/**
	 * Created in a field initializer while the activity is built, so it uses the main looper.
	 * Every message runs the same end-of-round path.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			GameSingleScoreDialog mDialog = new GameSingleScoreDialog(GameSingleActivity.this, iScore);
			mDialog.show();
			mDialog.setOnSingleScoreDialogListener(new GameSingleScoreDialog.OnSingleScoreDialogListener() {

				@Override
				public void onScoreStart() {
					// A replay starts directly from here without gameStart, so the menu-enter
					// dialog is not shown again.
					mGameView.setStart(true);
					mGameView.setTimer(61);
					mGameView.setGameOver();
					mGameView.RestartGame();
					mGameView.startTimer();
				}

				@Override
				public void onExit() {
					Music.getInstance().setActivityMove(true);
					Intent intent = new Intent(GameSingleActivity.this, GameActivity.class);
					startActivity(intent);
					finish();
				}
			});
			// The upload and the local save both use the same iScore that the dialog displays.
			scoreInsertRequest();
			myScoreInsert();
		}
	};

	// check score.
	private void myScoreInsert() {
		// With no stored JSON the list starts new. A stored list of size 0 is also treated as new,
		// 1 to 19 entries are appended to, and 20 or more are trimmed first; for example, 20
		// stored gives MYSCORE_FULL because 20 > 19.
		if (AppProperty.getInstance().getMyScores() != null) {
			mScore = mGson.fromJson(AppProperty.getInstance().getMyScores(), Score.class);
			int scoreSize = mScore.mDatas.size();
			if (scoreSize > 0) {
				if (scoreSize > MYSCORE_MAX_NUMBER - 1) {
					myScore(MYSCORE_FULL);
				} else
					myScore(MYSCORE_ALREADY);
			} else {
				myScore(MYSCORE_NEW);
			}
		} else {
			myScore(MYSCORE_NEW);
		}
	}

	/**
	 * Builds the list that gets saved, then appends the current nick, language and iScore and
	 * writes it back as JSON. MYSCORE_NEW starts an empty Score and the other two reuse mScore
	 * parsed in myScoreInsert.
	 */
	private void myScore(int type) {
		Score result = null;
		if (type == MYSCORE_NEW) {
			result = new Score();
		} else if (type == MYSCORE_ALREADY) {
			result = mScore;
		} else if (type == MYSCORE_FULL) {
			result = mScore;
			Comparator<Score.Items> mComparator = new Comparator<Score.Items>() {

				@Override
				public int compare(Score.Items object1, Score.Items object2) {
					// Arguments are swapped so the sort is descending, with the highest score
					// first and the lowest last.
					return object2.getScore().compareTo(object1.getScore());
				}
			};
			Collections.sort(result.mDatas, mComparator);
			// Removes the lowest entry. For example, a list of 20 sorted from 90 down to 10 loses
			// 10, and the new score is then appended as the 20th entry whatever its value.
			result.mDatas.remove(result.mDatas.size() - 1);
		}

		if (result != null) {
			Score.Items mItems = new Score.Items();
			mItems.sNick = AppProperty.getInstance().getNick();
			mItems.sLanguage = LanguageConvert.getLanguageToString(AppProperty.getInstance().getLanguage());
			mItems.iScore = iScore;
			result.mDatas.add(mItems);
			AppProperty.getInstance().setMyScores(mGson.toJson(result).toString());
		}
	}

	// show dialogs.
	@Override
	protected Dialog onCreateDialog(int id) {

		Dialog dialog = null;
		// Only id 100, which scoreInsertRequest uses, builds a dialog; any other id returns null.
		switch (id) {
		case 100:
			dialog = DialogManager.getInstance().getDialog(this, id);
			break;
		}
		return dialog;
	}

	@Override
	public void onStartGame() {
		onCrayonMinus();
	}

	// BG Music.
	private void playBGMusic() {
		Music.getInstance().playBGM(Music.MAIN);
	}

	// flurry analytics
	@Override
	protected void onStart() {
		// The Flurry session opens before super.onStart, and onStop closes it before super.onStop.
		FlurryAgent.onStartSession(this, Analytics.FLURRY_API_KEY);
		super.onStart();
	}

	@Override
	protected void onStop() {
		FlurryAgent.onEndSession(this);
		super.onStop();
	}
}
