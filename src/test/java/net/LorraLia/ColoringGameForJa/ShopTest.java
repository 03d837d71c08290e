/*
 * Tests the shop reached from the main menu through the colour info screen. coupon fills in the
 * three-part coupon dialog, waits for the result dialog, reads its message and dismisses it.
 * crayons reads the stored balance. The tests check coupon outcomes and the free-coupon limit, the
 * once-a-minute five-crayon video reward, and a crayon pack that stays hidden and pays nothing.
 */
package net.LorraLia.ColoringGameForJa;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.unity3d.ads.android.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import net.LorraLia.ColoringGameForJa.Activitys.Billing.BillingActivity;
import net.LorraLia.ColoringGameForJa.Activitys.MainMenuActivity;
import net.LorraLia.ColoringGameForJa.Datas.PurchaseManager.PurchaseManager;

/** The shop: packs, the free video and coupons. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	@Before
	public void setUp() throws Exception {
		Host.setUp();
	}

	private BillingActivity shop() throws Exception {
		MainMenuActivity menu = Host.start();
		menu.findViewById(R.id.iv_color_info).performClick();
		android.app.Activity info = Host.follow(menu);
		info.findViewById(R.id.iv_billing).performClick();
		return Host.follow(info);
	}

	private static float crayons() {
		return PurchaseManager.getInstance().getData().fMyCrayon;
	}

	/**
	 * The code must have at least 12 characters. A shorter one makes substring throw.
	 */
	private static String coupon(BillingActivity shop, String code) throws Exception {
		shop.findViewById(R.id.iv_coupon).performClick();
		Host.idle(Duration.ZERO);
		DialogFragment dialog = (DialogFragment) shop.getSupportFragmentManager().findFragmentByTag("code");
		int[] fields = { R.id.et_code_1, R.id.et_code_2, R.id.et_code_3 };
		for (int i = 0; i < 3; i++)
			((EditText) dialog.getView().findViewById(fields[i])).setText(code.substring(4 * i, 4 * i + 4));
		dialog.getView().findViewById(R.id.ib_ok).performClick();
		// The result dialog appears asynchronously, so the helper polls for it.
		Host.until(() -> shop.getSupportFragmentManager().findFragmentByTag("codeResult") != null);
		DialogFragment result = (DialogFragment) shop.getSupportFragmentManager().findFragmentByTag("codeResult");
		String text = ((TextView) result.getView().findViewById(R.id.tv_coupon_result)).getText().toString();
		// Dismissing the result lets the next call find a fresh dialog under the same tag.
		result.getView().findViewById(R.id.ib_ok).performClick();
		Host.idle(Duration.ZERO);
		return text;
	}

	@Test
	public void aCouponAddsItsCrayonsOnceAndBadOnesSayWhy() throws Exception {
		BillingActivity shop = shop();
		assertEquals(shop.getString(R.string.coupon_ok), coupon(shop, "GOODCOUPON01"));
		// 10 from the start plus the coupon's 100 gives 110. The label on screen must agree.
		assertEquals(110f, crayons(), 0);
		assertEquals("110", ((TextView) shop.findViewById(R.id.tv_my_crayon)).getText().toString());
		// A reused, an unknown and an expired code each get their own message, and none of them
		// changes the balance.
		assertEquals(shop.getString(R.string.coupon_used), coupon(shop, "GOODCOUPON01"));
		assertEquals(shop.getString(R.string.coupon_not_match), coupon(shop, "NOSUCHCOUPON"));
		assertEquals(shop.getString(R.string.coupon_expire_date), coupon(shop, "OLDCOUPON001"));
		assertEquals(110f, crayons(), 0);
	}

	@Test
	public void onlyThreeFreeCouponsCount() throws Exception {
		BillingActivity shop = shop();
		// With three free coupons already counted, a fourth is refused and the balance stays at
		// 10.
		PurchaseManager.getInstance().setFreeCount(3);
		assertEquals(shop.getString(R.string.coupon_count_over), coupon(shop, "FREECOUPON01"));
		assertEquals(10f, crayons(), 0);
	}

	@Test
	public void theFreeVideoGivesFiveCrayonsOnceAMinute() throws Exception {
		BillingActivity shop = shop();
		shop.findViewById(R.id.iv_free_video).performClick();
		// While the ad is not ready, the tap only shows a toast.
		assertEquals("Advertising is not ready", ShadowToast.getTextOfLatestToast());

		// Readiness is set before each tap. A ready video adds 5 (10 to 15) and reports it in a
		// dialog.
		UnityAds.setReadyForTest(true);
		shop.findViewById(R.id.iv_free_video).performClick();
		assertEquals(15f, crayons(), 0);
		assertEquals(" + 5 Crayon  ", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_coupon_result)).getText().toString());

		UnityAds.setReadyForTest(true);
		shop.findViewById(R.id.iv_free_video).performClick();
		// A second ad right away is refused with the full minute left, and the balance stays at
		// 15.
		assertEquals("60 seconds left", ShadowToast.getTextOfLatestToast());
		assertEquals(15f, crayons(), 0);
	}

	@Test
	public void crayonPacksAreHiddenForGooglePlayAndStayUnpaid() throws Exception {
		BillingActivity shop = shop();
		View pack = shop.findViewById(R.id.iv_330);
		// The pack is GONE, and tapping it anyway leaves the balance at 10.
		assertEquals(View.GONE, pack.getVisibility());
		pack.performClick();
		assertEquals(10f, crayons(), 0);
	}
}
