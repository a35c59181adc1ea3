/*
 * Checks a fresh launch: the guide screen is current and shows the daily reward panel while the
 * background music plays. One tap on the reward button then opens the main menu and raises item
 * 0's count from 1 to 3.
 */
package com.valroto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valroto.game.GameRms;
import com.valroto.game.SoundsResources;
import com.valroto.game.Tag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J1 and J2: a first start shows the daily reward with music playing; taking it reaches the menu. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstStartGivesDayZeroRewardThenMenu() {
		GameDriver game = new GameDriver();
		assertEquals(GameDriver.guide(), GameDriver.screen());
		assertEquals(Tag.TagID.EVERYDAYREWAEDS, GameDriver.guide().getPanelTag());
		assertTrue(SoundsResources.getMusic("gamebg.mp3").isPlaying());
		assertEquals(1, GameRms.getInstance().getDaojucount()[0]);

		game.tap(400, 415);

		assertEquals(Tag.TagID.MAINMENU, GameDriver.guide().getPanelTag());
		assertEquals(3, GameRms.getInstance().getDaojucount()[0]);
	}
}
