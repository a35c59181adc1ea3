/*
 * Settings panel toggled by the tOption key. When visible, its background scales up by 0.1 per
 * frame from 0.2 to 1, and only then shows the sound, music, help and about buttons; when hidden
 * it shrinks back. Other keys act only while visible: music toggles the flag and plays or pauses
 * the background track, and sound just flips its flag. The tOption button pulses in both states.
 */
package com.valroto.game.screen;

import com.valroto.common.AbsViewBlock;
import com.valroto.common.BaseCanvas;
import com.valroto.common.CTool;
import com.valroto.common.Config;
import com.valroto.game.SoundsResources;
import com.valroto.game.Tag;

import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

/**
 * 设置显示区
 * 
 * 
 */
class OptionView extends AbsViewBlock { // 设置层
	/**
	 * Panel scale in 0.2..1.0; 0.2 means collapsed.
	 */
	private float sacleValue = 0.2f;
	private int optionValue = 0;

	public OptionView(int cx, int cy) {
		super();
		this.cx = cx;
		this.cy = cy;
		setVisible(false);
	}

	// 设置
	public void touchkey(int key, GuideScreen guide) {
		if (isVisible()) {
			if (key == Config.commView.tRank.keyId) {
				guide.setTmpbak(Tag.TagID.RANK);// 排行
			} else if (key == Config.commView.tHelp.keyId) {
				guide.setTmpbak(Tag.TagID.HELP);// 帮助
			} else if (key == Config.commView.tAbout.keyId) {
				guide.setTmpbak(Tag.TagID.ABOUT);// 关于
			} else if (key == Config.commView.tMusic.keyId) {
				SoundsResources.musicOpen = !SoundsResources.musicOpen;
				if (SoundsResources.musicOpen) {
					SoundsResources.playMusic("gamebg.mp3", true);
				} else {
					SoundsResources.getMusic("gamebg.mp3").pause();
				}
			} else if (key == Config.commView.tSound.keyId) {
				SoundsResources.soundOpen = !SoundsResources.soundOpen;
			}
		}
		// Checked even while hidden, since this key is the only way to open the panel.
		if (key == Config.commView.tOption.keyId) { // 设置
			setVisible(!isVisible());
		}
	}

	// 设置
	@Override
	public void draw(LGraphics g) {
		int x = cx;
		int y = cy;

		if (!isVisible()) {
			// While shrinking, the background keeps being drawn until the scale falls to 0.2, then
			// it snaps to 0.2.
			if (sacleValue > 0.2f) {
				sacleValue -= 0.1f;
				LImage img = CTool.getImage("/optionbg.png");
				CTool.drawScale(g, img, x, y + 25, sacleValue, 17);
			} else {
				sacleValue = 0.2f;
			}

			// Pulse: frames 1..19 are drawn normally, then at 0.9 until the counter passes 25,
			// giving a 26-frame cycle.
			if (++optionValue < 20) {
				Config.commView.tOption.draw(g, x, y);
			} else {
				if (optionValue > 25) {
					optionValue = 0;
				}
				Config.commView.tOption.draw(g, x, y, 0.9f);
			}

		} else {
			if (++optionValue < 20) {
				Config.commView.tOption.draw(g, x, y); // 设置
			} else {
				if (optionValue > 25) {
					optionValue = 0;
				}
				Config.commView.tOption.draw(g, x, y, 0.9f);
			}

			LImage img = CTool.getImage("/optionbg.png");
			y += 25;
			CTool.drawScale(g, img, x, y, sacleValue, 17);

			// Repeated +0.1 float steps need not land exactly on 1.0, so the value is clamped; the
			// exact 1.0 matters because addTouchkey tests it with ==.
			if (sacleValue >= 1.0f) {
				sacleValue = 1.0f;
				int jiange = 70;
				y += 45;
				Config.commView.tSound.draw(g, x, y);// 音效
				y += jiange;
				Config.commView.tMusic.draw(g, x, y);// 音乐
				y += jiange;
				Config.commView.tHelp.draw(g, x, y);// 帮助
				y += jiange;
				Config.commView.tAbout.draw(g, x, y);// 关于
			} else {
				sacleValue += 0.1f;
			}
		}
	}

	// 设置
	public void addTouchkey(BaseCanvas canvas) {

		// Panel keys are touchable only when fully open; tOption is always registered so the panel
		// can be toggled.
		if (isVisible() && sacleValue == 1.0f) {
			canvas.addKey(Config.commView.tRank);
			canvas.addKey(Config.commView.tSound);
			canvas.addKey(Config.commView.tMusic);
			canvas.addKey(Config.commView.tHelp);
			canvas.addKey(Config.commView.tAbout);
		}

		canvas.addKey(Config.commView.tOption);
	}

	@Override
	public void setVisible(boolean visible) {
		// 打开时若尚未展开则从最小缩放开始
		if (visible && !(sacleValue > 0.2f)) {
			sacleValue = 0.2f;
		}

		super.setVisible(visible);
	}

}
