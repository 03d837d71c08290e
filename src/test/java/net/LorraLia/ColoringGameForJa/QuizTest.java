/*
 * Tests the colour quiz menu and its two quizzes by tapping through the real screens. quizMenu and
 * quiz walk from the main menu to the quiz activity. slot and right find which of the four answer
 * positions shows a given colour name. scoring reports which result dialog is showing. The tests
 * check the five-crayon entry charge, the handling of screen recreation and stops during entry,
 * the route to the shop when crayons run short, and how right and wrong answers are marked. Timing
 * is driven by Host.idle with explicit durations.
 */
package net.LorraLia.ColoringGameForJa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import net.LorraLia.ColoringGameForJa.Activitys.Billing.BillingActivity;
import net.LorraLia.ColoringGameForJa.Activitys.ColorQuiz.ColorQuizMenuActivity;
import net.LorraLia.ColoringGameForJa.Activitys.ColorQuiz.Mixed.MixedColorQuizActivity;
import net.LorraLia.ColoringGameForJa.Activitys.ColorQuiz.Solid.SolidColorQuizActivity;
import net.LorraLia.ColoringGameForJa.Activitys.MainMenuActivity;
import net.LorraLia.ColoringGameForJa.Datas.PurchaseManager.PurchaseManager;
import net.LorraLia.ColoringGameForJa.Datas.Structure.ColorList.ColorList;
import net.LorraLia.ColoringGameForJa.Datas.Structure.ColorSet.ColorSet;
import net.LorraLia.ColoringGameForJa.Datas.Structure.MixTable.MixTable;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.ExitDialog;

/** The colour quiz menu and the two quizzes. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {
	/**
	 * Answer images in slot order. NAMES runs in parallel, so the same index means the same slot
	 * in both arrays.
	 */
	private static final int[] ANSWERS = { R.id.iv_answer1, R.id.iv_answer2, R.id.iv_answer3, R.id.iv_answer4 };
	private static final int[] NAMES = { R.id.tv_color1, R.id.tv_color2, R.id.tv_color3, R.id.tv_color4 };

	@Before
	public void setUp() throws Exception {
		Host.setUp();
	}

	private FragmentActivity quizMenu() throws Exception {
		MainMenuActivity menu = Host.start();
		menu.findViewById(R.id.iv_color_quiz).performClick();
		return Host.follow(menu);
	}

	/**
	 * T is inferred from the variable the caller assigns to. If a different activity is started,
	 * the cast fails there.
	 */
	private <T extends FragmentActivity> T quiz(int item) throws Exception {
		FragmentActivity quizMenu = quizMenu();
		quizMenu.findViewById(item).performClick();
		return Host.follow(quizMenu);
	}

	/** The answer slot showing the colour name, and its neighbour as a wrong one. */
	private static int slot(FragmentActivity quiz, String name) {
		// Returns the first of the four labels whose text equals the name, and raises
		// AssertionError if none match.
		for (int i = 0; i < 4; i++)
			if (((TextView) quiz.findViewById(NAMES[i])).getText().toString().equals(name))
				return i;
		throw new AssertionError(name + " is not offered");
	}

	/** The slot of the solid quiz's right answer. */
	private static int right(FragmentActivity quiz) {
		// Reads the drawable resource id that the question picture was created from.
		int question = shadowOf(((ImageView) quiz.findViewById(R.id.iv_quiz)).getDrawable()).getCreatedFromResId();
		// The offset from the fixed base id, divided by three, indexes ColorSet's entries. For
		// example, an id 6 above the base maps to entry 2, whose string resource is the name
		// searched for among the slots.
		return slot(quiz, quiz.getString(new ColorSet().mDatas.get((question - 2130837871) / 3).iStringResource));
	}

	private static int scoring(FragmentActivity quiz) {
		Fragment scoring = quiz.getSupportFragmentManager().findFragmentByTag("scoring");
		// Returns 0 when no scoring fragment is present or it is not added, and otherwise its
		// "type" argument. The tests expect 1 after a right answer and 2 after a wrong one.
		return scoring == null || !scoring.isAdded() ? 0 : scoring.getArguments().getInt("type");
	}

	@Test
	public void enteringAQuizCostsFiveCrayons() throws Exception {
		SolidColorQuizActivity quiz = quiz(R.id.iv_solid_color_info);
		// The start grants 10 crayons and entry costs 5, leaving 5.
		assertEquals(5f, PurchaseManager.getInstance().getData().fMyCrayon, 0);
		assertEquals(SolidColorQuizActivity.class, quiz.getClass());
	}

	@Test
	public void turningOrLeavingTheScreenWhileEnteringChargesOnce() throws Exception {
		Host.start();
		// The menu is built directly so the test holds its controller and can recreate or stop it
		// in the middle of entering.
		ActivityController<ColorQuizMenuActivity> quizMenu = Robolectric.buildActivity(ColorQuizMenuActivity.class).setup();
		quizMenu.get().findViewById(R.id.iv_solid_color_info).performClick();
		Host.idle(Duration.ZERO);
		// Recreating right after the tap, with only the tasks due now run, checks that the charge
		// is still made exactly once: 10 - 5 = 5.
		quizMenu.recreate();
		Host.idle(Duration.ofSeconds(2));
		assertEquals(5f, PurchaseManager.getInstance().getData().fMyCrayon, 0);

		quizMenu.get().findViewById(R.id.iv_solid_color_info).performClick();
		Host.idle(Duration.ZERO);
		// Stopping with saved state during the second entry still completes it: the balance
		// reaches 0 and the quiz launch is recorded.
		quizMenu.pause().saveInstanceState(new Bundle()).stop();
		Host.idle(Duration.ofSeconds(2));
		assertEquals(0f, PurchaseManager.getInstance().getData().fMyCrayon, 0);
		assertEquals(SolidColorQuizActivity.class.getName(), shadowOf(quizMenu.get()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void tooFewCrayonsLeadToTheShop() throws Exception {
		FragmentActivity quizMenu = quizMenu();
		// 4 is one below the 5-crayon entry price.
		PurchaseManager.getInstance().setCrayon(4);
		quizMenu.findViewById(R.id.iv_mixed_color_info).performClick();
		Host.idle(Duration.ofSeconds(2));
		assertEquals(BillingActivity.class.getName(), shadowOf(quizMenu).getNextStartedActivity().getComponent().getClassName());
		// Being sent to the shop charges nothing.
		assertEquals(4f, PurchaseManager.getInstance().getData().fMyCrayon, 0);
	}

	@Test
	public void theSolidQuizMarksAnswersAndMovesOnAfterTheRightOne() throws Exception {
		SolidColorQuizActivity quiz = quiz(R.id.iv_solid_color_info);
		ImageView picture = quiz.findViewById(R.id.iv_quiz);
		int question = shadowOf(picture.getDrawable()).getCreatedFromResId();
		int right = right(quiz);

		// The modulo wraps the slot index, so if the right slot is 3 this taps slot 0.
		quiz.findViewById(ANSWERS[(right + 1) % 4]).performClick();
		Host.idle(Duration.ZERO);
		assertEquals(2, scoring(quiz));
		quiz.findViewById(ANSWERS[(right + 2) % 4]).performClick();
		// Three seconds later the wrong-answer dialog is gone and the same question is still
		// shown.
		Host.idle(Duration.ofSeconds(3));
		assertEquals(0, scoring(quiz));
		assertEquals(question, shadowOf(picture.getDrawable()).getCreatedFromResId());

		quiz.findViewById(ANSWERS[right]).performClick();
		Host.idle(Duration.ZERO);
		assertEquals(1, scoring(quiz));
		Host.idle(Duration.ofMillis(800));
		// 800 ms after a right answer, the picture is expected to be the drawable 54 ids past the
		// old one.
		assertEquals(question + 54, shadowOf(picture.getDrawable()).getCreatedFromResId());
		// a second right tap while the answer shows still brings just one new question
		quiz.findViewById(ANSWERS[right]).performClick();
		// Watches the picture for 60 ticks of 100 ms and counts each time its resource id changes.
		int shown = question + 54, changes = 0;
		for (int i = 0; i < 60; i++, Host.idle(Duration.ofMillis(100)))
			if (shadowOf(picture.getDrawable()).getCreatedFromResId() != shown) {
				shown = shadowOf(picture.getDrawable()).getCreatedFromResId();
				changes++;
			}
		assertEquals(1, changes);
		// Exactly one change, and to a picture other than the one shown after the first right
		// answer.
		assertNotEquals(question + 54, shown);
	}

	@Test
	public void leavingTheQuizRightAfterAnAnswerLeavesNoDialogBehind() throws Exception {
		Host.start();
		ActivityController<SolidColorQuizActivity> home = Robolectric.buildActivity(SolidColorQuizActivity.class).setup();
		// Taps the first slot whatever it holds, then stops with saved state. One second later no
		// scoring dialog may remain.
		home.get().findViewById(R.id.iv_answer1).performClick();
		Host.idle(Duration.ZERO);
		home.pause().saveInstanceState(new Bundle()).stop();
		Host.idle(Duration.ofSeconds(1));
		assertEquals(0, scoring(home.get()));

		ActivityController<SolidColorQuizActivity> exit = Robolectric.buildActivity(SolidColorQuizActivity.class).setup();
		ImageView picture = exit.get().findViewById(R.id.iv_quiz);
		int question = shadowOf(picture.getDrawable()).getCreatedFromResId();
		exit.get().findViewById(ANSWERS[right(exit.get())]).performClick();
		Host.idle(Duration.ZERO);
		exit.get().onBackPressed();
		Host.idle(Duration.ZERO);
		((ExitDialog) exit.get().getSupportFragmentManager().findFragmentByTag("exit")).mIByes.performClick();
		exit.pause().stop().destroy();
		Host.idle(Duration.ofSeconds(3));
		// After three seconds the picture has not moved on, so a destroyed quiz loads no next
		// question.
		assertEquals(question, shadowOf(picture.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void theMixedQuizAsksForTheMixOfTwoColours() throws Exception {
		MixedColorQuizActivity quiz = quiz(R.id.iv_mixed_color_info);
		ColorList colors = new ColorList();
		int head = ((ColorDrawable) quiz.findViewById(R.id.iv_head).getBackground()).getColor();
		int foot = ((ColorDrawable) quiz.findViewById(R.id.iv_foot).getBackground()).getColor();
		// Stays -1 if no MixTable row matches the two shown colours. If several rows match, the
		// last one wins.
		int mix = -1;
		// Finds the row whose first and second codes give the head and foot colours. Its third
		// code is the mixed colour.
		for (MixTable.MixCode code : new MixTable().mDatas)
			if (colors.mDatas.get(code.iCode1).iColor == head && colors.mDatas.get(code.iCode2).iColor == foot)
				mix = code.iCode3;
		int right = slot(quiz, quiz.getString(colors.mDatas.get(mix).iColorString));

		quiz.findViewById(ANSWERS[right]).performClick();
		Host.idle(Duration.ZERO);
		assertEquals(1, scoring(quiz));
		Host.idle(Duration.ofSeconds(3));
		// After the right answer and three seconds, the next question's head colour is expected to
		// be the mixed colour.
		assertEquals(colors.mDatas.get(mix).iColor, ((ColorDrawable) quiz.findViewById(R.id.iv_head).getBackground()).getColor());
	}
}
