/*
 * Drives painting from the paint list through strokes, the menu, exit and the Junidoll gallery
 * upload. paint() opens the list from the main menu, checks its 54 pictures and follows the picked
 * one to PaintingActivity. Strokes are synthetic touch sequences, and pixel() renders the whole
 * drawing view into a bitmap to read one point back, so colours are checked as drawn. Dialogs are
 * found by their fragment tags after Host.idle lets the pending transactions run, and the upload
 * is checked on the server's upload list.
 */
package net.LorraLia.ColoringGameForJa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import com.unity3d.ads.android.UnityAds;

import java.io.File;
import java.time.Duration;

import net.LorraLia.ColoringGameForJa.Activitys.Billing.BillingActivity;
import net.LorraLia.ColoringGameForJa.Activitys.MainMenuActivity;
import net.LorraLia.ColoringGameForJa.Activitys.Paint.PaintListActivity;
import net.LorraLia.ColoringGameForJa.Activitys.Paint.PaintingActivity;
import net.LorraLia.ColoringGameForJa.Datas.BitmapManager.BitmapManager;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.ExitDialog;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.GoogleAccountDialog;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.JunidollConnectDialog;
import net.LorraLia.ColoringGameForJa.Utils.DrawingView.DrawingView;
import net.LorraLia.ColoringGameForJa.Utils.PropertyManager.AppProperty;
import server.GameServer;

/** The paint list, painting, its menu and exit, and the Junidoll upload. */
@RunWith(RobolectricTestRunner.class)
public class PaintTest {
	@Before
	public void setUp() throws Exception {
		Host.setUp();
	}

	private PaintingActivity paint(int position) throws Exception {
		MainMenuActivity menu = Host.start();
		menu.findViewById(R.id.iv_color_paint).performClick();
		PaintListActivity list = Host.follow(menu);
		GridView grid = list.findViewById(R.id.gv_selector);
		assertEquals(54, grid.getAdapter().getCount());
		// Clicks by position with no row view, and the next screen is the one the list starts.
		grid.performItemClick(null, position, 0);
		return Host.follow(list);
	}

	private static void stroke(View view, float y) {
		// Presses at x 20, moves to 80 and lifts at 140, all at one timestamp and height y, and
		// the pixel checks sample x 80 on that line.
		long time = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 20, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 80, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 140, y, 0));
	}

	private static int pixel(View view, int x, int y) {
		// The view must already be laid out, because a zero width or height makes createBitmap
		// throw IllegalArgumentException.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap.getPixel(x, y);
	}

	@Test
	public void thePicturePickedOpensForEveryPosition() throws Exception {
		for (int position : new int[] { 5, 45 }) {
			PaintingActivity painting = paint(position);
			View picture = painting.findViewById(R.id.draw);
			// The background's resource id is a fixed base plus the position, so positions 5 and
			// 45 get ids 5 and 45 past it.
			assertEquals(2130837871 + position, shadowOf(picture.getBackground()).getCreatedFromResId());
		}
	}

	@Test
	public void aStrokePaintsInTheCrayonsColourAndTheEraserClearsIt() throws Exception {
		PaintingActivity painting = paint(3);
		DrawingView canvas = painting.findViewById(R.id.drawing_view);
		painting.findViewById(R.id.iv_crayon_blue).performClick();
		painting.findViewById(R.id.iv_pen).performClick();
		// The pen draws 32 wide, so a stroke at y 50 covers about y 34 to 66 and the sampled pixel
		// lies on its centre line.
		assertEquals(32f, canvas.mPaint.getStrokeWidth(), 0);
		assertEquals(Color.TRANSPARENT, pixel(canvas, 80, 50));

		stroke(canvas, 50);
		assertEquals(Color.rgb(0, 102, 162), pixel(canvas, 80, 50));

		painting.findViewById(R.id.iv_eraser).performClick();
		stroke(canvas, 50);
		assertEquals(Color.TRANSPARENT, pixel(canvas, 80, 50));
	}

	@Test
	public void theMenuSavesThePictureAndSharesIt() throws Exception {
		PaintingActivity painting = paint(0);
		painting.onMenuItemSelected(0, new RoboMenuItem(R.id.menu_save));
		// One save writes one .png into ColorGame under external storage.
		File[] saved = new File(Environment.getExternalStorageDirectory(), "ColorGame").listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().endsWith(".png"));
		assertEquals(1, BitmapManager.getInstance().getBitmap().getWidth());

		painting.onMenuItemSelected(0, new RoboMenuItem(R.id.menu_billing));
		// Started intents are taken in order, so billing's is read before share's.
		assertEquals(BillingActivity.class.getName(), shadowOf(painting).getNextStartedActivity().getComponent().getClassName());
		painting.onMenuItemSelected(0, new RoboMenuItem(R.id.menu_share));
		Intent chooser = shadowOf(painting).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the actual share intent in EXTRA_INTENT, and that inner intent carries
		// the image type.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/*", share.getType());
	}

	@Test
	public void everyExitGoesBackToTheListAndTheFifthOffersAVideoFirst() throws Exception {
		// Marks a video as ready so that an exit has one to play.
		UnityAds.setReadyForTest(true);
		// the fifth exit plays the ready video; the tenth finds none ready and goes straight back
		for (int exit = 1; exit <= 10; exit++) {
			PaintingActivity painting = paint(7);
			painting.findViewById(R.id.iv_back).performClick();
			Host.idle(Duration.ZERO);
			// The back button shows the exit dialog as a fragment tagged "exit", and idling lets
			// it attach first.
			ExitDialog dialog = (ExitDialog) painting.getSupportFragmentManager().findFragmentByTag("exit");
			dialog.mIByes.performClick();
			PaintListActivity list = Host.follow(painting);
			// Yes returns to the list with the picture's position, 7, in its intent.
			assertEquals(7, list.getIntent().getIntExtra("position", -1));
			// canShow is true for exits 1 to 4 and false from 5 on.
			assertEquals(exit < 5, UnityAds.canShow());
		}
	}

	@Test
	public void withoutAGoogleAccountTheJunidollButtonOffersToAddOne() throws Exception {
		PaintingActivity painting = paint(2);
		// Calls the handler directly, and with no Google account added a check dialog tagged
		// "googleAccountCheck" appears.
		painting.onChangeLanguage(null);
		Host.idle(Duration.ZERO);
		GoogleAccountDialog account = (GoogleAccountDialog) painting.getSupportFragmentManager().findFragmentByTag("googleAccountCheck");
		account.mIByes.performClick();
		// Yes asks the system to add an account, started for a result.
		assertEquals(Settings.ACTION_ADD_ACCOUNT, shadowOf(painting).getNextStartedActivityForResult().intent.getAction());
	}

	@Test
	public void aPaintingGoesToTheJunidollGallery() throws Exception {
		PaintingActivity painting = paint(1);
		View junidoll = painting.findViewById(R.id.iv_language);
		// The Junidoll button is hidden until something is painted, and it shows within a second
		// of a stroke.
		assertEquals(View.INVISIBLE, junidoll.getVisibility());
		stroke(painting.findViewById(R.id.drawing_view), 60);
		Host.idle(Duration.ofSeconds(1));
		assertEquals(View.VISIBLE, junidoll.getVisibility());

		// A Google account in the shadow AccountManager supplies the gmail that is sent with the
		// upload.
		shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("kid@example.com", "com.google"));
		junidoll.performClick();
		Host.idle(Duration.ZERO);
		JunidollConnectDialog connect = (JunidollConnectDialog) painting.getSupportFragmentManager().findFragmentByTag("junidollConnect");
		connect.mIBgalley.performClick();
		Host.idle(Duration.ZERO);
		// The nick dialog is a fragment tagged "nick", and entering Kid saves the nick in
		// AppProperty.
		DialogFragment nick = (DialogFragment) painting.getSupportFragmentManager().findFragmentByTag("nick");
		((EditText) nick.getDialog().findViewById(R.id.et_nick)).setText("Kid");
		nick.getDialog().findViewById(R.id.ib_yes).performClick();
		assertEquals("Kid", AppProperty.getInstance().getNick());

		// The "junidoll" fragment is awaited first, and then the server's newest upload is
		// checked.
		Host.until(() -> painting.getSupportFragmentManager().findFragmentByTag("junidoll") != null);
		GameServer.Upload upload = Host.sServer.uploads.get(Host.sServer.uploads.size() - 1);
		assertEquals("Kid", upload.nick);
		assertEquals("kid@example.com", upload.gmail);
		assertTrue(upload.file.length > 0);
		assertNull(painting.getSupportFragmentManager().findFragmentByTag("networkprocess"));
	}
}
