/*
 * Runs the in-game pause panel, which slides down from the top of the screen when opened and back
 * up when closed. pause(true) makes the panel visible and resets cy to 0; each draw then moves cy
 * by speed toward bgheight. pause(false) moves it back until cy reaches 0 or less, and then hides
 * it. The panel owns the shop, help and exit buttons and borrows close, sound and music from the
 * shared CommView. touchkey must register all six buttons with the screen before eventTouch can
 * receive their ids.
 */
package com.valroto.game.screen.view;

import com.valroto.common.CTool;
import com.valroto.common.Config;
import com.valroto.common.TouchObj;
import com.valroto.game.SoundsResources;
import com.valroto.game.Tag;
import com.valroto.game.screen.GameScreen;

import org.loon.framework.android.game.core.LInput;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

public class PauseView {
	private TouchObj tHelp = null;
	private TouchObj tExit = null;
	private TouchObj tShop = null;
	private int cx = 0;
	private int cy = 0;
	private boolean pause = false;
	private float speed = 0;
	private boolean visible = false;

	private int bgheight = 0;

	public PauseView() {
		setVisible(false);
		tShop = new TouchObj(getKeyIdIndex(), "shap.png", 1, 1);
		tHelp = new TouchObj(getKeyIdIndex(), "bangzhu.png", 1, 1);
		tExit = new TouchObj(getKeyIdIndex(), "zhucaidan.png", 1, 1);
		cx = 400;
		cy = -CTool.getImage("/pausebg.png").getHeight();
		// Target bottom edge when fully open: for a 300-pixel-high panel this is 390, which puts
		// the top at 90.
		bgheight = CTool.getImage("/pausebg.png").getHeight() / 2 + 240;
	}

	public boolean isPause() {
		return pause;
	}

	public void setPause(boolean pause) {
		this.pause = pause;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public int getKeyIdIndex() {
		return Config.getKeyId();
	}

	public void pause(boolean b) {
		pause = b;
		speed = 25;
		setVisible(true);
		if (pause) {
			cy = 0;
		} else {
			cy += 20;
		}
	}

	public void draw(LGraphics g) {
		if (isVisible()) {
			// cx is the panel's horizontal centre and cy its bottom edge, so tx and ty are its
			// top-left corner.
			int tx = cx - CTool.getImage("pausebg.png").getWidth() / 2;
			int ty = cy - CTool.getImage("pausebg.png").getHeight();
			Config.commView.drawHidebg(g);
			g.drawImage(CTool.getImage("pausebg.png"), tx, ty);
			Config.commView.tClose.draw(g, CTool.getImage("pausebg.png").getWidth() + tx - 50, ty + 30);
			int i, jiany;
			// Button rows sit at ty + 50, + 130 and + 210, 80 apart. Sound and music share the
			// first two rows in the left column at tx + 60.
			jiany = i = 50;
			int pianyx = 200;

			tShop.draw(g, tx + pianyx, ty + jiany);
			jiany += 80;
			tHelp.draw(g, tx + pianyx, ty + 130);
			jiany += 80;
			tExit.draw(g, tx + pianyx, ty + 210);

			Config.commView.tSound.draw(g, tx + 60, ty + i);
			Config.commView.tMusic.draw(g, tx + 60, ty + 80 + i);

			// Opening with bgheight 390, cy rises by 25 on each frame and is clamped to 390 on the
			// 16th step; closing lowers it by 25 on each frame until it reaches 0 or less.
			if (pause) {
				if (cy < bgheight) {
					cy += speed;
					if (cy > bgheight) {
						cy = bgheight;
					}
				}
			} else {
				if (cy > 0) {
					cy -= speed;
					if (cy <= 0) {
						setVisible(false);
					}
				}
			}

		}
	}

	public void touchkey(GameScreen game) {
		game.addKey(Config.commView.tClose);
		game.addKey(Config.commView.tSound);
		game.addKey(Config.commView.tMusic);
		game.addKey(tShop);
		game.addKey(tExit);
		game.addKey(tHelp);
	}

	/**
	 * Close only starts the slide back up. Exit asks for confirmation before returning to the main
	 * menu. Help and shop set inGame before switching the panel. The sound and music checks are
	 * separate ifs that follow the chain.
	 */
	public void eventTouch(int key, final GameScreen screen) {
		if (key == Config.commView.tClose.keyId) {
			pause(false);
		} else if (key == tExit.keyId) {
			screen.showAndroidConfim(new LInput.ClickListener() {
				@Override
				public void cancled() {

				}

				@Override
				public void clicked() {
					screen.runIndexScreen(0);		//跳到主菜单界面
					screen.guide.setPanelTag(Tag.TagID.MAINMENU);
				}
			}, "", "返回主菜单？");
		} else if (key == tHelp.keyId) {
			screen.inGame = true;
			screen.guide.setPanelTag(Tag.TagID.HELP);
			screen.runIndexScreen(0);	//跳到帮助界面
		} else if (key == tShop.keyId) {
			screen.inGame = true;
			screen.guide.setPanelTag(Tag.TagID.SHOP);
			screen.runIndexScreen(0);	//跳到商城界面
		}

		if (key == Config.commView.tSound.keyId) {
			SoundsResources.soundOpen = !SoundsResources.soundOpen;
		}
		if (key == Config.commView.tMusic.keyId) {
			// Turning music on restarts the looping gamebg.mp3 track, and turning it off pauses
			// that same track.
			SoundsResources.musicOpen = SoundsResources.musicOpen ? false : true; 	//切换音乐开关
			if (SoundsResources.musicOpen) {
				SoundsResources.playMusic("gamebg.mp3", true);
			} else {
				SoundsResources.getMusic("gamebg.mp3").pause();
			}
		}
	}

}
