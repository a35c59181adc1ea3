/*
 * Throws ball sprites in arcs from below the screen: each draw moves the sprite, adds gravity and
 * draws it. When it falls back below 480, reflash gives it a new random image, start x and launch
 * speed.
 */
package com.valroto.game.base;

import com.valroto.common.CTool;

import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

public class Hudie {
	private int rotation = 0;// 球体旋转角度
	private float speedx = 2;
	private float speedy = 2;
	float cx = 0;
	float cy = 0;
	private int icw = 0;
	int ich = 0;
	LImage image = null;
	private int zhuanxiang = 0;

	public Hudie() {
		reflash();
	}

	public void draw(LGraphics g) {
		cx += speedx;
		cy += speedy;

		// Gravity adds 1.5 to the downward speed on each frame.
		speedy += 1.5f;

		 CTool.drawScale(g, image, cx, cy,1f,3);

		// Checking that speedy is positive keeps a sprite that has just launched from 580 from
		// being reset at once.
		if (cy > 480 && speedy > 0) {
			reflash();
		}
	}

	private void reflash() {
		image = CTool.getImage("qiu/"+CTool.getRandomAbs(0, 7)+"_0.png");
		cx = CTool.getRandomAbs(0, 800);
		cy = 580;
		speedy = -CTool.getRandomAbs(200, 400) / 10;
		// Sprites starting in the left half move right and those in the right half move left.
		if (cx < 400) {
			speedx = CTool.getRandomAbs(30, 100) / 10;
		} else {
			speedx = -CTool.getRandomAbs(10, 30) / 10;
		}
	}

}
