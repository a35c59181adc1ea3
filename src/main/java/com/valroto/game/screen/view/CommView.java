/*
 * Builds one shared set of touch buttons and draws the common menu backdrop, which the pause and
 * result views in this package reach through Config.commView. The constructor creates every
 * button, each with a fresh key id from Config, and gives most of them a centred anchor. The sound
 * and music buttons are anonymous subclasses whose draw overlays no.png while the matching
 * SoundsResources flag is off. drawBommbg keeps a scroll offset between calls, so the ground strip
 * advances a little on each frame it is drawn.
 */
package com.valroto.game.screen.view;

import com.valroto.common.CTool;
import com.valroto.common.Config;
import com.valroto.common.TouchObj;
import com.valroto.game.SoundsResources;
import com.valroto.game.Tag;
import com.valroto.game.base.Hudie;

import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

public class CommView {

	private LImage imgtile = null;
	private int imgtileW = 0;
	private int imgtileH = 0;

	/**
	 * Drawn last in drawBommbg, so it appears above both background layers.
	 */
	public Hudie hudie = new Hudie();

	public TouchObj tSound = null;
	public TouchObj tMusic = null;
	public TouchObj tStart0 = null;
	public TouchObj tStart1 = null;
	public TouchObj tStart2 = null;
	public TouchObj tJixu = null;
	public TouchObj tShop = null;
	public TouchObj tChengju = null;
	public TouchObj tAbout = null;
	public TouchObj tHelp = null;
	public TouchObj tRank = null;
	public TouchObj tExit = null;
	public TouchObj tBuy = null;
	public TouchObj tOption = null;

	public TouchObj tBack = null;
	public TouchObj tPause = null;
	public TouchObj tClose = null;
	private LImage hideImage = null;
	public TouchObj tMain = null;

	public TouchObj tTiaoguo = null;
	public TouchObj tYes = null;
	public TouchObj tNo = null;
	public TouchObj tMoreGame = null;
	public TouchObj tGetRewards = null;
	public TouchObj tTryPlay0 = null;
	public TouchObj tTryPlay1 = null;
	public TouchObj tShowPay = null;

	public CommView() {
		hideImage = CTool.getImage("hidebg.png");
		// The override passes the draw point to rectXY before painting, then draws the whole image
		// centred on that point and adds the no.png mark only while soundOpen is false.
		tSound = new TouchObj(getKeyId(), "pause_sound.png", 1, 1) {
			public void draw(LGraphics g, int cx, int cy) {
				super.rectXY(cx, cy);
				g.drawRegion(getImage(), 0, 0, imgw, imgh, 0, cx, cy, LGraphics.HCENTER
						| LGraphics.VCENTER);
				if (!SoundsResources.soundOpen)
					CTool.draw(g, "no.png", cx, cy, LGraphics.HCENTER | LGraphics.VCENTER);
			}
		};
		tSound.setAnthor(LGraphics.HCENTER | LGraphics.VCENTER);

		// Same pattern as tSound, but the mark follows musicOpen.
		tMusic = new TouchObj(getKeyId(), "pause_music.png", 1, 1) {
			public void draw(LGraphics g, int cx, int cy) {
				super.rectXY(cx, cy);
				g.drawRegion(getImage(), 0, 0, imgw, imgh, 0, cx, cy, LGraphics.HCENTER
						| LGraphics.VCENTER);
				if (!SoundsResources.musicOpen)
					CTool.draw(g, "no.png", cx, cy, LGraphics.HCENTER | LGraphics.VCENTER);
			}
		};

		tMusic.setAnthor(LGraphics.HCENTER | LGraphics.VCENTER);
		tAbout = new TouchObj(getKeyId(), "btnabout.png", 1, 1);
		tAbout.setAnthor(LGraphics.HCENTER | LGraphics.VCENTER);
		tHelp = new TouchObj(getKeyId(), "btnhelp.png", 1, 1);
		tHelp.setAnthor(LGraphics.HCENTER | LGraphics.VCENTER);
		tRank = new TouchObj(getKeyId(), "btnrank.png", 1, 1);
		tRank.setAnthor(LGraphics.HCENTER | LGraphics.VCENTER);
		tOption = new TouchObj(getKeyId(), "btnoption.png", 1, 1);
		tOption.setAnthor(LGraphics.HCENTER | LGraphics.VCENTER);
		// Unlike the buttons above, tBack, tPause, tClose and the buttons from tTiaoguo on never
		// get setAnthor, so they keep whatever anchor TouchObj starts with.
		tBack = new TouchObj(getKeyId(), "btnback.png", 1, 1);
		tPause = new TouchObj(getKeyId(), "btnpause.png", 1, 1);
		tClose = new TouchObj(getKeyId(), "btnclose.png", 1, 1);

		tStart0 = new TouchObj(getKeyId(), "start0.png", 1, 1);
		tStart0.setAnthor(LGraphics.HCENTER | LGraphics.VCENTER);
		tStart1 = new TouchObj(getKeyId(), "start1.png", 1, 1);
		tStart1.setAnthor(LGraphics.HCENTER | LGraphics.VCENTER);
		tStart2 = new TouchObj(getKeyId(), "start2.png", 1, 1);
		tStart2.setAnthor(LGraphics.HCENTER | LGraphics.VCENTER);
		tShop = new TouchObj(getKeyId(), "btshop.png", 1, 1);
		tShop.setAnthor(LGraphics.HCENTER | LGraphics.VCENTER);
		tChengju = new TouchObj(getKeyId(), "btchengju.png", 1, 1);
		tChengju.setAnthor(LGraphics.HCENTER | LGraphics.VCENTER);

		tJixu = new TouchObj(getKeyId(), "bjixu.png", 1, 1);
		tJixu.setAnthor(LGraphics.HCENTER | LGraphics.VCENTER);
		tMain = new TouchObj(getKeyId(), "zhucaidan.png", 1, 1);
		tMain.setAnthor(LGraphics.HCENTER | LGraphics.VCENTER);

		tTiaoguo = new TouchObj(getKeyId(), "tiaoguo.png", 1, 1);
		tBuy = new TouchObj(getKeyId(), "btnbuy.png", 1, 1);

		tYes = new TouchObj(getKeyId(), "yes.png", 1, 1);
		tNo = new TouchObj(getKeyId(), "no0.png", 1, 1);
		tMoreGame = new TouchObj(getKeyId(), "gdyx.png", 1, 1);
		tGetRewards = new TouchObj(getKeyId(), "rewards/button.png", 1, 1);
		tTryPlay0 = new TouchObj(getKeyId(), "play0.png", 1, 1);
		tTryPlay1 = new TouchObj(getKeyId(), "play1.png", 1, 1);
		tShowPay = new TouchObj(getKeyId(), "show.png", 1, 1);

	}

	/**
	 * Each call takes a new id from Config, so the buttons receive ids in the order the
	 * constructor creates them.
	 */
	private int getKeyId() {
		return Config.getKeyId();
	}

	public void draw(LGraphics g, Tag.TagID tag) {
		drawBommbg(g);

		// Only a default branch exists, so every tag draws the back button at (35, 35).
		switch (tag) {
		default:
			tBack.draw(g, 35, 35);
			break;

		}
	}

	/**
	 * The ground strip is drawn twice at the same x, once anchored by its left edge and once by
	 * its right, so the two copies meet at moveDiX. The offset grows 0.5 per call and wraps by
	 * 800, so 799.5 becomes 800 and then 0.
	 */
	public void drawBommbg(LGraphics g) {
		g.drawImage(CTool.getImage("commbg.png"), 0, 0, 0);
		g.drawImage(CTool.getImage("commbgdi.png"), (int) moveDiX, 480, LGraphics.LEFT
				| LGraphics.BOTTOM);
		g.drawImage(CTool.getImage("commbgdi.png"), (int) moveDiX, 480, LGraphics.RIGHT
				| LGraphics.BOTTOM);
		moveDiX += 0.5f;
		if (moveDiX >= 800)
			moveDiX -= 800;
		hudie.draw(g);
	}

	private float moveDiX = 0;

	/**
	 * Draws the title backing bottom-centred at (170, 11), then one row of the imgtile strip:
	 * index 2 reads from source y 2 * imgtileH.
	 */
	private void drawTile(LGraphics g, int index) {
		int cx = 170;
		int cy = 11;
		CTool.draw(g, CTool.getImage("/titlebg.png"), cx, cy, LGraphics.HCENTER | LGraphics.BOTTOM);
		g.drawRegion(imgtile, 0, imgtileH * index, imgtileW, imgtileH, 0, cx, -7, LGraphics.HCENTER
				| LGraphics.BOTTOM);
	}

	/**
	 * Stretches hidebg.png eight times from the origin as a full backdrop layer behind the pause
	 * panel and the result screen.
	 */
	public void drawHidebg(LGraphics g) {
		CTool.drawScale(g, CTool.getImage("/hidebg.png"), 0, 0, 8f, 0);
	}
	

	private int xiaomoguIndex = 0;
}
