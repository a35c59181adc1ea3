package com.valroto.common;

import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.loon.framework.android.game.core.LSystem;
import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

/**
 * 公共工具: 图片缓存、随机数、碰撞和带锚点的绘制
 */
public class CTool {

	private static HashMap<String, LImage> images = new HashMap<String, LImage>();

	/**
	 * Loads an image from the assets once and keeps it by name; a leading '/' is ignored.
	 */
	public static LImage getImage(String name) {
		if (name.startsWith("/"))
			name = name.substring(1);
		LImage img = images.get(name);
		if (img == null) {
			try {
				InputStream in = LSystem.getActivity().getAssets().open(name);
				img = new LImage(BitmapFactory.decodeStream(in));
				in.close();
			} catch (IOException e) {
				throw new IllegalStateException("missing image " + name, e);
			}
			images.put(name, img);
		}
		return img;
	}

	public static void ClearAllImage() {
		images.clear();
	}

	/**
	 * 随机数, min 和 max 都包含在内
	 */
	public static int getRandomAbs(int min, int max) {
		return LSystem.getRandom(min, max);
	}

	/**
	 * rect is {x, y, w, h}; its edges count as inside.
	 */
	public static boolean collision(int[] rect, int x, int y) {
		return x >= rect[0] && y >= rect[1] && x <= rect[0] + rect[2]
				&& y <= rect[1] + rect[3];
	}

	/**
	 * 秒转换为 {分, 秒}
	 */
	public static int[] changeTimemode(int seconds) {
		return new int[] { seconds / 60, seconds % 60 };
	}

	public static void draw(LGraphics g, LImage img, int x, int y, int anchor) {
		g.drawImage(img, x, y, anchor);
	}

	public static void draw(LGraphics g, String name, int x, int y, int anchor) {
		draw(g, getImage(name), x, y, anchor);
	}

	/**
	 * Turns the image by degrees about its anchor point.
	 */
	public static void draw(LGraphics g, LImage img, float x, float y,
			float degrees, int anchor) {
		drawTurned(g, img, x, y, degrees, 1f, anchor);
	}

	/**
	 * Turns the image by degrees and scales it about its anchor point.
	 */
	public static void draw(LGraphics g, LImage img, int x, int y,
			float degrees, float scale, int anchor) {
		drawTurned(g, img, x, y, degrees, scale, anchor);
	}

	private static void drawTurned(LGraphics g, LImage img, float x, float y,
			float degrees, float scale, int anchor) {
		Canvas c = g.getCanvas();
		c.save();
		c.rotate(degrees, x, y);
		c.scale(scale, scale, x, y);
		g.drawImage(img, (int) x, (int) y, anchor);
		c.restore();
	}

	/**
	 * Draws the part (sx, sy, sw, sh) of the image.
	 */
	public static void draw(LGraphics g, LImage img, int sx, int sy, int sw,
			int sh, int transform, int x, int y, int anchor) {
		g.drawRegion(img, sx, sy, sw, sh, transform, x, y, anchor);
	}

	public static void drawScale(LGraphics g, LImage img, float x, float y,
			float scale, int anchor) {
		drawTurned(g, img, x, y, 0f, scale, anchor);
	}

	/**
	 * Draws value with a sheet of ten digit frames, 0 to 9, side by side.
	 */
	public static void DrawNum(LGraphics g, LImage num, boolean flag,
			int value, int x, int y, int anchor) {
		String s = String.valueOf(value);
		int cw = num.getWidth() / 10;
		int ch = num.getHeight();
		int w = cw * s.length();
		if ((anchor & LGraphics.HCENTER) != 0) {
			x -= w / 2;
		} else if ((anchor & LGraphics.RIGHT) != 0) {
			x -= w;
		}
		anchor &= ~(LGraphics.HCENTER | LGraphics.RIGHT);
		for (int i = 0; i < s.length(); i++) {
			int d = s.charAt(i) - '0';
			if (d >= 0 && d <= 9) {
				g.drawRegion(num, d * cw, 0, cw, ch, 0, x + i * cw, y, anchor);
			}
		}
	}
}
