/*
 * A single apple image that falls faster each update until it passes y 480.
 */
package com.valroto.game.base;

import com.valroto.common.CTool;

import org.loon.framework.android.game.core.graphics.device.LGraphics;

/**
 * 苹果
 */
class Apple {
	private float speed = 10;
	int cx = 0, cy = 0;
	private int frameIndex = 0;
	private String file = "";

	public Apple(int color, float pX, float pY) {
		file = "qiu/qiu" + color + ".png";
		this.cx = (int) pX;
		this.cy = (int) pY;
		this.speed = CTool.getRandomAbs(10, 15);
	}

	public void updata() {
		// Speed starts at a random 10–15 and gains 2 per update. For example, 12 moves 12, then
		// 14, then 16.
		cy += speed;
		speed += 2;
	}

	public void draw(LGraphics g) {
		CTool.draw(g, file, cx, cy, LGraphics.HCENTER | LGraphics.VCENTER);
	}

	public boolean isOut() {
		return cy > 480;
	}
}
