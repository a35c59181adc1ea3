/*
 * Runs one game session as a panel state machine that moves from LOADING to PLAYING to GAMERESULT,
 * with SHOWPAYTIP reached through backMainMenu. startGame picks a BlockManager subclass from the
 * mode and enters LOADING. The timer-driven alter then steps loadData until the manager is started
 * and PLAYING begins, and after that it updates the manager each tick unless a tutorial step, the
 * pause view or help is showing. Key touches go to the item bar through eventDownPointKey and
 * eventDaoju, while raw touches go to the block manager. draw renders the current panel and plays
 * one slide-in animation that level-up, rewards and tips share.
 */
package com.valroto.game.screen;

import android.content.Intent;
import android.widget.Toast;

import com.valroto.common.BaseCanvas;
import com.valroto.common.CTool;
import com.valroto.common.Config;
import com.valroto.game.GameRms;
import com.valroto.game.SoundsResources;
import com.valroto.game.Tag;
import com.valroto.game.base.BlockManager;
import com.valroto.game.base.BlockManagerJD;
import com.valroto.game.base.BlockManagerJIEMI;
import com.valroto.game.base.BlockManagerTIME;
import com.valroto.game.base.IceManager;
import com.valroto.game.base.StarManager;
import com.valroto.game.screen.view.GameInfo;
import com.valroto.game.screen.view.PauseView;
import com.valroto.guodongxx.bbx.BBXCostDemo;

import org.loon.framework.android.game.core.LSystem;
import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.Screen;
import org.loon.framework.android.game.core.graphics.device.LGraphics;
import org.loon.framework.android.game.core.timer.LTimerContext;

/**
 * 游戏场景
 */
public class GameScreen extends BaseCanvas implements Tag {
	/**
	 * The mode values select the BlockManager subclass in startGame, and drawInfo uses them to
	 * pick the mode image.
	 */
	public static final int M_JINGDIAN = 0; // 经典模式
	public static final int M_JIEMI = 1; // 解密模式
	public static final int M_TIME = 2; // 时间模式
	/**
	 * Result codes that setResult stores in gResult.
	 */
	public static final int R_Pass = 0; // 过关
	public static final int R_Finsh = 1;
	public static final int R_Over = 2; // 游戏结束
	public static final int R_Fail = 3; // 破关失败

	/** 用于保存游戏数据 */
	private GameRms grms = GameRms.getInstance();

	/** 游戏模式 */
	private int mode;

	public static boolean isEnterNextLevel = false;

	/** 游戏结果 */
	private int gResult = -1;
	/** 查看游戏商店 */
	private int shopshow = 0;
	/** 游戏引导 */
	private boolean help = false;
	/** 游戏信息显示 */
	public GameInfo gameInfo = null;
	/** 掉落快管理 */
	public BlockManager blockManager = null;
	/** 暂停界面 */
	private PauseView pause = null;

	/** 剩余时间 */
	private long remainTime = 0;
	/** 倒计时总时间 */
	private long allTime = 0;
	/** 开始时间 */
	long startTime = 0;
	/** 是否已经发送过复活请求 */
	public boolean isSendFuHuo = false;

	/**
	 * Holds game state that is shared between frames and between the touch, tick and draw paths.
	 */
	private long timeAlert = 0L;

	/**
	 * Vertical shake offset, recomputed on every PLAYING frame by drawGamebg and cleared once
	 * fireCount reaches zero.
	 */
	public static int VibrationY = 0;

	public boolean isShowTip = false;

	public boolean isSendKaiTong = false;

	/** 游戏加载指数 */
	private int loadIndex = 0;

	private long uplevelTime = 0;

	private int timeback = 0;
	private boolean haDouble = false;

	/** 游戏帮助界面索引 */
	private int helpIndex = 0;

	/** 游戏新手教学索引 */
	private int teachIndex = 0;
	/** 是否正在教学 */
	private boolean isTeach = false;

	/**
	 * Gates item touches outside the tutorial. It is set on load from the payment check and the
	 * tutorial progress, and the tutorial steps, rewards and drawTeach switch it on.
	 */
	public boolean isCanUseDaoJu = false;
	/**
	 * Offset of the flying double-card icon from its resting spot. moveDoubleKa seeds it and
	 * drawInfo shrinks it each frame.
	 */
	public int[] shuangbeikaMove = new int[2];
	/**
	 * Score currently shown, which drawInfo rolls toward the real score.
	 */
	int tmpscore = 0;
	/** 过关动画播放步骤(0=空闲，1=向下移动进入屏幕，2=暂停，3=向上移动退出屏幕) */
	public int gateUpcyStep = 0;
	/** 过关动画y坐标 */
	private int gateUpcy = 0;
	/** 过关动画移动速度 */
	private int gateUpMoveSpeed = 0;
	/** 动画文件路径 */
	private String animFile = "";
	/** 爆炸计时器 */
	private int fireIndex = 0;
	/**是否赢得比赛*/
	boolean win=false;
	/**是否正在游戏中*/
	public boolean inGame=true;
	private float jilvScale = 2f;

	/**
	 * Number of frames left of background shake. It is set to 50 by item 3, and touch-down on the
	 * board is ignored while it is nonzero.
	 */
	public int fireCount = 0;

	private boolean doubleKaTioazhen = false;

	public GuideScreen guide;

	/**
	 * gameInfo is taken from the guide, not from the info argument. The argument only gets its
	 * scene link set to this screen.
	 */
	public GameScreen(GuideScreen guide, GameInfo info) {
		gameInfo = guide.gameInfo;
		info.scene = this;
		this.guide=guide;
		pause = new PauseView();
		setPanelTag(TagID.LOADING);
		setHelp(false);
		Config.setGameIng(true);
	}

	public void onLoad() {
	}

	public void startGame() {
		// A mode outside the three cases leaves blockManager unchanged. It must be non-null before
		// loadData reaches step 50.
		switch (getMode()) {
		case M_JINGDIAN:
			blockManager = new BlockManagerJD(this);
			break;
		case M_JIEMI:
			blockManager = new BlockManagerJIEMI(this);
			break;
		case M_TIME:
			blockManager = new BlockManagerTIME(this);
			break;
		}
		setPanelTag(TagID.LOADING);
	}

	@Override
	public boolean eventDownPointKey(int x, int y) {
		if (getPanelTag() == TagID.PLAYING) {

			if (!isHelp()) {
				// x is a key id, not a screen coordinate. eventUseTouch maps it to an item id, and
				// the item branch below only acts when that id is zero or more.
				int tid = gameInfo.eventUseTouch(x);
				System.out.println("result==" + tid);
				// Each tutorial step accepts only one item id (0, 6, 1 and 3 for steps 0 to 3) and
				// swallows every other touch. If the item cannot be used, teaching stays on, so
				// the normal handling below is skipped too.
				if (isTeach()) { // 新手教程

					if (teachIndex == 0) {
						if (tid != 0) {
							return false;
						} else {
							if (eventDaoju(tid)) {
								GameRms.getInstance().useDaoju(tid);
								GameRms.getInstance().saveTeachIndex(0, true);
								setTeach(false);
								// Unlike the other steps, finishing step 0 leaves items locked.
								isCanUseDaoJu = false;
								return false;
							}
						}
					} else if (teachIndex == 1) { // 狐狸
						if (tid != 6) {
							return false;
						} else {
							if (eventDaoju(tid)) {
								GameRms.getInstance().useDaoju(tid);
								GameRms.getInstance().saveTeachIndex(1, true);
								setTeach(false);
								isCanUseDaoJu = true;
								return false;
							}
						}
					} else if (teachIndex == 2) { // 翻倍

						if (tid != 1) {
							return false;
						} else {
							// If double time is already running, the step counts as done without
							// spending an item.
							if (blockManager.isDoubleTime()) {
								GameRms.getInstance().saveTeachIndex(2, true);
								setTeach(false);
								isCanUseDaoJu = true;
								return false;
							}
							if (eventDaoju(tid)) {
								GameRms.getInstance().useDaoju(tid);
								GameRms.getInstance().saveTeachIndex(2, true);
								setTeach(false);
								isCanUseDaoJu = true;
								return false;
							}
						}

					} else if (teachIndex == 3) { // 毒气

						if (tid != 3) {
							return false;
						} else {
							if (eventDaoju(tid)) {

								showGoodTip();
								GameRms.getInstance().useDaoju(tid);
								GameRms.getInstance().saveTeachIndex(3, true);
								setTeach(false);
								isCanUseDaoJu = true;
								return false;
							}
						}

					}
				}

				if (!isTeach()) {
					if (pause.isVisible()) { // 暂停界面时
						pause.eventTouch(x, this);
					} else {
						// Pausing freezes both the save layer and the block manager before the
						// item check runs.
						if (x == Config.commView.tPause.keyId) {
							pause.pause(true);
							grms.gamePause(this);
							blockManager.gamePause();
						}
						System.out.println("dddddd0000==" + isCanUseDaoJu);
						if (!isCanUseDaoJu) { // 教学真没完
							System.out.println("dddddd111==" + isCanUseDaoJu);
						} else if (tid >= 0) {
							// Stock is taken away only when eventDaoju reports the item as
							// applied, never when it starts a payment or when the effect is
							// already active.
							if (eventDaoju(tid)) {
								GameRms.getInstance().useDaoju(tid);
							}
						}

					}
				}
			}
		} else if (getPanelTag() == TagID.GAMERESULT) {
			if (Config.commView.tMain.keyId == x) {
				runIndexScreen(0);
				guide.setPanelTag(TagID.MAINMENU);
			}
		} else if (x == Config.commView.tShowPay.keyId) {
			runIndexScreen(0);
			guide.setPanelTag(TagID.MAINMENU);
		}
		return false;
	}

	/**
	 * 复活失败
	 */
	public void isFuHuoFail() {
		runIndexScreen(0);
		guide.setPanelTag(TagID.MAINMENU);
	}

	/**
	 * 复活成功
	 */
	public void isFuHuoSuccess() {
		// Hands the revive outcome to the block manager. A failed revive instead goes back to the
		// main menu.
		blockManager.fuHouScore();
	}

	public void backMainMenu() {
		System.out.println("backMainMenu");
		blockManager.gamePause();
		// Pauses the board before it switches to the pay-tip panel. Clearing isSendKaiTong lets
		// alter send its broadcast again later.
		setPanelTag(TagID.SHOWPAYTIP);
		isSendKaiTong = false;
	}

	@Override
	public void backKeyEvent() {
		switch (getPanelTag()) {
		case PLAYING:
			if (!isHelp()) {
				// The back key toggles the pause view, but does nothing while help is shown.
				if (pause.isPause()) {
					pause.pause(false);
				} else {
					pause.pause(true);
					grms.gamePause(this);
					blockManager.gamePause();
				}
			}
			break;
		case GAMERESULT:
			guide.setPanelTag(TagID.MAINMENU);
			runIndexScreen(0);
			break;
		case HELP:
			if (inGame) {
				// Clears the global pause flag, which would otherwise block alter, before it moves
				// to screen 1.
				if (Config.isPause()) {
					Config.setPause(false);
				}
				runIndexScreen(1);
			}
			break;
		}

	}

	/**
	 * 使用道具
	 * 
	 * @param id
	 */
	private boolean eventDaoju(int id) {
		// Returns true only when an in-stock item took effect. Id 7, or an item with an empty
		// stock count, instead opens a payment after the activation check, and the result then
		// stays false.
		boolean used = false;
		if (id == 7) {
			if (!BBXCostDemo.getIntence().checkPay("OpenGate")) {
				Toast.makeText(LSystem.getActivity(), "请先激活游戏", Toast.LENGTH_SHORT).show();
			} else {
				// Setting the global pause stops alter from updating the board while the payment
				// runs.
				Config.setPause(true);

				guide.bCostDemo.payBBX(9);
			}
		} else if (GameRms.getInstance().getDaojucount()[id] <= 0) {
			if (!BBXCostDemo.getIntence().checkPay("OpenGate")) {
				Toast.makeText(LSystem.getActivity(), "请先激活游戏", Toast.LENGTH_SHORT).show();
			} else {
				Config.setPause(true);
				// Payment codes are offset from item ids by 2, so an empty stock of item 3 calls
				// payBBX(5).
				guide.bCostDemo.payBBX(id + 2);
			}
		} else {
			switch (id) {
			case 0:
				// Items 0 and 1 refuse to stack, and returning false keeps their stock unspent.
				if (!blockManager.isTip()) {
					SoundsResources.playSound("fangdajing.ogg", 0);
					blockManager.tip(true);
				} else {
					return used;
				}
				break;
			case 1:
				if (!blockManager.isDoubleTime()) {
					blockManager.setDoubleTime(Config.DOUBLETIME);
				} else {
					return used;
				}
				break;
			case 2:
				// Item 2 targets a random cell, while items 3 to 6 all target cell (3,3) with
				// skill kinds 1 to 4.
				blockManager.eventSkill(CTool.getRandomAbs(0, 6), CTool.getRandomAbs(0, 6), 5);
				break;
			case 3:
				blockManager.eventSkill(3, 3, 1);
				fireCount = 50;
				break;
			case 4:
				blockManager.eventSkill(3, 3, 2);
				break;
			case 5:
				blockManager.eventSkill(3, 3, 3);
				break;
			case 6:
				blockManager.eventSkill(3, 3, 4);
				break;
			}
			used = true;
		}
		return used;
	}

	@Override
	public boolean eventMovePointKey(int x, int y) {
		if (pause.isVisible()) {

		}
		return false;
	}

	@Override
	public boolean eventUpPointKey(int x, int y) {
		switch (getPanelTag()) {
		case PLAYING:

		}
		return false;
	}

	public void updateTouchKey() {
		// Rebuilds the touch keys from scratch on every tick, so only the keys for the current
		// panel and pause state are live.
		removeKeyAll();
		switch (getPanelTag()) {
		case PLAYING:
			if (pause.isVisible()) {
				pause.touchkey(this);
			} else {
				gameInfo.addTouchKey(this);
				addKey(Config.commView.tPause);
			}
			break;
		case SHOWPAYTIP:
			addKey(Config.commView.tShowPay);
			break;
		case GAMERESULT:
			addKey(Config.commView.tMain);
			break;

		}
	}

	@Override
	public void initTag(TagID tag) {
		switch (tag) {
		case MAINMENU:
			runIndexScreen(0);
			break;
		case LOADING:
			// Resets the per-session state. gResult back at -1 lets setResult record a new result.
			loadIndex = 0;
			gResult = -1;
			isShowTip = false;
			Config.setGameIng(true);
			// Items start unlocked when the game is activated, or when tutorial steps 0 and 1 have
			// both been saved as done.
			if (!BBXCostDemo.getIntence().checkPay("OpenGate")) {
				if (GameRms.getInstance().getTeachIndex(0) && GameRms.getInstance().getTeachIndex(1)) {
					isCanUseDaoJu = true;
				} else {
					isCanUseDaoJu = false;
				}
			} else {
				isCanUseDaoJu = true;
			}
			break;
		case PLAYING:
			CTool.ClearAllImage();
			break;
		case GAMERESULT:
			jilvScale = 2;
			System.out.println("jilvScalejilvScalejilvScalejilvScalejilvScale");
			break;
		}
	}

	@Override
	public void releaseTag(TagID tag) {
		// Drops all registered keys when any panel is released, and then requests a garbage
		// collection.
		removeAll();
		switch (tag) {
		case GAMERESULT:
			break;
		case LOADING:

			break;
		case PLAYING:

			break;
		}
		System.gc();
	}

	public void alter(LTimerContext c) {
		// The whole tick, including updating the keys, is skipped while the global pause is set,
		// for example during a payment.
		if (!Config.isPause()) {
			if (isOnLoadComplete()) {
				switch (getPanelTag()) {
				case LOADING:
					loadData();
					break;
				case PLAYING:
					if (!isTeach() && !pause.isVisible() && !isHelp()) {
						// In classic mode, on gate 2 (shown as level 3), an unactivated game
						// pauses and sends one broadcast with a pay extra. isSendKaiTong stops it
						// from repeating.
						if (getMode() == M_JINGDIAN && !isSendKaiTong && blockManager.getGate() == 2
								&& !guide.bCostDemo.checkPay("OpenGate")) {
							Config.setPause(true);
							Intent intent = new Intent("com.valroto.gdduiduipeng").putExtra("pay", "kaitong");
							LSystem.getActivity().sendBroadcast(intent);
							isSendKaiTong = true;
						}
						blockManager.updata(c);
					}
					break;
				}
				updateTouchKey();
			}
		}

	}

	public void setRemainTime(long remainTime) {
		this.remainTime = remainTime;

	}

	public long getRemainTime() {
		return remainTime;
	}

	/**
	 * 加载游戏资源
	 */
	private void loadData() {
		// loadIndex rises by 2 from 0, so it lands exactly on 10, 50, 70 and 100. The board starts
		// on the 51st call, and an odd step would skip every milestone.
		if (loadIndex == 10) {
			pause.pause(false);
			pause.setVisible(false);
		} else if (loadIndex == 50) { // 加载掉落快
			blockManager.init();
		} else if (loadIndex == 70) {
			gameInfo.init();
			guide.inGame = true;
		} else if (loadIndex == 100) {
			// 判断是否要显示新手引导页面
			if (!blockManager.isSave()) {
				guide.game.setHelp(true);
			}
			blockManager.start();
			setPanelTag(TagID.PLAYING);
		}

		loadIndex += 2;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * 进入下一关
	 */
	public void upLevel() {
		animFile = "/passamin.png";
		gateUpcy = 0;
		gateUpcyStep = 1;
		gateUpMoveSpeed = 1;
		// Stores allTime minus remainTime as uplevelTime without starting the timeback countdown.
		addReaminTime(allTime - remainTime, false);
		SoundsResources.playSound("pass.wav", 0);
		// For an unactivated game whose tutorial step 4 is not saved, showJiangli replaces the
		// pass image before the first animation frame, so the reward shows instead.
		if (!BBXCostDemo.getIntence().checkPay("OpenGate") && !GameRms.getInstance().getTeachIndex(4)) {
			showJiangli();
		}
	}

	public void showJiangli() {
		animFile = "/teach/jiangli.png";
		gateUpcy = 0;
		gateUpcyStep = 1;
		gateUpMoveSpeed = 1;
		// Saving step 4 makes this one-of-each grant of items 0 to 6 happen once.
		GameRms.getInstance().saveTeachIndex(4, true);
		for (int i = 0; i < 7; i++) {
			GameRms.getInstance().addDaoJu(i);
		}
		isCanUseDaoJu = true;
	}

	public void showFuhuoJiangli() {
		animFile = "/tryplay.png";
		gateUpcy = 0;
		gateUpcyStep = 1;
		gateUpMoveSpeed = 1;
		// Saves tutorial flag 10 and calls buyDaoju(3, 3).
		GameRms.getInstance().saveTeachIndex(10, true);
		GameRms.getInstance().buyDaoju(3, 3);
	}

	public void showGoodTip() {
		animFile = "/teach/show.png";
		gateUpcy = 0;
		gateUpcyStep = 1;
		gateUpMoveSpeed = 1;
	}

	public void addReaminTime(long time, boolean amin) {
		uplevelTime = time;
		if (amin) {
			timeback = 50;
		}
	}

	/**
	 * 设置游戏结果
	 * 
	 * @param result
	 */
	public void setResult(int result) {
		// Only the first result sticks. Later calls are ignored until LOADING resets gResult.
		if (this.gResult == -1) {
			this.gResult = result;
			setPanelTag(TagID.GAMERESULT);
		}
	}

	private void showLoad(LGraphics g) {
		Config.commView.drawBommbg(g);
		int cx = 400;
		int cy = 380;

		CTool.draw(g, CTool.getImage("/timebg.png"), cx, cy, 3);
		LImage img = CTool.getImage("/loadtiao.png");
		int loadlen = img.getWidth();
		// Shifts cx left by half the bar width so the bar starts at the left edge of the centered
		// background.
		cx -= loadlen / 2;
		// Visible bar width scales with progress. For example, a 400-pixel bar at loadIndex 50
		// draws 200 pixels.
		int flag = loadIndex * loadlen / 100;
		CTool.draw(g, img, 0, 0, flag, img.getHeight(), 0, cx, cy, 6);

		CTool.draw(g, "loadzi.png", 400, 310, 3);
	}

	public void systemShow() {

	}

	public boolean isShopshow() {
		return shopshow != 0;
	}

	public boolean isHelp() {
		return help;
	}

	public void setHelp(boolean help) {
		this.help = help;
		helpIndex = 0;
	}

	private void drawTip(LGraphics g) {
		guide.commView.drawHidebg(g);
		CTool.draw(g, CTool.getImage("tip.png"), 170, 170, 0);
		guide.commView.tYes.draw(g, 63, 420);
		guide.commView.tNo.draw(g, 737, 420);
	}

	public void showPayTip(LGraphics g) {
		System.out.println("SHOWPAYTIPSHOWPAYTIP");

		Config.commView.tShowPay.draw(g, getHalfWidth(), getHalfHeight());
	}

	public void draw(LGraphics g) {
		switch (getPanelTag()) {
		case LOADING:
			showLoad(g);
			break;

		case PLAYING:
			drawGamebg(g);
			blockManager.drawNengLiang(g);
			blockManager.draw(g);
			gameInfo.drawDaoju(g);
			FireBomb.fireManager.draw(g);
			StarManager.starManager.draw(g);
			IceManager.iceManager.draw(g);
			// 暂停按钮
			Config.commView.tPause.draw(g, 40, 40);
			// 关卡、分数、模式
			drawInfo(g);
			// 时间进度条
			blockManager.drawTime(g);
			// ================暂停界面==============
			pause.draw(g);

			drawUpLevelAnim(g);

			if (isHelp() && helpIndex == 0) {
				CTool.draw(g, "help0.png", 0, 0, 0);
			}

			// The tutorial overlay appears only for an unactivated game whose current step has not
			// been saved.
			if (!BBXCostDemo.getIntence().checkPay("OpenGate") && isTeach()
					&& !GameRms.getInstance().getTeachIndex(teachIndex)) {
				drawTeach(g, teachIndex);
			}
			break;
		case GAMERESULT:

			Config.commView.drawBommbg(g);
			showResult(g);
			break;
		case SHOWPAYTIP:
			showPayTip(g);
			break;
		}
	}

	public void setTeachIndex(int index) {
		teachIndex = index;
	}

	public int getTeachIndex() {
		return teachIndex;
	}

	/**
	 * 绘制游戏教学
	 * 
	 * @param g
	 */
	private void drawTeach(LGraphics g, int index) {
		// Every frame that draws a tutorial step switches item use back on.
		isCanUseDaoJu = true;
		Config.commView.drawHidebg(g);

		if (index == 0) {
			CTool.draw(g, "daoju/daojukuang.png", getWidth() - 132, getHalfHeight() - 75, 33);
			CTool.draw(g, "daoju/daoju0.png", getWidth() - 133, getHalfHeight() - 95, 33);
			CTool.draw(g, "teach/user1.png", getWidth() - 205, getHalfHeight() - 5, 33);
		} else if (index == 1) {
			CTool.draw(g, "daoju/daojukuang.png", getWidth() - 131, getHalfHeight() + 139, 17);
			CTool.draw(g, "daoju/daoju6.png", getWidth() - 133, getHalfHeight() + 148, 17);
			CTool.draw(g, "teach/user0.png", getWidth() - 205, getHalfHeight() + 50, 17);
		} else if (index == 2) {
			CTool.draw(g, "daoju/daojukuang.png", getWidth() - 3, 75, 24);
			CTool.draw(g, "daoju/daoju1.png", getWidth() - 12, 83, 24);
			CTool.draw(g, "teach/user3.png", getWidth() - 20, 150, 24);
		} else if (index == 3) {
			CTool.draw(g, "daoju/daojukuang.png", getWidth() - 3, 180, 24);
			CTool.draw(g, "daoju/daoju3.png", getWidth() - 12, 185, 24);
			CTool.draw(g, "teach/user2.png", getWidth() - 20, getHalfHeight() + 15, 24);
		}
	}

	public void setTeach(boolean isTeach) {
		this.isTeach = isTeach;
	}

	public boolean isTeach() {
		return isTeach;
	}

	/**
	 * 游戏信息
	 * 
	 * @param g
	 */
	private void drawInfo(LGraphics g) {
		LImage img = CTool.getImage("/menufbg.png");
		int cx = img.getWidth() / 2;
		int cy = 105;
		g.drawImage(img, cx, 110, 3);
		g.drawImage(CTool.getImage("guan.png"), cx, cy, 3);
		CTool.DrawNum(g, CTool.getImage("/num1.png"), false, blockManager.getGate() + 1, cx, cy,
				3);
		cy += 65;
		g.drawImage(img, cx, 175, 3);

		// The first frame after moveDoubleKa makes the offset relative to the resting spot (cx-50,
		// 170). For a slot at x 700 with cx 100, the offset becomes 650, so the icon starts at the
		// slot. Then x drops by 50 until it is 50 or less and halves after that, while y halves
		// every frame.
		if (blockManager.isDoubleTime()) {
			if (doubleKaTioazhen) {
				doubleKaTioazhen = false;
				shuangbeikaMove[0] -= cx - 50;
				shuangbeikaMove[1] -= 170;
			} else {
				if (shuangbeikaMove[0] > 50) {
					shuangbeikaMove[0] -= 50;
				} else {
					shuangbeikaMove[0] /= 2;
				}
				shuangbeikaMove[1] /= 2;
			}

			CTool.draw(g, CTool.getImage("/daoju/daoju1.png"),
					cx - 50 + shuangbeikaMove[0], shuangbeikaMove[1] + 170,
					3);
		}

		// 分数逐步滚动到当前分数
		int r = blockManager.getScore() - tmpscore;
		// The shown score climbs by the largest of 10000, 1000, 100, 10 or 1 that is below the
		// gap, and snaps down when the score falls. From 0 to 1250 it steps +1000, then +100
		// twice, then +10 five times.
		if (r <= 0) {
			tmpscore = blockManager.getScore();
		} else if (r > 10000) {
			tmpscore += 10000;
		} else if (r > 1000) {
			tmpscore += 1000;
		} else if (r > 100) {
			tmpscore += 100;
		} else if (r > 10) {
			tmpscore += 10;
		} else {
			tmpscore += 1;
		}

		CTool.DrawNum(g, CTool.getImage("/num0.png"), false, tmpscore, cx, cy, 3);
		CTool.draw(g, CTool.getImage("moshi" + getMode() + ".png"), 720, 10,
				17);
	}

	private void drawUpLevelAnim(LGraphics g) {
		// Step 1 speeds up by 1 per frame, so y reaches exactly 300 after 24 frames (1+2+…+24).
		// Step 2 counts the speed down from 30 and then adds 10 to y. The post-decrement leaves
		// the speed at -1, so step 3 first moves down by 1, holds for a frame, and then rises
		// faster until y is at or below 0, which hides the image.
		if (gateUpcyStep > 0) {
			switch (gateUpcyStep) {
			case 1: // 出现
				gateUpcy += gateUpMoveSpeed;
				gateUpMoveSpeed++;
				if (gateUpcy >= 300) { // move last
					gateUpcyStep++;
					gateUpMoveSpeed = 30;
				}

				break;
			case 2:
				if (gateUpMoveSpeed-- == 0) { // pause
					gateUpcyStep++;
					gateUpcy += 10;
				}
				break;
			case 3: // 退出
				gateUpcy -= gateUpMoveSpeed;
				gateUpMoveSpeed++;
				if (gateUpcy <= 0) { // reset
					gateUpcyStep = 0;
				}
				break;
			default:
				break;
			}
			CTool.draw(g, animFile, 400, gateUpcy, 33);
		}
	}

	private void drawGamebg(LGraphics g) {
		// Each frame of shake uses a fresh random Y offset that is shared through the static
		// VibrationY.
		if (fireCount > 0) {
			fireCount--;
			VibrationY = CTool.getRandomAbs(-10, 10);
		} else {
			VibrationY = 0;
		}

		int cx = 0;
		int cy = VibrationY;
		LImage img = CTool.getImage("commbg.png");
		CTool.draw(g, img, cx, cy, 0);
		CTool.draw(g, "map.png", 390, cy + 240 + 4, 3);
	}

	@Override
	public void onTouchDown(Screen.LTouch t) {
		super.onTouchDown(t);
		if (getPanelTag() == TagID.PLAYING) {
			if (isHelp()) {
				// setHelp resets helpIndex to 0, so the increment before it does not last, and the
				// next setHelp(true) shows help0 again.
				if (helpIndex == 0) {
					helpIndex++;
					setHelp(false);
				}
			} else {
				if (!pause.isVisible()) {
					if (!blockManager.timeStop) {
						// The shake check applies only to touch-down, and dragging below still
						// reaches the board during a shake.
						if (fireCount == 0) {
							blockManager.touchDown((int) t.getX(), (int) t.getY());
						}
					}

				}
			}
		}
	}

	@Override
	public void onTouchMove(Screen.LTouch t) {
		super.onTouchMove(t);
		if (getPanelTag() == TagID.PLAYING) {
			if (!isHelp() && !pause.isVisible()) {
				if (!blockManager.timeStop) {
					blockManager.touchDown((int) t.getX(), (int) t.getY());
				}

			}
		}

	}

	@Override
	public void onTouchUp(Screen.LTouch t) {
	}

	public LImage getImage(String name) {
		// Every image that this screen loads by name comes from the game/ folder.
		return super.getImage("game/" + name);
	}

	public boolean isWin() {
		return win;
	}

	public void showResult(LGraphics g) {
		Config.commView.drawHidebg(g);
		int cx = 400;
		int cy = 190;
		CTool.draw(g, CTool.getImage("pausebg.png"), cx, cy, 3);
		// Rows are laid out from cy: the title 100 pixels above the panel center, the score 26
		// below that, and the level 57 further down.
		cy -= 100;
		CTool.draw(g, "/resultzi.png", cx, cy, 24);
		cy += 26;
		CTool.DrawNum(g, CTool.getImage("/resultnum.png"), true, blockManager.getScore(), 430, cy,
				6);
		cy += 57;
		CTool.DrawNum(g, CTool.getImage("/resultnum.png"), true, blockManager.getGate() + 1, 430,
				cy, 6);
		cy += 57;
		if (GameRms.getInstance().newJilv) {
			CTool.drawScale(g, CTool.getImage("jilv.png"), 550, 350, jilvScale, 3);
			// Shrinks by 0.05 per frame while above 1; entering GAMERESULT sets it to 2.
			if (jilvScale > 1) {
				jilvScale -= 0.05f;
			}
		}
		Config.commView.tMain.draw(g, 400, 400);
	}

	public void moveDoubleKa() {
		// Seeds the icon offset with the item slot position. The next drawInfo frame turns it into
		// a relative offset.
		doubleKaTioazhen = true;
		shuangbeikaMove[0] = gameInfo.daoju2Pos[0];
		shuangbeikaMove[1] = gameInfo.daoju2Pos[1];
	}

	public void refreshAnim() {
		// Reuses the slide-in animation from upLevel with a different image.
		animFile = "/noclearanim.png";
		gateUpcy = 0;
		gateUpcyStep = 1;
		gateUpMoveSpeed = 1;
	}

}
