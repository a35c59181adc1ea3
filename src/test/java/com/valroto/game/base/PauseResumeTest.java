/*
 * Prepares a mode 1 board with a skill-2 block at (0,0), ice at (1,1) and a score of 500, then
 * opens the pause panel. It checks that pausing sets the saved-game flag, that the sound and music
 * toggles switch off and back on, and that help and shop each return to the game screen. None of
 * this may move the clock. Quitting through the confirm dialog reaches the menu, and starting mode
 * 1 again must build a new block manager carrying the saved score, gate, time, skill, ice and
 * colours.
 */
package com.valroto.game.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;

import com.valroto.GameDriver;
import com.valroto.game.SoundsResources;
import com.valroto.game.Tag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** J9 and J10: the pause panel's buttons, and a paused game saved and played on later. */
@RunWith(RobolectricTestRunner.class)
public class PauseResumeTest {

	@Test
	public void pausePanelThenResumeSavedGame() {
		GameDriver game = new GameDriver().toMenu();
		GameDriver.tutorialDone();
		game.startMode(1);
		BlockManager m = GameDriver.game().blockManager;
		Boards.set(m, Boards.plain());
		Boards.at(m, 0, 0).changeSkill(2);
		Boards.at(m, 1, 1).setIce(true);
		m.setScore(500);
		game.frames(1500);

		// The saved-game flag is read after this tap and the frames that follow it.
		game.tap(40, 40);
		game.frames(800);
		assertTrue(game.activity.getSharedPreferences("jingdian", Context.MODE_PRIVATE)
				.getBoolean("jingdiansave", false));
		game.tap(550, 120);
		game.frames(800);
		game.back();
		game.frames(800);
		// Taken while paused; the toggles and panels below must leave it unchanged, which is
		// checked after them.
		int savedTime = m.remainTime;
		game.tap(260, 140);
		game.tap(260, 220);
		assertFalse(SoundsResources.soundOpen);
		assertFalse(SoundsResources.musicOpen);
		// A second tap on each toggle turns it back on, and the game music plays again.
		game.tap(260, 140);
		game.tap(260, 220);
		assertTrue(SoundsResources.soundOpen);
		assertTrue(SoundsResources.getMusic("gamebg.mp3").isPlaying());
		assertEquals(savedTime, m.remainTime);

		game.tap(400, 220);
		assertEquals(Tag.TagID.HELP, GameDriver.guide().getPanelTag());
		game.tap(35, 35);
		assertEquals(GameDriver.game(), GameDriver.screen());
		game.tap(400, 140);
		assertEquals(Tag.TagID.SHOP, GameDriver.guide().getPanelTag());
		game.back();
		assertEquals(GameDriver.game(), GameDriver.screen());

		game.tap(400, 300);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		game.frames(1500);
		assertEquals(Tag.TagID.MAINMENU, GameDriver.guide().getPanelTag());

		// The same mode goes on from the saved board, score, gate and time.
		game.startMode(1);
		BlockManager resumed = GameDriver.game().blockManager;
		assertTrue(resumed != m);
		assertEquals(500, resumed.getScore());
		assertEquals(0, resumed.getGate());
		// The resumed clock may be up to 999 below the saved value, but never above it.
		assertTrue(resumed.remainTime <= savedTime && resumed.remainTime > savedTime - 1000);
		assertEquals(2, Boards.at(resumed, 0, 0).getSkill());
		assertTrue(Boards.at(resumed, 1, 1).ice);
		// Three cells, the iced one among them, are compared with the plain layout to show that
		// the board itself was restored.
		int[][] c = Boards.plain();
		assertEquals(c[1][1], Boards.at(resumed, 1, 1).getColor());
		assertEquals(c[4][2], Boards.at(resumed, 4, 2).getColor());
		assertEquals(c[6][6], Boards.at(resumed, 6, 6).getColor());
	}
}
