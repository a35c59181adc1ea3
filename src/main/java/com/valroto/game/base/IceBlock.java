/*
 * A particle for ice breaking apart: it starts small, grows to full size over about ten updates,
 * and moves with gravity. It counts as out once it leaves the 800 by 480 area.
 */
package com.valroto.game.base;

import com.valroto.common.CTool;

import org.loon.framework.android.game.core.graphics.device.LGraphics;

class IceBlock {
	public static final float StarGravity = 1.0f;

	private float speedx = 10;
	private float speedy = 10;
	private float angle = 0;
	private float scale = 1f;
	int cx = 0;
	int cy = 0;
	String file = "";

	public IceBlock(String file, float cx, float cy) {
		this.file = file;
		this.cx = (int) cx;
		this.cy = (int) cy;
		scale = 0.1F;
		// A random sideways speed and an upward starting speed, so each particle goes its own way.
		speedx = CTool.getRandomAbs(-200, 200) / 50;
		speedy = -CTool.getRandomAbs(50, 100) / 10;
	}

	public void updata() {
		if (scale < 1) {
			scale += 0.1f;
		}
		// cx and cy are ints, so each float added to them is cut to a whole number.
		cx += speedx;
		cy += speedy;
		speedy += StarGravity;

	}

	public void draw(LGraphics g) {
		CTool.drawScale(g, CTool.getImage(file), cx, cy, scale, 3);
	}

	public boolean isOut() {
		return !(cx >= 0 && cx <= 800 && cy <= 480 && cy >= 0);
	}


}
