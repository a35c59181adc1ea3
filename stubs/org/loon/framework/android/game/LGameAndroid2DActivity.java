/*
 * Stand-in for the 2D game engine's activity (org.loon.framework.android.game), which no registry
 * serves. It keeps only what the game calls: it sets LSystem up, calls onMain(), runs a frame loop
 * on the main looper (alter, then createUI/draw on an off-screen LGraphics of the game's size), and
 * hands touches on its view to the current screen in game coordinates.
 */
package org.loon.framework.android.game;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.loon.framework.android.game.core.LSystem;
import org.loon.framework.android.game.core.graphics.Screen;
import org.loon.framework.android.game.core.graphics.device.LGraphics;
import org.loon.framework.android.game.core.timer.LTimerContext;

public abstract class LGameAndroid2DActivity extends Activity {

	private final ArrayList<Screen> screens = new ArrayList<Screen>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final LTimerContext timerContext = new LTimerContext();
	private Screen screen;
	private LGraphics graphics;
	private GameView view;
	private long frameDelay = 1000 / 30;
	private long lastFrame;
	private boolean running;

	private final Runnable frame = new Runnable() {
		public void run() {
			if (!running) {
				return;
			}
			long now = SystemClock.uptimeMillis();
			timerContext.timeSinceLastUpdate = now - lastFrame;
			lastFrame = now;
			if (screen != null) {
				screen.alter(timerContext);
				graphics.getCanvas().drawColor(Color.BLACK);
				screen.createUI(graphics);
				view.invalidate();
			}
			handler.postDelayed(this, frameDelay);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LSystem.setActivity(this);
		view = new GameView(this);
		setContentView(view);
		onMain();
	}

	public abstract void onMain();

	public void onGamePaused() {
	}

	public void onGameResumed() {
	}

	@Override
	protected void onPause() {
		super.onPause();
		stopLoop();
		onGamePaused();
	}

	@Override
	protected void onResume() {
		super.onResume();
		onGameResumed();
		if (graphics != null && lastFrame != 0) {
			startLoop();
		}
	}

	/**
	 * landscape and mode are ignored in this stub, while LGame uses them to set the orientation
	 * and how the frame is fitted to the screen.
	 */
	public void initialization(int width, int height, boolean landscape, LMode mode) {
		LSystem.MAX_SCREEN_WIDTH = width;
		LSystem.MAX_SCREEN_HEIGHT = height;
		graphics = new LGraphics(width, height);
	}

	/** Makes the screen current, loading it on its first showing. */
	public void setScreen(Screen s) {
		if (!s.isOnLoadComplete()) {
			s.onLoad();
			s.setOnLoadComplete(true);
		}
		screen = s;
	}

	public Screen getScreen() {
		return screen;
	}

	public void addScreen(Screen s) {
		screens.add(s);
	}

	public void runIndexScreen(int index) {
		setScreen(screens.get(index));
	}

	/**
	 * Does nothing in this stub; LGame shows its logo at start when this is true.
	 */
	public void setShowLogo(boolean show) {
	}

	/**
	 * Does nothing in this stub; LGame draws the frame rate on screen when this is true.
	 */
	public void setShowFPS(boolean show) {
	}

	public void setFPS(int fps) {
		frameDelay = 1000 / fps;
	}

	public void showScreen() {
		startLoop();
	}

	private void startLoop() {
		stopLoop();
		running = true;
		lastFrame = SystemClock.uptimeMillis();
		handler.postDelayed(frame, frameDelay);
	}

	private void stopLoop() {
		running = false;
		handler.removeCallbacks(frame);
	}

	/** Shows the game's frame scaled to the view and turns touches into game coordinates. */
	private class GameView extends View {
		private final Rect dst = new Rect();

		GameView(Context context) {
			super(context);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			if (graphics != null) {
				dst.set(0, 0, getWidth(), getHeight());
				canvas.drawBitmap(graphics.getBitmap(), null, dst, null);
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (screen == null || graphics == null || getWidth() == 0 || getHeight() == 0) {
				return false;
			}
			float x = event.getX() * graphics.getWidth() / getWidth();
			float y = event.getY() * graphics.getHeight() / getHeight();
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				screen.onTouchDown(new Screen.LTouch(Screen.LTouch.DOWN, x, y));
				break;
			case MotionEvent.ACTION_MOVE:
				screen.onTouchMove(new Screen.LTouch(Screen.LTouch.MOVE, x, y));
				break;
			case MotionEvent.ACTION_UP:
				screen.onTouchUp(new Screen.LTouch(Screen.LTouch.UP, x, y));
				break;
			}
			return true;
		}
	}
}
