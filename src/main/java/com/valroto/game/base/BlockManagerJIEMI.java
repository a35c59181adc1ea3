/*
 * Runs the ice-clearing mode: each level marks a number of random blocks as iced, and every
 * delIceBlock call counts one cleared. When the count reaches the level's target, delIceBlock
 * raises the level, extends the time and places fresh ice. init either rebuilds the cleared count
 * from a saved board or starts a level and places its ice. gameOver stores the score in slot 1.
 */
package com.valroto.game.base;

import com.valroto.common.CTool;
import com.valroto.common.Config;
import com.valroto.game.screen.GameScreen;

import org.loon.framework.android.game.core.graphics.device.LGraphics;

/**
 * 管理所有格子
 * 
 */
public class BlockManagerJIEMI extends BlockManager {

	public BlockManagerJIEMI(GameScreen scene) {
		super(scene);
	}

	@Override
	public void addScore(int num) {
		score += num;
	}

	private int getGateTime() {
		// Level 0 gives 120000 and each level adds 5000, so level 4 gives 140000.
		return 120000 + gate * 5000;
	}

	private void addGate() {
		gate++;
	}

	@Override
	public void init() {
		IceManager.iceManager.init();
		init(null);

		// On a saved board iceCount first counts the iced blocks still present, then becomes the
		// cleared count: with a target of 5 and 2 iced blocks left, it becomes 3.
		if (isSave()) {
			for (int i = 0; i < blocks.length; i++) {
				for (int j = 0; j < blocks[i].length; j++) {
					if (blocks[i][j] != null && blocks[i][j].ice) {
						iceCount++;
					}
				}
			}

			gateIceCount = getGateIceCount();
			iceCount = gateIceCount - iceCount;

		} else {
			// Moving on from a finished level keeps its level number plus one and its score, and
			// the flag is cleared so this happens only once.
			if (GameScreen.isEnterNextLevel) {
				setGate(overGate + 1);
				setScore(overScore);
				GameScreen.isEnterNextLevel = false;
			} else {
				setGate(0);
				setScore(0);
			}
			allTime = remainTime = getGateTime();
			initIce(getGateIceCount());
		}
	}

	// 初始化冰块
	private void initIce(int count) {
		gateIceCount = count;
		iceCount = count;
		// Picks random cells until enough are marked; cells that are empty, not selectable or
		// already iced are retried, so each success marks a different block.
		while (iceCount > 0) {
			int i = CTool.getRandomAbs(0, 6);
			int j = CTool.getRandomAbs(0, 6);
			if (blocks[i][j] != null && blocks[i][j].isCanSelect()
					&& !blocks[i][j].ice) {
				--iceCount;
				blocks[i][j].setIce(true);
			}
		}
	}

	// 获取每关过关需要消去的冰块数
	private int getGateIceCount() {
		// The target is level plus 2, capped at 20: level 0 needs 2 and level 18 or higher needs
		// 20.
		return gate + 2 < 20 ? gate + 2 : 20;
	}

	// 删除冰块 统计冰块
	@Override
	public void delIceBlock() {
		iceCount++;
		// iceCount here counts cleared blocks and gateIceCount is the target, so equality means
		// the level is done.
		if (iceCount == gateIceCount) {// 过关了
			scene.upLevel();
			addGate();
			allTime = getGateTime();
			// addTime is the new level's time minus what was left, for example 125000 - 40000 =
			// 85000 at level 1.
			addTime = allTime - remainTime;
			initIce(getGateIceCount());
		}
	}

	private int iceCount = 0;
	private int gateIceCount = 10;

	@Override
	public void drawTime(LGraphics g) {
		drawTime(g, remainTime, getGateTime());
	}

	@Override
	public void drawNengLiang(LGraphics g) {
		drawNengLiang(g, iceCount, gateIceCount);
	}

	@Override
	public void fuHouScore() {
		isSendFuHuo = false;
	}

	private int getProAll() {
		return gate == 0 ? 0 : (((gate - 1) * 500 + 2000)) / 2;
	}

	private int getPassScore() {
		return gate * 500 + 1000;
	}

	@Override
	public void gameOver() {
		super.gameOver();
		Config.RMS.saveScore(1, getScore());
	}

	@Override
	public void resetFlash() {
		System.out.println("resetFlashresetFlashresetFlashresetFlash");
		// Records where the ice is before the base reset and sets it again afterwards, so iced
		// cells stay at the same coordinates.
		boolean tmp[][] = new boolean[blocks.length][blocks[0].length];
		for (int i = 0; i < blocks.length; i++) {
			for (int j = 0; j < blocks[i].length; j++) {
				if (blocks[i][j] != null && blocks[i][j].ice) {
					tmp[i][j] = true;
					System.out.println("ssssssssssssss");
				} else {
					tmp[i][j] = false;
				}
			}
		}
		super.resetFlash();
		for (int i = 0; i < blocks.length; i++) {
			for (int j = 0; j < blocks[i].length; j++) {
				if (tmp[i][j]) {
					blocks[i][j].setIce(true);
				}
			}
		}
	}

	@Override
	public String getModeName() {
		return "jiemi";
	}
}
