/*
 * Drives a horizontal swipe carousel. A press or drag inside the band 100 < y < 380 records a drag
 * offset. On release, an offset beyond 50 pixels steps currIndex by one and wraps it modulo size.
 * Subclasses draw their cards from getPianyiPosX and call updataBack each frame to ease the offset
 * back toward zero.
 */
package com.valroto.game.screen;

import org.loon.framework.android.game.core.graphics.Screen;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

/**
 * 轮播视图抽象
 * 
 * 
 */
public abstract class AbsCardView {

	protected int currIndex = 0;

	private int size = 2;

	private int cardValue = 500; // 下一张的坐标

	private boolean autoBack = true;

	private float pianyiPosX = 0;// 偏移值

	private float downPosX = 0;

	/**
	 * A positive value moves to the previous card: with size 3 and currIndex 0, value 1 gives
	 * (-1+3)%3 = 2. Shifting the offset by cardValue keeps the cards where the finger left them,
	 * so the ease-back animates the slide.
	 */
	private void changValue(int value) {
		currIndex -= value;
		currIndex = (currIndex + size) % size;
		if (value > 0) {
			pianyiPosX -= cardValue;
		} else if (value < 0) {
			pianyiPosX += cardValue;
		}

	}

	public float getPianyiPosX() {
		return pianyiPosX;
	}

	public void eventTouch(Screen.LTouch touch) {

		int x = (int) touch.getX();
		int y = (int) touch.getY();
		if (y > 100 && y < 380) {
			if (touch.isDown()) {
				downPosX = x;
				pianyiPosX = 0;
			} else if (touch.isMove()) {
				// A downPosX of 0 is read as no press recorded, so a drag that enters the band
				// without a down event starts from this point.
				if (downPosX == 0) {
					downPosX = x;
				}
				pianyiPosX = x - downPosX;
			}
			autoBack = false;
		}
		// Release is checked outside the y band, so lifting anywhere ends the drag.
		if (touch.isUp()) {
			downPosX = 0;
			autoBack = true;
			if (pianyiPosX > 50) {
				changValue(1);
			} else if (pianyiPosX < -50) {
				changValue(-1);
			}
		}
	}

	public void updataBack() {
		if (autoBack) {
			// The offset moves in steps of 50 and is halved once inside ±50; for example -430,
			// -380, ..., -30, -15.
			if (pianyiPosX > 50) {
				pianyiPosX -= 50;
			} else if (pianyiPosX < -50) {
				pianyiPosX += 50;
			} else {
				pianyiPosX /= 2;
			}
		}
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public int getCardValue() {
		return cardValue;
	}

	public void setCardValue(int cardValue) {
		this.cardValue = cardValue;
	}

	public abstract void draw(LGraphics g);
}
