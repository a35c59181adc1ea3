/*
 * Animates a ball that circles (cx, cy) at radius 30, with a random start angle, speed and color
 * image. After over(), it flies off in a straight line along its last angle at 15 pixels per frame
 * until isClear sees it outside 30..830 by 30..510. While start is set, colrect is centred on the
 * drawn point as a 54x54 hit box and the "_2" image replaces "_0".
 */
package com.valroto.game.screen;

import com.valroto.common.CTool;

import org.loon.framework.android.game.core.graphics.device.LGraphics;

/**
 * 旋转小球动画
 * 
 * 
 */
class AnimGd {
	int cx = 0;
	int cy = 0;
	int color = 0;
	int angle = 0;
	boolean start = false;
	boolean over = false;
	int speed = 1;
	int[] colrect = new int[4]; // x y width height

	public AnimGd(int cx, int cy) {
		super();
		this.cx = cx;
		this.cy = cy;

		angle = CTool.getRandomAbs(0, 359);
		speed = CTool.getRandomAbs(1, 7);
		color = CTool.getRandomAbs(0, 6);

		colrect[2] = 54;
		colrect[3] = 54;
	}

	public void draw(LGraphics g) {

		int tx;
		int ty;
		if (over) {
			tx = (int) (cx + Math.sin(Math.toRadians(angle)) * 15);
			ty = (int) (cy + Math.cos(Math.toRadians(angle)) * 15);
			// Moving the centre itself is what makes the ball leave instead of keep orbiting.
			cx = tx;
			cy = ty;
		} else {
			tx = (int) (cx + Math.sin(Math.toRadians(angle)) * 30);
			ty = (int) (cy + Math.cos(Math.toRadians(angle)) * 30);
			angle += speed;
			angle %= 360;
		}
		if (start) {
			colrect[0] = tx - colrect[2] / 2;
			colrect[1] = ty - colrect[3] / 2;
		}
		if (start) {
			CTool.draw(g, CTool.getImage("qiu/" + color + "_2.png"), tx, ty, 3);
		} else {
			CTool.draw(g, CTool.getImage("qiu/" + color + "_0.png"), tx, ty, 3);
		}
	}

	public int[] getColRect() {
		return colrect;
	}

	public void over() {
		over = true;
		start = false;
	}

	public boolean isClear() {
		return over && (cx < 30 || cy < 30 || cx > 830 || cy > 510);
	}
}
