/*
 * Walks mode buttons 0 and 2 on the main menu from locked to bought. Before activation each only
 * opens a dialog whose positive button leaves the menu, and nothing is ordered. After a paid
 * activation order 001, each button places order 010. The paid flag is switched on only around the
 * tap whose order should succeed, because every order placed while it is on is answered paid.
 * Modes 0 and 2 are then started to check which block manager each builds.
 */
package com.valroto.game.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import cn.cmgame.billing.api.GameInterface;

import com.valroto.GameDriver;
import com.valroto.game.Tag;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** J11: ice and time modes: locked for the trial, then an unlock order, then playable. */
@RunWith(RobolectricTestRunner.class)
public class ModesTest {

	@Test
	public void iceAndTimeModesUnlock() {
		GameDriver game = new GameDriver().toMenu();
		GameDriver.tutorialDone();
		// x is 220 for button 0 and 580 for button 2, the same spots tapped again after
		// activation.
		for (int button : new int[] { 0, 2 }) {
			game.tap(220 + 180 * button, 405);
			assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
					.contains("经典模式"));
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			game.frames(1000);
			assertEquals(Tag.TagID.MAINMENU, GameDriver.guide().getPanelTag());
		}
		assertTrue(GameInterface.ORDERS.isEmpty());

		// Activated, each mode still needs order 10; refused, the menu stays.
		GameInterface.setPaidForTest(true);
		game.tap(715, 430);
		GameInterface.setPaidForTest(false);
		// Bought, the activation button is gone.
		game.tap(715, 430);
		// Unpaid, this 010 is refused and the menu stays.
		game.tap(220, 405);
		game.frames(1000);
		assertEquals(Tag.TagID.MAINMENU, GameDriver.guide().getPanelTag());
		GameInterface.setPaidForTest(true);
		game.tap(580, 405);
		GameInterface.setPaidForTest(false);
		// There is only one 001, so the second activation tap ordered nothing; the two 010s come
		// from buttons 0 and 2 in turn.
		assertEquals(Arrays.asList("001", "010", "010"), GameInterface.ORDERS);

		game.startMode(0);
		BlockManager m = GameDriver.game().blockManager;
		assertTrue(m instanceof BlockManagerJIEMI);
		// Null cells add nothing to the ice count.
		int ice = 0;
		for (Block[] row : m.blocks) {
			for (Block b : row) {
				ice += b != null && b.ice ? 1 : 0;
			}
		}
		assertEquals(2, ice);

		// Pauses, then quits through the confirm dialog, so mode 2 is started from the menu.
		game.tap(40, 40);
		game.frames(800);
		game.tap(400, 300);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		game.frames(1500);
		game.startMode(2);
		m = GameDriver.game().blockManager;
		assertTrue(m instanceof BlockManagerTIME);
		assertTrue(m.remainTime <= 10000 && m.remainTime > 0);
	}
}
