/*
 * Walks the free-crayon screen from the main menu and checks that each way of earning pays its
 * amount once. open() follows the menu's cross icon to CrossActivity, and cross() also waits for
 * the app list to fill. Balances come from the PurchaseManager singleton, which Host.setUp clears,
 * so each test starts at the 10 crayons that the sums below imply. Installs are faked in the
 * shadow PackageManager, and reopening the screen is how the tests get it to credit them.
 */
package net.LorraLia.ColoringGameForJa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import net.LorraLia.ColoringGameForJa.Activitys.Cross.CrossActivity;
import net.LorraLia.ColoringGameForJa.Activitys.MainMenuActivity;
import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Structure.Cross.CrossMarketing;
import net.LorraLia.ColoringGameForJa.Datas.CrossManager.CrossManager;
import net.LorraLia.ColoringGameForJa.Datas.PurchaseManager.PurchaseManager;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.CrossPointDefaultDialog;
import net.LorraLia.ColoringGameForJa.Utils.InAppBrowser.InAppBrowser;

/** Free crayons: rewards for a like and a share, and for installing other apps. */
@RunWith(RobolectricTestRunner.class)
public class CrossTest {
	@Before
	public void setUp() throws Exception {
		// Clears the app's singletons so that balances and paid flags cannot leak in from an
		// earlier test.
		Host.setUp();
	}

	private static CrossActivity open() throws Exception {
		MainMenuActivity menu = Host.start();
		menu.findViewById(R.id.iv_cross).performClick();
		return Host.follow(menu);
	}

	private CrossActivity cross() throws Exception {
		CrossActivity cross = open();
		ListView list = cross.findViewById(R.id.lv_cross);
		// Polls up to Host.until's 60 s limit, because asserting on the list straight after
		// opening would see an empty adapter.
		Host.until(() -> list.getAdapter().getCount() > 0);
		return cross;
	}

	private static float crayons() {
		return PurchaseManager.getInstance().getData().fMyCrayon;
	}

	private static void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	/**
	 * Scans the shown dialogs from newest to oldest, so the text comes from the latest reward
	 * dialog. With none shown, the index runs below zero and get throws IndexOutOfBoundsException.
	 */
	private static String reward() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; ; i--)
			if (shown.get(i) instanceof CrossPointDefaultDialog)
				return ((TextView) shown.get(i).findViewById(R.id.tv_coupon_result)).getText().toString();
	}

	@Test
	public void likeAndShareGiveTheirCrayonsOnce() throws Exception {
		CrossActivity cross = cross();
		assertEquals(View.GONE, cross.findViewById(R.id.rl_review).getVisibility());

		cross.findViewById(R.id.rl_like).performClick();
		Intent like = shadowOf(cross).getNextStartedActivityForResult().intent;
		assertEquals(cross.getString(R.string.url_facebook), like.getStringExtra("url"));
		shadowOf(cross).receiveResult(like, Activity.RESULT_OK, null);
		// 10 to start plus 50 for the like gives 60, and the dialog text must match exactly,
		// spaces included.
		assertEquals(60f, crayons(), 0);
		assertEquals(" + 50 Crayon  ", reward());

		install("com.facebook.katana");
		cross.findViewById(R.id.rl_share).performClick();
		Intent share = shadowOf(cross).getNextStartedActivityForResult().intent;
		assertEquals("com.facebook.katana", share.getPackage());
		shadowOf(cross).receiveResult(share, Activity.RESULT_OK, null);
		// The share adds 70: 60 + 70 = 130.
		assertEquals(130f, crayons(), 0);

		// A fresh screen hides both rows, so neither reward can be claimed twice.
		CrossActivity again = cross();
		assertEquals(View.GONE, again.findViewById(R.id.rl_like).getVisibility());
		assertEquals(View.GONE, again.findViewById(R.id.rl_share).getVisibility());
	}

	@Test
	public void aStoreLinkInTheLikePageWithNoStoreInstalledKeepsThePageOpen() throws Exception {
		CrossActivity cross = cross();
		cross.findViewById(R.id.rl_like).performClick();
		InAppBrowser browser = Host.open(shadowOf(cross).getNextStartedActivityForResult().intent);
		WebView page = browser.findViewById(R.id.in_web_view);
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// checkActivities(true) makes starting an activity that nothing resolves throw, so the
		// market link has no store to open. A true result means the WebView keeps the like page
		// instead of loading the link.
		assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "market://details?id=net.Lorralia.HelloMilk"));
	}

	@Test
	public void anAppFromTheListEarnsItsPointsOnceItIsInstalled() throws Exception {
		CrossActivity cross = cross();
		ListView list = cross.findViewById(R.id.lv_cross);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Milk Game", ((TextView) row.findViewById(R.id.tv_cross_name)).getText().toString());
		assertEquals("30 Crayon", ((TextView) row.findViewById(R.id.tv_cross_crayon)).getText().toString());

		list.performItemClick(row, 0, 0);
		assertEquals("market://details?id=net.Lorralia.HelloMilk", shadowOf(cross).getNextStartedActivity().getDataString());
		install("net.Lorralia.HelloMilk");

		CrossActivity again = cross();
		// Installing Milk Game and reopening credits 30 (10 + 30 = 40) and records app 1 on the
		// server. Both are polled together, since either may land last.
		Host.until(() -> crayons() == 40f && Host.sServer.installs.contains(1));
		ListView list2 = again.findViewById(R.id.lv_cross);
		Host.idle(Duration.ofSeconds(1));
		Host.until(() -> list2.getAdapter().getCount() == 1);
		assertEquals(" + 30 Crayon  ", reward());
	}

	@Test
	public void eachAppLookedAtEarnsItsPointsWhenItIsInstalled() throws Exception {
		// The server and its install record outlive each test, so earlier records are cleared for
		// the equals checks below.
		Host.sServer.installs.clear();
		ListView list = cross().findViewById(R.id.lv_cross);
		list.performItemClick(null, 0, 0);
		ListView back = cross().findViewById(R.id.lv_cross);
		back.performItemClick(null, 1, 0);
		install("net.Lorralia.HelloMilk");

		ListView again = cross().findViewById(R.id.lv_cross);
		// Only the installed app is credited: 40 crayons and installs [1].
		Host.until(() -> crayons() == 40f && Host.sServer.installs.equals(Arrays.asList(1)));
		Host.until(() -> again.getAdapter().getCount() == 1);
		assertEquals("net.LorraLia.JuniDoll", ((CrossMarketing.Items) again.getAdapter().getItem(0)).sPackage);
		assertEquals("net.LorraLia.JuniDoll", CrossManager.getInstance().getUnPayedPackage().get(0).sPackage);

		install("net.LorraLia.JuniDoll");
		open();
		// Opening the screen after installing JuniDoll credits its 50: 40 + 50 = 90.
		Host.until(() -> crayons() == 90f && Host.sServer.installs.equals(Arrays.asList(1, 2)));
	}
}
