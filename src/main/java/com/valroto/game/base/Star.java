/*
 * Base for a rising score label: updata moves it on, draw paints it, and isOut says when it can be
 * dropped.
 */
package com.valroto.game.base;

import org.loon.framework.android.game.core.graphics.device.LGraphics;

/**
 * 得分飘字的基类
 */
abstract class Star {

	public Star(int value, float cx, float cy) {
	}

	public abstract void updata();

	public abstract void draw(LGraphics g);

	public abstract boolean isOut();
}
