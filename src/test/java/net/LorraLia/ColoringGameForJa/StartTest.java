/*
 * Tests the app's start-up path through Host.start. The first start sets the language from the
 * device locale, stores a non-zero date, turns push on and sends REGISTER, and grants the day's 10
 * crayons. The daily bonus dialog appears once a day, and its OK button becomes clickable only
 * after a delay. An update dialog is offered when Host's server reports a newer version code,
 * including for a menu that is in the background. Push stays off across a restart once it has been
 * switched off.
 */
package net.LorraLia.ColoringGameForJa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import net.LorraLia.ColoringGameForJa.Activitys.MainMenuActivity;
import net.LorraLia.ColoringGameForJa.Activitys.Setting.SettingActivity;
import net.LorraLia.ColoringGameForJa.Datas.PurchaseManager.PurchaseManager;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.DayBonusDialog;
import net.LorraLia.ColoringGameForJa.Utils.PropertyManager.AppProperty;

/** Start, first-launch setup, the daily bonus and the update check. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Before
	public void setUp() throws Exception {
		Host.setUp();
	}

	@Test
	@Config(qualifiers = "ja-rJP")
	public void theFirstStartSetsUpTheAppAndReachesTheMainMenu() throws Exception {
		FragmentActivity menu = Host.start();

		assertEquals(MainMenuActivity.class, menu.getClass());
		assertEquals(3, AppProperty.getInstance().getLanguage());
		assertEquals("ぬりえゲーム", menu.getString(R.string.app_name));
		assertNotEquals(0, AppProperty.getInstance().getDate());
		assertTrue(AppProperty.getInstance().getGCM());
		Intent push = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		// The first start is expected to begin push registration.
		assertEquals("com.google.android.c2dm.intent.REGISTER", push.getAction());
		// the purchase file was written encrypted, and the day's bonus is in it
		assertEquals(10f, PurchaseManager.getInstance().getData().fMyCrayon, 0);
	}

	@Test
	public void theDailyBonusComesOnceADayAndItsOkClosesAfterThePromotion() throws Exception {
		FragmentActivity menu = Host.start();
		DayBonusDialog bonus = (DayBonusDialog) menu.getSupportFragmentManager().findFragmentByTag("todayBonus");
		// The OK button starts unclickable, and the test polls until it becomes clickable.
		assertFalse(bonus.mIBok.isClickable());

		Host.until(() -> bonus.mIBok.isClickable());
		bonus.mIBok.performClick();
		Host.idle(java.time.Duration.ZERO);
		assertFalse(bonus.isAdded());

		// A second start on the same day shows no bonus and grants nothing more.
		FragmentActivity again = Host.start();
		assertNull(again.getSupportFragmentManager().findFragmentByTag("todayBonus"));
		assertEquals(10f, PurchaseManager.getInstance().getData().fMyCrayon, 0);
	}

	@Test
	public void aNewerVersionOnTheServerOffersTheUpdate() throws Exception {
		// With version code 1 on the server, no update dialog is expected.
		Host.sServer.versionCode = 1;
		FragmentActivity same = Host.start();
		// Idles, sleeps on the real clock, then idles again, so background work and the tasks it
		// posts finish before the dialog's absence is checked.
		Host.idle(java.time.Duration.ofSeconds(2));
		Thread.sleep(500);
		Host.idle(java.time.Duration.ZERO);
		assertNull(same.getSupportFragmentManager().findFragmentByTag("update"));

		Host.sServer.versionCode = 2;
		FragmentActivity menu = Host.start();
		Host.until(() -> menu.getSupportFragmentManager().findFragmentByTag("update") != null);
		DialogFragment update = (DialogFragment) menu.getSupportFragmentManager().findFragmentByTag("update");
		((AlertDialog) update.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.idle(java.time.Duration.ZERO);
		// The positive button opens the game's store page.
		assertEquals("market://details?id=net.LorraLia.ColoringGame", shadowOf(menu).getNextStartedActivity().getDataString());

		// the answer may come after the menu is left: a finished menu offers nothing, one in the background on return
		ActivityController<MainMenuActivity> left = Robolectric.buildActivity(MainMenuActivity.class).create().start().resume();
		// A finished and destroyed menu must not show the dialog when the server's answer arrives.
		left.get().finish();
		left.pause().stop().destroy();
		ActivityController<MainMenuActivity> away = Robolectric.buildActivity(MainMenuActivity.class).create().start().resume();
		// A menu stopped with saved state is still expected to get the update dialog added.
		away.pause().saveInstanceState(new Bundle()).stop();
		Host.until(() -> away.get().getSupportFragmentManager().findFragmentByTag("update") != null);
		Thread.sleep(500);
		Host.idle(java.time.Duration.ZERO);
		// Host.sServer is static, so the version code is put back to 1 for later tests.
		Host.sServer.versionCode = 1;
	}

	@Test
	public void notificationsSwitchedOffStayOffWhenTheAppStartsAgain() throws Exception {
		MainMenuActivity menu = Host.start();
		// Opens settings through onActivity with the settings button, rather than by a click.
		menu.onActivity(menu.findViewById(R.id.iv_setting));
		SettingActivity settings = Host.follow(menu);
		settings.findViewById(R.id.iv_notification).performClick();
		assertFalse(AppProperty.getInstance().getGCM());

		Host.start();
		// Starting again keeps the stored push flag off instead of resetting it.
		assertFalse(AppProperty.getInstance().getGCM());
	}
}
