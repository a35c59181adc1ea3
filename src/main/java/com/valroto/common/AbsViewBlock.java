/*
 * Base for screen areas that draw themselves with LGraphics, holding a position and a visibility
 * flag that starts true.
 */
package com.valroto.common;

import org.loon.framework.android.game.core.graphics.device.LGraphics;

/**
 * 显示区域的基类
 */
public abstract class AbsViewBlock {
	protected int cx = 0;
	protected int cy = 0;
	private boolean visible = true;

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public abstract void draw(LGraphics g);
}
