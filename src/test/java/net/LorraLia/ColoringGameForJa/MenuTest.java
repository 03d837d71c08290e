package net.LorraLia.ColoringGameForJa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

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
		int[] items = { R.id.iv_color_info, R.id.iv_color_quiz, R.id.iv_color_paint, R.id.iv_color_game, R.id.iv_setting, R.id.iv_cross };
		Class<?>[] screens = { ColorInfoMenuActivity.class, ColorQuizMenuActivity.class, PaintListActivity.class,
				GameActivity.class, SettingActivity.class, CrossActivity.class };
		for (int i = 0; i < items.length; i++) {
			MainMenuActivity menu = Host.start();
			menu.findViewById(items[i]).performClick();
			Activity screen = Host.follow(menu);
			assertEquals(screens[i], screen.getClass());
		}
	}

	@Test
	public void theLanguageButtonSwitchesToJapaneseAndRestartsTheScreen() throws Exception {
		MainMenuActivity menu = Host.start();
		menu.findViewById(R.id.iv_color_info).performClick();
		FragmentActivity info = Host.follow(menu);
		assertEquals("Red", info.getString(R.string.red_color));

		info.findViewById(R.id.iv_language).performClick();
		Host.idle(java.time.Duration.ZERO);
		DialogFragment language = (DialogFragment) info.getSupportFragmentManager().findFragmentByTag("language");
		language.getView().findViewById(R.id.iv_language_ja).performClick();

		FragmentActivity again = Host.follow(info);
		assertEquals(ColorInfoMenuActivity.class, again.getClass());
		assertEquals(3, AppProperty.getInstance().getLanguage());
		assertEquals("あか", again.getString(R.string.red_color));
	}

	@Test
	public void everyLayoutInflates() throws Exception {
		Activity activity = Host.start();
		for (Field layout : R.layout.class.getFields())
			assertNotNull(layout.getName(), LayoutInflater.from(activity).inflate(layout.getInt(null), null));
	}
}
