package com.valroto.game.base;

/** Lays out a known board in a running game, and reads it back. */
public class Boards {

	/** Colour (i + 2j) % 5: no three in a line. */
	public static int[][] plain() {
		int[][] c = new int[7][7];
		for (int i = 0; i < 7; i++) {
			for (int j = 0; j < 7; j++) {
				c[i][j] = (i + 2 * j) % 5;
			}
		}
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

	public static Block at(BlockManager m, int i, int j) {
		return m.blocks[i][j];
	}

	/** Touches the centre of cell (i, j) as the board's touch handler gets it. */
	public static void touch(BlockManager m, int i, int j) {
		m.touchDown(BlockManager.getX(j), BlockManager.getY(i));
	}
}
