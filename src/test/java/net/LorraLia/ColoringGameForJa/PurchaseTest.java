/*
 * Tests PurchaseManager's stored crayon balance under Robolectric, with each test starting the app
 * through Host.setUp and Host.start and then calling the singleton directly. The first test checks
 * that a balance written to Purchase.Data in the app's files directory reads back, does not show
 * the field name in plain text, and no longer parses once AppProperty's date changes. The second
 * checks the amounts the rewards and a set purchase move.
 */
package net.LorraLia.ColoringGameForJa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import com.google.gson.JsonSyntaxException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import net.LorraLia.ColoringGameForJa.Datas.PurchaseManager.PurchaseManager;
import net.LorraLia.ColoringGameForJa.Utils.PropertyManager.AppProperty;

/** The encrypted purchase file. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
	@Before
	public void setUp() throws Exception {
		Host.setUp();
		Host.start();
	}

	@Test
	public void theBalanceSurvivesASaveAndIsUnreadableUnderAnotherInstallDate() throws Exception {
		PurchaseManager.getInstance().setCrayon(123);
		PurchaseManager.getInstance().menuEnter(5);
		// setCrayon(123) followed by menuEnter(5) leaves 118, so entering a menu subtracts its
		// argument: 123 - 5 = 118.
		assertEquals(118f, PurchaseManager.getInstance().getData().fMyCrayon, 0);
		String file = new String(Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getFilesDir(), "Purchase.Data").toPath()));
		assertFalse(file.contains("fMyCrayon"));

		// Moving the stored date on by one makes getData throw JsonSyntaxException, so reading the
		// saved data depends on that date.
		AppProperty.getInstance().setDate(AppProperty.getInstance().getDate() + 1);
		assertThrows(JsonSyntaxException.class, () -> PurchaseManager.getInstance().getData());
	}

	@Test
	public void rewardsAndSetsChangeTheBalanceAsTheirRulesSay() throws Exception {
		PurchaseManager.getInstance().giveFreeReivewLike(1);
		PurchaseManager.getInstance().giveFreeReivewLike(3);
		PurchaseManager.getInstance().giveVideoAdsWatched();
		// The expected 135 is the 10 crayons granted at start plus 50, 70 and 5 from the three
		// reward calls.
		assertEquals(10 + 50 + 70 + 5, PurchaseManager.getInstance().getData().fMyCrayon, 0);
		assertEquals(1f, PurchaseManager.getInstance().getData().fShare_colorgame, 0);
		PurchaseManager.getInstance().buyCrayonSet(2);
		// Set 2 costs 200 here: 135 - 200 = -65, and the balance is allowed to drop below zero.
		assertEquals(-65f, PurchaseManager.getInstance().getData().fMyCrayon, 0);
		// The test expects checkLastDate to return false right after the start that setUp
		// performs.
		assertFalse(PurchaseManager.getInstance().checkLastDate());
	}
}
