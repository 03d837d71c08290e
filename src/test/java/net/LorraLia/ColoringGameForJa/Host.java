package net.LorraLia.ColoringGameForJa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.google.gson.Gson;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import net.LorraLia.ColoringGameForJa.Datas.BitmapManager.BitmapManager;
import net.LorraLia.ColoringGameForJa.Datas.CrossManager.CrossManager;
import net.LorraLia.ColoringGameForJa.Datas.PurchaseManager.PurchaseManager;
import net.LorraLia.ColoringGameForJa.Datas.Structure.Purchase.PurchaseData;
import net.LorraLia.ColoringGameForJa.Utils.AESCrypto.AESCrypto;
import net.LorraLia.ColoringGameForJa.Utils.MD.MD;
import net.LorraLia.ColoringGameForJa.Utils.NetworkState.NetworkState;
import net.LorraLia.ColoringGameForJa.Utils.PropertyManager.AppProperty;
import server.GameServer;

/**
 * What a phone and the network give the app when it runs in Robolectric: media info for
 * MediaPlayer, the stand-in server reached through the standard proxy settings, and (in
 * ShadowGameSurface) a drawing surface. start() launches the app as a phone does.
 */
public class Host {
	public static GameServer sServer;

	/** Sets up the host for a freshly installed app: its singletons forget the earlier tests' app. */
	public static void setUp() throws Exception {
		// Each of these classes must keep its singleton in a static field named instance; nulling
		// it makes the next getInstance build a new one.
		for (Class<?> single : new Class<?>[] { AppProperty.class, PurchaseManager.class, CrossManager.class,
				BitmapManager.class, NetworkState.class }) {
			Field instance = single.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		// The server starts once and stays up for every later test; the proxy settings send the
		// app's plain http requests to it, whatever host a URL names.
		if (sServer == null) {
			sServer = new GameServer(1, new File("stubs/server/coupons.txt"));
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(sServer.start()));
		}
		// Every media source reports one hour and no preparation delay; without this,
		// Robolectric's MediaPlayer shadow has no information about a source it is given.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
	}

	/** Starts the launcher activity of the manifest and follows it to the screen it opens. */
	public static <T extends Activity> T start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Drops activities started earlier, so follow() opens the one this launch starts rather
		// than a leftover.
		shadowOf(app).clearNextStartedActivities();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return follow(open(launch));
	}

	/** Builds, creates, starts and resumes the activity the intent names. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T open(Intent intent) throws Exception {
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		// setup() runs create, start and resume; the idle then runs the work the activity posted
		// while doing so.
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle(Duration.ZERO);
		return activity;
	}

	/** Lets time pass until the activity starts another one, and opens that one. */
	public static <T extends Activity> T follow(Activity from) throws Exception {
		Intent[] next = new Intent[1];
		// getNextStartedActivity removes the intent it returns, so each started activity is
		// followed only once.
		until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		return open(next[0]);
	}

	/** Writes the purchase file as the app keeps it, encrypted under the install date. */
	public static void writePurchase(PurchaseData data) throws Exception {
		AESCrypto crypto = new AESCrypto();
		// The salt comes from the install date in AppProperty, so the file reads back only under
		// that same date.
		crypto.setSalt(new MD().encrypt(String.valueOf(AppProperty.getInstance().getDate())));
		try (OutputStream out = RuntimeEnvironment.getApplication().openFileOutput("Purchase.Data", 0)) {
			out.write(crypto.Encrypt(new Gson().toJson(data)).getBytes("UTF-8"));
		}
	}

	/** Lets time pass, for the main thread and for the app's own threads, until the condition holds. */
	public static void until(BooleanSupplier condition) throws InterruptedException {
		// Each try moves the main looper 100 ms and sleeps 10 ms of real time for the app's own
		// threads: 600 tries give 60 s of looper time.
		for (int i = 0; i < 600; i++) {
			if (condition.getAsBoolean())
				return;
			idle(Duration.ofMillis(100));
			Thread.sleep(10);
		}
		throw new AssertionError("still waiting after 60 s");
	}

	/** Runs the main thread's due work, then lets the given time pass on it. */
	public static void idle(Duration time) {
		shadowOf(Looper.getMainLooper()).idleFor(time);
	}
}
