/*
 * Keeps the eight item slots, whose counts are loaded from GameRms, and the currently selected
 * slot. Touch handlers turn a key id into a slot index by subtracting the first slot's keyId,
 * which only works if the slots' ids are consecutive. The same slots are drawn as a two-column
 * grid during play and as a four-column grid in the shop. Selection is -1 when nothing is chosen,
 * and getCurrDaojuInfo returns an empty string in that case.
 */
package com.valroto.game.screen.view;

import com.valroto.common.BaseCanvas;
import com.valroto.common.CTool;
import com.valroto.common.Config;
import com.valroto.game.GameRms;
import com.valroto.game.base.Daoju;
import com.valroto.game.screen.GameScreen;

import org.loon.framework.android.game.core.graphics.device.LGraphics;

public class GameInfo {

	public GameScreen scene = null;
	public Daoju[] mydaoju = null; // 商店和所有道具 8
	private int daojuScale = 0;
	private int selectDaoju = -1;
	float currSeconds = 0;
	int dcx = 115;
	int dcy = 640;

	public int[] daoju2Pos = null;

	private int reaminTime = 0;

	public GameInfo() {
		initMyDaoju();
	}

	private void initMyDaoju() {
		fouceDaoju(0);
		if (mydaoju == null) {
			// Built once, because of the null check; later init calls keep the existing slots and
			// their counts.
			mydaoju = new Daoju[8]; // 总长度
			int data[] = GameRms.getInstance().getDaojucount();// 所有道具
			for (int i = 0; i < mydaoju.length; i++) {
				mydaoju[i] = new Daoju(i);// 根据个数设置
				mydaoju[i].setCount(data[i]);
			}

		}
	}

	public int eventShopTouch(int key) {
		int result = -1; // 返回买的道具
		// For example, if the first slot's keyId is 40, key 43 selects slot 3; keys outside the
		// first-to-last range leave result at -1.
		if (mydaoju[0].keyId <= key && mydaoju[mydaoju.length-1].keyId >= key) {
			selectDaoju = key - mydaoju[0].keyId;
			result = selectDaoju;
		}
		return result;
	}

	// 检测物品是否被点击。在使用物品状态下
	public int eventUseTouch(int key) {
		int r = -1;
		if (mydaoju[0].keyId <= key && mydaoju[mydaoju.length-1].keyId >= key) {
			r = key - mydaoju[0].keyId; // 返回值
		}
		return r;
	}

	public int getSelectDaoju() {
		return selectDaoju;
	}

	public void fouceDaoju(int d) {
		if (d == -1) {
			selectDaoju = -1;
		} else {
			this.selectDaoju = d;

		}
	}
	public int useDaoju(int d) {
		int r = -1; // 默认无物品
		if (d == -1) {
			this.selectDaoju = -1;
		} else {
			// d must be 0 to 7. The result is whatever Daoju.use returns, and the selection is not
			// cleared here.
			r = mydaoju[d].use();
		}
		return r;
	}
	
	public void init() {
		initMyDaoju();
		selectDaoju = -1;		//选择道具
	}

	public void drawInfoShop(LGraphics g) {

	}

	/**
	 * Even slots step right 85 and odd slots drop a row of 100 and go back 85, so slot 0 is at
	 * (670,120), slot 1 at (755,120) and slot 2 at (670,220). Counts are read from GameRms on each
	 * draw, and slot 7 shows none.
	 */
	public void drawDaoju(LGraphics g) {//绘制游戏中道具
		dcx = 670;
		dcy = 120;
		for (int i = 0; i < mydaoju.length; i++) {
			mydaoju[i].drawSmall(g, dcx, dcy, selectDaoju == i); // 是否是普通状态
			// Slot 2's position is recorded on the first draw only and is never updated
			// afterwards.
			if (daoju2Pos == null && i == 2) {
				daoju2Pos = new int[2];
				daoju2Pos[0] = dcx;
				daoju2Pos[1] = dcy;
			}
			g.setFont(Config.Font23);
			if (i != 7) {
				g.drawString(GameRms.getInstance().getDaojucount()[i] + "", dcx + 30, dcy - 10, LGraphics.RIGHT | LGraphics.BOTTOM);// 绘制道具个数
			}
			if (i % 2 == 1) {
				dcy += 100;
				dcx -= 85;
			} else {
				dcx += 85;
			}
		}
	}

	public void addTouchKey(BaseCanvas screen) {
		for (int i = 0; i < mydaoju.length; i++) {
			screen.addKey(mydaoju[i]);
		}
	}

	public void drawDaojuShop(LGraphics g, int cx, int cy) {
		int cw = 96;
		int ch = 130;
		for (int i = 0; i < mydaoju.length; i++) {
			mydaoju[i].draw(g, cx, cy, selectDaoju == i);		//是否是普通状态
			// Four slots per row: after slot 3 the row moves down 130 and x returns by 288, which
			// is 3 × 96.
			if (i == 3) {
				cy += ch;
				cx -= 288;
			} else {
				cx += cw;
			}
		}
	}

	public String getCurrDaojuInfo() {
		return getSelectDaoju() != -1 ? mydaoju[getSelectDaoju()].getInfoText() : "";
	}
	public int getRaminTime() {
		return reaminTime;
	}


	public int[] getTime() {
		return CTool.changeTimemode(200);
	}

	public int getMoney() {
		return GameRms.getInstance().getMoney();
	}
}
