/*
 * Feeds scores straight into GameRms and checks that each mode keeps its own eight-slot ranking,
 * sorted high to low and padded with 0. newJilv must stay false for a score landing third and be
 * true after one taking first place. The test then opens the rank panel and follows its board
 * index through swipes, which wrap round three boards.
 */
package com.valroto.game.screen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valroto.GameDriver;
import com.valroto.game.GameRms;
import com.valroto.game.Tag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J13: scores go into their mode's ranking in order; the three boards swipe round. */
@RunWith(RobolectricTestRunner.class)
public class RankTest {

	@Test
	public void rankingOrderAndSwipe() {
		GameDriver game = new GameDriver().toMenu();
		GameRms rms = GameRms.getInstance();
		for (int s : new int[] { 500, 300, 100 }) {
			rms.saveScore(0, s);
		}
		// 200 goes between 300 and 100 and pushes 100 down one slot.
		rms.saveScore(0, 200);
		assertFalse(rms.newJilv);
		assertArrayEquals(new int[] { 500, 300, 200, 100, 0, 0, 0, 0 }, rms.getRankData(0));
		rms.saveScore(0, 600);
		assertTrue(rms.newJilv);
		assertEquals(600, rms.getRankData(0)[0]);
		rms.saveScore(2, 50);
		assertArrayEquals(new int[] { 50, 0, 0, 0, 0, 0, 0, 0 }, rms.getRankData(2));
		assertEquals(0, rms.getRankData(1)[0]);

		game.tap(50, 430);
		game.frames(1500);
		assertEquals(Tag.TagID.RANK, GameDriver.guide().getPanelTag());
		RankView rank = GameDriver.guide().rankView;
		assertEquals(0, rank.currIndex);
		// A 600-to-200 swipe moves forward, 0 to 1; the two swipes back go 1 to 0 and then wrap to
		// 2.
		game.swipe(600, 200, 240);
		assertEquals(1, rank.currIndex);
		game.swipe(200, 600, 240);
		game.swipe(200, 600, 240);
		assertEquals(2, rank.currIndex);
		// A short drag springs back.
		game.swipe(400, 380, 240);
		assertEquals(2, rank.currIndex);

		game.tap(35, 35);
		assertEquals(Tag.TagID.MAINMENU, GameDriver.guide().getPanelTag());
	}
}
