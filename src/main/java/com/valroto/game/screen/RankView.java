/*
 * Carousel of three score tables. It draws the previous, current and next title cards 600 pixels
 * apart, shifted by the drag offset. Under them it draws the five scores that Config.RMS returns
 * for currIndex, then eases back.
 */
package com.valroto.game.screen;

import com.valroto.common.CTool;
import com.valroto.common.Config;
import com.valroto.game.Tag;

import org.loon.framework.android.game.core.graphics.LFont;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

/**
 * 排行界面
 * 
 * 
 */
public class RankView extends AbsCardView {

	public RankView() {
		super();
		setSize(3);
		setCardValue(600);
	}

	@Override
	public void draw(LGraphics g) {
		// 底
		Config.commView.draw(g, Tag.TagID.RANK);

		int ty = 60;
		int tx = (int) getPianyiPosX() + 400;

		// 左边
		g.drawImage(CTool.getImage("wordbg.png"), tx - getCardValue(), ty, 17);
		CTool.draw(g, "rankt" + getImageID(currIndex - 1) + ".png", tx - getCardValue(), 80, 33);

		// word 中间
		g.drawImage(CTool.getImage("wordbg.png"), tx, ty, 17);
		CTool.draw(g, "rankt" + getImageID(currIndex) + ".png", tx, 80, 33);

		// word 右边
		g.drawImage(CTool.getImage("wordbg.png"), getCardValue() + tx, ty, 17);
		CTool.draw(g, "rankt" + getImageID(currIndex + 1) + ".png", getCardValue() + tx, 80, 33);

		// Word层
		// 这里读取保存的数据
		int[] data = Config.RMS.getRankData(currIndex);
		// 写入文字
		g.setFont(LFont.getFont(30));
		int cy = 150;

		// Reads five entries, so the array must hold at least five. Rows are 50 pixels apart from
		// y = 150 and use the centre card's x, so they slide with it.
		for (int i = 0; i < 5; i++) {
			g.drawString("第 " + (i + 1) + " 名", tx - 150, cy);
			g.drawString(data[i] + "分", tx + 90, cy);
			cy += 50;
		}

		updataBack();
	}

	private int getImageID(int value) {
		// Same wrap as the help carousel: with size 3, -1 maps to 2 and 3 maps to 0.
		return (getSize() + value) % getSize();
	}

}
