/*
 * A score-driven level mode in which each gate has a score target. Reaching the target raises the
 * gate, resets the full time for the new gate, and records the gap to the time left. init starts
 * fresh at gate 0 or resumes after overGate, and gameOver files the final score in ranking row 0.
 */
package com.valroto.game.base;

import com.valroto.common.Config;
import com.valroto.game.screen.GameScreen;

import org.loon.framework.android.game.core.graphics.device.LGraphics;

public class BlockManagerJD extends  BlockManager{

	public BlockManagerJD(GameScreen gameScreen) {
		super(gameScreen);
	}

	@Override
	public void addScore(int value) {
		score += value;
		// Example at gate 2: getProAll gives (500+2000)*2/2 = 2500 and getPassScore gives
		// 2*500+1000 = 2000, so the gate rises at 4500.
		if (score >= getProAll()+getPassScore()) {
			scene.upLevel();
			addGate();
			allTime=getGateTime();
			addTime = allTime - remainTime;
		}
	}
	@Override
	public void fuHouScore() {
		score = getProAll()+getPassScore();
		scene.upLevel();
		addGate();
		allTime=getGateTime();
		addTime = allTime - remainTime;
		isSendFuHuo=false;
	}
	private int getGateTime(){
		// Gate 0 allows 120000 and each gate adds 500, so gate 4 gives 122000.
		return 120000+gate*500;
	}
	
	private void addGate() {
		gate++;
	}

	@Override
	public void init() {
		init(null);
		if (!this.isSave()) {
			if(GameScreen.isEnterNextLevel){
				setScore(getPassScore(overGate)+getProAll(overGate));
				setGate(overGate + 1);
				GameScreen.isEnterNextLevel = false;
			}else{
				setGate(0);
				setScore(0);
			}
			allTime=remainTime=getGateTime();
		}
	}

	@Override
	public void drawTime(LGraphics g) {
		drawTime(g, remainTime, getGateTime());
	
		
	}

	private int getProAll(int gate){
		return (gate==0?0:gate==1?1000:((gate-1) * 500 + 2000)*gate / 2);
	}
	private int getPassScore(int gate){
		return gate==1?1000:gate * 500 + 1000;
	}
	
	@Override
	public void drawNengLiang(LGraphics g) {
		// Shows the score earned inside the current gate against that gate's target.
		drawNengLiang(g, getScore()-getProAll(), getPassScore());
	}
	
	
	private int getProAll(){
		return (gate==0?0:gate==1?1000:((gate-1) * 500 + 2000)*gate / 2);
	}
	private int getPassScore(){
		return gate==1?1000:gate * 500 + 1000;
	}

	@Override
	public void gameOver(){
		super.gameOver();
		Config.RMS.saveScore(0, getScore());
	}


	@Override
	public String getModeName() {
		return "jingdian";
	}
}
