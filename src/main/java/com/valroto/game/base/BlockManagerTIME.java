/*
 * Runs the timed score mode: each level needs a pass score on top of the totals of all earlier
 * levels. addScore raises the level once the score reaches that threshold and resets the timer on
 * every call. fuHouScore forces the same level-up by setting the score to the threshold. The time
 * allowed shrinks as the level rises, and gameOver stores the score in slot 2.
 */
package com.valroto.game.base;

import com.valroto.common.Config;
import com.valroto.game.screen.GameScreen;

import org.loon.framework.android.game.core.graphics.device.LGraphics;

/**
 * 管理所有格子
 * 
 */
public class BlockManagerTIME extends BlockManager {

	public BlockManagerTIME(GameScreen scene) {
		super(scene);
	}

	@Override
	public void addScore(int num) {
		score += num;
		// At level 2 the threshold is getProAll 2500 plus getPassScore 2000, which makes 4500.
		if (score >=getProAll()+ getPassScore()) {
			scene.upLevel();
			addGate();
		}
		// The timer is reset on every scoring call, not only when the level changes.
		allTime = getGateTime();
		addTime = allTime - remainTime;
	}

	private int getGateTime() {
		// Each level removes 300, so level 10 gets 7000.
		return 10000 - gate * 300;
	}

	private void addGate() {
		gate++;
	}

	@Override
	public void init() {
		init(null);

		if (!isSave()) {
			if (GameScreen.isEnterNextLevel) {
				// A new level starts with the finished level's full threshold as its score, so its
				// progress begins at zero.
				setScore(getPassScore(overGate)+getProAll(overGate));
				setGate(overGate + 1);
				GameScreen.isEnterNextLevel = false;
			} else { 
				setGate(0);
				setScore(0);
			}
			allTime = remainTime = getGateTime();
		}
	}

	private int getPassScore(int gate){
		return gate * 500 + 1000;
	}
	
	private int getProAll(int gate){
		// Adds up the pass scores of all earlier levels: level 3 gives (1000+2000)*3/2 = 4500 =
		// 1000+1500+2000.
		return gate == 0 ? 0 : (gate==1?1000: ((gate - 1) * 500 + 2000)*gate/2) ;
	}
	
	@Override
	public void drawTime(LGraphics g) {
		drawTime(g, remainTime, getGateTime());
	}

	@Override
	public void drawNengLiang(LGraphics g) {
		// Shows progress within the level, the score above the earlier levels' total, against this
		// level's pass score.
		drawNengLiang(g, getScore()-getProAll(), getPassScore());
	}
	
	private int getProAll(){
		return gate == 0 ? 0 : (gate==1?1000: ((gate - 1) * 500 + 2000)*gate/2) ;
	}
	
	private int getPassScore(){
		return gate * 500 + 1000;
	}

	@Override
	public void fuHouScore() {
		score = getProAll()+ getPassScore();
		scene.upLevel();
		addGate();
		allTime = getGateTime();
		addTime = allTime - remainTime;
		isSendFuHuo = false;
	}
	
	@Override
	public void gameOver() {
		super.gameOver();
		Config.RMS.saveScore(2, getScore());
	}

	@Override
	public String getModeName() {
		return "shijian";
	}

}
