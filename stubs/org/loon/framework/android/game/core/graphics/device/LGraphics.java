/*
 * Stand-in for the game engine's LGraphics: draws on an android.graphics.Canvas over a Bitmap of
 * the game's size. Positions take the J2ME anchors (HCENTER 1, VCENTER 2, LEFT 4, RIGHT 8, TOP 16,
 * BOTTOM 32; 0 is the top left corner of an image, and the left end of the baseline of text, as
 * in Canvas.drawText).
 */
package org.loon.framework.android.game.core.graphics.device;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import org.loon.framework.android.game.core.graphics.LColor;
import org.loon.framework.android.game.core.graphics.LFont;
import org.loon.framework.android.game.core.graphics.LImage;

public class LGraphics {

	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;

	private final Bitmap bitmap;
	private final Canvas canvas;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Rect src = new Rect();
	private final Rect dst = new Rect();

	public LGraphics(int width, int height) {
		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
		resetColor();
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public Canvas getCanvas() {
		return canvas;
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}

	/** The left edge of something w wide placed at x with the anchor. */
	private static int left(int x, int w, int anchor) {
		if ((anchor & HCENTER) != 0) {
			return x - w / 2;
		}
		if ((anchor & RIGHT) != 0) {
			return x - w;
		}
		return x;
	}

	/** The top edge of something h high placed at y with the anchor. */
	private static int top(int y, int h, int anchor) {
		if ((anchor & VCENTER) != 0) {
			return y - h / 2;
		}
		if ((anchor & BOTTOM) != 0) {
			return y - h;
		}
		return y;
	}

	public void drawImage(LImage img, int x, int y) {
		drawImage(img, x, y, TOP | LEFT);
	}

	public void drawImage(LImage img, int x, int y, int anchor) {
		canvas.drawBitmap(img.getBitmap(), left(x, img.getWidth(), anchor),
				top(y, img.getHeight(), anchor), null);
	}

	/** Draws the part (sx, sy, sw, sh) of the image; transform 0 (none) is the one the game uses. */
	public void drawRegion(LImage img, int sx, int sy, int sw, int sh, int transform, int x, int y,
			int anchor) {
		int l = left(x, sw, anchor);
		int t = top(y, sh, anchor);
		src.set(sx, sy, sx + sw, sy + sh);
		dst.set(l, t, l + sw, t + sh);
		canvas.drawBitmap(img.getBitmap(), src, dst, null);
	}

	public void drawString(String text, int x, int y) {
		drawString(text, x, y, TOP | LEFT);
	}

	public void drawString(String text, int x, int y, int anchor) {
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		int w = (int) paint.measureText(text);
		int h = fm.descent - fm.ascent;
		int baseline = anchor == 0 ? y : top(y, h, anchor) - fm.ascent;
		canvas.drawText(text, left(x, w, anchor), baseline, paint);
	}

	public void setColor(int rgb) {
		paint.setColor(0xff000000 | rgb);
	}

	public void setColor(LColor color) {
		setColor(color.getRGB());
	}

	public void resetColor() {
		setColor(0xffffff);
	}

	public void setFont(LFont font) {
		paint.setTextSize(font.getSize());
	}

	public void setFont(int size) {
		paint.setTextSize(size);
	}

	public void fillRect(int x, int y, int w, int h) {
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(x, y, x + w, y + h, paint);
	}

	public void drawRect(int x, int y, int w, int h) {
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(x, y, x + w, y + h, paint);
		paint.setStyle(Paint.Style.FILL);
	}
}
