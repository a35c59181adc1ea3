package com.valroto.game.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valroto.GameDriver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Matches of 3, 4, 5 and crosses: what they score, which special jelly they leave, and firing one. */
@RunWith(RobolectricTestRunner.class)
public class MatchRulesTest {
	private GameDriver game;
	private BlockManager m;

	/** Lays the plain board with colour 5 at the cells, swaps two cells, returns the first scores. */
	private List<Integer> swap(int[][] fives, int i0, int j0, int i1, int j1) {
		int[][] c = Boards.plain();
		for (int[] p : fives) {
			c[p[0]][p[1]] = 5;
		}
		return swap(c, i0, j0, i1, j1, false);
	}

	/** Swaps two cells of the board; returns the scores of the first clear, or of the next one. */
	private List<Integer> swap(int[][] c, int i0, int j0, int i1, int j1, boolean chain) {
		Boards.set(m, c);
		game.frames(300);
		StarManager.starManager.init();
		Boards.touch(m, i0, j0);
		game.frames(100);
		Boards.touch(m, i1, j1);
		List<Integer> scores = stars();
		if (chain) {
			StarManager.starManager.init();
			scores = stars();
		}
		game.frames(1500);
		return scores;
	}

	private List<Integer> stars() {
		List<Integer> scores = new ArrayList<Integer>();
		for (int k = 0; k < 60 && StarManager.starManager.aStarList.isEmpty(); k++) {
			game.frames(33);
		}
		for (Star s : StarManager.starManager.aStarList) {
			scores.add(((Star1) s).value);
		}
		return scores;
	}

	/** The skill of the special jelly on the board, 0 if none. */
	private int special() {
		for (Block[] row : m.blocks) {
			for (Block b : row) {
				if (b != null && b.getSkill() > 0) {
					return b.getSkill();
				}
			}
		}
		return 0;
	}

	private boolean settled() {
		for (Block[] row : m.blocks) {
			for (Block b : row) {
				if (b == null || !b.isCanSelect()) {
					return false;
				}
			}
		}
		return true;
	}

	@Test
	public void matchesScoreAndMakeSpecials() {
		game = new GameDriver().toMenu();
		GameDriver.tutorialDone();
		game.startMode(1);
		m = GameDriver.game().blockManager;

		// Three in a row: 10 each, no special.
		assertEquals(List.of(10, 10, 10), swap(new int[][] { { 3, 0 }, { 3, 1 }, { 2, 2 } }, 2, 2, 3, 2));
		assertEquals(0, special());
		// A chain: the row falls and lines up 7, 7, 7 in column 0, which scores 10 more each.
		int[][] c = Boards.plain();
		c[3][0] = c[3][1] = c[2][2] = 5;
		c[2][0] = c[4][0] = c[5][0] = 7;
		assertTrue(Collections.frequency(swap(c, 2, 2, 3, 2, true), 20) >= 3);
		// Double time doubles each.
		m.setDoubleTime(10000);
		assertEquals(List.of(20, 20, 20), swap(new int[][] { { 3, 0 }, { 3, 1 }, { 2, 2 } }, 2, 2, 3, 2));
		m.setDoubleTime(0);

		// Four in a row leaves a row jelly, four in a column a column jelly.
		assertEquals(List.of(15, 15, 15), swap(new int[][] { { 3, 0 }, { 3, 1 }, { 3, 3 }, { 2, 2 } }, 2, 2, 3, 2));
		assertEquals(2, Boards.at(m, 3, 2).getSkill());
		swap(new int[][] { { 0, 3 }, { 1, 3 }, { 3, 3 }, { 2, 2 } }, 2, 2, 2, 3);
		assertEquals(3, special());
		// Five: in a row the black bomb, in a column the rainbow.
		swap(new int[][] { { 3, 0 }, { 3, 1 }, { 3, 3 }, { 3, 4 }, { 2, 2 } }, 2, 2, 3, 2);
		assertEquals(1, special());
		swap(new int[][] { { 0, 3 }, { 1, 3 }, { 3, 3 }, { 4, 3 }, { 2, 2 } }, 2, 2, 2, 3);
		assertEquals(5, special());
		// A cross of 3 and 3: 20 for each of the four cleared, and a cross jelly.
		assertEquals(List.of(20, 20, 20, 20),
				swap(new int[][] { { 3, 0 }, { 3, 1 }, { 4, 2 }, { 5, 2 }, { 2, 2 } }, 2, 2, 3, 2));
		assertEquals(4, special());

		// Tapping a special fires it at once: the cross jelly clears its row and column, once the
		// blocks that fell in have settled.
		for (int k = 0; k < 100 && !settled(); k++) {
			game.frames(33);
		}
		assertEquals(4, Boards.at(m, 5, 2).getSkill());
		Boards.touch(m, 5, 2);
		for (int k = 0; k < 7; k++) {
			assertTrue(Boards.at(m, 5, k).isClear());
			assertTrue(Boards.at(m, k, 2).isClear());
		}
	}
}
