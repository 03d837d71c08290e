/*
 * Tests push messaging and the settings screen. push builds GCMIntentService with Robolectric and
 * hands it an intent, as if a message had arrived. The tests then check three things: a
 * registration id reaching Host's server, a notice becoming a notification that opens
 * SplashActivity, and the settings sliders and push toggle. mApp is read fresh in setUp. Only the
 * tests that need the main menu or the server call Host.start.
 */
package net.LorraLia.ColoringGameForJa;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.LorraLia.ColoringGameForJa.Activitys.MainMenuActivity;
import net.LorraLia.ColoringGameForJa.Activitys.Setting.SettingActivity;
import net.LorraLia.ColoringGameForJa.Activitys.SplashActivity;
import net.LorraLia.ColoringGameForJa.Utils.PropertyManager.AppProperty;
import net.LorraLia.ColoringGameForJa.Utils.Sound.Music.Music;

/** Push registration and messages, and the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
	/**
	 * Gives access to the notification manager and to Robolectric's queue of started services.
	 */
	private Application mApp;

	@Before
	public void setUp() throws Exception {
		Host.setUp();
		mApp = RuntimeEnvironment.getApplication();
	}

	private static void push(Intent intent) {
		// create then startCommand (flags 0, start id 1) runs the service's handling of the intent
		// the way a delivered command would.
		Robolectric.buildService(GCMIntentService.class, intent).create().startCommand(0, 1);
	}

	@Test
	public void theRegistrationIdReachesTheServer() throws Exception {
		Host.start();
		push(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "device-42"));
		// The id reaches the server asynchronously, so Host.until polls for it rather than
		// asserting at once.
		Host.until(() -> Host.sServer.gcmIds.contains("device-42"));
	}

	@Test
	public void aNoticeBecomesANotificationThatOpensTheGame() throws Exception {
		NotificationManager manager = (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);
		// No Host.start here, so the notification comes from the service alone. Type "0" marks the
		// message as a plain notice.
		push(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("type", "0").putExtra("message", "New pictures!"));
		Host.until(() -> shadowOf(manager).size() == 1);
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("New pictures!", shadowOf(notification).getContentText());
		// getSavedIntent returns the intent the notification's PendingIntent would launch when
		// tapped.
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
	}

	@Test
	public void settingsSetTheVolumesAndTurnPushOffAndOn() throws Exception {
		MainMenuActivity menu = Host.start();
		menu.findViewById(R.id.iv_setting).performClick();
		// Host.follow returns the activity that the menu's tap started.
		SettingActivity settings = Host.follow(menu);
		((SeekBar) settings.findViewById(R.id.sb_bgm)).setProgress(50);
		// Progress 50 on the music bar is expected to set the main music's left volume to 0.5.
		assertEquals(0.5f, shadowOf(Music.MAIN).getLeftVolume(), 0.001);
		((SeekBar) settings.findViewById(R.id.sb_sfx)).setProgress(3);
		// Progress 3 on the effects bar is expected to store an effects volume of 0.6.
		assertEquals(0.6f, AppProperty.getInstance().getSFXVolume(), 0.001);

		// Clearing the queue first means the next started service is the one the toggle starts,
		// not the REGISTER sent at launch.
		shadowOf(mApp).clearStartedServices();
		settings.findViewById(R.id.iv_notification).performClick();
		// The first tap turns push off and sends UNREGISTER. The second tap turns it back on and
		// sends REGISTER.
		assertEquals("com.google.android.c2dm.intent.UNREGISTER", shadowOf(mApp).getNextStartedService().getAction());
		settings.findViewById(R.id.iv_notification).performClick();
		assertEquals("com.google.android.c2dm.intent.REGISTER", shadowOf(mApp).getNextStartedService().getAction());
	}
}
