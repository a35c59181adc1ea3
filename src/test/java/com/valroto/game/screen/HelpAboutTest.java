/*
 * Opens help from the menu and reads GuideScreen's private helpView field by reflection, to follow
 * the card index through swipes before going back. It then opens the about page and leaves it with
 * the back key.
 */
package com.valroto.game.screen;

import static org.junit.Assert.assertEquals;

import com.valroto.GameDriver;
import com.valroto.game.Tag;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J14 and J15: help cards swipe round and go back; the about page goes back with the back key. */
@RunWith(RobolectricTestRunner.class)
public class HelpAboutTest {

	@Test
	public void helpCardsAndAbout() throws Exception {
		GameDriver game = new GameDriver().toMenu();
		game.tap(755, 260);
		game.frames(1500);
		assertEquals(Tag.TagID.HELP, GameDriver.guide().getPanelTag());
		Field view = GuideScreen.class.getDeclaredField("helpView");
		view.setAccessible(true);
		HelpView help = (HelpView) view.get(GameDriver.guide());
		// Both results fit only three cards that wrap round: a 200-to-600 swipe steps back, 0 to
		// 2, and each 600-to-200 swipe steps forward, 2 to 0 to 1.
		game.swipe(200, 600, 240);
		assertEquals(2, help.currIndex);
		game.swipe(600, 200, 240);
		game.swipe(600, 200, 240);
		assertEquals(1, help.currIndex);
		game.tap(35, 35);
		assertEquals(Tag.TagID.MAINMENU, GameDriver.guide().getPanelTag());
		game.frames(1500);

		game.tap(755, 330);
		game.frames(1500);
		assertEquals(Tag.TagID.ABOUT, GameDriver.guide().getPanelTag());
		game.back();
		assertEquals(Tag.TagID.MAINMENU, GameDriver.guide().getPanelTag());
	}
}
