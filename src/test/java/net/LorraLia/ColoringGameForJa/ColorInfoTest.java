/*
 * Robolectric tests of the solid and mixed colour info screens, reached from the main menu as a
 * user would reach them. Host supplies fresh state, activity following, clock advancement and
 * purchase writes. Each test clicks views and asserts on texts, drawables, clickability, sound
 * playbacks and stored purchase data.
 */
package net.LorraLia.ColoringGameForJa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.LorraLia.ColoringGameForJa.Activitys.Billing.BillingActivity;
import net.LorraLia.ColoringGameForJa.Activitys.ColorInfo.Mixed.MixedColorInfoActivity;
import net.LorraLia.ColoringGameForJa.Activitys.ColorInfo.Solid.SolidColorInfoActivity;
import net.LorraLia.ColoringGameForJa.Activitys.MainMenuActivity;
import net.LorraLia.ColoringGameForJa.Datas.PurchaseManager.PurchaseManager;
import net.LorraLia.ColoringGameForJa.Datas.Structure.MixColorList.MixColorList;
import net.LorraLia.ColoringGameForJa.Datas.Structure.Purchase.PurchaseData;
import net.LorraLia.ColoringGameForJa.Datas.Structure.SolidColorData.SolidColorData;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.ColorSelectorDialog;
import net.LorraLia.ColoringGameForJa.Utils.PropertyManager.AppProperty;
import net.LorraLia.ColoringGameForJa.Utils.Sound.SFX.Sound;

/** Solid and mixed colour info. */
@RunWith(RobolectricTestRunner.class)
public class ColorInfoTest {
	@Before
	public void setUp() throws Exception {
		Host.setUp();
	}

	/**
	 * Clicks through the main menu's colour info button, then through the given item, following
	 * each started activity, and returns the final screen.
	 */
	private <T extends FragmentActivity> T open(int item) throws Exception {
		MainMenuActivity menu = Host.start();
		menu.findViewById(R.id.iv_color_info).performClick();
		FragmentActivity info = Host.follow(menu);
		info.findViewById(item).performClick();
		return Host.follow(info);
	}

	private static String text(FragmentActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Starts on Red. After language 3 is set, the screen is recreated and is expected to show
	 * Japanese words over English ones, for both a crayon and a picture. While a sound plays, the
	 * speaker shows its pressed drawable and the crayons refuse clicks; after two seconds both
	 * return to normal.
	 */
	@Test
	public void aCrayonShowsItsColourAndAPictureShowsItsWordInBothLanguages() throws Exception {
		SolidColorInfoActivity info = open(R.id.iv_solid_color_info);
		assertEquals("Red", text(info, R.id.tv_color));

		AppProperty.getInstance().setLanguage(3);
		// The language takes effect only through the recreation that follows onLanguageChanged.
		info.onLanguageChanged();
		info = Host.follow(info);
		info.findViewById(R.id.iv_crayon_yellow).performClick();
		assertEquals("きいろ", text(info, R.id.tv_color));
		assertEquals("Yellow", text(info, R.id.tv_color_eng));

		info.findViewById(R.id.iv_color_set_2).performClick();
		assertEquals("パイナップル", text(info, R.id.tv_color));
		assertEquals("Pineapple", text(info, R.id.tv_color_eng));

		View speaker = info.findViewById(R.id.iv_speek_eng);
		speaker.performClick();
		assertEquals(R.drawable.btn_speaker_tab, shadowOf(speaker.getBackground()).getCreatedFromResId());
		assertFalse(info.findViewById(R.id.iv_crayon_red).isClickable());
		Host.idle(Duration.ofSeconds(2));
		assertEquals(R.drawable.btn_speaker, shadowOf(speaker.getBackground()).getCreatedFromResId());
		assertTrue(info.findViewById(R.id.iv_crayon_red).isClickable());
	}

	/**
	 * The first click makes the pool load the word sound; marking it loaded and then clearing the
	 * played list means only the next two clicks are counted. Each click waits two seconds so that
	 * the previous playback has finished and the speakers accept input. Both speakers are expected
	 * to replay that one resource.
	 */
	@Test
	public void aWordHeardAgainPlaysAtOnceFromTheLoadedSound() throws Exception {
		SolidColorInfoActivity info = open(R.id.iv_solid_color_info);
		// The pool is a private static field of Sound, so it is reached through reflection.
		Field field = Sound.class.getDeclaredField("mSoundPool");
		field.setAccessible(true);
		ShadowSoundPool pool = shadowOf((SoundPool) field.get(null));
		int word = new SolidColorData().mDatas.get(0).iSoundResource[0];
		info.findViewById(R.id.iv_speek).performClick();
		pool.notifyResourceLoaded(word, true);
		pool.clearPlayed();

		for (int speaker : new int[] { R.id.iv_speek, R.id.iv_speek_eng }) {
			Host.idle(Duration.ofSeconds(2));
			info.findViewById(speaker).performClick();
		}
		assertEquals(2, pool.getResourcePlaybacks(word).size());
	}

	/**
	 * With set 1 locked and 250 crayons, tapping orange does not switch the colour at once. After
	 * one second 200 have been spent, leaving 50, the set is marked owned and Orange is shown.
	 */
	@Test
	public void aLockedCrayonSetIsBoughtForTwoHundredCrayons() throws Exception {
		SolidColorInfoActivity info = open(R.id.iv_solid_color_info);
		PurchaseData data = PurchaseManager.getInstance().getData();
		data.fCrayonSet1 = 0;
		data.fMyCrayon = 250;
		// Saved through Host so the screen reads the edited data, not the copy held here.
		Host.writePurchase(data);

		info.findViewById(R.id.iv_crayon_orange).performClick();
		assertEquals("Red", text(info, R.id.tv_color));
		Host.idle(Duration.ofSeconds(1));
		assertEquals(50f, PurchaseManager.getInstance().getData().fMyCrayon, 0);
		assertEquals(1f, PurchaseManager.getInstance().getData().fCrayonSet1, 0);
		assertEquals("Orange", text(info, R.id.tv_color));
	}

	/**
	 * Locking set 2 with the starting crayons leads to BillingActivity after two seconds. The
	 * count is expected to stay at 10, so nothing is taken when the purchase cannot be paid.
	 */
	@Test
	public void tooFewCrayonsForALockedSetLeadToTheShop() throws Exception {
		SolidColorInfoActivity info = open(R.id.iv_solid_color_info);
		PurchaseData data = PurchaseManager.getInstance().getData();
		data.fCrayonSet2 = 0;
		Host.writePurchase(data);

		info.findViewById(R.id.iv_crayon_black).performClick();
		Host.idle(Duration.ofSeconds(2));
		assertEquals(BillingActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
		assertEquals(10f, PurchaseManager.getInstance().getData().fMyCrayon, 0);
	}

	/**
	 * Opens the picker through ll_mix, collects the code of every colour it offers, clicks the one
	 * with the given code, and returns the offered codes sorted. If that code is not offered,
	 * indexOf gives -1.
	 */
	private List<Integer> pick(MixedColorInfoActivity mixed, int code) {
		mixed.findViewById(R.id.ll_mix).performClick();
		Host.idle(Duration.ZERO);
		ColorSelectorDialog picker = (ColorSelectorDialog) mixed.getSupportFragmentManager().findFragmentByTag("colorSelector");
		GridView grid = picker.mGVcolorSelector;
		List<Integer> codes = new ArrayList<Integer>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++)
			codes.add(((MixColorList) grid.getAdapter().getItem(i)).iCode);
		grid.performItemClick(null, codes.indexOf(code), 0);
		Host.idle(Duration.ZERO);
		Collections.sort(codes);
		return codes;
	}

	/**
	 * The first picker offers eight codes. Once code 0 has been picked, the second offers only 1,
	 * 3, 4 and 9, and picking 3 fills the second slot. Mixing shows Purple after two seconds.
	 * Reset empties the slot texts and makes ll_mix clickable again.
	 */
	@Test
	public void twoPickedColoursMixAndTheSecondPickerOffersOnlyColoursThatMix() throws Exception {
		MixedColorInfoActivity mixed = open(R.id.iv_mixed_color_info);
		assertEquals(List.of(0, 1, 2, 3, 4, 5, 9, 14), pick(mixed, 0));
		assertEquals(List.of(1, 3, 4, 9), pick(mixed, 3));
		assertEquals("Red\nRed", text(mixed, R.id.tv_one));
		assertEquals("Blue\nBlue", text(mixed, R.id.tv_two));

		mixed.findViewById(R.id.ll_mix).performClick();
		Host.idle(Duration.ofSeconds(2));
		assertEquals("Purple\nPurple", text(mixed, R.id.tv_result));

		mixed.findViewById(R.id.iv_reset).performClick();
		assertEquals("", text(mixed, R.id.tv_one));
		assertTrue(mixed.findViewById(R.id.ll_mix).isClickable());
	}
}
