/*
 * Main menu layer. When shown, the logo drops and bounces and the buttons scale in; when hidden,
 * both reverse. Taps are turned into mode selection, shop or more-games actions on GuideScreen.
 * Touch keys for the start and more-game buttons are registered only once they are fully scaled.
 * animOver tells the caller when the opening or closing animation has finished.
 */
package com.valroto.game.screen;

import cn.cmgame.billing.api.GameInterface;

import com.valroto.common.AbsViewBlock;
import com.valroto.common.BaseCanvas;
import com.valroto.common.CTool;
import com.valroto.common.Config;
import com.valroto.game.Tag;

import org.loon.framework.android.game.core.LInput;
import org.loon.framework.android.game.core.LSystem;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

/**
 * 菜单显示区域
 * 
 * 
 */
class MenuView extends AbsViewBlock {// 菜单层

	// 菜单层的缩放
	private float[] sacleSpeed = new float[4];
	/**
	 * Per-button scale: 0 tStart0 (also gates the shop button), 1 tStart1, 2 tStart2 (also gates
	 * rank), 3 tMoreGame; 0.3 or less is not drawn.
	 */
	private float[] sacleValue = new float[4];

	/**
	 * Logo vertical offset; 0 is its resting position.
	 */
	private int coverY = 0;
	boolean down = true;
	private float downSpeed = 1;
	private float degrees = 0;

	// 商店按钮闪烁计数
	private int shopTipIndex = 0;

	public MenuView() {
		super();
		cx = 400;
		cy = 290;
	}

	// 菜单
	public void touchkey(int key, final GuideScreen guide) {
		if (isVisible()) {
			if (key == Config.commView.tMoreGame.keyId) {
				// 更多游戏
				GameInterface.viewMoreGames(LSystem.getActivity());
			} else if (key == Config.commView.tShop.keyId) {
				guide.setTmpbak(Tag.TagID.SHOP);// 商店
			} else if (key == Config.commView.tStart0.keyId) {
				// Mode 1 first checks "OpenGate" (else an alert), then its own purchase
				// "OpenJieMi" (else payBBX); only when both pass does it set the mode and go to
				// PLAYING. Mode 0 has no checks.
				if(!guide.bCostDemo.checkPay("OpenGate")){
					guide.showAndroidAlert(new LInput.ClickListener() {

						@Override
						public void clicked() {
						}

						@Override
						public void cancled() {
						}
					}, "提示", "请在“经典模式”中闯过前三关，成为高手后再来挑战本模式吧！");
					
				}else if(!guide.bCostDemo.checkPay("OpenJieMi")){
					guide.bCostDemo.payBBX(10);
				}else{
					guide.game.setMode(1);
					guide.setTmpbak(Tag.TagID.PLAYING);// 开始
				}
				
			} else if (key == Config.commView.tStart1.keyId) {
				guide.game.setMode(0);
				guide.setTmpbak(Tag.TagID.PLAYING);// 开始
			} else if (key == Config.commView.tStart2.keyId) {
				if(!guide.bCostDemo.checkPay("OpenGate")){
					guide.showAndroidAlert(new LInput.ClickListener() {

						@Override
						public void clicked() {
						}

						@Override
						public void cancled() {
						}
					}, "提示", "请在“经典模式”中闯过前三关，成为高手后再来挑战本模式吧！");
					
				}else if(!guide.bCostDemo.checkPay("OpenTime")){
					guide.bCostDemo.payBBX(10);
				}else{
					guide.game.setMode(2);// 游戏模式
					guide.setTmpbak(Tag.TagID.PLAYING);// 开始
				}
				
				
			} else if (key == Config.commView.tShop.keyId) {
				guide.setTmpbak(Tag.TagID.SHOP);// 商店
			}

		}
	}

	// 菜单
	@Override
	public void draw(LGraphics g) {

		if (isVisible()) {
			for (int i = 0; i < sacleValue.length; i++) {
				if (sacleValue[i] < 1.0f) {
					sacleValue[i] += sacleSpeed[i];
				} else {
					sacleValue[i] = 1.0f;
				}
			}
			// Falling phase: speed grows by 1 per frame until coverY passes 20, then it rises back
			// with speed growing by 0.5.
			if (down) {
				coverY += downSpeed;
				if (coverY > 20) {
					down = false;
					downSpeed = 1;
				} else {
					downSpeed++;
				}
			}else if(coverY!=0){
				coverY -= downSpeed;
				if (coverY < 0) {
					coverY = 0;
				} else {
					downSpeed += 0.5;
				}
			}
		}else {
			// Hidden: scales shrink by their speeds and may end slightly below 0; the logo
			// accelerates upward until it is completely above the top.
			for (int i = 0; i < sacleValue.length; i++) {
				if (sacleValue[i] > 0) {
					sacleValue[i] -= sacleSpeed[i];
				}
			}
			if (coverY > -CTool.getImage("logo.png").getHeight()) {
				coverY -= downSpeed;
				downSpeed += 0.5;
			}
		}

		// logo1 is drawn rotating 10 degrees per frame and 50 pixels below the logo.
		if (coverY > -CTool.getImage("logo.png").getHeight()) {
			CTool.draw(g, CTool.getImage("logo1.png"), 400.0f, coverY + 50,
					degrees, 3);
			degrees += 10;
			CTool.draw(g, "logo.png", 400, coverY, 17);
		}

		int x = cx;
		int y = cy + 115;

		int jianju = 180;
		if (sacleValue[0] > 0.3f)
			Config.commView.tStart0.draw(g, x - jianju, y, sacleValue[0]);
		if (sacleValue[1] > 0.3f)
			Config.commView.tStart1.draw(g, x, y, sacleValue[1]);
		if (sacleValue[2] > 0.3f)
			Config.commView.tStart2.draw(g, x + jianju, y, sacleValue[2]);
		if (sacleValue[3] > 0.3f)
			Config.commView.tMoreGame.draw(g, x - jianju - 25, y - 150+5,
					sacleValue[3]);

		x = 50;
		jianju = 90;

		y = 430 - 90;

		if (sacleValue[0] > 0.3f) {// 商店
			// Shop pulse: frames 1..19 are drawn 0.1 larger, 20..51 at normal size, then the
			// counter resets, giving a 51-frame cycle.
			if (++shopTipIndex < 20) {
				Config.commView.tShop.draw(g, x, y, sacleValue[0] + 0.1f);
			} else {
				if (shopTipIndex > 50) {
					shopTipIndex = 0;
				}
				Config.commView.tShop.draw(g, x, y, sacleValue[0]);
			}
		}
		y = jianju + 340;
		if (sacleValue[2] > 0.3f) {// 排行
			Config.commView.tRank.draw(g, x, y, sacleValue[2]);
		}
	}

	// 菜单
	public void addTouchkey(BaseCanvas canvas) {
		if (isVisible()) {
			// Tapping a start or more-game button has no effect while it is still scaling; shop,
			// achievement and rank keys are added whenever the menu is visible.
			if (sacleValue[0] >= 1.0f)
				canvas.addKey(Config.commView.tStart0);
			if (sacleValue[1] >= 1.0f)
				canvas.addKey(Config.commView.tStart1);
			if (sacleValue[2] >= 1.0f)
				canvas.addKey(Config.commView.tStart2);
			if (sacleValue[3] >= 1.0f)
				canvas.addKey(Config.commView.tMoreGame);

			canvas.addKey(Config.commView.tShop);
			canvas.addKey(Config.commView.tChengju);
			canvas.addKey(Config.commView.tRank);

		}
	}

	// 菜单
	@Override
	public void setVisible(boolean visible) {
		if (visible) {
			// The logo starts 50 pixels below fully hidden. Speeds are 0.03, 0.06, 0.09 and 0.12,
			// so button 0 takes about 33 frames to reach full size and button 3 about 9.
			coverY = -CTool.getImage("logo.png").getHeight() + 50;
			down = true;
			downSpeed = 1;

			// 底下按钮层
			for (int i = 0; i < sacleValue.length; i++) {
				sacleValue[i] = 0.01f;
				sacleSpeed[i] = 0.03f * (i + 1);
			}
		} else {
			down = false;
			downSpeed = 1;
			// Hiding restarts the logo rise from 10.
			coverY = 10;

			for (int i = 0; i < sacleValue.length; i++) {
				sacleSpeed[i] = 0.03f * (i + 1);
			}
		}

		super.setVisible(visible);
	}

	// 0动画完成
	public int animOver() { // 1:全打开 -1:全关闭 0:执行中..
		// Returns 1 when visible with the logo settled, and -1 when hidden and button 0 (the
		// slowest to shrink) is below 0.1; otherwise 0.
		int ret = 0;
		if (isVisible()) {
			if (coverY == 0) {
				ret = 1;
			}
		} else {
			if (sacleValue[0] < 0.1f) {
				ret = -1;
			}
		}

		return ret;
	}
}
