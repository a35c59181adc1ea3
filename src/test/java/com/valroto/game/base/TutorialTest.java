/*
 * Starts mode 1 without marking the tutorial done, so step 0 opens once the board settles. Later
 * steps open when the score is set to 820 or 1700, or when the step before ends. Each step closes
 * only when its item is tapped, at the item slot positions used in ItemsTest: slots 0, 6, 1 and 3
 * in turn. Reaching 1010 passes the first gate, sets flag 4 and lifts items 1 and 6 to five. The
 * second gate adds nothing, since item 1 stays at the four left after step 2.
 */
package com.valroto.game.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valroto.GameDriver;
import com.valroto.game.GameRms;
import com.valroto.game.screen.GameScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J8: the unpaid tutorial's four steps, each waiting for its own item, and the first gate's reward. */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

	@Test
	public void stepsAndFirstGateReward() {
		GameDriver game = new GameDriver().toMenu();
		GameRms rms = GameRms.getInstance();
		game.startMode(1);
		GameScreen screen = GameDriver.game();
		BlockManager m = screen.blockManager;
		Boards.set(m, Boards.plain());
		game.frames(2500);
		assertTrue(screen.isTeach());
		assertEquals(0, screen.getTeachIndex());

		// Step 0 takes only the magnifier.
		game.tap(670, 420);
		assertTrue(screen.isTeach());
		game.tap(670, 120);
		assertFalse(screen.isTeach());
		assertTrue(rms.getTeachIndex(0));
		assertTrue(m.isTip());
		assertEquals(2, rms.getDaojucount()[0]);

		m.setScore(820);
		game.frames(100);
		assertEquals(1, screen.getTeachIndex());
		game.tap(670, 420);
		assertFalse(screen.isTeach());
		assertTrue(rms.getTeachIndex(1));
		// Item 6 is spent down to zero here, so the five checked after the gate is exactly what
		// the reward set.
		assertEquals(0, rms.getDaojucount()[6]);

		// Passing the first gate gives five of items 0 to 6, once.
		m.setScore(990);
		m.addScore(20);
		assertEquals(1, m.getGate());
		assertTrue(rms.getTeachIndex(4));
		assertEquals(5, rms.getDaojucount()[1]);
		assertEquals(5, rms.getDaojucount()[6]);

		m.setScore(1700);
		game.frames(100);
		assertEquals(2, screen.getTeachIndex());
		game.tap(755, 120);
		assertTrue(rms.getTeachIndex(2));
		assertTrue(m.isDoubleTime());
		game.frames(100);
		assertEquals(3, screen.getTeachIndex());
		game.tap(755, 220);
		assertFalse(screen.isTeach());
		assertTrue(rms.getTeachIndex(3));
		assertEquals(4, rms.getDaojucount()[3]);
		assertTrue(Boards.at(m, 0, 0).isClear());

		m.addScore(2000);
		assertEquals(2, m.getGate());
		assertEquals(4, rms.getDaojucount()[1]);
	}
}
