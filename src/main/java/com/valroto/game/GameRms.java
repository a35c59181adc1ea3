/*
 * Keeps the player's saved state in one SharedPreferences file, with copies held in memory. That
 * state is three ranking rows of eight scores, eight prop counts, money, a stored remaining time
 * and some flags. The constructor loads the values once. After that, each mutator changes its
 * field and writes that key through the shared editor with commit, so memory and storage stay in
 * step. The flag reads go straight to storage.
 */
package com.valroto.game;

import android.content.Context;
import android.content.SharedPreferences;

import com.valroto.game.base.Daoju;
import com.valroto.game.screen.GameScreen;

import org.loon.framework.android.game.core.LSystem;

public class GameRms {
	private SharedPreferences sharedPreferences = null;
	private static GameRms instance = null;
	
	/**
	 * Builds one shared instance on the first call. The constructor is public too, and each new
	 * instance reloads from the same file.
	 */
	public static GameRms getInstance(){
		if(instance==null){
			instance=new GameRms();
		}
		return instance;
	}
	private int[][] rankData = new int[3][8];
	private int[] daojucount = new int[8];
	private int money=0;
	private int reamintime=0;
	public boolean newJilv = false;
	private int nengliPoint = 0;
	public int getMoney() {
		return money;
	}

	/**
	 * The null check always passes on a new object. The editor field's null initializer, declared
	 * further down, still runs before this body, so the editor set here is kept.
	 */
	public GameRms(){
 		if(sharedPreferences==null){
 			sharedPreferences =LSystem.getActivity().getSharedPreferences("houpingxxk002", Context.MODE_PRIVATE);
 			editor = sharedPreferences.edit();
 			initLoad();
		}
	}
	
	
	
	private void initLoad(){
		for (int i = 0; i < rankData.length; i++) {
			for (int j = 0; j < rankData[0].length; j++) {
				// Keys join the two indexes as text, so row 2 column 7 reads "rank27". A missing
				// key gives 0, which saveScore treats as an empty slot.
				rankData[i][j] =sharedPreferences.getInt("rank"+i+j,0);
			}
		}
		
		for (int i = 0; i < daojucount.length; i++) {
			// On a first run, props 0 and 6 start at 1 and all others at 0.
			if(i==0||i==6)
				daojucount[i] =sharedPreferences.getInt("prop"+i,1);
			else
				daojucount[i] =sharedPreferences.getInt("prop"+i,0);
		}
		money = sharedPreferences.getInt("money", 0);
		nengliPoint = sharedPreferences.getInt("nengliPoint", nengliPoint);
		
	}
	
	/**
	 * 获取暂停的时间
	 * @return
	 */
	public int getReamintime() {
		return reamintime;
	}
	SharedPreferences.Editor editor = null;
	/**
	 * 增加道具
	 * @param index
	 * @param count
	 * @return
	 */
	public  boolean buyDaoju(int index,int count){
		if(index==-1)
			return false;
		// There is no price or money check here. An index of -1 is refused, and other out-of-range
		// indexes throw.
		daojucount[index]+=count;
		editor.putInt("prop"+index, daojucount[index]);
		editor.commit();
		return true;
	}
	
	
	
	/**
	 * 奖励道具（金钱不少于道具价格时）
	 * @param index
	 * @param count
	 * @return
	 */
	public  boolean jiangliDaoju(int index,int count){
		// This only checks that money covers the prop's Daoju.DaojuPrice entry; money itself is
		// left unchanged.
		if(index==-1||money<Daoju.DaojuPrice[index])
			return false;
		daojucount[index]+=count;
		editor.putInt("prop"+index, daojucount[index]);
		editor.commit();
		return true;
	}
	
	public int[] getProps() {
		// Returns the live array, so a caller's writes change the counts in memory without being
		// saved.
		return daojucount;
	}
	/**
	 * 获取道具的数量
	 * @return
	 */
	public int[] getDaojucount(){
		return daojucount;
	}
	/**
	 * 使用道具
	 * @param index
	 */
	public void useDaoju(int index){
		daojucount[index]--;
		editor.putInt("prop"+index, daojucount[index]);
		editor.commit();
	}
	
	
	/**
	 * 增加道具数量
	 * @param index
	 */
	public void addDaoJu(int index){
		daojucount[index]=daojucount[index]+5;
		editor.putInt("prop"+index, daojucount[index]);
		editor.commit();
	}
	/**
	 * 清空指定的道具
	 * @param index
	 */
	public void clearDaoJuCount(int index){
		daojucount[index]=0;
		editor.putInt("prop"+index, daojucount[index]);
		editor.commit();
	}
	
	/**
	 * 设置游戏暂停
	 * @param gameScreen
	 */
	public void gamePause(GameScreen gameScreen){
		// The screen's remaining time is truncated to int before it is committed.
		setReaminTime((int) gameScreen.getRemainTime());
	}
	
	private void setReaminTime(int remainTime){
		this.reamintime=remainTime;
		
		editor.putInt("reamintime",reamintime);
		editor.commit();
	}
	
	/**
	 * 增加金钱（不低于0）
	 * @param value
	 */
	public void addMovey(int value){
		money+=value;
		// Negative totals clamp to 0. For example, money 20 plus -50 stores 0.
		if(money<0)
			money=0;
		editor.putInt("money", money);
		editor.commit();
	}
	private void setDaoju(int[] data){
		if(data==null){
			// A null array resets every prop to 1. Otherwise data needs at least as many entries
			// as there are props.
			for (int i = 0; i < daojucount.length; i++) {
				daojucount[i]=1;
				editor.putInt("prop"+i, daojucount[i]);
			}
			 
		}else{
			for (int i = 0; i < daojucount.length; i++) {
				daojucount[i]=data[i];
				editor.putInt("prop"+i, daojucount[i]);
			}
		}
		editor.commit();
	}
	
	/**
	 * 保存分数
	 * @param gameMode
	 * @param score
	 */
	public void saveScore(int gameMode, int score){
		
		// Clearing the last slot first means the new score always enters the row, at worst in last
		// place, and the old last entry is dropped.
		rankData[gameMode][rankData[gameMode].length-1] = 0;
		int i=rankData[gameMode].length-1;
		// Each step shifts an empty or lower slot down one and puts the score there. Example: for
		// row 500,300,0,... and score 400, the zeros are passed, 300 moves to slot 2, 400 lands in
		// slot 1, and the walk stops at 500. An equal score stops the walk, so it goes below the
		// older one.
		while (i>=0&&(rankData[gameMode][i]==0
				|| rankData[gameMode][i] < score)){
			if(i<rankData[gameMode].length-1){
				rankData[gameMode][i+1]=rankData[gameMode][i];
			}
			rankData[gameMode][i] = score;
			i--;
		}
		// The walk passes slot 0 only for a new best score.
		if(i<0){
			newJilv=true;
		}else{
			newJilv=false;
		}
		saveRank();
	}
	
	private void saveRank(){
		for (int i = 0; i < rankData.length; i++) {
			for (int j = 0; j < rankData[i].length; j++) {
				editor.putInt("rank"+i+j, rankData[i][j]);
			}
		}
		editor.commit();
	}
	
	/**
	 * 获取指定游戏模式的排行榜数据
	 * @param game
	 * @return
	 */
	public int[] getRankData(int game){
		return rankData[game];
	}
	
	
	
	/**
	 * 获取能量点数
	 * @return
	 */
	public int getNengliPoint(){
		return nengliPoint;
	}
	
	
	public static final int ChangeToMoney(int score){
		// Integer division, so a score of 95 gives 3.
		return score/30;
	}
	
	public boolean checkShowTip(){
		// Returns false until savePayShowTip sets it; nothing here clears it.
		return sharedPreferences.getBoolean("showTip", false);
	}
	
	public void savePayShowTip(){
		editor.putBoolean("showTip", true);
		editor.commit();
	}
	
	/**
	 * 获取新手教学状态
	 * @param index
	 * @return
	 */
	public boolean getTeachIndex(int index){
		return sharedPreferences.getBoolean("teach"+index, false);
	}
	
	/**
	 * 保存新手教学状态
	 * @param index
	 * @param save
	 */
	public void saveTeachIndex(int index,boolean save){
		editor.putBoolean("teach"+index, save);
		editor.commit();
	}
	
	
	
	
}
