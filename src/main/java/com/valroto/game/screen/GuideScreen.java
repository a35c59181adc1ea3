/*
 * Runs the menu-side panels of the game: main menu, daily reward, help, about, rank, shop, level
 * select and a start animation, switching between them by panel tag. Each tick alter advances
 * timed state and calls updateTouchKey, which clears and re-registers the touch keys for the
 * current tag; eventDownPointKey then acts on the pressed key and draw paints the matching panel.
 * initTag prepares a panel when its tag is entered and always clears tmpbak. The daily reward
 * streak lives in the "systemdatatime" SharedPreferences under a per-day claim flag, the last
 * claimed year and day, and a running count.
 */
package com.valroto.game.screen;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.valroto.common.BaseCanvas;
import com.valroto.common.CTool;
import com.valroto.common.Config;
import com.valroto.common.SimpleSprite;
import com.valroto.common.StringLayout;
import com.valroto.common.TouchObj;
import com.valroto.game.GameRms;
import com.valroto.game.SoundsResources;
import com.valroto.game.Tag;
import com.valroto.game.base.AminManager;
import com.valroto.game.screen.view.CommView;
import com.valroto.game.screen.view.GameInfo;
import com.valroto.guodongxx.bbx.BBXCostDemo;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.loon.framework.android.game.action.sprite.effect.FadeEffect;
import org.loon.framework.android.game.core.LSystem;
import org.loon.framework.android.game.core.graphics.LColor;
import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.Screen;
import org.loon.framework.android.game.core.graphics.device.LGraphics;
import org.loon.framework.android.game.core.timer.LTimerContext;

/**
 * 屏幕管理类,用于分场景控制各屏屏
 */
public class GuideScreen extends BaseCanvas implements Tag {

	FadeEffect fade;
	MoveSprite leftMoveSprite;
	MoveSprite rightMoveSprite;
	MoveSprite upMoveSprite;
	public GameScreen game = null;
	boolean init = false;
	int moveSpeed = 20;

	/**
	 * Field initializers run before this body, so gameInfo already exists when GameScreen is built
	 * with it; this screen is added before game.
	 */
	public GuideScreen() {
		optionView = new OptionView(755, 50);
		menuView = new MenuView();

		game = new GameScreen(this, gameInfo);
		gameInfo.scene = game;
		
		addScreen(this);
		addScreen(game);
		setShowKeyRect(false); //是否显示触屏范围
		
		
		goldGuang = new SimpleSprite();
		goldGuang.initSprite("jinguang.png", 4, 1, new int[]{0,1,2,3},15);
		
		touSprite = new SimpleSprite();
		touSprite.initSprite("tou.png", 3, 1, new int[]{0,0,0,0,0,0,0,0,0,1,2,1},2);
		 
		// The field initializer has just set this to null, so the preferences are always opened
		// here, before isTodayRecieve reads them below.
		if (sharedPreferences == null) {
			sharedPreferences = LSystem.getActivity().getSharedPreferences("systemdatatime", Context.MODE_PRIVATE);
			editor = sharedPreferences.edit();
		}
		
		Config.setGameIng(false);
		// A day whose claim flag is already stored goes straight to the main menu; otherwise the
		// reward panel opens first.
		if (isTodayRecieve()) {
			setPanelTag(TagID.MAINMENU);
		} else {
			setPanelTag(TagID.EVERYDAYREWAEDS);
		}
	}

	/**
	 * Does nothing until loading is complete; then advances the current panel and rebuilds the
	 * touch keys on every tick.
	 */
	@Override
	public void alter(LTimerContext timerContext) {

		if (isOnLoadComplete()) {

			switch (getPanelTag()) {
			case NONEID:
			case LOADING:
				// loadIndex grows by one per tick, so the loading panel gives way to the main menu
				// on the 100th tick.
				initLoad(++loadIndex);
				break;
			case MAINMENU:
				// A tag left by setTmpbak is entered only after the menu animation reports a
				// nonzero result; initTag then clears tmpbak.
				if (this.tmpbak != null) {
					if (menuView.animOver() != 0)
						setPanelTag(this.tmpbak);
				}
				break;
			case STARTANIM:
				// Leaves the start animation once AminManager.appleManager reports null, in
				// addition to the check in showStartAnim.
				if(AminManager.appleManager.isNull()){
					setPanelTag(TagID.MAINMENU);
				}
				break;
			}
			updateTouchKey();

		}
	}

	/**
	 * On the main menu the back key opens the billing library's exit dialog and quits only on
	 * confirm; during the start animation it is ignored; elsewhere it resumes the game when inGame
	 * is set, unpausing first from help, or returns to the main menu.
	 */
	@Override
	public void backKeyEvent() {
		
		if (getPanelTag() == TagID.MAINMENU) {
			GameInterface.exit(LSystem.getActivity(), new GameInterface.GameExitCallback() {
				public void onConfirmExit() {
					LSystem.exit();
				}

				public void onCancelExit() {

				}
			});
		} else if (getPanelTag() == TagID.HELP) {
			if (inGame) {
				if (Config.isPause())
					Config.setPause(false);
				runIndexScreen(1);
			} else
				setPanelTag(TagID.MAINMENU);
		} else if (getPanelTag() == TagID.STARTANIM) {

		} else {
			if (inGame) {
				runIndexScreen(1);
			} else
				setPanelTag(TagID.MAINMENU);
		}

	}

	/**
	 * Only index 100 has an effect; every other value falls through the default branch.
	 */
	private void initLoad(int index) {
		switch (index) {
		default:
			break;
		case 100:
			setPanelTag(TagID.MAINMENU);
			break;
		}
	}

	private GameRms grms = GameRms.getInstance();
	/**
	 * Read once when this object is built, so a later change to Config.commView is not seen here.
	 */
	CommView commView = Config.commView;

	public GameInfo gameInfo = new GameInfo();
	MenuView menuView = null;
	OptionView optionView = null;
	Tag.TagID tmpbak = null;
	RankView rankView = new RankView();
	public BBXCostDemo bCostDemo = new BBXCostDemo();

	private static SimpleDateFormat date_format = new SimpleDateFormat(
			"yyyy-MM-dd hh:mm:ss");
	private SharedPreferences sharedPreferences = null;
	SharedPreferences.Editor editor = null;
	private int _todayYear;
	private int _todayDay;
	private int continuousDays;
	private HelpView helpView = new HelpView();
	private int loadIndex = 0;
	private int helpmovex = 0;
	private int moveTouX = 0;
	/**
	 * Hides both menu views so their animation can run before alter switches to the stored tag.
	 */
	public void setTmpbak(TagID tmpbak) {
		this.tmpbak = tmpbak;
		menuView.setVisible(false);
		optionView.setVisible(false);

	}

	public void drawBommbg(LGraphics g) {
		g.drawImage(CTool.getImage("cover.png"), getHalfWidth(), 0,
				LGraphics.TOP | LGraphics.HCENTER);
		g.drawImage(CTool.getImage("commbg.png"), getHalfWidth(), 0,
				LGraphics.TOP | LGraphics.HCENTER);
	}

	private void showAbout(LGraphics g) {
		commView.draw(g, getPanelTag());
		strAbout.draw(g);
	}

	private void showHelp(LGraphics g) {
		helpView.draw(g);
	}

	private void showMainmenu(LGraphics g) {
		commView.drawBommbg(g);

		menuView.draw(g);
		
		touSprite.draw(g, moveTouX, -30, LGraphics.TOP | LGraphics.LEFT);
		goldGuang.draw(g, 200, 150, 0, LGraphics.TOP | LGraphics.LEFT);
		goldGuang.draw(g, 400, 245, 0, LGraphics.TOP | LGraphics.LEFT);

		optionView.draw(g);

		showPlayLibao0(g);
		showPlayLibao1(g);
	}

	/**
	 * The try-play badges are drawn only while their item is still locked, the same tests
	 * updateTouchKey and eventDownPointKey use.
	 */
	private void showPlayLibao0(LGraphics g) {
		if(!GameRms.getInstance().getTeachIndex(11)){
			commView.tTryPlay1.draw(g, 50, getHalfHeight(), 0.8F);
		}
	}

	private void showPlayLibao1(LGraphics g) {
		if(!BBXCostDemo.getIntence().checkPay("OpenGate")){
			commView.tTryPlay0.draw(g, getWidth() - 85, getHeight() - 50, 0.8F);
		}
	}
	
	private void showEveryDayRewards(LGraphics g) {
		// These fields and continuousDays are set only while this panel is drawn, and menuRecieve
		// reads them, so a claim relies on at least one draw of the panel having happened first.
		_todayDay = getTodayDay();
		_todayYear = getTodayYear();
		// The streak goes on only when the reward was last taken yesterday, across a new year too.
		if (isLianXu(_todayYear, _todayDay, getyYear(), getyDay()))
			continuousDays = getLoginDays() % 7;
		else
			continuousDays = 0;

		g.drawImage(CTool.getImage("rewards/bg.png"), getHalfWidth(), 0,
				LGraphics.TOP | LGraphics.HCENTER);
		// Worked layout with cw 140: cells 0 to 3 sit at halfWidth -210, -70, +70, +210; after
		// cell 3 the reset to -280 plus 140 puts cells 4 to 6 at -140, 0, +140 on the second row,
		// so the three lower cells are centred.
		int cx = getHalfWidth() - 210;
		int cy = getHalfHeight() - 70;
		int cw = 140;
		for (int i = 0; i < 7; i++) {
			// Only today's cell gets the highlighted frame and the tick mark; earlier cells in the
			// streak get the claimed overlay.
			if (continuousDays == i)
				CTool.draw(g, CTool.getImage("rewards/day2.png"), cx, cy,
						LGraphics.TOP | LGraphics.HCENTER);
			else
				CTool.draw(g, CTool.getImage("rewards/day1.png"), cx, cy,
						LGraphics.TOP | LGraphics.HCENTER);
			CTool.draw(g, CTool.getImage("rewards/d" + i + ".png"), cx, cy - 30,
					LGraphics.TOP | LGraphics.HCENTER);
			CTool.draw(g, CTool.getImage("rewards/name" + i + ".png"), cx, cy + 88,
					LGraphics.BOTTOM | LGraphics.HCENTER);
			CTool.draw(g, CTool.getImage("rewards/dj" + i + ".png"), cx, cy + 35,
					LGraphics.VCENTER | LGraphics.HCENTER);

			if (continuousDays == i)
				CTool.draw(g, CTool.getImage("rewards/gou.png"), cx + 40, cy,
						LGraphics.TOP | LGraphics.HCENTER);
			if (continuousDays > i) {
				CTool.draw(g, CTool.getImage("rewards/lq1.png"), cx, cy, LGraphics.TOP
						| LGraphics.HCENTER);
				CTool.draw(g, CTool.getImage("rewards/lq.png"), cx, cy, LGraphics.TOP
						| LGraphics.HCENTER);
			}

			// 第四个之后换到第二行
			if (i == 3) {
				cx = getHalfWidth() - 280;
				cy = getHalfHeight() + 50;
			}

			cx = cx + cw;
		}

		commView.tGetRewards.draw(g, getHalfWidth(), getHeight() - 65,
				1.0F);
		CTool.draw(g, CTool.getImage("rewards/lqz.png"), getHalfWidth(), getHeight()
				- 65, LGraphics.VCENTER | LGraphics.HCENTER);
	}

	public void getDataTime() {
		Calendar ca = Calendar.getInstance();
		int year = ca.get(Calendar.YEAR); //年份
		int day_of_year = ca.get(Calendar.DAY_OF_YEAR);
		System.out.println(year);
		System.out.println(day_of_year);
	}
	
	private int getTodayYear() {
		Calendar ca = Calendar.getInstance();
		int year = ca.get(Calendar.YEAR); //年份
		return year;
	}
	
	private int getTodayDay() {
		Calendar ca = Calendar.getInstance();
		int day_of_year = ca.get(Calendar.DAY_OF_YEAR);
		return day_of_year;
	}

	/**
	 * Stores the given day with _todayYear, so both must be from the same draw of the reward
	 * panel.
	 */
	private void saveyDay(int d) {
		editor.putInt("yDay", d);
		editor.putInt("yYear", _todayYear);
		editor.commit();
	}

	private int getyDay() {
		return sharedPreferences.getInt("yDay", 0);
	}

	/**
	 * With nothing saved, the year defaults to this year and the day to 0, which isLianXu reads as
	 * day 1; the saved count still defaults to 0, so the first claim always shows index 0.
	 */
	private int getyYear() {
		return sharedPreferences.getInt("yYear", _todayYear);
	}

	/**
	 * Calendar is lenient after clear(), so a day one past the end of a year rolls over: day 365
	 * of a 365-day year plus one becomes day 1 of the next year and still matches today.
	 */
	private boolean isLianXu(int y1, int d1, int y2, int d2) {
		Calendar ca = Calendar.getInstance();
		ca.clear();
		ca.set(Calendar.YEAR, y2);
		ca.set(Calendar.DAY_OF_YEAR, d2 + 1);
		return ca.get(Calendar.YEAR) == y1 && ca.get(Calendar.DAY_OF_YEAR) == d1;
	}

	/**
	 * Holds continuousDays + 1, so after claiming index 2 it is 3 and tomorrow's index is 3 % 7 =
	 * 3; after index 6 it is 7, which wraps to 0.
	 */
	private void saveLoginDays(int days) {
		editor.putInt("savedays", days);
		editor.commit();
	}

	private int getLoginDays() {
		return sharedPreferences.getInt("savedays", 0);
	}

	/**
	 * One boolean per calendar day, keyed as "date" + year + "-" + day of year; these keys are
	 * never removed.
	 */
	private void saveTodayRecieve() {
		String data = "date" + getTodayYear() + "-" + getTodayDay();
		editor.putBoolean(data, true);
		editor.commit();
	}

	private boolean isTodayRecieve() {
		String data = "date" + getTodayYear() + "-" + getTodayDay();
		return sharedPreferences.getBoolean(data, false);
	}

	/**
	 * Marks today as claimed, records today as the last claim day, bumps the streak count and
	 * hands out the gift for the current index.
	 */
	private void menuRecieve() {
		saveTodayRecieve();
		saveyDay(_todayDay);
		saveLoginDays(continuousDays + 1);
		receiveGift(continuousDays);
	}

	/**
	 * Indexes 0 to 5 each call buyDaoju with one fixed item index and a count of 2; index 6 calls
	 * it with count 1 for each item index 0 to 6.
	 */
	private void receiveGift(int day) {
		switch (day) {
		case 0:
			GameRms.getInstance().buyDaoju(0, 2);
			break;
		case 1:
			GameRms.getInstance().buyDaoju(6, 2);
			break;
		case 2:
			GameRms.getInstance().buyDaoju(1, 2);
			break;
		case 3:
			GameRms.getInstance().buyDaoju(5, 2);
			break;
		case 4:
			GameRms.getInstance().buyDaoju(4, 2);
			break;
		case 5:
			GameRms.getInstance().buyDaoju(3, 2);
			break;
		case 6:
			for (int i = 0; i < 7; i++) {
				GameRms.getInstance().buyDaoju(i, 1);
			}
			break;
		}

	}
	
	/**
	 * During the start animation a hit on the chosen cell ends it and the touch stops there; help
	 * and rank get the raw touch.
	 */
	@Override
	public void onTouchDown(Screen.LTouch t) {
		super.onTouchDown(t);
		
		if (getPanelTag() == TagID.STARTANIM) {
			if(randomBiyan != -1 && animGd != null){
				// initTag numbers cells row-major as i * 4 + j, so dividing by the inner length
				// undoes it: 13 gives cell [3][1].
				int index = randomBiyan/animGd[0].length;
				int j = randomBiyan%animGd[0].length;
				if(CTool.collision(animGd[index][j].getColRect(), (int) t.getX(), (int) t.getY())){
					randomBiyan = -1;
					SoundsResources.playSound("start.wav", 0);
					for (int i = 0; i < animGd.length; i++) {
						for (int j2 = 0; j2 < animGd[i].length; j2++) {
							animGd[i][j2].over();
						}
					}
				}
				// Touches do not fall through to other handling while the animation panel is up,
				// hit or miss.
				return;
			}
			return;
		} else if (getPanelTag() == TagID.HELP) {
			helpView.eventTouch(t);
		}else if (getPanelTag() == TagID.RANK) {
			rankView.eventTouch(t);
		}
	}

	/**
	 * Linear index of the chosen cell, set to -1 once it has been found; that also stops the tip
	 * text and further hit tests.
	 */
	int randomBiyan = 0;
	private boolean dicLeft = true;
	private float animMoveRotation = 0.0F;
	int rotation = 50;
	private int appletmpx = 0;
	private int appletmpy = 0;
	private TouchObj startKaiguan = new TouchObj("/kaiguan.png");
	private int startKaiGuanPoy = 0;
	/**
	 * Only help and rank react to drags.
	 */
	@Override
	public void onTouchMove(Screen.LTouch t) {
		super.onTouchMove(t);
		if (getPanelTag() == TagID.STARTANIM) {
		} else if (getPanelTag() == TagID.HELP) {
			helpView.eventTouch(t);
		}else if (getPanelTag() == TagID.RANK) {
			rankView.eventTouch(t);
		}
	}

	/**
	 * Releases go only to the help and rank views.
	 */
	@Override
	public void onTouchUp(Screen.LTouch t) {
		super.onTouchUp(t);
		
		switch (getPanelTag()) {
		case HELP:
			helpView.eventTouch(t);
			break;
		case RANK:
			rankView.eventTouch(t);
			break;

		}
	}
	
	/**
	 * The keys handled here are the ones updateTouchKey registered for the same tag, so each case
	 * only sees its own panel's keys.
	 */
	@Override
	public boolean eventDownPointKey(int key, int index) {
		switch (getPanelTag()) {
		case MAINMENU:
			menuView.touchkey(key, this);
			optionView.touchkey(key, this);
			// The try-play keys start a payment only while their item is still locked.
			if(key== commView.tTryPlay0.keyId){
				if(!BBXCostDemo.getIntence().checkPay("OpenGate")){
					BBXCostDemo.getIntence().payBBX(0);
				}
			}else if (key== commView.tTryPlay1.keyId) {
				if(!GameRms.getInstance().getTeachIndex(11)){
					BBXCostDemo.getIntence().payBBX(11);
				}
			}
			
			break;
		case EVERYDAYREWAEDS:
			if (key == commView.tGetRewards.keyId) {
				// The tag changes before the gift is given; the claim reads continuousDays and
				// _todayDay left by the last draw.
				setPanelTag(TagID.MAINMENU);
				menuRecieve();
			}
			break;
		case RANK:
		case HELP:
		case ABOUT:
			// From rank, help or about the back key resumes the game if one is running, unpausing
			// first, or returns to the main menu.
			if(key == commView.tBack.keyId){
				if (inGame) {
					if (Config.isPause())
						Config.setPause(false);
					runIndexScreen(1);
				}else{					
					setPanelTag(TagID.MAINMENU);
				}
			}
			
			break;

		case SHOP:
			if (key == commView.tBack.keyId) {
				if (inGame) {
					gameInfo.fouceDaoju(0);
					runIndexScreen(1);
				} else {
					setPanelTag(TagID.MAINMENU);
				}

			} else if (TouchObj.isTouch(commView.tBuy, key)) {
				// Nothing happens with no selection (-1); with a selection a toast is shown until
				// the "OpenGate" payment is made, else payment index selectDaoju + 2 is started.
				if (gameInfo.getSelectDaoju() != -1)
					if(!BBXCostDemo.getIntence().checkPay("OpenGate")){
						Toast.makeText(LSystem.getActivity(), "请先激活游戏", Toast.LENGTH_SHORT).show();
					}else
					bCostDemo.payBBX(gameInfo.getSelectDaoju()+2);
			}
			// Any key may also be a shop item key; a result of 0 or more moves the focus and
			// refreshes the description.
			int re = gameInfo.eventShopTouch(key);
			if (re >= 0) {
				setShopFouce(re);
			}

			break;
		case SELECTLEVEL:
			// Any key other than back is one of the level keys 100 to 102 and goes to keyLevel.
			if (key == commView.tBack.keyId) {
				if (inGame) {
					if (Config.isPause())
						Config.setPause(false);
					runIndexScreen(1);
				} else {
					setPanelTag(TagID.MAINMENU);
				}
			} else
				return keyLevel(key, index);
			break;
		case STARTANIM:
			if (key == commView.tTiaoguo.keyId) {
				setPanelTag(TagID.MAINMENU);
			}
			break;

		}
		return false;
	}

	/**
	 * Item 7 uses the smaller font for its description; every item is laid out in a 380 by 150 box
	 * in white.
	 */
	private void setShopFouce(int selectDaoju) {
		gameInfo.fouceDaoju(selectDaoju);
		if (selectDaoju >= 0) {
			if (selectDaoju == 7) {
				shopinfo.init(gameInfo.getCurrDaojuInfo(), Config.Font23, 0, 0, 380, 150, 0);
			} else {
				shopinfo.init(gameInfo.getCurrDaojuInfo(), Config.Font27, 0, 0, 380, 150, 0);
			}
			shopinfo.setFontColor(0xffffff);
		}
	}

	@Override
	public boolean eventUpPointKey(int key, int index) {

		return false;
	}

	/**
	 * Called every tick, so the key list always matches the current tag and the present locked or
	 * paid state.
	 */
	@Override
	public void updateTouchKey() {
		removeKeyAll();
		switch (getPanelTag()) {
		case MAINMENU:
			menuView.addTouchkey(this);
			optionView.addTouchkey(this);

			if(!GameRms.getInstance().getTeachIndex(11))
			addKey(commView.tTryPlay1);
			if(!BBXCostDemo.getIntence().checkPay("OpenGate"))
				addKey(commView.tTryPlay0);
			
			break;
		case EVERYDAYREWAEDS:
			addKey(commView.tGetRewards);
			break;

		case RANK:
		case HELP:
		case ABOUT:
			addKey(commView.tBack);
			break;

		case SELECTLEVEL:
			addKey(commView.tBack);
			touchKeylevel();
			break;
		case SHOP:
			gameInfo.addTouchKey(this);
			addKey(commView.tBack);
			addKey(commView.tBuy);
			break;
		case STARTANIM:
			addKey(startKaiguan);
			addKey(commView.tTiaoguo);
			break;
		}
	}

	@Override
	public void systemShow() {
	}

	public StringLayout strAbout;

	/**
	 * Runs when a panel tag is entered; every branch falls through to clearing tmpbak so alter
	 * does not switch again.
	 */
	@Override
	public void initTag(TagID tag) {
		switch (tag) {
		case MAINMENU:
			optionView.setVisible(true);
			menuView.setVisible(true);
			inGame = false;
			break;

		case PLAYING:
			game.startGame();
			runIndexScreen(1);
			break;
		case ABOUT:
			// The about text is laid out once per entry into a 750 by 390 box at (25, 90).
			if (strAbout == null)
				strAbout = new StringLayout();
			strAbout.init(getAboutStr(), Config.Font27, 25, 90,
					750, 390, 0);
			break;
		case STARTANIM:
			// Builds an 8 by 4 grid, columns 100 apart from x 50 and rows 100 apart from y 50, and
			// marks the cell whose running count equals randomBiyan as the start cell.
			animGd = new AnimGd[8][4];
			int cx = 50;
			int cy = 50;	
			int random = 0;
			randomBiyan = CTool.getRandomAbs(0, 31);
			for (int i = 0; i < animGd.length; i++) {
				for (int j = 0; j < animGd[i].length; j++) {
					animGd[i][j] = new AnimGd(cx, cy);
					if(random == randomBiyan){
						animGd[i][j].start = true;
					}
					random++;
					cy +=100;
				}
				cy=50;
				cx +=100;
			}
			
			break;
		case SHOP:
			setShopFouce(gameInfo.getSelectDaoju());
			shopmovex = -400;
						
			break;
		}
		tmpbak = null;
	}
	
	private String getAboutStr() {
		return "游戏名称：粉碎星星-消除传奇\n" + "示例游戏工作室为“粉碎星星-消除传奇”"
				+ "游戏的软件著作权人。\n" + "示例游戏工作室在中国大陆从事本"
				+ "游戏的商业运营。\n" + "示例游戏工作室同时负责处理本游戏"
				+ "运营的相关客户服务及技术支持。\n" + "客服电话：400-000-0000\n"
				+ "客服邮箱：service@mail.example\n" + "版本号："
				+ "2.0";

	}

	/**
	 * Leaving any tag removes everything through removeAll.
	 */
	@Override
	public void releaseTag(TagID tag) {
		removeAll();
	}
	

	/**
	 * Loading, menu and other panels each have their own painter; tags with no case draw nothing
	 * here.
	 */
	@Override
	public void draw(LGraphics g) {
		switch (getPanelTag()) {
		case LOADING:
			drawLoad(g);
			break;
		case MAINMENU:
			showMainmenu(g);
			break;
		case HELP:
			showHelp(g);
			break;
		case ABOUT:
			showAbout(g);
			break;
		case EVERYDAYREWAEDS:
			showEveryDayRewards(g);
			break;
		case SELECTLEVEL:
			showLevel(g);
			break;
		case SHOP:
			showShop(g);
			break;
		case RANK:
			showRank(g);
			break;
		case STARTANIM:
			showStartAnim(g);
			break;
		}
	}
	

	AnimGd[][]animGd = null;
	/**
	 * Returns to the main menu once every cell reports cleared, and draws the tip only while the
	 * chosen cell is still unfound.
	 */
	private void showStartAnim(LGraphics g) {
		commView.drawBommbg(g);
		boolean skip = true;
		for (int i = 0; i < animGd.length; i++) {
			for (int j = 0; j < animGd[i].length; j++) {
				animGd[i][j].draw(g);
				if(!animGd[i][j].isClear())
					skip = false;
			}
		}
		
		if(skip){
			setPanelTag(TagID.MAINMENU);
		}
		
		// 提示文字红白闪烁
		if(randomBiyan!=-1){
			// The counter runs 1 to 9 in red, then white until it passes 20 and restarts, giving a
			// 21-frame blink.
			if(++tipwordIndex<10){
				g.setColor(0xff0000);
			}else{
				if(tipwordIndex>20)
					tipwordIndex=0;
				g.setColor(0xffffff);
			}
			g.setFont(Config.Font27);
			g.drawString("寻找哪只果冻睡着了,点击进入", 400, 450, LGraphics.TOP|LGraphics.HCENTER);			
			
		}
		
		commView.tTiaoguo.draw(g, 723, 454);
	}
	
	private int tipwordIndex = 0;
	
	StringLayout shopinfo = new StringLayout();

	/**
	 * Horizontal offset of the shop panel; initTag resets it to -400 so it slides in each time the
	 * shop opens.
	 */
	private int shopmovex = -400;
	private void showShop(LGraphics g) {
		if(goldSprte == null){
			goldSprte = new SimpleSprite();
			goldSprte.initSprite("gold_10.png", 6, 1, null, 3);
		}
		commView.draw(g, getPanelTag());
		
		// 商店面板滑入
		int cx = 400+shopmovex;
		// cx is taken before the step: -400 rises by 50 to -50, then halves -25, -12, -6, -3, -1,
		// 0 and stays there.
		if(shopmovex<-50)
			shopmovex +=50;
		else if(shopmovex>50)
			shopmovex-=50;
		else
			shopmovex/=2;
		int cy = 10;
		CTool.draw(g, CTool.getImage("/shangdian.png"), cx, cy,
				LGraphics.TOP | LGraphics.HCENTER);
		
		// From here cx is the panel's left edge, so the offsets below are relative to the image.
		cx = cx - CTool.getImage("/shangdian.png").getWidth() / 2;
		commView.tBuy.draw(g, cx+476, 419);
		
		if (gameInfo.getSelectDaoju() != -1) {
			g.setFont(Config.Font27);
			// Item 7 shows no bought count and its description starts higher, at y 310 instead of
			// 340.
			if(gameInfo.getSelectDaoju()==7){
				shopinfo.changePos(cx+157, 310);
			}else{
			g.drawString("已购买：" + GameRms.getInstance().getDaojucount()[gameInfo.getSelectDaoju()], cx+157, 330, 0);
			shopinfo.changePos(cx+157, 340);
			}
			shopinfo.draw(g);
		}

		// The item grid starts 205 right of the panel edge and 95 below the top.
		cy += 95;
		cx += 205;
		gameInfo.drawDaojuShop(g, cx, cy);
	}

	private void showRank(LGraphics g) {
		rankView.draw(g);
	}

	private SimpleSprite goldSprte = null;
	SimpleSprite goldGuang;
	SimpleSprite touSprite;
	private int startIndex = 20;

	/**
	 * Splits the screen width into three columns and centres one level image in each; the selected
	 * one gets a cyan outline.
	 */
	private void showLevel(LGraphics g) {
		commView.draw(g, getPanelTag());
		LImage img = CTool.getImage("level/lopen0.png");
		int icw = img.getWidth();
		int ich = img.getHeight();
		int cw = LSystem.MAX_SCREEN_WIDTH / 3;
		int cx = cw / 2;
		int cy = LSystem.MAX_SCREEN_HEIGHT / 2 + 5;

		for (int i = 0; i < 3; i++) {
			CTool.draw(g, CTool.getImage("level/lopen" + i + ".png"), cx, cy,
					LGraphics.VCENTER | LGraphics.HCENTER);
			if (selectlevelIndex == i) {
				g.setColor(LColor.cyan);
				g.drawRect(cx - icw / 2, cy - ich / 2, icw, ich);
			}
			cx += cw;
		}
	}

	public boolean isWaitChang() {
		return waitChang;
	}

	@Override
	public LImage getImage(String name) {
		return CTool.getImage(name);
	}

	private int selectlevelIndex = 0;
	public boolean inGame = false;
	private boolean waitChang = false;
	public int keyCode = 0;

	/**
	 * Registers keys 100, 101 and 102 over the same three rectangles showLevel draws, so the key
	 * minus 100 is the column.
	 */
	private void touchKeylevel() {
		LImage img = CTool.getImage("level/lopen0.png");
		int icw = img.getWidth();
		int ich = img.getHeight();
		int cw = LSystem.MAX_SCREEN_WIDTH / 3;
		int cx = cw / 2;
		int cy = LSystem.MAX_SCREEN_HEIGHT / 2 + 5;
		cx -= icw / 2;
		cy -= ich / 2;
		// 关卡按键编号从100开始
		for (int i = 0; i < 3; i++) {
			addKey(i + 100, cx, cy, icw, ich);
			cx += cw;
		}

	}

	/**
	 * Stores the column from the key and, for every key, runs screen 1 and reports the key as not
	 * consumed.
	 */
	public boolean keyLevel(int key, int index) {
		selectlevelIndex = key - 100;
		switch (key) {
		default:
			runIndexScreen(1);

			return false;
		}
	}
	
	
	
    private void drawTaozi(LGraphics g, int index) {
        CTool.draw(g, CTool.getImage("gfx/0"+index+".png"), 270, 505, LGraphics.VCENTER | LGraphics.HCENTER);
    }
	
}
