/* Stand-in for the game engine's fade effect; the game only declares a field of this type. */
package org.loon.framework.android.game.action.sprite.effect;

public class FadeEffect {
}
