/*
 * Represents one kind of item in the inventory: a touchable object whose image, price and
 * description are chosen by its type. It keeps a stock count that buy raises and use lowers, and
 * use also records the use in the saved data. draw pulses the item while it is selected, and
 * drawSmall pulses it for a short time after a use.
 */
package com.valroto.game.base;

import com.valroto.common.CTool;
import com.valroto.common.Config;
import com.valroto.common.TouchObj;

import org.loon.framework.android.game.core.graphics.device.LGraphics;

public class Daoju extends TouchObj {
	/**
	 * Indexed by item type.
	 */
	public static final int[] DaojuPrice = new int[] { 50, 100, 300, 200, 200,
			200, 200 };
	private int count = 0;
	private int type = 0;
	public String[] DaojuInfo = new String[] { "放大镜：提示一次可消除位置", "双倍符：有效时间内分数翻倍",
			"七彩果冻：引诱某一果冻全部消除", "黑色果冻：引爆四个角爆炸", "金光果冻：消除所在行", "蓝光果冻：消除所在列",
			"红光果冻：消除所在行和列",
			"糖果箱：5个七彩果冻，5个黑色果冻，5个金光果冻，5个蓝光果冻，5个红光果冻，5个放大镜，5个双倍符" };

	public Daoju(int type) {
		super(Config.getKeyId(), "daoju/daoju" + type + ".png");
		setType(type);
		setAnthor(3);
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getInfoText() {
		return DaojuInfo[type];
	}

	private int frameindex = 0;
	private int aminIndex = 0;

	public void draw(LGraphics g, int x, int y, boolean select) {

		float scale = 1f;
		// While the item is selected, only every fifth call draws it at 1.05 scale, which gives a
		// pulse.
		if (select) {
			frameindex++;
			if (frameindex == 5) {
				frameindex = 0;
				scale = 1f +0.05f;
			}
		}
		// The touch area gets the same scale that is used for drawing.
		this.rectXY(x, y, scale);

		if (select) {
			CTool.drawScale(g, CTool.getImage("daoju/fouce.png"), x, y, scale,
					3);
		}
		CTool.drawScale(g, getImage(), x, y, scale, 3);
	}

	public void drawSmall(LGraphics g, int x, int y, boolean select) {

		float scale = 0.8f;
		// After use, aminIndex counts down from 30 and every fifth call draws at 0.85.
		if (aminIndex > 0) {
			if (--aminIndex % 5 == 0) {
				scale = 0.8f+ 0.05f;
			}
		}
		this.rectXY(x, y, scale);
		CTool.draw(g, CTool.getImage("daoju/daojukuang.png"), x, y, scale, 3);
		CTool.drawScale(g, getImage(), x, y, scale, 3);

	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * The animation starts and the type is returned even with no stock; only the count and the
	 * saved data depend on count > 0.
	 */
	public int use() {
		aminIndex = 30;
		if (count > 0) {
			Config.RMS.useDaoju(type);
			count--;
			return type;
		} else {
			return type;
		}
	}

	public void buy() {
		count++;
	}

}
