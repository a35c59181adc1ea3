/*
 * Breaks text into lines once in init, then draws those lines each frame at a position that
 * changePos can move without wrapping the text again.
 */
package com.valroto.common;

import java.util.ArrayList;

import org.loon.framework.android.game.core.graphics.LFont;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

/**
 * 文字排版: '\n' starts a new line, and a line longer than the width wraps. Lines below the height
 * are not drawn.
 */
public class StringLayout {
	private ArrayList<String> lines = new ArrayList<String>();
	private LFont font = null;
	private int x, y, w, h;
	private int space = 0;
	private int fontColor = 0xffffff;

	/**
	 * space is added between lines.
	 */
	public void init(String text, LFont font, int x, int y, int w, int h, int space) {
		this.font = font;
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		this.space = space;
		lines.clear();
		// String.split drops trailing empty pieces, so blank lines at the end of the text add no
		// lines.
		for (String para : text.split("\n")) {
			int start = 0;
			// The end index grows one character at a time, and a too-wide piece ends just before
			// its last character, which then starts the next line; a single character wider than w
			// still gets its own line.
			for (int end = 1; end <= para.length(); end++) {
				if (end - start > 1 && font.stringWidth(para.substring(start, end)) > w) {
					lines.add(para.substring(start, end - 1));
					start = end - 1;
				}
			}
			lines.add(para.substring(start));
		}
	}

	public void changePos(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void setFontColor(int color) {
		fontColor = color;
	}

	public void draw(LGraphics g) {
		g.setFont(font);
		g.setColor(fontColor);
		int lh = font.getHeight() + space;
		for (int i = 0; i < lines.size() && (i + 1) * lh <= h; i++) {
			g.drawString(lines.get(i), x, y + i * lh, LGraphics.TOP | LGraphics.LEFT);
		}
		g.resetColor();
	}
}
