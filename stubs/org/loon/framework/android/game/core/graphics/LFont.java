/* Stand-in for the game engine's LFont: a text size drawn with Android's default typeface. */
package org.loon.framework.android.game.core.graphics;

import android.graphics.Paint;

public class LFont {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private LFont(int size) {
		paint.setTextSize(size);
	}

	public static LFont getFont(int size) {
		return new LFont(size);
	}

	public float getSize() {
		return paint.getTextSize();
	}

	public int stringWidth(String text) {
		return (int) Math.ceil(paint.measureText(text));
	}

	public int getHeight() {
		return (int) Math.ceil(paint.getFontSpacing());
	}
}
