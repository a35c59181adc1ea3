package com.valroto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.cmgame.billing.api.GameInterface;

import com.valroto.game.GameRms;
import com.valroto.game.Tag;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J12: the shop: select an item, buy it (activation first), and back. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

	@Test
	public void selectAndBuy() {
		GameDriver game = new GameDriver().toMenu();
		game.tap(50, 340);
		game.frames(1500);
		assertEquals(Tag.TagID.SHOP, GameDriver.guide().getPanelTag());
		assertEquals(0, GameDriver.guide().gameInfo.getSelectDaoju());

		// The first row holds items 0 to 3.
		game.tap(613, 105);
		assertEquals(3, GameDriver.guide().gameInfo.getSelectDaoju());
		game.tap(596, 419);
		assertEquals("请先激活游戏", ShadowToast.getTextOfLatestToast());
		assertTrue(GameInterface.ORDERS.isEmpty());

		// Activated, buying item 3 is order 5 (code 004), which gives 5 of it.
		GameInterface.setPaidForTest(true);
		game.tap(35, 35);
		game.frames(1500);
		game.tap(715, 430);
		game.tap(50, 340);
		game.frames(1500);
		game.tap(613, 105);
		game.tap(596, 419);
		game.frames(100);
		assertEquals(Arrays.asList("001", "004"), GameInterface.ORDERS);
		assertEquals(5, GameRms.getInstance().getDaojucount()[3]);
		game.tap(35, 35);
		assertEquals(Tag.TagID.MAINMENU, GameDriver.guide().getPanelTag());
	}
}
