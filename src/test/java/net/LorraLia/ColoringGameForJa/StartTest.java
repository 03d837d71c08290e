package net.LorraLia.ColoringGameForJa;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.LorraLia.ColoringGameForJa.Activitys.MainMenuActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Before
	public void setUp() throws Exception {
		Host.setUp();
	}

	@Test
	public void theAppStartsAndReachesTheMainMenu() throws Exception {
		assertEquals(MainMenuActivity.class, Host.start().getClass());
	}
}
