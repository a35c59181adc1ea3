/*
 * Runs a 7x7 match-three board of Block cells, with timing, scoring, skills, hints and a saved
 * game. Each frame, updata drains the countdown and advances every block, then moves a small state
 * machine through swap, clear, drop, refill and recheck. Taps in touchDown choose two neighbouring
 * blocks and swap them. Matches are found by counting runs of matching blocks in a line; they
 * clear blocks, may turn the matched cell into a skill, and skills clear a row, a column, both,
 * the corners or random cells. The board, score, gate and remaining time are stored in
 * SharedPreferences named after the subclass's mode, which init opens, so init must run before any
 * save or pause.
 */
package com.valroto.game.base;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.valroto.common.CTool;
import com.valroto.common.Config;
import com.valroto.common.SimpleSprite;
import com.valroto.game.GameRms;
import com.valroto.game.SoundsResources;
import com.valroto.game.Tag;
import com.valroto.game.screen.GameScreen;
import com.valroto.guodongxx.bbx.BBXCostDemo;

import java.util.Vector;

import org.loon.framework.android.game.core.LSystem;
import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;
import org.loon.framework.android.game.core.timer.LTimer;
import org.loon.framework.android.game.core.timer.LTimerContext;

/*
 * 游戏的主要对象
 */
public abstract class BlockManager {

	public static final int baseScore = 10;// 基础得分
	public static final int B_HEIGHT = 60;// 方块高
	public static final int B_WIDTH = 60;// 方块宽
	/**
	 * Row count and first array index; B_VROW is the column count and second index, so
	 * blocks[ci][cj] is row ci, column cj.
	 */
	public static final int B_HROW = 7;// 7行
	public static final int B_VROW = 7;// 7列
	/**
	 * Screen x of column 0's cell centre; getX adds 60 per column, so column 6 sits at 209 + 360 =
	 * 569.
	 */
	public static final int StartX = 209;
	public static final int StartY = 78;

	// 四个角
	public static final int[][] SiJiaoPos = { { 0, 0 }, { 0, 1 }, { 1, 0 },
			{ 1, 1 },
			{ 6, 0 }, { 6, 1 }, { 5, 0 }, { 5, 1 },
			{ 0, 5 }, { 0, 6 }, { 1, 5 }, { 1, 6 },
			{ 6, 6 }, { 6, 5 }, { 5, 5 }, { 5, 6 } };

	/**
	 * Second cell of a player swap, taken in touchDown; setEStep(E_null) releases it together with
	 * startBlock.
	 */
	private Block endBlock = null;
	/**
	 * First cell tapped; it stays focused until a second tap either swaps it or cancels the
	 * selection.
	 */
	private Block startBlock = null;
	/**
	 * Indexed [row][column]; null marks an empty cell that fullDown and replenish will fill.
	 */
	Block blocks[][] = null;  //方块数组
	// 用于显示选中的方的闪动
	private Block blockActive = null;

	GameScreen scene;
	GameRms gRms = GameRms.getInstance();
	StarManager starManager = null;
	/**
	 * Clear effects, drawn in two layers by draw and removed there once finished; isAnimOver
	 * reports when the list is empty.
	 */
	Vector<ClearAmin> vClearAmin = new Vector<ClearAmin>();
	/**
	 * Milliseconds of double scoring left; updata subtracts frame time while it is positive, and
	 * updataBlock doubles each cleared block's score.
	 */
	private long doubleTime = 0; // 加倍时间

	protected int score = 0;// 分数
	protected int gate = 0;// 关卡数
	LTimer timer = new LTimer(200);
	/**
	 * Milliseconds of play left; updataTime lowers it by each frame's elapsed time.
	 */
	protected int remainTime = 0;// 剩余时间
	protected int allTime = 0;// 总共的时间
	/**
	 * Pending time bonus in milliseconds, moved into remainTime in steps by updataTime.
	 */
	protected int addTime = 0;// 一次增加/减少的时间
	/**
	 * Milliseconds since the last tick sound, counted once under six seconds remain.
	 */
	protected int timeAlert = 0;// 剩余多长时间提示一下

	/**
	 * gameOver sends the revive broadcast only while this is false, then sets it.
	 */
	public boolean isSendFuHuo = false;// 是否已发送复活
	/**
	 * Recomputed by every updataBlock call; it is true while any block still waits to appear,
	 * which holds the countdown in updata.
	 */
	public boolean timeStop = false;// 时间停止

	/**
	 * Reset to 0 when a player swap lands, so the swap's own matches are scored and given skills
	 * at combo 0. It then rises with each cascade and adds 10 per combo to each cleared block's
	 * score.
	 */
	private int comboCount = 0; // 连击数
	private int resetFlashIndex = 0;
	private long nengliTime = 0;
	/**
	 * Frames left to show the combo counter; addComboCount sets it to 20 and drawCombo counts it
	 * down.
	 */
	private int comboAnim = 0;
	/**
	 * True during a board refresh. updataBlock then waits until only ice blocks remain before
	 * starting the drop, instead of dropping as soon as one cell empties.
	 */
	private boolean reflash = false;
	Block bombBlock = null;
	private int bombIndex = 0;
	private int nengliPoint = 0;
	/**
	 * Frame counter from 0 to 100 whose value (fztipFlag / 2) % 2 makes the hint arrows bob.
	 */
	private int fztipFlag = 0;
	/**
	 * Hint found by hasXiaodian, holding row, column and kind: kind 0 is a skill block to tap, 1 a
	 * swap with the right neighbour, 2 a swap with the cell above. Null means no search has
	 * succeeded since the last idle step.
	 */
	private int[] tipPoint = null;

	// 步骤
	private byte exchangeStep = 0; // 交换步骤
	/**
	 * Values of exchangeStep. A swap goes E_huhuan, E_clear, E_down, E_check, then back to E_clear
	 * while cascades keep matching, or on to E_null.
	 */
	private final static byte E_null = 0; // 无
	private final static byte E_huhuan = 1; // 互换中
	private final static byte E_down = 3; // 下落
	private final static byte E_clear = 4; // 消除
	private final static byte E_check = 6; // 检测
	private boolean tip = false;
	/**
	 * Frames left of the tip.png pulse, set to 50 when tips turn on. It is drawn at scale tipAnim
	 * / 20, so it starts at 2.5 and shrinks to nothing.
	 */
	private int tipAnim = 0;
	public boolean fireBomb = false;
	/**
	 * Opened once by initSave under the mode name; editor belongs to it, so saving needs initSave
	 * to have run.
	 */
	private SharedPreferences sharedPreferences = null;
	SharedPreferences.Editor editor = null;
	boolean save = false;
	/**
	 * Board codes in the getBlockData format. initSave fills it from preferences, or sets it to
	 * null when there is no save, and init reads it.
	 */
	private int[][] blockData = new int[B_HROW][B_VROW];

	/**
	 * init later calls starManager.init(), so StarManager.starManager must be set before then.
	 */
	public BlockManager(GameScreen scene) {
		this.scene = scene;
		starManager = StarManager.starManager;
	}

	public int getGate() {
		return gate;
	}

	public void setGate(int key) {
		gate = key;
	}

	public boolean isAnimOver() {
		return vClearAmin.size() == 0;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int s) {
		score = s;
	}

	/**
	 * Builds the board and leaves it in the check step so any existing matches clear. With no
	 * save, cells are random and the two update methods are stepped with a null frame context
	 * until the state goes idle. A null context makes updataBlock remove cleared blocks without
	 * scoring them.
	 */
	protected void init(int[][] data) {
		initSave();
		// 使用存档读出的数据
		int[][] blockData = this.blockData;
		blocks = new Block[B_HROW][B_VROW];
		starManager.init();
		bombBlock = null;
		blockActive = null;
		endBlock = null;
		startBlock = null;
		setTipPoint(null);
		if (blockData == null) {
			for (int i = 0; i < blocks.length; i++) {
				for (int j = 0; j < blocks[i].length; j++) {
					blocks[i][j] = getRandomBlock(i, j);
					blocks[i][j].setScale(1f);
				}
			}
			setEStep(E_check);
			while (exchangeStep != E_null) {
				updataBlock(null);
				updataExChange(null);
			}
		} else {
			for (int i = 0; i < blocks.length; i++) {
				for (int j = 0; j < blocks[i].length; j++) {
					if (blockData[i][j] != -1) {
						// Codes under 10 are a plain colour. For 1203: the colour is 1203 % 10 =
						// 3, the block is ice since the code is at least 1000, which leaves 203,
						// and the skill is 203 / 100 = 2.
						if (blockData[i][j] < 10) {
							blocks[i][j] = new Block(blockData[i][j], i, j);
						} else {
							blocks[i][j] = new Block(blockData[i][j] % 10, i, j);
							if (blockData[i][j] >= 1000) {
								blocks[i][j].setIce(true);
								blockData[i][j] -= 1000;
							}
							// 百位为技能
							blocks[i][j].changeSkill(blockData[i][j] / 100);
						}
					}
					if (blocks[i][j] != null) {
						blocks[i][j].setScale(1f);
					}
				}
			}
			setEStep(E_check);
		}
		comboAnim = 0;
		comboCount = 0;
		// A board with no possible move is cleared and rebuilt by resetFlash at once.
		if (tipPoint == null) {
			if (hasXiaodian() == false) {
				resetFlashIndex = 50;
				resetFlash();
			}
		}
	}

	/**
	 * Upper bound passed to CTool.getRandomAbs for colours: 4 on gates 0 and 1, 6 on later gates.
	 */
	private int getRandomId() {
		if (getGate() == 0 || getGate() == 1) {
			return 4;
		}
		return 6;
	}

	public Block getRandomBlock(int i, int j) {
		return new Block(CTool.getRandomAbs(0, getRandomId()), i, j);
	}

	/**
	 * Shrinks each block and staggers its appearance in reverse SHOWNO order. The centre, with
	 * SHOWNO 48, waits (49 - 48) * 80 = 80, and the top-left corner, with 0, waits 49 * 80 = 3920.
	 */
	public void start() {
		for (int i = 0; i < blocks.length; i++) {
			for (int j = 0; j < blocks[i].length; j++) {
				if (blocks[i][j] != null) {
					blocks[i][j].setScale(0.1f);
					blocks[i][j]
							.setShowWaitTime((49 - SHOWNO[i][j]) * 80);
				}
			}
		}
		blockActive = null;
	}

	/**
	 * Screen y of row ci: row 0 at 78, row 6 at 78 + 360 = 438.
	 */
	public static int getY(int ci) {
		return ci * B_HEIGHT + StartY;
	}

	public static int getX(int cj) {
		return cj * B_WIDTH + StartX;
	}

	/**
	 * 逻 辑
	 * 
	 */
	public void updataTime(LTimerContext ex) {
		// Works only while playing. A pending bonus flows into remainTime in chunks of 3000, 1000,
		// 200 or the remainder, one chunk per frame. A 4500 bonus therefore arrives as 3000, 1000,
		// 200, 200 and 100 over five frames.
		if (scene.getPanelTag() == Tag.TagID.PLAYING) {
			if (addTime > 0) {
				if (addTime > 3000) {
					remainTime += 3000;
					addTime -= 3000;
				} else if (addTime > 1000) {
					remainTime += 1000;
					addTime -= 1000;
				} else if (addTime > 200) {
					remainTime += 200;
					addTime -= 200;
				} else {
					remainTime += addTime;
					addTime = 0;
				}
				// Reaching the cap discards whatever is left of the bonus.
				if (remainTime > allTime) {
					remainTime = allTime;
					addTime = 0;
				}
			}
			remainTime -= ex.timeSinceLastUpdate;
			// While checkPay("OpenGate") is false, tutorial 0 is shown once remainTime drops under
			// 117999, unless its GameRms flag is already set.
			if (BBXCostDemo.getIntence().checkPay("OpenGate") == false
					&& remainTime < 117999) {
				if (GameRms.getInstance().getTeachIndex(0) == false) {
					scene.setTeachIndex(0);
					scene.setTeach(true);
				}
			}
			// The tick interval shrinks with the time left: at 5000 remaining a tick comes after
			// about 1000, at 1000 after about 200.
			if (remainTime < 6000) {
				timeAlert += ex.timeSinceLastUpdate;
				if (timeAlert >= remainTime / 5) {
					timeAlert = 0;
					if (remainTime > 0) {
						SoundsResources.playSound("time.wav", 0);
					}
				}
			}
			// At zero with checkPay false and teach flag 10 unset, the revive reward is offered
			// and the clock resets to 120000. With flag 10 set the run ends through fuHuoGameOver.
			// When checkPay is true, gameOver runs.
			if (remainTime <= 0) {
				if (BBXCostDemo.getIntence().checkPay("OpenGate") == false) {
					if (GameRms.getInstance().getTeachIndex(10) == false) {
						scene.showFuhuoJiangli();
						remainTime = 120000;
					} else {
						fuHuoGameOver();
					}
				} else {
					gameOver();
				}
			}
		}
	}

	/**
	 * Saves the board and stats with the save flag set, so the next init resumes from them.
	 */
	public void gamePause() {
		gameSave(true);
	}

	/**
	 * Converts the score to money and clears the save flag, so the next init builds a new board.
	 * Only on the first call it pauses and broadcasts a revive request with pay=fuhuo; the panel
	 * is not changed here.
	 */
	public void gameOver() {
		// 财富转换
		Config.RMS.addMovey(GameRms.ChangeToMoney(getScore()));
		setSave(false);
		if (isSendFuHuo == false) {// 在第一次触发的游戏结束，弹出复活
			Config.setPause(true);
			Intent intent = new Intent("com.valroto.gdduiduipeng").putExtra("pay", "fuhuo");
			LSystem.getActivity().sendBroadcast(intent);
			isSendFuHuo = true;
		}
	}

	/**
	 * Ends the run on the result panel, with the same money conversion and save clearing as
	 * gameOver but no broadcast.
	 */
	public void fuHuoGameOver() {
		scene.setPanelTag(Tag.TagID.GAMERESULT);
		Config.RMS.addMovey(GameRms.ChangeToMoney(getScore()));
		setSave(false);
	}

	public abstract void fuHouScore();

	public void fuHuoFailure() {
		scene.setPanelTag(Tag.TagID.GAMERESULT);
	}

	/**
	 * Per-frame entry. The clock runs unless blocks are still appearing; then come the
	 * active-colour animation, block and state-machine updates, the double-time countdown and
	 * tutorial triggers.
	 */
	public void updata(LTimerContext ex) {
		if (timeStop == false) {
			updataTime(ex);
		}
		if (blockActive != null) {
			blockActive.updata(ex);
		}
		updataBlock(ex);
		updataExChange(ex);
		if (isDoubleTime()) {
			doubleTime -= ex.timeSinceLastUpdate;
		}
		// Tutorial prompts: gate 0 at 820 points shows step 1. Gate 1 at 1700 shows step 2, then
		// step 3, and first grants one item of index 1 or 3 through buyDaoju when the player has
		// none.
		if (BBXCostDemo.getIntence().checkPay("OpenGate") == false) {
			if (getGate() == 0) {
				if (getScore() >= 820) {
					if (GameRms.getInstance().getTeachIndex(1) == false) {
						scene.setTeachIndex(1);
						scene.setTeach(true);
					}
				}
			} else if (getGate() == 1) {
				if (getScore() >= 1700) {
					if (GameRms.getInstance().getTeachIndex(2) == false) {
						if (GameRms.getInstance().getDaojucount()[1] <= 0) {
							GameRms.getInstance().buyDaoju(1, 1);
						}
						scene.setTeachIndex(2);
						scene.setTeach(true);
					} else if (GameRms.getInstance().getTeachIndex(3) == false) {
						if (GameRms.getInstance().getDaojucount()[3] <= 0) {
							GameRms.getInstance().buyDaoju(3, 1);
						}
						scene.setTeachIndex(3);
						scene.setTeach(true);
					}
				}
			}
		}
	}

	/** 方块逻辑 */
	private void updataBlock(LTimerContext ex) {
		// Advances each block and removes those no longer visible, firing their skill. With a
		// frame context their score, doubled during double time, is also added, with ice and star
		// effects.
		timeStop = false;
		boolean hasnull = false;
		// Stays true only if every remaining block is ice; a refresh waits for that.
		boolean noblock = true;
		for (int i = 0; i < blocks.length; i++) {
			for (int j = 0; j < blocks[i].length; j++) {
				if (blocks[i][j] != null) {
					if (blocks[i][j].ice == false) {
						noblock = false;
					}
					blocks[i][j].updata(ex);
					if (blocks[i][j].isVisible() == false) {
						eventSkill(i, j, blocks[i][j].getSkill());
						if (ex != null) {
							if (isDoubleTime()) {
								blocks[i][j].setScore(
										blocks[i][j].getScore() * 2);
							}
							addScore(blocks[i][j].getScore());
							if (blocks[i][j].ice) {
								delIceBlock();
								IceManager.iceManager.addStart(0,
										blocks[i][j].getX(), blocks[i][j].getY());
							}
							StarManager.starManager
									.addStart(blocks[i][j]);
						}
						hasnull = true;
						blocks[i][j] = null;
					} else {
						if (blocks[i][j].showWaitTime > 0) {
							timeStop = true;
						}
					}
				} else {
					hasnull = true;
				}
			}
		}
		// Normally any empty cell starts the drop, but only from the idle state, so a running swap
		// is not cut short. During a refresh the drop waits until every non-ice block is gone.
		if (reflash == false) {
			if (hasnull && exchangeStep == E_null) {
				setEStep(E_down);
			}
		} else {
			if (noblock) {
				reflash = false;
				setEStep(E_down);
			}
		}
	}

	/**
	 * Empty here; it is called whenever an ice block is cleared or a match of four or more lands
	 * on ice, and subclasses can override it.
	 */
	public void delIceBlock() {

	}

	/**
	 * Moves the swap and cascade machine on by at most one stage per call. Each stage returns
	 * early until its blocks finish animating, so the same stage repeats over frames.
	 */
	private void updataExChange(LTimerContext ex) {
		switch (exchangeStep) {
		case E_null:
			break;
		// Once both swapped blocks stop moving, a swap that makes no match is swapped back and the
		// machine goes idle. A matching swap counts as combo 1 and moves to clearing.
		case E_huhuan:
			if (startBlock.isMoveOver()) {
				if (endBlock.isMoveOver()) {
					comboCount = 0; // 清空时加1
					tip(false);
					if (eventCheck(startBlock, endBlock) == false) {
						exchangeBlock(startBlock.getCi(), startBlock.getCj(),
								endBlock.getCi(), endBlock.getCj());
						startBlock.setFouce(false);
						endBlock.setFouce(false);
						startBlock = null;
						endBlock = null;
						setEStep(E_null);
					} else {
						addComboCount();
						setEStep(E_clear);
					}
				}
			}
			break;
		// Waits until no block is still clearing, then drops blocks into the gaps.
		case E_clear:
			for (int i = B_HROW - 1; i >= 0; i--) {
				for (int j = 0; j < B_VROW; j++) {
					Block btmp = getBlock(i, j);
					if (btmp != null) {
						if (btmp.isClear()) {
							return;
						}
					}
				}
			}
			if (scene.getPanelTag() == Tag.TagID.PLAYING) {
				SoundsResources.playSound("clear.wav", 0);
			}
			fullDown();
			setEStep(E_down);
			break;
		// After every block has landed, empty cells get random blocks and control falls through
		// into E_check in the same call.
		case E_down:
			for (int i = B_HROW - 1; i >= 0; i--) {
				for (int j = 0; j < B_VROW; j++) {
					Block btmp = getBlock(i, j);
					if (btmp != null) {
						if (btmp.isMoveOver() == false) {
							return;
						}
					}
				}
			}
			replenish();
			setEStep(E_check);
			// 补充完后直接进入检测
		case E_check:
			// A block that is not yet selectable postpones the check. Then every block is tested,
			// so all matches on the board clear together. A cascade raises comboCount only after a
			// player swap has started the chain.
			for (int i = B_HROW - 1; i >= 0; i--) {
				for (int j = 0; j < B_VROW; j++) {
					if (blocks[i][j] != null && blocks[i][j].isCanSelect() == false) {
						return;
					}
				}
			}
			boolean clear = false;
			for (int i = B_HROW - 1; i >= 0; i--) {
				for (int j = 0; j < B_VROW; j++) {
					if (blocks[i][j] != null) {
						if (eventCheck(blocks[i][j])) {
							clear = true;
						}
					}
				}
			}
			if (clear) {
				if (comboCount > 0) {
					addComboCount();
				}
				setEStep(E_clear);
			} else {
				setEStep(E_null);
			}
			break;
		}
		// While playing, a board with no move is refreshed. The null test skips the scan once a
		// hint is stored, and setEStep(E_null) clears the hint so the next idle frame searches
		// again.
		if (scene.getPanelTag() == Tag.TagID.PLAYING) {
			// 没有可交换点时重新刷新
			if (tipPoint == null && hasXiaodian() == false) {
				resetFlash();
			}
		}
	}

	private void addNengliPoint(int add) {
	}

	/**
	 * Shows the counter for 20 draw frames; drawCombo shows it only from 2 combos up.
	 */
	private void addComboCount() {
		comboCount++;
		comboAnim = 20;
	}

	/**
	 * Clears every non-ice block without score and gives each a wait of SHOWNO times 80, from 0 at
	 * the top-left corner to 3840 at the centre. reflash then holds the drop until they are all
	 * gone.
	 */
	public void resetFlash() {
		for (int i = 0; i < blocks.length; i++) {
			for (int j = 0; j < blocks[i].length; j++) {
				if(blocks[i][j]!=null&& blocks[i][j].ice== false){
				blocks[i][j].clear(0, false);
				blocks[i][j].setShowWaitTime(SHOWNO[i][j] * 80);
				}
			}
		}
		blockActive = null;
		reflash = true;
		if (scene.getPanelTag() == Tag.TagID.PLAYING) {
			scene.refreshAnim();
		}
	}

	/**
	 * Grows with the square: 4 gives 4 * 4 * 5 = 80.
	 */
	public int getJiangliScore(int clearColor) {
		return clearColor * clearColor * 5;
	}

	/** 置换 */
	private void replacement() {
		// Shuffles by collecting every block, then refilling the same non-empty cells with a
		// random remaining block each and setting its row and column. Empty cells stay empty, and
		// each block is placed exactly once.
		Vector<Block> vpos = new Vector<Block>();
		for (int i = 0; i < blocks.length; i++) {
			for (int j = 0; j < blocks[i].length; j++) {
				if (blocks[i][j] != null) {
					vpos.add(blocks[i][j]);
				}
			}
		}
		for (int i = 0; i < blocks.length; i++) {
			for (int j = 0; j < blocks[i].length; j++) {
				if (blocks[i][j] != null) {
					Block tmp = vpos.elementAt(LSystem.getRandom(0,
							vpos.size() - 1));
					blocks[i][j] = tmp;
					blocks[i][j].setCi(i);
					blocks[i][j].setCj(j);
					vpos.remove(tmp);
				}
			}
		}
	}

	/**
	 * Lifts the block out of the grid into bombBlock, leaving the cell empty.
	 */
	private void addBomb(int i, int j) {
		bombBlock = blocks[i][j];
		blocks[i][j] = null;
		bombIndex = 0;
	}

	/**
	 * Item 0 shuffles the board, and item 1 only consumes the selected item. Both record the use
	 * in GameRms, clear the item focus and return -1; any other type comes back unchanged.
	 */
	public int checkUseDaoju(int type) {
		switch (type) {
		case 0:
			scene.gameInfo.mydaoju[scene.gameInfo.getSelectDaoju()].use();
			gRms.useDaoju(type);
			replacement();
			scene.gameInfo.fouceDaoju(-1);
			type = -1;
			break;
		case 1:
			scene.gameInfo.mydaoju[scene.gameInfo.getSelectDaoju()].use();
			gRms.useDaoju(type);
			scene.gameInfo.fouceDaoju(-1);
			type = -1;
			break;
		case 3:
			break;
		case 2:
			break;

		}
		return type;
	}

	/**
	 * Encoding: skill * 100 + colour, plus 1000 for ice, or -1 for empty. Skill jellies carry
	 * colour 10 or 100, which changeSkill sets again on loading, so only the colour's ones digit is
	 * kept.
	 */
	private int[][] getBlockData() {
		int[][] tmp = new int[B_HROW][B_VROW];
		for (int i = 0; i < blocks.length; i++) {
			for (int j = 0; j < blocks[i].length; j++) {
				// Empty cells save as -1, which init skips, so the cell stays null until the drop
				// refills it.
				if (blocks[i][j] == null) {
					tmp[i][j] = -1;
				} else {
					tmp[i][j] = blocks[i][j].getSkill() * 100
							+ blocks[i][j].getColor() % 10;
					if (blocks[i][j].ice) {
						tmp[i][j] += 1000;
					}
				}
			}
		}
		return tmp;
	}

	/**
	 * Draws in layers: effect backs, blocks, hint arrows, combo, effect fronts. Finished effects
	 * are removed during either pass, and stepping i and size back keeps the loop on the element
	 * that shifted into the removed slot.
	 */
	public void draw(LGraphics g) {
		int size = vClearAmin.size();
		ClearAmin amin;
		for (int i = 0; i < size; i++) {
			amin = vClearAmin.elementAt(i);
			amin.drawBack(g);
			if (amin.isOver()) {
				vClearAmin.removeElementAt(i);
				i--;
				size--;
			}
		}
		for (int i = 0; i < blocks.length; i++) {
			for (int j = 0; j < blocks[i].length; j++) {
				if (blocks[i][j] != null) {
					blocks[i][j].draw(g);
				}
			}
		}
		drawDaojuXiaoguo(g);
		this.drawCombo(g);
		size = vClearAmin.size();
		for (int i = 0; i < size; i++) {
			amin = vClearAmin.elementAt(i);
			amin.drawFront(g);
			if (amin.isOver()) {
				vClearAmin.removeElementAt(i);
				i--;
				size--;
			}
		}

	}

	/**
	 * Draws hint arrows only when idle with tips on. fzts.png is cut into four equal frames of
	 * width cw. Kind 1 draws frames 2 and 3 on either side of x + 30, the border with the right
	 * neighbour; kind 2 draws frames 0 and 1 around y - 30, the border with the row above.
	 */
	private void drawDaojuXiaoguo(LGraphics b) {
		if (exchangeStep == E_null) {
			if (tip) {
				if (tipPoint != null) {
					LImage bm = CTool.getImage("qiu/fzts.png");
					int cw = bm.getWidth() / 4;
					int ch = bm.getHeight();
					switch (tipPoint[2]) {
					case 0:
						int pox = getX(tipPoint[1]);
						int poy = getY(tipPoint[0]);
						CTool.draw(b, bm, 0, 0, cw, ch, 0, pox, poy
								+ (fztipFlag / 2) % 2,
								LGraphics.BOTTOM | LGraphics.HCENTER);
						break;
					case 1:
						if (tipAnim > 0) {
							tipAnim--;
							CTool.drawScale(b,
									CTool.getImage("qiu/tip.png"),
									getX(tipPoint[1]) + 30,
									getY(tipPoint[0]), tipAnim / 20f,
									LGraphics.VCENTER | LGraphics.HCENTER);
						}
						CTool.draw(b, bm, cw*2, 0, cw, ch, 0, getX(tipPoint[1])+ 30
								- (fztipFlag / 2) % 2, getY(tipPoint[0]),
								LGraphics.VCENTER | LGraphics.RIGHT);
						CTool.draw(b, bm, cw*3, 0, cw, ch, 0, getX(tipPoint[1])+ 30
								+ (fztipFlag / 2) % 2, getY(tipPoint[0]),
								LGraphics.VCENTER | LGraphics.LEFT);
						break;
					case 2:
						if (tipAnim > 0) {
							tipAnim--;
							CTool.drawScale(b,
									CTool.getImage("qiu/tip.png"),
									getX(tipPoint[1]),
									getY(tipPoint[0]) - 30, tipAnim / 20f,
									LGraphics.VCENTER | LGraphics.HCENTER);
						}
						CTool.draw(b, bm, 0, 0, cw, ch, 0,
								getX(tipPoint[1]), getY(tipPoint[0])- 30
								- (fztipFlag / 2) % 2, LGraphics.BOTTOM
										| LGraphics.HCENTER);
						CTool.draw(b, bm, cw, 0, cw, ch, 0,
								getX(tipPoint[1]), getY(tipPoint[0]) - 30
										+ (fztipFlag / 2) % 2,
								LGraphics.TOP | LGraphics.HCENTER);
						break;
					}
					// (fztipFlag / 2) % 2 alternates every two frames: 4 and 5 give 0, 6 and 7
					// give 1, so the arrows move by one pixel.
					if (++fztipFlag > 100) {
						fztipFlag = 0;
					}
				}
			}
		}

	}

	public int getNengliPoint() {
		return nengliPoint;
	}

	public void setNengliPoint(int nengliPoint) {
		this.nengliPoint = nengliPoint;
	}

	/**
	 * Fixed at (400, 100): the background is centred, the label left-aligned and the number
	 * right-aligned, both at x 370.
	 */
	private void drawCombo(LGraphics g) {
		if (comboAnim > 0 && comboCount > 1) {
			comboAnim--;
			int ox = 400;
			int oy = 100;
			CTool.draw(g, "combobg.png", ox, oy, LGraphics.VCENTER
					| LGraphics.HCENTER);
			CTool.draw(g, "combo_str.png", ox - 30, oy, LGraphics.LEFT
					| LGraphics.VCENTER);
			CTool.DrawNum(g, CTool.getImage("combo_num.png"), false, comboCount, ox - 30, oy, LGraphics.RIGHT
			| LGraphics.VCENTER);
		}
	}

	/**
	 * 光标
	 * 
	 */
	public boolean touchDown(int pointx, int pointy) {
		// Taps are ignored while a swap or cascade is running.
		if (exchangeStep != E_null) {
			return false;
		}
		// Cell j covers getX(j) - 29 to getX(j) + 30. For example pointx 240 gives (240 - 209 +
		// 29) / 60 = 1. Division rounds down, so a tap left of or above the board gives -1.
		int cj = Math.floorDiv(pointx - StartX + B_WIDTH / 2 - 1, B_WIDTH);
		int ci = Math.floorDiv(pointy - StartY + B_HEIGHT / 2 - 1, B_HEIGHT);
		if (ci < 0 || cj < 0 || ci >= B_HROW || cj >= B_VROW
				|| blocks[ci][cj] == null || blocks[ci][cj].isStone()) {
			return false;
		}
		// The first tap selects a block. A skill block fires at once instead of waiting for a
		// swap: its clear returns the skill, which is removed from the block and triggered at its
		// cell.
		if (startBlock == null) {
			SoundsResources.playSound("select.ogg", 0);
			blocks[ci][cj].setFouce(true);
			startBlock = blocks[ci][cj];
			if (startBlock.getSkill() > 0) {
				int r = startBlock.clear(BlockManager.baseScore, true);
				startBlock.setSkill(0);
				eventSkill(startBlock.getCi(), startBlock.getCj(), r);
			}
			return true;
		}
		// A second tap on a neighbour swaps the two blocks and starts E_huhuan, with endBlock the
		// tapped block. A tap on any other cell drops the selection. Tapping the selected block
		// again keeps it selected.
		if (startBlock.equals(blocks[ci][cj]) == false) {
			if (checkExchange(ci, cj, startBlock.getCi(), startBlock.getCj())) {
				startBlock.setFouce(false);
				endBlock = blocks[ci][cj];
				exchangeBlock(ci, cj, startBlock.getCi(), startBlock.getCj());
				setEStep(E_huhuan);
				return true;
			} else {
				startBlock.setFouce(false);
				startBlock = null;
			}
		}
		return true;
	}

	private void executeChage(int ci, int cj) {
		if (bombBlock != null
				&& checkExchange(ci, cj, bombBlock.getCi(), bombBlock.getCj())) {
			exchangeBlock(ci, cj, bombBlock.getCi(), bombBlock.getCj());
		}
	}

	/**
	 * Gives each block its new cell through moveCiCj and swaps the grid entries; E_huhuan then
	 * waits for both blocks to report isMoveOver.
	 */
	private void exchangeBlock(int ci, int cj, int ci2, int cj2) {
		blocks[ci][cj].moveCiCj(ci2, cj2);
		blocks[ci2][cj2].moveCiCj(ci, cj);
		Block tmp = blocks[ci][cj];
		blocks[ci][cj] = blocks[ci2][cj2];
		blocks[ci2][cj2] = tmp;
	}

	// 检测是否可以互换
	private boolean checkExchange(int ci0, int cj0, int ci1, int cj1) {
		boolean exchange = true;
		if (getBlock(ci0, cj0) == null || getBlock(ci1, cj1) == null) {
			exchange = false;
		} else {
			// 两个都处于可选状态（不在爆炸和消除中）并且相邻
			if (getBlock(ci0, cj0).isCanSelect()
					&& getBlock(ci1, cj1).isCanSelect()) {
				exchange = (Math.abs(ci0 - ci1) + Math.abs(cj0 - cj1)) == 1;
			} else {
				exchange = false;
			}
		}
		return exchange;
	}

	/**
	 * rr comes from getRR. A direction counts when its two sides add to 2 or more, that is three
	 * in a line with the centre. Each cleared block scores (count - 2) * 5 + 10, plus 10 per
	 * combo, so a plain three-line at combo 0 scores 10 and a 2 + 2 cross scores 20.
	 */
	private boolean executeRR(int[] rr, int ci, int cj, boolean modify) {
		int count = 0;
		if (rr[0] + rr[1] >= 2) {
			count = rr[0] + rr[1];
		}
		if (rr[2] + rr[3] >= 2) {
			count += (rr[2] + rr[3]);
		}
		int tmpBase = (count - 2) * 5 + baseScore;
		tmpBase = tmpBase + comboCount * 10;
		// 判断是否可以消除
		int skill = 0;
		// 纵向满足三个
		if (rr[0] + rr[1] >= 2) {
			for (int i = ci - rr[0]; i <= rr[1] + ci; i++) {
				getBlock(i, cj).clear(tmpBase, false);
			}
			createDaoju(rr[0] + rr[1], rr[4], ci, cj, 1);
			skill++;
		}
		// 横向满足三个
		if (rr[2] + rr[3] >= 2) {
			for (int j = cj - rr[2]; j <= rr[3] + cj; j++) {
				getBlock(ci, j).clear(tmpBase, false);
			}
			createDaoju(rr[2] + rr[3], rr[4], ci, cj, 0);
			skill++;
		}
		// A cross also offers skill 4 for the total arm count. createDaoju ignores it if the
		// earlier calls already gave the cell a skill.
		if (skill == 2) {
			createDaoju(rr[0] + rr[1] + rr[2] + rr[3], rr[4], ci, cj, 2);
		}
		return skill > 0;
	}

	/**
	 * Fires a skill at (ci, cj): 1 clears the corner cells in SiJiaoPos, 2 the row, 3 the column,
	 * 4 both, 5 random cells through fireBomb. Row and column clears pass each cleared block's
	 * returned skill back into eventSkill, so skills caught in the line fire as well.
	 */
	public void eventSkill(int ci, int cj, int skill) {
		switch (skill) {
		case 1:
			getZhaPiont(ci, cj);
			for (int i = 0; i < BlockManager.SiJiaoPos.length; i++) {
				Block tmpb = blocks[BlockManager.SiJiaoPos[i][0]][BlockManager.SiJiaoPos[i][1]];
				// Only corner cells that are selectable, skill-free and not stone are cleared, for
				// 10 each, with an effect.
				if (tmpb != null && tmpb.isCanSelect()
						&& tmpb.getSkill() == 0) {
					tmpb = blocks[BlockManager.SiJiaoPos[i][0]][BlockManager.SiJiaoPos[i][1]];
					tmpb.heise();
					if (!tmpb.isStone()) {
						tmpb.heise();
						blocks[BlockManager.SiJiaoPos[i][0]][BlockManager.SiJiaoPos[i][1]]
								.clear(BlockManager.baseScore, false);
						vClearAmin.addElement(new ClearAmin(1,
								BlockManager.SiJiaoPos[i][0],
								BlockManager.SiJiaoPos[i][1]));
					}
				}
			}
			SoundsResources.playSound("bomb.ogg", 0);
			break;
		case 2: // 清除横向
			for (int j = 0; j < BlockManager.B_VROW; j++) {
				if (blocks[ci][j] != null && blocks[ci][j].isCanSelect()
						&& blocks[ci][j].isStone() == false) {
					eventSkill(
							ci,
							j,
							blocks[ci][j].clear(BlockManager.baseScore,
									true));
				}
			}
			vClearAmin.addElement(new ClearAmin(skill, ci, cj));
			break;
		case 3: // 清除竖向
			for (int i = 0; i < BlockManager.B_HROW; i++) {
				if (blocks[i][cj] != null && blocks[i][cj].isCanSelect()
						&& blocks[i][cj].isStone() == false) {
					eventSkill(
							i,
							cj,
							blocks[i][cj].clear(BlockManager.baseScore,
									true));
				}
			}
			vClearAmin.addElement(new ClearAmin(skill, ci, cj));
			break;
		case 4:
			for (int j = 0; j < BlockManager.B_VROW; j++) {
				if (blocks[ci][j] != null && blocks[ci][j].isCanSelect()
						&& blocks[ci][j].isStone() == false) {
					eventSkill(
							ci,
							j,
							blocks[ci][j].clear(BlockManager.baseScore,
									true));
				}
			}
			// Effect ids 2 and 3 reuse the row and column animations for the cross.
			vClearAmin.addElement(new ClearAmin(2, ci, cj));
			for (int i = 0; i < BlockManager.B_HROW; i++) {
				if (blocks[i][cj] != null && blocks[i][cj].isCanSelect()
						&& blocks[i][cj].isStone() == false) {
					eventSkill(
							i,
							cj,
							blocks[i][cj].clear(BlockManager.baseScore,
									true));
				}
			}
			vClearAmin.addElement(new ClearAmin(3, ci, cj));
			break;
		case 5:
			this.fireBomb();
			break;
		}
	}

	/**
	 * Off-board indices, or a call before blocks exists, give null; this ends getRR's run scans at
	 * the board edge.
	 */
	private Block getBlock(int i, int j) {
		if (blocks == null || i < 0 || i >= B_HROW || j < 0 || j >= B_VROW) {
			return null;
		}
		return blocks[i][j];
	}

	/**
	 * Gives the matched cell a skill, but only at combo 0 while playing and never over an existing
	 * skill. count is the arm total: 3 (four in a line) gives skill 3 vertically or 2
	 * horizontally. 4 or more gives 1 horizontally, 5 vertically or 4 for a cross.
	 */
	private void createDaoju(int count, int color, int ci, int cj, int type) {
		if (comboCount == 0 && scene.getPanelTag() == Tag.TagID.PLAYING) {
			if (blocks[ci][cj].getSkill() > 0) {
				// 在该格已经有爆炸时，不再发生爆炸，
				return;
			}
			if (count >= 3) {
				// An ice cell under a match of four or more triggers delIceBlock and the ice
				// effect at its position.
				if (blocks[ci][cj].ice) {
					delIceBlock();
					IceManager.iceManager.addStart(0,
							blocks[ci][cj].getX(),
							blocks[ci][cj].getY());
				}
			}
			if (count >= 3) {
				if (count == 3) {
					if (type == 1) {
						blocks[ci][cj].changeSkill(3);
					} else if (type == 0) {
						blocks[ci][cj].changeSkill(2);
					}
				} else if (count >= 4) {
					if (type == 2) {
						blocks[ci][cj].changeSkill(4);
					} else if (type == 0) {
						blocks[ci][cj].changeSkill(1);
					} else if (type == 1) {
						blocks[ci][cj].changeSkill(5);
					}
				}
			}
		}
	}

	/**
	 * Checks both swapped cells and clears any match at either one. Each match also passes through
	 * setBlockActive, which shows or hides the active-colour display.
	 */
	private boolean eventCheck(Block startBlock2, Block endBlock2) {
		boolean hasxiao = false;
		int ci0 = startBlock2.getCi();
		int cj0 = startBlock2.getCj();
		int ci1 = endBlock2.getCi();
		int cj1 = endBlock2.getCj();
		int[] result = getRR(ci0, cj0);
		if (executeRR(result, ci0, cj0, false)) {
			setBlockActive(startBlock2);
			hasxiao = true;
		}
		result = getRR(ci1, cj1);
		if (executeRR(result, ci1, cj1, false)) {
			setBlockActive(endBlock2);
			hasxiao = true;
		}
		return hasxiao;
	}

	/**
	 * A block of the same colour as the current display clears it. Any other colour replaces it
	 * with a focused copy drawn at (70, 124).
	 */
	private void setBlockActive(Block block) {
		if (blockActive != null && block.getColor() == blockActive.getColor()) {
			blockActive = null;
		} else {
			blockActive = new Block(block.getColor(), 0, 0);
			blockActive.setX(70);
			blockActive.setY(124);
			blockActive.setFouce(true);
		}
	}

	/**
	 * Thermometer at (80, 480). The left half of the sheet is the empty tube, and the right half
	 * is cropped from its bottom to the fill: half of all over a 200-pixel image fills 100 pixels.
	 * all must not be 0.
	 */
	public static void drawNengLiang(LGraphics g, int remian, int all) {
		if (remian > all) {
			remian = all;
		} else if (remian < 0) {
			remian = 0;
		}

		int ox = 80;
		int oy = 480;
		LImage bm = CTool.getImage("/wenduji.png");
		int cw = bm.getWidth() / 2;
		int ch = bm.getHeight();
		// 当前高度
		int curh = remian * ch / all;
		CTool.draw(g, bm, 0, 0, cw, ch, 0, ox, oy, LGraphics.BOTTOM
				| LGraphics.HCENTER);
		CTool.draw(g, bm, cw, ch - curh, cw, curh, 0, ox, oy, LGraphics.BOTTOM
				| LGraphics.HCENTER);
	}

	/**
	 * Created on the first drawTime call and shared by all instances.
	 */
	public static SimpleSprite timeSprite = null;
	public static float timeScaleValue = 1.0f;

	/**
	 * The image is cropped to remainTime / allTime of its width, from x = 400 - width / 2 - 10,
	 * and the clock sprite rides the end of the bar. For 30000 of 60000 over a 200-wide image, 100
	 * pixels are drawn from x 290.
	 */
	public static void drawTime(LGraphics g, int remainTime, int allTime) {
		if (remainTime <= 0) {
			remainTime = 0;
		} else if (allTime < remainTime) {
			remainTime = allTime;
		}
		LImage mid = CTool.getImage("/timemm.png");
		int scale = mid.getWidth();
		int maxh = mid.getHeight();
		int ox = 400 - scale / 2 - 10;
		int oy = 13;
		int currw = remainTime * scale / allTime; // 当前的宽度
		CTool
				.draw(g, mid, 0, 0, currw, maxh, 0, ox, oy,
						LGraphics.VCENTER | LGraphics.LEFT);
		if (timeSprite == null) {
			timeSprite = new SimpleSprite();
			timeSprite
					.initSprite("time11.png", 3, 1, new int[] { 0, 0, 0,
							0, 0, 0, 0, 1, 2, 1 }, 2);
		}
		timeSprite.draw(g, ox + currw, oy + 4, LGraphics.VCENTER
				| LGraphics.HCENTER);
	}

	public abstract void drawTime(LGraphics g);

	private void addReaminTime(int add) {
		scene.addReaminTime(add, true);
	}

	/**
	 * Used by the cascade check; unlike the two-block version, it leaves the active-colour display
	 * alone.
	 */
	private boolean eventCheck(Block startBlock2) {
		if (startBlock2 == null) {
			return false;
		}
		boolean hasxiao = false;
		int ci0 = startBlock2.getCi();
		int cj0 = startBlock2.getCj();
		int[] result = getRR(ci0, cj0);
		if (executeRR(result, ci0, cj0, false)) {
			hasxiao = true;
		}
		return hasxiao;
	}

	/**
	 * Counts run lengths from (i, j): [0] up, [1] down, [2] left, [3] right, and [4] holds the
	 * colour. Each run stops at the edge, an empty cell or the first block for which compareClear
	 * with the centre fails. An unselectable centre returns all zeros, so it never matches.
	 */
	private int[] getRR(int i, int j) {
		int[] dic = new int[5];
		if (blocks[i][j].isCanSelect()) {
			dic[4] = blocks[i][j].color;
			int t = i;
			// 上
			while (--t >= 0 && getBlock(t, j) != null
					&& getBlock(t, j).compareClear(getBlock(i, j))) {
				dic[0]++;
			}
			t = i;
			// 下
			while (++t <= B_HROW - 1 && getBlock(t, j) != null
					&& getBlock(t, j).compareClear(getBlock(i, j))) {
				dic[1]++;
			}
			t = j;
			// 左
			while (--t >= 0 && getBlock(i, t) != null
					&& getBlock(i, t).compareClear(getBlock(i, j))) {
				dic[2]++;
			}
			t = j;
			// 右
			while (++t <= B_VROW - 1 && getBlock(i, t) != null
					&& getBlock(i, t).compareClear(getBlock(i, j))) {
				dic[3]++;
			}
			return dic;
		}
		return dic;
	}

	public void setTipPoint(int[] test) {
		tipPoint = test;
	}

	/**
	 * 测试是否有交换点。
	 **/
	private boolean hasXiaodian() {
		// An empty, moving or resized block means the board is unsettled, so the search reports
		// true without storing a hint.
		for (int i = B_HROW - 1; i >= 0; i--) {
			for (int j = 0; j < B_VROW; j++) {
				if (blocks[i][j] == null || blocks[i][j].isMoveOver() == false
						|| blocks[i][j].scale != 1) {
					return true;
				}
			}
		}
		// From here tipPoint is a fresh array; returning true with only row and column set leaves
		// kind 0, a skill block to tap.
		tipPoint = new int[4];
		for (int i = B_HROW - 1; i >= 0; i--) {
			for (int j = 0; j < B_VROW; j++) {
				if (blocks[i][j] == null) {
					return true;
				}
				if (blocks[i][j] != null && blocks[i][j].skill > 0) {
					tipPoint[0] = i;
					tipPoint[1] = j;
					return true;
				}
				// Tries each horizontal swap by exchanging grid entries only, scores both cells
				// with getRR and swaps back before returning, so the board is left unchanged. A
				// hit stores kind 1.
				if (j < B_VROW - 1) {
					if (checkExchange(i, j, i, j + 1)) {
						swap(i, j, i, j + 1);
						int[] result = getRR(i, j);
						if (result[0] + result[1] >= 2
								|| result[2] + result[3] >= 2) {
							swap(i, j, i, j + 1);
							tipPoint[0] = i;
							tipPoint[1] = j;
							tipPoint[2] = 1;
							return true;
						}
						result = getRR(i, j + 1);
						if (result[0] + result[1] >= 2
								|| result[2] + result[3] >= 2) {
							swap(i, j, i, j + 1);
							tipPoint[0] = i;
							tipPoint[1] = j;
							tipPoint[2] = 1;
							return true;
						}
						swap(i, j, i, j + 1);
					}
				}
			}
		}
		// Then each vertical swap with the cell above, from the bottom row up; row 0 is covered as
		// the upper partner. A hit stores kind 2, and false means no move exists.
		for (int j = 0; j < B_VROW; j++) {
			for (int i = B_HROW - 1; i > 0; i--) {
				if (blocks[i][j] == null) {
					return true;
				}
				if (checkExchange(i, j, i - 1, j)) {
					swap(i, j, i - 1, j);
					int[] result = getRR(i, j);
					if (result[0] + result[1] >= 2
							|| result[2] + result[3] >= 2) {
						swap(i, j, i - 1, j);
						tipPoint[0] = i;
						tipPoint[1] = j;
						tipPoint[2] = 2;
						return true;
					}
					result = getRR(i - 1, j);
					if (result[0] + result[1] >= 2
							|| result[2] + result[3] >= 2) {
						swap(i, j, i - 1, j);
						tipPoint[0] = i;
						tipPoint[1] = j;
						tipPoint[2] = 2;
						return true;
					}
					swap(i, j, i - 1, j);
				}
			}
		}
		return false;
	}

	/**
	 * Exchanges grid entries only; unlike exchangeBlock it does not call moveCiCj.
	 */
	private void swap(int ci, int cj, int i, int j) {
		Block c = blocks[ci][cj];
		blocks[ci][cj] = getBlock(i, j);
		blocks[i][j] = c;
	}

	/**
	 * Compacts each column bottom-up: down counts the gaps seen so far, and each block moves down
	 * by that many. A skill-6 block stays put and adds to down. If the target cell holds one, down
	 * shrinks by one and the loop retries the same row, since i++ undoes the loop's i--.
	 */
	private int fullDown() {
		int maxDown = 0;
		for (int j = B_VROW - 1; j >= 0; j--) {
			int down = 0;
			for (int i = B_HROW - 1; i >= 0; i--) {
				if (blocks[i][j] == null) {
					down++;
				} else {
					if (down == 0) {
						continue;
					}
					// Example column, bottom-up: empty, stone, A, B. A drops two rows past the
					// stone to the bottom. B's target is the stone, so down falls to 1 and B lands
					// directly above it.
					if (blocks[i][j].getSkill() == 6) {
						down++;
						continue;
					} else if (blocks[i + down][j] != null
							&& blocks[i + down][j].getSkill() == 6) {
						down--;
						i++;
						continue;
					}
					blocks[i + down][j] = blocks[i][j];
					blocks[i + down][j].moveCiCj(i + down, j);
					blocks[i][j] = null;
				}
			}
			if (down > maxDown) {
				maxDown = down;
			}
		}
		return maxDown;
	}

	/**
	 * Fills every empty cell with a random block after the drop; no block moves, so the scan order
	 * does not matter.
	 */
	private void replenish() {
		for (int j = B_VROW - 1; j >= 0; j--) {
			for (int i = B_HROW - 1; i >= 0; i--) {
				if (blocks[i][j] == null) {
					blocks[i][j] = getRandomBlock(i, j);
				}
			}
		}
	}

	/**
	 * Entering E_null also forgets the hint and releases both swap cells, so the next idle frame
	 * searches for a new hint.
	 */
	private void setEStep(byte step) {
		exchangeStep = step;
		if (exchangeStep == E_null) {
			setTipPoint(null);
			if (startBlock != null) {
				startBlock.setFouce(false);
				startBlock = null;
			}
			if (endBlock != null) {
				endBlock.setFouce(false);
				endBlock = null;
			}
		}
	}

	public boolean isDoubleTime() {
		return doubleTime > 0;
	}

	/**
	 * Starts double scoring for the given span; updata counts it down by frame time.
	 */
	public void setDoubleTime(final long doubleTime1) {
		this.doubleTime  = doubleTime1;	
		scene.moveDoubleKa();
	}

	/**
	 * Returns four (row, column) pairs flattened: (i, j), (i, j+1), (i+1, j), (i+1, j+1).
	 */
	public int[] getZhaPiont(int i, int j) {
		return new int[] { i, j, i, j + 1, i + 1, j, i + 1, j + 1 };
	}

	public boolean isTip() {
		return tip;
	}

	/**
	 * Rescans for a hint before toggling; turning tips on restarts the 50-frame pulse.
	 */
	public void tip(boolean tip1) {
		hasXiaodian();
		if (tip1) {
			tipAnim = 50;
		}
		tip = tip1;
	}

	/**
	 * Draws cells from getRandomAbs(0, 48) as row r / 7 and column r % 7, so 23 is row 3, column
	 * 2. It retries until a selectable block without skill 6 turns up, then gives it skill 6. The
	 * loop has no limit, so at least one such block must exist.
	 */
	public void createOneStone() {

		int r;
		int ci;
		int cj;
		do {
			r = CTool.getRandomAbs(0, 48);
			ci = r / B_VROW;
			cj = r % B_VROW;
		} while (blocks[ci][cj] == null || blocks[ci][cj].isCanSelect() == false
				|| blocks[ci][cj].getSkill() == 6);
		blocks[ci][cj].changeSkill(6);

	}

	/**
	 * Makes ten random draws and clears each hit that is present, selectable and skill-free, for
	 * 10 points. Draws can repeat or miss, so at most ten blocks go; the result is always false.
	 */
	public boolean fireBomb() {
		for (int i = 0; i < 10; i++) {
			int r = CTool.getRandomAbs(0, 48);
			int ci = r / B_VROW;
			int cj = r % B_VROW;
			if (blocks[ci][cj] != null && blocks[ci][cj].isCanSelect()
					&& blocks[ci][cj].getSkill() == 0) {
				blocks[ci][cj].clear(BlockManager.baseScore, false);
				SoundsResources.playSound("huoshang.mp3", 0);
			}
		}
		return false;
	}

	/**
	 * Clears the first stone in row-major order from the top-left, for 20 points with effect 6;
	 * returns false if the board has none.
	 */
	public boolean clearOneStone() {
		for (int i = 0; i < B_HROW; i++) {
			for (int j = 0; j < B_VROW; j++) {
				if (blocks[i][j] != null && blocks[i][j].isStone()) {
					blocks[i][j].clear(BlockManager.baseScore * 2,
							true);
					vClearAmin.addElement(new ClearAmin(6, i, j));
					return true;
				}
			}
		}
		return false;
	}

	abstract public void addScore(int pf);

	/**
	 * Starts a clear on every block, scoring nothing.
	 */
	public void clearAll() {
		for (int i = 0; i < B_HROW; i++) {
			for (int j = 0; j < B_VROW; j++) {
				if (blocks[i][j] != null) {
					blocks[i][j].clear(0, false);
				}
			}
		}
	}

	public abstract void drawNengLiang(LGraphics g);

	public static int overScore = 0;
	public static int overGate = 0;
	// 方块出现的顺序
	private static final int[][] SHOWNO = {
			{ 0, 1, 2, 3, 4, 5, 6 },
			{ 23, 24, 25, 26, 27, 28, 7 },
			{ 22, 39, 40, 41, 42, 29, 8 },
			{ 21, 38, 47, 48, 43, 30, 9 },
			{ 20, 37, 46, 45, 44, 31, 10 },
			{ 19, 36, 35, 34, 33, 32, 11 },
			{ 18, 17, 16, 15, 14, 13, 12 } };

	/**
	 * Copies the current board into blockData and then into preferences, one int per cell, under
	 * the mode name plus "block" plus the row and column digits. For example, row 3, column 4 uses
	 * the suffix block34. The writes are then committed.
	 */
	private void saveBlock() {
		int[][] tmp = getBlockData();
		blockData = tmp;
		if (blockData == null) {
			for (int i = 0; i < blockData.length; i++) {
				for (int j = 0; j < blockData[i].length; j++) {
					blockData[i][j] = -1;
				}
			}
		} else {
			for (int i = 0; i < blockData.length; i++) {
				for (int j = 0; j < blockData[i].length; j++) {
					blockData[i][j] = tmp[i][j];
				}
			}
		}
		for (int i = 0; i < blockData.length; i++) {
			for (int j = 0; j < blockData[i].length; j++) {
				editor.putInt(getModeName() + "block" + i + j, blockData[i][j]);
			}
		}
		editor.commit();
	}

	/**
	 * Reads the save flag from preferences and caches it in save; initSave must have opened them
	 * first.
	 */
	public boolean isSave() {
		return save = sharedPreferences.getBoolean(getModeName() + "save",
				false);
	}

	/**
	 * Writes and commits the flag at once.
	 */
	public void setSave(boolean save1) {
		save = save1;
		editor.putBoolean(getModeName() + "save", save1);
		editor.commit();
	}

	/**
	 * Opens the mode's preferences once. With a save, each cell is read, a missing key giving -1
	 * for an empty cell, along with score, gate and remaining time. Without a save, blockData
	 * becomes null and init generates a random board.
	 */
	private void initSave() {
		if (sharedPreferences == null) {
			sharedPreferences = LSystem.getActivity().getSharedPreferences(
					getModeName(), Context.MODE_PRIVATE);
			editor = sharedPreferences.edit();
		}
		if (isSave()) {
			for (int i = 0; i < blockData.length; i++) {
				for (int j = 0; j < blockData[i].length; j++) {
					blockData[i][j] = sharedPreferences.getInt(
							getModeName() + "block" + i + j, -1);
					System.out.println("blockData[" + i + "][" + j + "]="
							+ blockData[i][j]);
				}
			}
			score = sharedPreferences.getInt("currscore", 0);
			gate = sharedPreferences.getInt("gate", 0);
			remainTime = sharedPreferences.getInt("reamintime", remainTime);
		} else {
			blockData = null;
		}
	}

	public abstract String getModeName();

	public abstract void init();

	/**
	 * Pausing stores the board, score, gate and remaining time and commits them; called with
	 * false, it only clears the flag.
	 */
	private void gameSave(boolean pause) {
		setSave(pause);
		if (pause) {
			saveBlock();
			editor.putInt("currscore", score);
			editor.putInt("gate", gate);
			editor.putInt("reamintime", remainTime);
			System.out.println("remainTime=" + remainTime);
			editor.commit();
		}
	}

}
