package com.valroto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.cmgame.billing.api.GameInterface;

import com.valroto.game.SoundsResources;
import com.valroto.game.Tag;
import com.valroto.guodongxx.bbx.BBXCostDemo;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J3, J16, J17, J19: the main menu's option panel and toggles, more games, exit, activation and gift. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void menuButtons() {
		GameDriver game = new GameDriver().toMenu();
		assertEquals(Tag.TagID.MAINMENU, GameDriver.guide().getPanelTag());

		// The option panel opens with the menu; its sound and music buttons toggle.
		game.tap(755, 120);
		assertFalse(SoundsResources.soundOpen);
		game.tap(755, 190);
		assertFalse(SoundsResources.musicOpen);
		assertFalse(SoundsResources.getMusic("gamebg.mp3").isPlaying());
		game.tap(755, 190);
		assertTrue(SoundsResources.musicOpen);
		assertTrue(SoundsResources.getMusic("gamebg.mp3").isPlaying());
		// The option button closes it, and then its buttons take no touch; it opens again.
		game.tap(755, 50);
		game.frames(500);
		game.tap(755, 120);
		assertFalse(SoundsResources.soundOpen);
		game.tap(755, 50);
		game.frames(500);
		game.tap(755, 120);
		assertTrue(SoundsResources.soundOpen);

		game.tap(195, 260);
		assertEquals("更多游戏", ShadowToast.getTextOfLatestToast());

		// Activation and gift are orders 0 and 11; the stand-in refuses both and the buttons stay.
		game.tap(715, 430);
		game.tap(50, 240);
		assertEquals(Arrays.asList("001", "012"), GameInterface.ORDERS);
		assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
		assertFalse(BBXCostDemo.getIntence().checkPay(BBXCostDemo.OpenGate));
		game.tap(715, 430);
		assertEquals(3, GameInterface.ORDERS.size());

		// The back key asks to exit: cancel stays, confirm ends the activity.
		game.back();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		game.frames(100);
		assertFalse(game.activity.isFinishing());
		game.back();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		game.frames(100);
		assertTrue(game.activity.isFinishing());
	}
}
