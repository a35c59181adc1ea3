package com.valroto;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import com.valroto.game.GameRms;
import com.valroto.game.Tag;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J2: the day's reward follows the login streak, and comes once a day. */
@RunWith(RobolectricTestRunner.class)
public class DailyRewardTest {

	private static SharedPreferences days() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("systemdatatime",
				Context.MODE_PRIVATE);
	}

	@Test
	public void streakDayRewardOncePerDay() {
		int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
		String todayKey = "date" + Calendar.getInstance().get(Calendar.YEAR) + "-" + today;
		// Yesterday was the fourth day in a row (cell 3).
		days().edit().putInt("yDay", today - 1).putInt("savedays", 3).commit();
		GameDriver game = new GameDriver();
		assertEquals(Tag.TagID.EVERYDAYREWAEDS, GameDriver.guide().getPanelTag());
		game.tap(400, 415);
		assertEquals(2, GameRms.getInstance().getDaojucount()[5]);
		assertEquals(4, days().getInt("savedays", 0));
		assertEquals(today, days().getInt("yDay", 0));
		assertEquals(true, days().getBoolean(todayKey, false));

		// A second start the same day goes straight to the menu.
		game.controller.pause().stop().destroy();
		new GameDriver();
		assertEquals(Tag.TagID.MAINMENU, GameDriver.guide().getPanelTag());

		// After a gap the streak starts again at day 0.
		days().edit().remove(todayKey).putInt("yDay", today - 3).commit();
		game = new GameDriver();
		assertEquals(Tag.TagID.EVERYDAYREWAEDS, GameDriver.guide().getPanelTag());
		game.tap(400, 415);
		assertEquals(3, GameRms.getInstance().getDaojucount()[0]);
		assertEquals(1, days().getInt("savedays", 0));
	}
}
