package com.valroto.game.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.cmgame.billing.api.GameInterface;

import com.valroto.GameDriver;
import com.valroto.game.GameRms;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J7: each in-game item, tapped in its slot, and what a missing one does. */
@RunWith(RobolectricTestRunner.class)
public class ItemsTest {
	private GameDriver game;
	private BlockManager m;

	private static final int[][] SLOT = { { 670, 120 }, { 755, 120 }, { 670, 220 }, { 755, 220 },
			{ 670, 320 }, { 755, 320 }, { 670, 420 }, { 755, 420 } };

	/** Lays a fresh board, taps the item, and returns which cells started to clear. */
	private boolean[][] use(int item) {
		Boards.set(m, Boards.plain());
		game.frames(100);
		game.tap(SLOT[item][0], SLOT[item][1]);
		boolean[][] cleared = new boolean[7][7];
		for (int i = 0; i < 7; i++) {
			for (int j = 0; j < 7; j++) {
				cleared[i][j] = Boards.at(m, i, j).isClear();
			}
		}
		game.frames(1500);
		return cleared;
	}

	private static int count(boolean[][] cleared) {
		int n = 0;
		for (boolean[] row : cleared) {
			for (boolean b : row) {
				n += b ? 1 : 0;
			}
		}
		return n;
	}

	private static int[] items() {
		return GameRms.getInstance().getDaojucount();
	}

	@Test
	public void eachItemDoesWhatItsTextSays() {
		game = new GameDriver().toMenu();
		GameDriver.tutorialDone();
		for (int i = 0; i < 7; i++) {
			GameRms.getInstance().buyDaoju(i, 2 - items()[i]);
		}
		game.startMode(1);
		m = GameDriver.game().blockManager;

		use(0);
		assertTrue(m.isTip());
		assertEquals(1, items()[0]);

		use(1);
		assertTrue(m.isDoubleTime());
		assertEquals(1, items()[1]);

		assertTrue(count(use(2)) > 0);
		assertEquals(1, items()[2]);

		boolean[][] bomb = use(3);
		assertEquals(16, count(bomb));
		for (int[] p : BlockManager.SiJiaoPos) {
			assertTrue(bomb[p[0]][p[1]]);
		}

		// Item 4 clears its row, item 5 its column, item 6 both.
		boolean[][] row = use(4);
		boolean[][] column = use(5);
		boolean[][] cross = use(6);
		for (int k = 0; k < 7; k++) {
			assertTrue(row[3][k]);
			assertTrue(column[k][3]);
			assertTrue(cross[3][k] && cross[k][3]);
		}
		assertEquals(7, count(row));
		assertEquals(7, count(column));
		assertEquals(13, count(cross));
		assertEquals(1, items()[4]);

		// The candy box is always a purchase: unpaid, it asks to activate and nothing is ordered.
		assertEquals(0, count(use(7)));
		assertEquals("请先激活游戏", ShadowToast.getTextOfLatestToast());
		assertTrue(GameInterface.ORDERS.isEmpty());

		// With an item used up, an unpaid player is asked to activate.
		GameRms.getInstance().buyDaoju(4, -1);
		ShadowToast.reset();
		assertEquals(0, count(use(4)));
		assertEquals("请先激活游戏", ShadowToast.getTextOfLatestToast());
		assertEquals(0, items()[4]);
		assertTrue(GameInterface.ORDERS.isEmpty());

		// Activated, a used-up item and the candy box are orders (here paid by the test's call).
		GameInterface.setPaidForTest(true);
		GameDriver.guide().bCostDemo.payBBX(0);
		game.frames(100);
		assertEquals(0, count(use(4)));
		assertEquals(5, items()[4]);
		assertEquals(0, count(use(7)));
		assertEquals(Arrays.asList("001", "005", "011"), GameInterface.ORDERS);
		assertEquals(10, items()[4]);
		assertEquals(5, items()[0]);
	}
}
