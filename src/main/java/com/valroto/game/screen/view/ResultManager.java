/*
 * Draws the end-of-round screen: the dimmed CommView backdrop, then win.png or fail.png depending
 * on the win flag, then the continue button. Because setWin changes which image appears, it must
 * be called before showResult.
 */
package com.valroto.game.screen.view;

import com.valroto.common.CTool;
import com.valroto.common.Config;
import com.valroto.game.GameRms;

import org.loon.framework.android.game.core.graphics.device.LGraphics;

public class ResultManager {
	GameRms gRms = GameRms.getInstance();
	private String tipText = null;
	private float resultSlave = 1;
	boolean win = false;

	public ResultManager() {
		tipText = "点击屏幕继续";
	}

	public boolean isWin() {
		return win;
	}

	public void setWin(boolean win) {
		this.win = win;
	}

	/**
	 * 渲染游戏结果
	 * 
	 * @param g
	 */
	public void showResult(LGraphics g) {
		Config.commView.drawHidebg(g);
		if (win) {
			// 胜利成功
			CTool.draw(g, CTool.getImage("win.png"), 240, 300, LGraphics.HCENTER | LGraphics.BOTTOM);
		} else {
			CTool.draw(g, CTool.getImage("fail.png"), 240, 300, LGraphics.HCENTER | LGraphics.BOTTOM);
		}
		// The continue button is drawn at (160, 600) whatever the outcome.
		Config.commView.tJixu.draw(g, 160, 600);
	}


}
