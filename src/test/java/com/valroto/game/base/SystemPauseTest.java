/*
 * Calls the activity controller's pause and resume directly. While paused, the game music must
 * stop and game.frames(2000) must leave the clock untouched. After resuming and game.frames(1000),
 * the music plays, the pause flag is clear and more than 500 has come off the clock.
 */
package com.valroto.game.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valroto.GameDriver;
import com.valroto.common.Config;
import com.valroto.game.SoundsResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J18: the activity pausing pauses music and play; resuming plays both on. */
@RunWith(RobolectricTestRunner.class)
public class SystemPauseTest {

	@Test
	public void pauseAndResume() {
		GameDriver game = new GameDriver().toMenu();
		GameDriver.tutorialDone();
		game.startMode(1);
		BlockManager m = GameDriver.game().blockManager;
		Boards.set(m, Boards.plain());
		game.controller.pause();
		assertFalse(SoundsResources.getMusic("gamebg.mp3").isPlaying());
		int time = m.remainTime;
		game.frames(2000);
		assertEquals(time, m.remainTime);

		game.controller.resume();
		game.frames(1000);
		assertTrue(SoundsResources.getMusic("gamebg.mp3").isPlaying());
		assertFalse(Config.isPause());
		assertTrue(m.remainTime < time - 500);
	}
}
