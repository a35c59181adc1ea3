/*
 * A rising number label: each update moves it up 4 pixels, and draw shows its value with the
 * number image.
 */
package com.valroto.game.base;

import com.valroto.common.CTool;

import org.loon.framework.android.game.core.graphics.device.LGraphics;

class Star1 extends Star {
	private float speed = 4;
	int cx = 0;
	int cy = 0;
	int value = 0;
	
	private int frameIndex = 0;
	public Star1(int numm, float cx, float cy) {
		super(numm, cx, cy);
		this.value = numm;
		this.cx = (int)cx;
		this.cy = (int)cy;
	}

	@Override
	public void updata() {
		cy -= speed;
	}


	@Override
	public void draw(LGraphics g) {
		
		CTool.DrawNum(g,   CTool.getImage("/addnum.png"),false,value, cx, cy, 3);
		
		
	}

	
	@Override
	public boolean isOut() {
		// The counter goes up on every call, so this becomes true on the 26th call; the label's
		// life depends on isOut being called once per frame.
		return ++frameIndex > 25;
	}

}
