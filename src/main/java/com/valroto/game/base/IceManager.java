/*
 * A single shared store of ice particles. addStart spawns five particles at one point and plays
 * the breaking sound. Each draw call draws and moves every particle and removes those that have
 * left the screen. init empties the list at the start of a game.
 */
package com.valroto.game.base;

import com.valroto.game.SoundsResources;

import java.util.Vector;

import org.loon.framework.android.game.core.graphics.device.LGraphics;

public class IceManager {

	public static IceManager iceManager = new IceManager();
	/**
	 * The list is emptied only by init or by particles leaving the screen.
	 */
	Vector<IceBlock> aStarList = new Vector<IceBlock>();// 当前爆炸的星星
	IceBlock a2Star = null;

	private IceManager() {

	}

	public void addStart(int type, int cx, int cy) {

		String file = "qiu/guod.png";

		// All five start at the same point, and their own random speeds spread them apart.
		for (int i = 0; i < 5; i++) {
			IceBlock a2Star = getStar(file, cx, cy);
			aStarList.add(a2Star);
		}
		
		SoundsResources.playSound("pobing.ogg", 0);
	}

	public IceBlock getStar(String type, float cx, float cy) {
		IceBlock star;
		// Adds 10 to both coordinates before making the particle.
		star = new IceBlock(type, cx + 10, cy + 10);

		return star;
	}

	public void updata(float seconds) {

	}

	public void init() {
		aStarList.clear();
	}

	public void draw(LGraphics g) {
		int size = aStarList.size();
		for (int i = 0; i < size; i++) {
			a2Star = aStarList.elementAt(i);
			a2Star.draw(g);
			a2Star.updata();
			if (a2Star.isOut()) {
				// Lowering i and size after a removal keeps the next element from being skipped.
				aStarList.removeElementAt(i);
				size--;
				i--;
			}
		}

	}

	public boolean isNull() {
		return aStarList.size() == 0;
	}
}
