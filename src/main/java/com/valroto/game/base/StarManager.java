/*
 * Keeps one shared list of floating score labels. addStart makes one label from a cleared block's
 * score and position. draw paints, advances and drops each label in a single pass.
 */
package com.valroto.game.base;

import java.util.Vector;

import org.loon.framework.android.game.core.graphics.device.LGraphics;

/**
 * 得分飘字管理
 */
public class StarManager {

	public static StarManager starManager = new StarManager();
	Vector<Star> aStarList = new Vector<Star>();

	private StarManager() {
	}

	public void init() {
		aStarList.clear();
	}

	/**
	 * Shows the block's score rising from where it was cleared.
	 */
	public void addStart(Block block) {
		aStarList.add(new Star1(block.getScore(), block.getX(), block.getY()));
	}

	public void draw(LGraphics g) {
		int size = aStarList.size();
		for (int i = 0; i < size; i++) {
			Star star = aStarList.elementAt(i);
			star.draw(g);
			star.updata();
			if (star.isOut()) {
				// Removal shifts the next label into slot i, so i and size step back to avoid
				// skipping it.
				aStarList.removeElementAt(i);
				size--;
				i--;
			}
		}
	}
}
