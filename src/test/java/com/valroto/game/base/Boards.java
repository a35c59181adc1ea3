package com.valroto.game.base;

import com.valroto.GameDriver;

/** Lays out a known board in a running game, and reads it back. */
public class Boards {

	/** Colour (i + 2j) % 5: no three in a line, and one move. */
	public static int[][] plain() {
		int[][] c = new int[7][7];
		for (int i = 0; i < 7; i++) {
			for (int j = 0; j < 7; j++) {
				c[i][j] = (i + 2 * j) % 5;
			}
		}
		// One move: (5,3) down to (6,3) lines up 6, 6, 6 in the bottom row.
		c[6][1] = 6;
		c[6][2] = 6;
		c[5][3] = 6;
		return c;
	}

	public static void set(BlockManager m, int[][] colors) {
		for (int i = 0; i < 7; i++) {
			for (int j = 0; j < 7; j++) {
				m.blocks[i][j] = new Block(colors[i][j], i, j);
				m.blocks[i][j].setScale(1f);
			}
		}
	}

	/** Runs frames until every cell holds a block again; false if it never does. */
	public static boolean waitFull(GameDriver game, BlockManager m) {
		for (int k = 0; k < 300; k++) {
			game.frames(33);
			boolean full = true;
			for (Block[] row : m.blocks) {
				for (Block b : row) {
					full &= b != null && !b.isClear();
				}
			}
			if (full) {
				return true;
			}
		}
		return false;
	}

	public static Block at(BlockManager m, int i, int j) {
		return m.blocks[i][j];
	}

	/** Touches the centre of cell (i, j) as the board's touch handler gets it. */
	public static void touch(BlockManager m, int i, int j) {
		m.touchDown(BlockManager.getX(j), BlockManager.getY(i));
	}
}
