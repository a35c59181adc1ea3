/*
 * Three-page help carousel. It draws the previous, current and next pages 600 pixels apart around
 * x = 400, shifted by the drag offset. It then advances the ease-back once per frame.
 */
package com.valroto.game.screen;

import com.valroto.common.CTool;
import com.valroto.common.Config;
import com.valroto.game.Tag;

import org.loon.framework.android.game.core.graphics.device.LGraphics;

/**
 * 帮助界面
 * 
 * 
 */
public class HelpView extends AbsCardView {

	public HelpView() {
		super();
		setSize(3);
		setCardValue(600);
	}

	@Override
	public void draw(LGraphics g) {
		// 底
		Config.commView.draw(g, Tag.TagID.HELP);

		int ty = 60;
		int tx = (int) getPianyiPosX() + 400;

		// 左边
		g.drawImage(CTool.getImage("wordbg.png"), tx - getCardValue(), ty, 17);
		g.drawImage(CTool.getImage("helpp" + getImageID(currIndex - 1) + ".png"), tx - getCardValue(), 110, 17);

		// word 中间
		g.drawImage(CTool.getImage("wordbg.png"), tx, ty, 17);
		g.drawImage(CTool.getImage("helpp" + getImageID(currIndex) + ".png"), tx, 110, 17);

		// word 右边
		g.drawImage(CTool.getImage("wordbg.png"), getCardValue() + tx, ty, 17);
		g.drawImage(CTool.getImage("helpp" + getImageID(currIndex + 1) + ".png"), getCardValue() + tx, 110, 17);

		updataBack();
	}

	private int getImageID(int value) {
		// Wraps a neighbour index into 0..size-1: with size 3, currIndex-1 = -1 gives (3-1)%3 = 2;
		// it only covers values down to -size.
		return (getSize() + value) % getSize();
	}

}
