package com.valroto.game.base;

import static org.junit.Assert.assertEquals;

import com.valroto.GameDriver;
import com.valroto.game.screen.GameScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Gate thresholds and gate times of each mode, and the ice that each ice gate asks for. */
@RunWith(RobolectricTestRunner.class)
public class GateRulesTest {

	/** Adds points one short of the threshold, then the last one, which raises the gate. */
	private static void reach(BlockManager m, int threshold, int gate) {
		m.addScore(threshold - 1 - m.getScore());
		assertEquals(gate - 1, m.getGate());
		m.addScore(1);
		assertEquals(gate, m.getGate());
	}

	@Test
	public void thresholdsTimesAndIce() {
		GameDriver game = new GameDriver().toMenu();
		GameDriver.tutorialDone();
		game.startMode(1);
		GameScreen screen = GameDriver.game();

		BlockManager classic = new BlockManagerJD(screen);
		classic.init();
		assertEquals(120000, classic.remainTime);
		reach(classic, 1000, 1);
		assertEquals(120500, classic.allTime);
		reach(classic, 2000, 2);
		reach(classic, 4500, 3);
		assertEquals(121500, classic.allTime);

		BlockManager time = new BlockManagerTIME(screen);
		time.init();
		assertEquals(10000, time.remainTime);
		reach(time, 1000, 1);
		assertEquals(9700, time.allTime);
		reach(time, 2500, 2);
		assertEquals(9400, time.allTime);

		// Ice mode passes a gate when its iced jellies are cleared: 2 at gate 0, 3 at gate 1.
		BlockManagerJIEMI ice = new BlockManagerJIEMI(screen);
		ice.init();
		assertEquals(120000, ice.remainTime);
		ice.addScore(5000);
		assertEquals(0, ice.getGate());
		ice.delIceBlock();
		assertEquals(0, ice.getGate());
		ice.delIceBlock();
		assertEquals(1, ice.getGate());
		assertEquals(125000, ice.allTime);
		for (int k = 0; k < 3; k++) {
			assertEquals(1, ice.getGate());
			ice.delIceBlock();
		}
		assertEquals(2, ice.getGate());
	}
}
