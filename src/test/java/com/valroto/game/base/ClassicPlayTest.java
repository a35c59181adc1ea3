package com.valroto.game.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valroto.GameDriver;
import com.valroto.game.Tag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J4: classic mode from the menu: select, swap back, match, clear, refill, gate up. */
@RunWith(RobolectricTestRunner.class)
public class ClassicPlayTest {

	@Test
	public void swapMatchClearRefillAndGateUp() {
		GameDriver game = new GameDriver().toMenu();
		GameDriver.tutorialDone();
		game.startMode(1);
		assertEquals(Tag.TagID.PLAYING, GameDriver.game().getPanelTag());
		BlockManager m = GameDriver.game().blockManager;
		assertTrue(m instanceof BlockManagerJD);
		assertEquals(0, m.getGate());

		int[][] c = Boards.plain();
		c[3][0] = 5;
		c[3][1] = 5;
		c[2][2] = 5;
		Boards.set(m, c);
		game.frames(300);

		// A swap that matches nothing slides back.
		game.tap(BlockManager.getX(0), BlockManager.getY(0));
		assertEquals(1.1f, Boards.at(m, 0, 0).getScale(), 0.2f);
		game.tap(BlockManager.getX(1), BlockManager.getY(0));
		game.frames(1000);
		assertEquals(0, Boards.at(m, 0, 0).getColor());
		assertEquals(2, Boards.at(m, 0, 1).getColor());
		assertEquals(0, m.getScore());

		// Three in a row clear, score, and the board fills again.
		m.setScore(990);
		m.remainTime = 50000;
		Block pivot = Boards.at(m, 2, 2);
		game.tap(BlockManager.getX(2), BlockManager.getY(2));
		game.tap(BlockManager.getX(2), BlockManager.getY(3));
		game.frames(600);
		assertTrue(Boards.waitFull(game, m));
		assertTrue(m.getScore() >= 1020);
		assertTrue(pivot != Boards.at(m, 3, 2) && pivot != Boards.at(m, 2, 2));
		assertFalse(Boards.at(m, 3, 0).getColor() == 5 && Boards.at(m, 3, 1).getColor() == 5
				&& Boards.at(m, 3, 2).getColor() == 5);
		// Reaching 1000 raises the gate and refills the clock to the new gate's time.
		assertEquals(1, m.getGate());
		game.frames(1500);
		assertTrue(m.remainTime > 110000);
		// The bonus is counted in while the clock runs on, so the time spent doing it is lost.
		m.setGate(0);
		m.remainTime = 50000;
		m.addScore(1000 - m.getScore());
		int bonus = m.addTime;
		game.frames(2000);
		assertEquals(50000 + bonus - 2000, m.remainTime, 100);
	}
}
