/*
 * Plays one clearing effect at a board position: the constructor picks the sound and works out the
 * screen position from the type. drawFront draws one frame per call, moves the frame counter on
 * and sets over when the type's length runs out. Callers check isOver to drop the effect.
 */
package com.valroto.game.base;

import com.valroto.common.CTool;
import com.valroto.game.SoundsResources;

import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

/**
 * 消除效果
 * 
 */
class ClearAmin {
	private int type = 0;
	private int frameIndex = 0;
	private int cw = 0;
	private int ch = 0;
	private boolean over = false;
	private int cx, cy;

	/**
	 * 项目消除
	 * @param type
	 */
	public ClearAmin(int type, int x, int y) {
		this.type = type;
		switch (type) {
		case 1:// 爆炸
			// x is used as the row and y as the column: getX takes y and getY takes x.
			cx = BlockManager.getX(y);
			cy = BlockManager.getY(x);
			LImage img = CTool.getImage("qiu/clshandian.png");
			// The image is a strip of 5 frames of equal width.
			cw = img.getWidth() / 5;
			ch = img.getHeight();
			SoundsResources.playSound("bomb.ogg", 0);
			break;
		case 2:// 横
			// Row effects are placed at column 3 and column effects at row 3, whatever cell
			// started them.
			cx = BlockManager.getX(3);
			cy = BlockManager.getY(x);
			SoundsResources.playSound("shandian.ogg", 0);
			break;
		case 3:// 竖
			cx = BlockManager.getX(y);
			cy = BlockManager.getY(3);
			SoundsResources.playSound("shandian.ogg", 0);
			break;
		case 6:// 交换球
			cx = BlockManager.getX(y);
			cy = BlockManager.getY(x);
			break;
		default:
			break;
		}
	}

	public boolean isOver() {
		return over;
	}

	public void drawBack(LGraphics g) {
	}

	public void drawFront(LGraphics g) {
		LImage img;
		switch (type) {
		case 1:// 爆炸
			img = CTool.getImage("qiu/clshandian.png");
			// Each strip frame is shown for 2 calls; frameIndex 11 passes the check, so the effect
			// lasts 12 calls.
			int ii = frameIndex / 2 % 5;
			CTool.draw(g, img, ii * cw, 0, cw, ch, 0, cx, cy, 3);
			if (frameIndex++ > 10) {
				over = true;
			}
			break;
		case 2:// 横
			img = CTool.getImage("qiu/hengxiao.png");
			// Drawn only on even frames, so it blinks; it ends after 32 calls.
			if (frameIndex % 2 == 0)
				CTool.draw(g, img, cx, cy, 3);

			if (frameIndex++ > 30) {
				over = true;
			}
			break;
		case 3:// 竖
			img = CTool.getImage("qiu/shuxiao.png");
			if (frameIndex % 2 == 0)
				CTool.draw(g, img, cx, cy, 3);
			if (frameIndex++ > 30) {
				over = true;
			}
			break;
		case 6:// 交换球
			// The argument switches between 330 and 0 every 10 frames, and the effect ends after
			// 52 calls.
			CTool.draw(g, CTool.getImage("qiu/futou.png"), cx + 80,cy,(frameIndex/10%2==0? 330 :0),33);
			if (frameIndex++ > 50) {
				over = true;
			}
			break;
		default:
			break;
		}
	}
}
