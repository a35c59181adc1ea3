/* Stand-in for the game engine's input types: the listener of its Android dialogs. */
package org.loon.framework.android.game.core;

public interface LInput {

	interface ClickListener {
		void clicked();

		void cancled();
	}
}
