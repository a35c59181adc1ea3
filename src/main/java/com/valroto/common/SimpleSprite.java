package com.valroto.common;

import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

/**
 * 帧动画: a sheet of cols x rows frames, played in the given order, each frame held for a number
 * of draws.
 */
public class SimpleSprite {
	private String file = null;
	private int cols = 1;
	private int rows = 1;
	private int[] frames = null;
	private int ticks = 1;
	private int tick = 0;
	private int index = 0;

	/**
	 * frames lists frame numbers in play order; null plays every frame in turn.
	 */
	public void initSprite(String file, int cols, int rows, int[] frames, int ticks) {
		this.file = file;
		this.cols = cols;
		this.rows = rows;
		if (frames == null) {
			frames = new int[cols * rows];
			for (int i = 0; i < frames.length; i++) {
				frames[i] = i;
			}
		}
		this.frames = frames;
		this.ticks = ticks;
		tick = 0;
		index = 0;
	}

	public void draw(LGraphics g, int x, int y, int anchor) {
		draw(g, x, y, 0, anchor);
	}

	public void draw(LGraphics g, int x, int y, int transform, int anchor) {
		LImage img = CTool.getImage(file);
		int cw = img.getWidth() / cols;
		int ch = img.getHeight() / rows;
		int f = frames[index];
		g.drawRegion(img, f % cols * cw, f / cols * ch, cw, ch, transform, x, y, anchor);
		if (++tick >= ticks) {
			tick = 0;
			index = (index + 1) % frames.length;
		}
	}
}
