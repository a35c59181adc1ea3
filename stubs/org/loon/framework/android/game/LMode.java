/* Stand-in for the game engine's screen scaling modes; the game asks only for Fill. */
package org.loon.framework.android.game;

public enum LMode {
	Fill
}
