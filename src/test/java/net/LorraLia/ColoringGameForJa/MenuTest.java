/*
 * Checks the main menu's routes, the tablet menu's highlight cycle, the language switch (also
 * after the screen is recreated), and that every layout inflates. Each test launches the app
 * through Host.start, which clears earlier started intents so that Host.follow picks up only the
 * screen the click opens.
 */
package net.LorraLia.ColoringGameForJa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;

import net.LorraLia.ColoringGameForJa.Activitys.ColorInfo.ColorInfoMenuActivity;
import net.LorraLia.ColoringGameForJa.Activitys.ColorQuiz.ColorQuizMenuActivity;
import net.LorraLia.ColoringGameForJa.Activitys.Cross.CrossActivity;
import net.LorraLia.ColoringGameForJa.Activitys.Game.GameActivity;
import net.LorraLia.ColoringGameForJa.Activitys.MainMenuActivity;
import net.LorraLia.ColoringGameForJa.Activitys.Paint.PaintListActivity;
import net.LorraLia.ColoringGameForJa.Activitys.Setting.SettingActivity;
import net.LorraLia.ColoringGameForJa.Utils.PropertyManager.AppProperty;

/** The main menu, the language switch and the layouts. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	@Before
	public void setUp() throws Exception {
		Host.setUp();
	}

	@Test
	public void eachMenuItemOpensItsScreen() throws Exception {
		// items[i] must open screens[i], so the two arrays stay in the same order.
		int[] items = { R.id.iv_color_info, R.id.iv_color_quiz, R.id.iv_color_paint, R.id.iv_color_game, R.id.iv_setting, R.id.iv_cross };
		Class<?>[] screens = { ColorInfoMenuActivity.class, ColorQuizMenuActivity.class, PaintListActivity.class,
				GameActivity.class, SettingActivity.class, CrossActivity.class };
		for (int i = 0; i < items.length; i++) {
			// Each click leaves the menu, so the app is launched again for every item.
			MainMenuActivity menu = Host.start();
			menu.findViewById(items[i]).performClick();
			Activity screen = Host.follow(menu);
			assertEquals(screens[i], screen.getClass());
		}
	}

	/**
	 * The xlarge qualifier loads the tablet resources, whose menu lights one of the first three
	 * items at a time.
	 */
	@Test
	@Config(qualifiers = "xlarge")
	public void aTabletsMenuLightsItsItemsInTurn() throws Exception {
		MainMenuActivity menu = Host.start();
		View[] items = { menu.findViewById(R.id.iv_color_info), menu.findViewById(R.id.iv_color_quiz), menu.findViewById(R.id.iv_color_paint) };
		int lit = -1;
		for (int step = 0; step < 4; step++) {
			float[] alphas = { items[0].getAlpha(), items[1].getAlpha(), items[2].getAlpha() };
			// Which item is lit first is read from the screen: whichever of the first two has
			// alpha 1, otherwise the third.
			if (lit < 0)
				lit = alphas[0] == 1f ? 0 : alphas[1] == 1f ? 1 : 2;
			float[] expected = { 0.5f, 0.5f, 0.5f };
			// Every 500 ms the light moves on by one item and wraps around; starting at 2, step 1
			// expects item 0.
			expected[(lit + step) % 3] = 1f;
			assertArrayEquals(expected, alphas, 0);
			Host.idle(Duration.ofMillis(500));
		}
	}

	@Test
	public void theLanguageButtonSwitchesToJapaneseAndRestartsTheScreen() throws Exception {
		MainMenuActivity menu = Host.start();
		menu.findViewById(R.id.iv_color_info).performClick();
		FragmentActivity info = Host.follow(menu);
		assertEquals("Red", info.getString(R.string.red_color));

		info.findViewById(R.id.iv_language).performClick();
		// Lets the pending fragment transaction run so that the dialog tagged "language" can be
		// found.
		Host.idle(java.time.Duration.ZERO);
		DialogFragment language = (DialogFragment) info.getSupportFragmentManager().findFragmentByTag("language");
		language.getView().findViewById(R.id.iv_language_ja).performClick();

		FragmentActivity again = Host.follow(info);
		assertEquals(ColorInfoMenuActivity.class, again.getClass());
		// Picking Japanese restarts the same screen and stores language 3, after which strings
		// load in Japanese.
		assertEquals(3, AppProperty.getInstance().getLanguage());
		assertEquals("あか", again.getString(R.string.red_color));
	}

	@Test
	public void theLanguageDialogStillWorksAfterTheScreenTurns() throws Exception {
		Host.start();
		ActivityController<ColorInfoMenuActivity> info = Robolectric.buildActivity(ColorInfoMenuActivity.class).setup();
		info.get().findViewById(R.id.iv_language).performClick();
		Host.idle(Duration.ZERO);
		// Recreating the activity, as a rotation does, rebuilds it; the dialog fragment comes back
		// in the new activity's manager and its button still works.
		info.recreate();
		DialogFragment language = (DialogFragment) info.get().getSupportFragmentManager().findFragmentByTag("language");
		language.getView().findViewById(R.id.iv_language_ja).performClick();

		assertEquals(ColorInfoMenuActivity.class, Host.follow(info.get()).getClass());
		assertEquals(3, AppProperty.getInstance().getLanguage());
	}

	@Test
	public void everyLayoutInflates() throws Exception {
		Activity activity = Host.start();
		// Every field of R.layout is inflated with no parent, and a failure names the layout in
		// the assertion message.
		for (Field layout : R.layout.class.getFields())
			assertNotNull(layout.getName(), LayoutInflater.from(activity).inflate(layout.getInt(null), null));
	}
}
