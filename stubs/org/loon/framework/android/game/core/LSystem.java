/* Stand-in for the game engine's LSystem: the running activity, its screen handler, random
 * numbers and the game's screen size. */
package org.loon.framework.android.game.core;

import java.util.Random;

import org.loon.framework.android.game.LGameAndroid2DActivity;

public class LSystem {

	public static int MAX_SCREEN_WIDTH = 800;
	public static int MAX_SCREEN_HEIGHT = 480;

	private static final Random random = new Random();
	private static LGameAndroid2DActivity activity;

	public static void setActivity(LGameAndroid2DActivity a) {
		activity = a;
	}

	public static LGameAndroid2DActivity getActivity() {
		return activity;
	}

	/** The activity holds the screens and knows the current one. */
	public static LGameAndroid2DActivity getSystemHandler() {
		return activity;
	}

	/** A random number from min to max, both included. */
	public static int getRandom(int min, int max) {
		return min + random.nextInt(max - min + 1);
	}

	public static void exit() {
		activity.finish();
	}
}
