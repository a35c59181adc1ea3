package com.valroto;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.cmgame.billing.api.GameInterface;

import com.valroto.common.Config;
import com.valroto.game.GameRms;
import com.valroto.game.screen.GameScreen;
import com.valroto.game.screen.GuideScreen;
import com.valroto.guodongxx.bbx.DuiduipengActivity;

import java.time.Duration;

import org.loon.framework.android.game.core.LSystem;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the game as the host does and plays it with frames, taps, swipes and the back key, all
 * in the game's 800x480 coordinates.
 */
public class GameDriver {
	public final ActivityController<DuiduipengActivity> controller;
	public final DuiduipengActivity activity;

	public GameDriver() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		GameInterface.ORDERS.clear();
		controller = Robolectric.buildActivity(DuiduipengActivity.class).setup();
		activity = controller.get();
		frames(100);
	}

	/** Takes the daily reward and waits for the menu to open. */
	public GameDriver toMenu() {
		tap(400, 415);
		frames(1500);
		return this;
	}

	/** Saves the tutorial steps and the first revive as done, as for a player who has played. */
	public static void tutorialDone() {
		for (int i : new int[] { 0, 1, 2, 3, 4, 10 }) {
			GameRms.getInstance().saveTeachIndex(i, true);
		}
	}

	/**
	 * Taps a mode's button on the menu (start0 ice, start1 classic, start2 time), closes the help
	 * that a new game shows, and waits for the board to grow in.
	 */
	public void startMode(int button) {
		tap(220 + 180 * button, 405);
		frames(3000);
		if (Config.guide.game.isHelp()) {
			tap(400, 240);
		}
		frames(4500);
	}

	public static GameScreen game() {
		return Config.guide.game;
	}

	public static GuideScreen guide() {
		return Config.guide;
	}

	public static Object screen() {
		return LSystem.getSystemHandler().getScreen();
	}

	/** Lets the game run for ms milliseconds of frames. */
	public void frames(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private View view() {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private void touch(int action, float gx, float gy) {
		View v = view();
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, gx * v.getWidth() / 800f,
				gy * v.getHeight() / 480f, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	/** Touches down and up at a point, then runs two frames. */
	public void tap(float gx, float gy) {
		touch(MotionEvent.ACTION_DOWN, gx, gy);
		touch(MotionEvent.ACTION_UP, gx, gy);
		frames(70);
	}

	public void swipe(float fromX, float toX, float y) {
		touch(MotionEvent.ACTION_DOWN, fromX, y);
		for (int i = 1; i <= 4; i++) {
			touch(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 4, y);
		}
		touch(MotionEvent.ACTION_UP, toX, y);
		frames(70);
	}

	public void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frames(70);
	}
}
