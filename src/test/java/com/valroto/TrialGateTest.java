/*
 * Plays classic mode unpaid until gate index 2. There the game places the activation order, shows
 * the pay tip when the order is refused, and saves the run in the jingdian preferences. A tap then
 * returns to the main menu without a second order.
 */
package com.valroto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cn.cmgame.billing.api.GameInterface;

import com.valroto.game.Tag;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J5: unpaid, classic gate 3 asks for activation; refused, the game is saved and the pay tip shows. */
@RunWith(RobolectricTestRunner.class)
public class TrialGateTest {

	@Test
	public void thirdGateStopsTheTrial() {
		GameDriver game = new GameDriver().toMenu();
		GameDriver.tutorialDone();
		game.startMode(1);
		game.frames(500);
		assertTrue(GameInterface.ORDERS.isEmpty());

		// Gate index 2 is the third gate; the frames that follow let the game react to it.
		GameDriver.game().blockManager.setGate(2);
		game.frames(300);
		// Code 001 is the activation order, placed once.
		assertEquals(Arrays.asList("001"), GameInterface.ORDERS);
		assertEquals(Tag.TagID.SHOWPAYTIP, GameDriver.game().getPanelTag());
		assertTrue(game.activity.getSharedPreferences("jingdian", Context.MODE_PRIVATE)
				.getBoolean("jingdiansave", false));
		assertEquals(2, game.activity.getSharedPreferences("jingdian", Context.MODE_PRIVATE)
				.getInt("gate", 0));

		game.tap(400, 240);
		assertEquals(GameDriver.guide(), GameDriver.screen());
		assertEquals(Tag.TagID.MAINMENU, GameDriver.guide().getPanelTag());
		// Leaving through the pay tip places no further order.
		assertEquals(1, GameInterface.ORDERS.size());
	}
}
