/* Stand-in for the game engine's interval timer; the game only creates it with a delay. */
package org.loon.framework.android.game.core.timer;

public class LTimer {

	private final long delay;

	public LTimer(long delay) {
		this.delay = delay;
	}
}
