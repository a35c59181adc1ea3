/*
 * Abstract screen that turns touch coordinates into hits on registered rectangular regions and
 * passes down, move and up events to subclass hooks along with the region id and its row index.
 * Regions are rows of a growing int array, and getKey scans them from last to first, so
 * later-added regions win. getKey also records the matched row in tIndex, and each touch handler
 * dispatches only when that index is set. A shared pause flag makes a touch-up resume the game
 * through systemShow instead of dispatching. Changing the panel tag releases the old tag before
 * initializing the new one.
 */
package com.valroto.common;

import android.util.Log;
import android.view.KeyEvent;

import com.valroto.game.Tag;

import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.Screen;
import org.loon.framework.android.game.core.graphics.device.LGraphics;
import org.loon.framework.android.game.core.timer.LTimer;

public abstract class BaseCanvas extends Screen {
	public static final int LWIDTH = 480;
	public static final int LHEIGHT = 800;
	public static boolean showKeyRect = false;
	public static boolean isSystemPause = false;
	public static Fouce fouce=new Fouce();
	public LTimer timer = new LTimer(100);
	private Tag.TagID panelTag = Tag.TagID.NONEID;
	private int key[][] = null;// Touch触控区域: {id, x, y, w, h}

	/**
	 * Row index found by the latest getKey call, or -1 when no region contained the point.
	 */
	private int tIndex = -1;
	private int rotation = 0;

	public void onLoad() {
	}

	public abstract void initTag(Tag.TagID ntag);

	public abstract void releaseTag(Tag.TagID otag);

	public abstract boolean eventDownPointKey(int tkey, int tindex);

	public abstract boolean eventUpPointKey(int tkey, int tindex);

	public boolean eventMovePointKey(int tkey, int tindex) {
		return false;
	}

	public abstract void updateTouchKey();

	public void backKeyEvent() {
	}

	protected void drawSystemPause(LGraphics g) {
		g.setColor(0x000000);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(0xff0000);
		g.setFont(Config.getConfig().getDefaultFont());
		// Shifting right by one halves the size, so the text is anchored at the horizontal centre
		// and starts at mid-height.
		g.drawString("点击屏幕继续", getWidth()>>1, getHeight()>>1, LGraphics.HCENTER
				| LGraphics.TOP);
		g.resetColor();
	}

	public abstract void systemShow();

	public  boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	/**
	 * Move and down do not check the pause flag; only onTouchUp consumes it.
	 */
	public void onTouchMove(LTouch e) {
		if (key != null) {// 判断触控区域
			int x = (int) e.getX();
			int y = (int) e.getY();
			int tkey = getKey(x, y);
			if (tIndex != -1) {
				eventMovePointKey(tkey, tIndex);
			}
		}
	}

	public void onTouchDown(LTouch e) {
		if (key != null) {// 判断触控区域
			int x = (int) e.getX();
			int y = (int) e.getY();
			int tkey = getKey(x, y);
			if (tIndex != -1) {
				eventDownPointKey(tkey, tIndex);
			}
		}
	}

	public void onTouchUp(LTouch e) {
		// While paused, any touch-up resumes the game and clears the flag, and no region event
		// fires for that touch.
		if (isSystemPause) {
			systemShow();
			setSystemPause(false);
		} else {
			if (key != null) {// 判断触控区域
				int x = (int) e.getX();
				int y = (int) e.getY();
				int tkey = getKey(x, y);
				if (tIndex != -1) {
					eventUpPointKey(tkey, tIndex);
				}
			}
		}
	}

	/**
	 * 返回系统暂停状态
	 */
	public static boolean isSystemPause() {
		return isSystemPause;
	}

	/**
	 * 设置系统暂停
	 * 
	 * @param isSystemPause
	 */
	public static void setSystemPause(boolean isSystemPause) {
		if (BaseCanvas.isSystemPause != isSystemPause)
			BaseCanvas.isSystemPause = isSystemPause;
	}

	/**
	 * Bounds are inclusive on all sides, so a region {id, 10, 20, 100, 50} matches x from 10 to
	 * 110 and y from 20 to 70. A miss returns 0 with tIndex left at -1, which is why callers test
	 * tIndex rather than the id.
	 */
	private int getKey(int x, int y) {
		int re = 0;
		try {
			if (key != null) {
				tIndex = -1;
				// 后添加的区域优先
				for (int i = key.length - 1; i >= 0; i--) {
					if (x >= key[i][1] && y >= key[i][2]
							&& x <= key[i][1] + key[i][3]
							&& y <= key[i][2] + key[i][4]) {
						tIndex = i;
						return key[i][0];
					}
				}
			}
		} catch (Exception err) {
		}
		return re;
	}

	/**
	 * Each call copies the array into one a row longer. The returned row index is what setKey and
	 * removeKey expect.
	 */
	public int addKey(int id, int col, int row, int with, int height) {
		if (key == null)
			key = new int[1][5];
		else {
			int tmpkey[][] = key;
			key = null;
			key = new int[tmpkey.length + 1][5];
			System.arraycopy(tmpkey, 0, key, 0, tmpkey.length);
		}
		key[key.length - 1][0] = id;
		key[key.length - 1][1] = col;
		key[key.length - 1][2] = row;
		key[key.length - 1][3] = with;
		key[key.length - 1][4] = height;
		return key.length - 1;
	}

	public int addKey(int id, int[] rect) {
		return addKey(id, rect[0], rect[1], rect[2], rect[3]);
	}

	public int addKey(TouchObj obj) {
		if (obj == null)
			return -1;
		return addKey(obj.keyId, obj.getColRect());
	}

	public void setKey(int index, int id) {
		if (index < 0 || index >= key.length) {
			Log.d("p", "Panel.setTouchKey(int,int):index超出TouchKey数组的范围");
		}
		key[index][0] = id;
	}

	/**
	 * Rows after the removed index each move down one, so stored indices past it become stale:
	 * removing 1 of 3 moves old row 2 to 1.
	 */
	public void removeKey(int index) {
		int tmpkey[][] = key;
		key = null;
		key = new int[tmpkey.length - 1][5];
		int lenght = tmpkey.length - index - 1;
		System.arraycopy(tmpkey, 0, key, 0, index);
		System.arraycopy(tmpkey, index + 1, key, index, lenght);
	}

	public void removeKeyAll() {
		key = null;
	}

	@Override
	public synchronized void createUI(LGraphics g) {
		super.createUI(g);
		if (isShowKeyRect()) {// 显示Touch的区域
			if (key != null) {
				g.setColor(0xff0000);
				for (int i = 0; i < key.length; i++) {
					g.drawRect(key[i][1], key[i][2], key[i][3], key[i][4]);
				}
				g.resetColor();
			}
		}
	}

	public LImage getImage(String name) {
		return CTool.getImage(name);
	}

	public Tag.TagID getPanelTag() {
		return panelTag;
	}

	/**
	 * The release and init hooks run even when the new tag equals the current one.
	 */
	public void setPanelTag(Tag.TagID tag) {
		releaseTag(panelTag);
		this.panelTag = tag;
		initTag(panelTag);
	}

	public boolean isShowKeyRect() {
		return showKeyRect;
	}

	public void setShowKeyRect(boolean showKeyRect) {
		// This writes the static field, so it toggles region outlines for every canvas.
		this.showKeyRect = showKeyRect;
	}

	public void drawLoad(LGraphics g) {
		 CTool.draw(g, CTool.getImage("gfx/cover.png"), 0, 0, 0);
		g.setColor(0xff0000);
		g.setFont(30);
		// Advancing 5 degrees per call and wrapping at 360 turns the loading icon a full circle
		// every 72 draws.
		rotation = (rotation + 5) % 360;
		CTool.draw(g, CTool.getImage("load.png"), 400f, 240f, rotation,
				LGraphics.HCENTER | LGraphics.BOTTOM);
	}
}
