/*
 * Plays the single bubble game and the score screens in Robolectric. The first single-game click
 * asks for a nick, which nick() enters, and the second starts the game. pop() then reads
 * GameView's private target colour and bubble list by reflection and taps a chosen bubble with a
 * synthetic touch, while the score listener collects what each tap reports. Scores are kept as
 * Gson JSON in AppProperty, seeded by both tests, and the @After hook stops any game thread a test
 * started.
 */
package net.LorraLia.ColoringGameForJa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.LorraLia.ColoringGameForJa.Activitys.Game.GameActivity;
import net.LorraLia.ColoringGameForJa.Activitys.Game.Single.GameSingleActivity;
import net.LorraLia.ColoringGameForJa.Activitys.Game.Single.SingleScoreActivity;
import net.LorraLia.ColoringGameForJa.Activitys.MainMenuActivity;
import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Container.Game.Score.Insert.ScoreInsertRequest;
import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Structure.Game.Score.Score;
import net.LorraLia.ColoringGameForJa.Datas.PurchaseManager.PurchaseManager;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.GameSingleScoreDialog;
import net.LorraLia.ColoringGameForJa.Utils.Game.Bubble;
import net.LorraLia.ColoringGameForJa.Utils.Game.GameView;
import net.LorraLia.ColoringGameForJa.Utils.Network.DownloadThread;
import net.LorraLia.ColoringGameForJa.Utils.PropertyManager.AppProperty;

/** The bubble game, its nick, its scores and the score screen. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private GameView mGameView;

	@Before
	public void setUp() throws Exception {
		Host.setUp();
	}

	@After
	public void stopGame() {
		if (mGameView != null)
			mGameView.StopGame();
	}

	private GameActivity gameMenu() throws Exception {
		MainMenuActivity menu = Host.start();
		menu.findViewById(R.id.iv_color_game).performClick();
		return Host.follow(menu);
	}

	/**
	 * Fills whatever dialog was shown last, so it must be called right after the click that opens
	 * the nick dialog.
	 */
	private static void nick(String nick) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.et_nick)).setText(nick);
		dialog.findViewById(R.id.ib_yes).performClick();
	}

	private static Object field(Object object, String name) throws Exception {
		// getDeclaredField sees only fields declared on the runtime class itself, not inherited
		// ones, and a wrong name throws NoSuchFieldException.
		Field field = object.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(object);
	}

	private void tap(int x, int y) {
		long time = SystemClock.uptimeMillis();
		mGameView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	/** Waits for a bubble of the named colour (or another colour) that a tap hits first, and taps it. */
	private void pop(boolean named) throws Exception {
		// Makes up to 600 scans with a 30 ms pause after each miss, roughly 18 s plus scan time,
		// before giving up.
		for (int i = 0; i < 600; i++) {
			synchronized (mGameView.getHolder()) {
				int target = (Integer) field(mGameView, "iColor");
				List<?> bubbles = (List<?>) field(field(mGameView, "mThread"), "mBall");
				for (int b = 0; b < bubbles.size(); b++) {
					Bubble bubble = (Bubble) bubbles.get(b);
					// A candidate has the target colour when named is true and any other colour
					// when it is false; it must also be alive and have x above 0.
					boolean first = (bubble.iColor == target) == named && !bubble.dead && bubble.x > 0;
					// Bubbles later in the list count as lying over this one, and it stays a
					// candidate only if each of them is at least its own radius away along x or y.
					// For example, over.x 100 with rad 30 against bubble.x 120 and a y gap of 10
					// blocks it.
					for (int later = b + 1; first && later < bubbles.size(); later++) {
						Bubble over = (Bubble) bubbles.get(later);
						first = Math.abs(over.x - bubble.x) >= over.rad || Math.abs(over.y - bubble.y) >= over.rad;
					}
					if (first) {
						tap(bubble.x, bubble.y);
						Thread.sleep(50);
						return;
					}
				}
			}
			Thread.sleep(30);
		}
		throw new AssertionError("no bubble to pop");
	}

	@Test
	public void aRoundCostsTwoCrayonsScoresTheTapsAndReportsTheScore() throws Exception {
		GameActivity games = gameMenu();
		Score full = new Score();
		for (int i = 0; i < 20; i++) {
			full.mDatas.add(new Score.Items());
			full.mDatas.get(i).iScore = 5 + i;
		}
		// Twenty seeded scores from 5 to 24 fill the list, so this round's 10 beats only the
		// lowest.
		AppProperty.getInstance().setMyScores(new Gson().toJson(full));
		games.findViewById(R.id.iv_single).performClick();
		nick("Kid");
		// The nick dialog clears the first-game flag, and the second click then opens the game
		// itself.
		assertFalse(AppProperty.getInstance().getFirstGame());
		games.findViewById(R.id.iv_single).performClick();
		GameSingleActivity game = Host.follow(games);
		mGameView = game.mGameView;

		// This tap starts the round, which costs 2 crayons: 10 - 2 = 8.
		tap(160, 235);
		Host.idle(Duration.ofSeconds(1));
		assertEquals(8f, PurchaseManager.getInstance().getData().fMyCrayon, 0);
		assertTrue(mGameView.getStart());

		List<Integer> scores = new ArrayList<Integer>();
		mGameView.setOnScoreListener(scores::add);
		for (boolean named : new boolean[] { true, true, true, true, false, false, true })
			pop(named);
		// Four target pops report 10, 20, 30 and 40, two misses report 10 then 0, and a final
		// target pop reports 10, the score the dialog later shows.
		assertEquals(List.of(10, 20, 30, 40, 10, 0, 10), scores);

		// 61 s of main-looper time takes the game past the round's end, and then the result dialog
		// is awaited.
		Host.idle(Duration.ofSeconds(61));
		Host.until(() -> ShadowDialog.getShownDialogs().stream().anyMatch(shown -> shown instanceof GameSingleScoreDialog));
		Dialog result = ShadowDialog.getShownDialogs().stream().filter(shown -> shown instanceof GameSingleScoreDialog).findFirst().get();
		assertEquals("10", ((TextView) result.findViewById(R.id.tv_game_score)).getText().toString());
		Score mine = new Gson().fromJson(AppProperty.getInstance().getMyScores(), Score.class);
		// the list keeps 20: the lowest (5) made room for this round's 10
		assertEquals(20, mine.mDatas.size());
		assertEquals(6, mine.mDatas.get(18).iScore);
		assertEquals(10, mine.mDatas.get(19).iScore);
		assertEquals("Kid", mine.mDatas.get(19).sNick);
	}

	private static String rank(ListView list, int row) {
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.tv_game_rank)).getText().toString()
				+ " " + ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.tv_game_nick)).getText();
	}

	@Test
	public void theScoreScreenRanksMyScoresAndTheServersAndChangesTheNick() throws Exception {
		AppProperty.getInstance().setNick("Kid");
		AppProperty.getInstance().setFirstGame(false);
		// The local scores are Kid with 30 and 50, and the best of them, 50, is what the score
		// screen shows.
		AppProperty.getInstance().setMyScores("{\"mDatas\":[{\"sNick\":\"Kid\",\"iScore\":30},{\"sNick\":\"Kid\",\"iScore\":50}]}");
		for (int score : new int[] { 70, 90 }) {
			boolean[] sent = new boolean[1];
			ScoreInsertRequest insert = new ScoreInsertRequest(10, "Ace" + score, "us_english", score);
			insert.setOnDownloadCompletedListener((code, request) -> sent[0] = code == 200);
			new DownloadThread(new android.os.Handler(), insert).start();
			// Each insert must report 200 before the next one is sent, so both Ace70 and Ace90 are
			// on the server.
			Host.until(() -> sent[0]);
		}
		GameActivity games = gameMenu();
		games.onScore(null);
		SingleScoreActivity scores = Host.follow(games);
		ListView list = scores.findViewById(R.id.lv_game_score);
		assertEquals("1 Kid", rank(list, 0));
		assertEquals("50", ((TextView) scores.findViewById(R.id.tv_game_score)).getText().toString());

		scores.findViewById(R.id.iv_game_weekly).performClick();
		Host.until(() -> list.getAdapter().getCount() > 0);
		assertEquals("1 Ace90", rank(list, 0));
		assertEquals("2 Ace70", rank(list, 1));
		scores.findViewById(R.id.iv_game_daily).performClick();
		Host.until(() -> list.getAdapter().getCount() > 0);
		assertEquals("1 Ace90", rank(list, 0));

		scores.findViewById(R.id.iv_change_name).performClick();
		nick("Neo");
		assertEquals("Neo", AppProperty.getInstance().getNick());
	}
}
