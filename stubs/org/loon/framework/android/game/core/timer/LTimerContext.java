/* Stand-in for the game engine's frame timing: milliseconds since the last frame. */
package org.loon.framework.android.game.core.timer;

public class LTimerContext {

	public long timeSinceLastUpdate = 0;
}
