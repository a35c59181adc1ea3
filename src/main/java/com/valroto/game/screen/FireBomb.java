package com.valroto.game.screen;

import org.loon.framework.android.game.core.graphics.device.LGraphics;

/**
 * 火焰爆炸层. Burning jellies draw their own flames (Block), so this layer has nothing of its own
 * to draw.
 */
public class FireBomb {

	public static FireBomb fireManager = new FireBomb();

	public void draw(LGraphics g) {
	}
}
