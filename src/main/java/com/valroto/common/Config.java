/*
 * Global settings shared across the game. A lazily created singleton holds the about and help
 * text, the default font and the save name. Static fields hold the pause and in-game flags, screen
 * and tile sizes, price tables, level values, a layout position table and a running touch-key id
 * counter.
 */
package com.valroto.common;

import com.valroto.game.GameRms;
import com.valroto.game.screen.GuideScreen;
import com.valroto.game.screen.view.CommView;

import org.loon.framework.android.game.core.graphics.LFont;

public class Config {
	// rms存档
	public final static GameRms RMS=GameRms.getInstance();
	public static final int DirUp=0;
	public static final int DirDown=1;
	public static final int DirLeft=2;
	public static final int DirRight=3;
	// 公共字体
	public final static LFont Font27 = LFont.getFont(27);
	public final static LFont Font23 = LFont.getFont(23);
	public final static LFont Font30 = LFont.getFont(30);
	
	//公共视图
	
	public static CommView commView=new CommView();
	
	//双倍时间
	public static final int DOUBLETIME=10000;

	//引导界面
	public static GuideScreen guide=null;
	
	private static Config config;
	
	private static boolean pause=false;
	
	private static boolean isGameIng=false;
	
	/**
	 * getKeyId returns the current value and then increments it, so the first call yields 300 and
	 * the next 301. TouchObj constructors without an explicit key draw their ids from here.
	 */
	private static int TOUCHKEYID=300;

	/**
	 * 屏幕宽度和高度
	 */
	public static final int LWIDTH = 800;
	public static final int LHEIGHT = 480;
	
	/**
	 * 牌宽高
	 */
	public static final int PAI_WIDTH_DA = 48;
	public static final int PAI_HEIGHT_DA = 48;
	public static final int PAI_WIDTH_XIAO = 28;
	public static final int PAI_HEIGHT_XIAO = 28;
	
	/**
	 * 道具价格
	 */
	public static final int[] DaojuPrice={
		300,400,500,600,700
	};
	
	/**
	 * 牌型价格
	 */
	public static final int[] PaiXingPrice={
		300,400,500,600,700
	};
	
	/**
	 * 关卡数值
	 */
	public static final int[][] GateValue={
		{1,0,13,19,5 ,0,16,21,9 },
		{14,2,0,4,12,6,10,8,0},
		{0,15,3,20,17,11,7,0,18}
	};
	
	/**
	 * Twenty-one {x, y} positions. Seven form a two-column block at x 40 and 125, seven form the
	 * same block at x 600 and 685, and seven lie in a row at y 400, spaced 80 apart from x 120 to
	 * 600.
	 */
	public static final int[][] MAKEUPGOODPOS={
		{40,85},{40+85,85},{40,85+85},{40+85,85+85},{40,85+170},{40+85,85+170},{40,330},
		
		{600,85},{600+85,85},{600,85+85},{600+85,85+85},{600,85+170},{600+85,85+170},{600,330},
		
		{40+80,400},{40+160,400},{40+240,400},{40+320,400},{40+400,400},{40+480,400},{40+560,400},
		};

	private String aboutInfo = null;
	private String helpInfo = null;

	private LFont defaultFont=Font27;// 默认字体
	private String rmsName="abcd0123456";
	private Config() {
	}
	/**
	 * Created on the first call and reused after that, so instance settings persist for the
	 * process.
	 */
	public static Config getConfig() {
		if (config == null)
			config = new Config();
		return config;
	}
	public static void setPause(boolean pause) {
		Config.pause = pause;
	}
	public static boolean isPause() {
		return pause;
	}
	public static void setGameIng(boolean isGameIng) {
		Config.isGameIng = isGameIng;
	}
	public static boolean isGameIng() {
		return isGameIng;
	}
	
	/**
	 * A value passed to setAboutInfo replaces the built-in default text. Setting it back to null
	 * restores the default.
	 */
	public String getAboutInfo() {
		if (aboutInfo != null)
			return aboutInfo;
		return "客服邮箱：\nsupport@studio.example\n"
				 + "版本：V1.0\n"
				 + "开发商：示例游戏工作室";
	}

	public void setAboutInfo(String aboutInfo) {
		this.aboutInfo = aboutInfo;
	}

	/**
	 * Follows the same override-or-default rule as getAboutInfo.
	 */
	public String getHelpInfo() {
		if (helpInfo != null)
			return helpInfo;
		return "示例游戏工作室";
	}

	public void setHelpInfo(String helpInfo) {
		this.helpInfo = helpInfo;
	}

	public LFont getDefaultFont() {
		return defaultFont;
	}

	public void setDefaultFont(LFont defaultFont) {
		this.defaultFont = defaultFont;
	}

	public String getRmsName() {
		return rmsName;
	}
	public void setRmsName(String rmsName) {
		this.rmsName = rmsName;
	}
	public static int getKeyId() {
		return TOUCHKEYID++;
	}
	
}
