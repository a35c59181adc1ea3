/*
 * Stand-in for the game engine's Screen: a scene that the frame loop updates (alter) and draws
 * (createUI calls draw), that gets touches in game coordinates, switches among the screens added
 * to the activity, and shows Android dialogs for the game.
 */
package org.loon.framework.android.game.core.graphics;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.loon.framework.android.game.core.LInput;
import org.loon.framework.android.game.core.LSystem;
import org.loon.framework.android.game.core.graphics.device.LGraphics;
import org.loon.framework.android.game.core.timer.LTimerContext;

public abstract class Screen {

	private boolean onLoadComplete = false;

	public void onLoad() {
	}

	public boolean isOnLoadComplete() {
		return onLoadComplete;
	}

	public void setOnLoadComplete(boolean complete) {
		onLoadComplete = complete;
	}

	public abstract void alter(LTimerContext timer);

	public abstract void draw(LGraphics g);

	public synchronized void createUI(LGraphics g) {
		draw(g);
	}

	public void onTouchDown(LTouch e) {
	}

	public void onTouchMove(LTouch e) {
	}

	public void onTouchUp(LTouch e) {
	}

	public int getWidth() {
		return LSystem.MAX_SCREEN_WIDTH;
	}

	public int getHeight() {
		return LSystem.MAX_SCREEN_HEIGHT;
	}

	public int getHalfWidth() {
		return getWidth() / 2;
	}

	public int getHalfHeight() {
		return getHeight() / 2;
	}

	public void addScreen(Screen screen) {
		LSystem.getSystemHandler().addScreen(screen);
	}

	/** Makes the index-th added screen the current one. */
	public void runIndexScreen(int index) {
		LSystem.getSystemHandler().runIndexScreen(index);
	}

	/** The stand-in keeps no sprites or components on a screen, so there is nothing to remove. */
	public void removeAll() {
	}

	public void showAndroidAlert(final LInput.ClickListener listener, String title, String message) {
		dialog(listener, title, message).setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				listener.cancled();
			}
		}).show();
	}

	public void showAndroidConfim(final LInput.ClickListener listener, String title, String message) {
		dialog(listener, title, message).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				listener.cancled();
			}
		}).show();
	}

	/** A dialog whose OK button calls the listener's clicked. */
	private static AlertDialog.Builder dialog(final LInput.ClickListener listener, String title,
			String message) {
		return new AlertDialog.Builder(LSystem.getActivity()).setTitle(title).setMessage(message)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.clicked();
					}
				});
	}

	/** One touch in game coordinates. */
	public static class LTouch {
		public static final int DOWN = 0;
		public static final int MOVE = 1;
		public static final int UP = 2;

		private final int type;
		private final float x;
		private final float y;

		public LTouch(int type, float x, float y) {
			this.type = type;
			this.x = x;
			this.y = y;
		}

		public float getX() {
			return x;
		}

		public float getY() {
			return y;
		}

		public boolean isDown() {
			return type == DOWN;
		}

		public boolean isMove() {
			return type == MOVE;
		}

		public boolean isUp() {
			return type == UP;
		}
	}
}
