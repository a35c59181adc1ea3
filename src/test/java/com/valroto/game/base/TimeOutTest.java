/*
 * Marks tutorial steps 0 to 4 done and runs the mode 1 clock out three times by setting it to 100.
 * The first time-out revives in place: the clock goes back above 110000, item 3's count becomes 3
 * and tutorial flag 10 is set. The second time-out goes to the result screen with nothing ordered.
 * After a paid activation, the third time-out places order 002, which is refused because the paid
 * flag was switched off again. The result screen then shows, and 1234 heads ranking 0.
 */
package com.valroto.game.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.cmgame.billing.api.GameInterface;

import com.valroto.GameDriver;
import com.valroto.game.GameRms;
import com.valroto.game.Tag;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J6: running out of time: a revive reward once, then the result; paid, a revive order first. */
@RunWith(RobolectricTestRunner.class)
public class TimeOutTest {

	@Test
	public void reviveThenResultThenPaidRanking() {
		GameDriver game = new GameDriver().toMenu();
		for (int i = 0; i < 5; i++) {
			GameRms.getInstance().saveTeachIndex(i, true);
		}
		game.startMode(1);
		BlockManager m = GameDriver.game().blockManager;
		Boards.set(m, Boards.plain());

		m.remainTime = 100;
		game.frames(300);
		assertEquals(Tag.TagID.PLAYING, GameDriver.game().getPanelTag());
		assertTrue(m.remainTime > 110000);
		assertEquals(3, GameRms.getInstance().getDaojucount()[3]);
		assertTrue(GameRms.getInstance().getTeachIndex(10));

		m.remainTime = 100;
		game.frames(300);
		assertEquals(Tag.TagID.GAMERESULT, GameDriver.game().getPanelTag());
		assertTrue(GameInterface.ORDERS.isEmpty());
		game.tap(400, 400);
		assertEquals(Tag.TagID.MAINMENU, GameDriver.guide().getPanelTag());
		game.frames(1500);

		// Activated (the test's own call makes the stand-in pay once), a time-out orders a revive.
		GameInterface.setPaidForTest(true);
		game.tap(715, 430);
		GameInterface.setPaidForTest(false);
		game.startMode(1);
		m = GameDriver.game().blockManager;
		Boards.set(m, Boards.plain());
		m.setScore(1234);
		m.remainTime = 100;
		game.frames(300);
		assertEquals(Arrays.asList("001", "002"), GameInterface.ORDERS);
		assertEquals(Tag.TagID.GAMERESULT, GameDriver.game().getPanelTag());
		assertEquals(1234, GameRms.getInstance().getRankData(0)[0]);
	}
}
