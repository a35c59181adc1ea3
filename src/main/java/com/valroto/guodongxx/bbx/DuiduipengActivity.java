/*
 * Main game activity: sets up an 800×480 LGame screen with GuideScreen, loads sounds, initializes
 * the billing SDK and starts background music if it is enabled. systemPause tracks one
 * pause/resume cycle, so music pauses in onGamePaused and restarts through showSystemPauseDialog
 * on the next onGameResumed.
 */
package com.valroto.guodongxx.bbx;

import android.view.KeyEvent;

import cn.cmgame.billing.api.GameInterface;

import com.valroto.common.BaseCanvas;
import com.valroto.common.Config;
import com.valroto.game.SoundsResources;
import com.valroto.game.screen.GuideScreen;

import org.loon.framework.android.game.LGameAndroid2DActivity;
import org.loon.framework.android.game.LMode;
import org.loon.framework.android.game.core.LSystem;

public class DuiduipengActivity extends LGameAndroid2DActivity {

	/**
	 * -1 is idle, 1 is paused by onGamePaused, and 2 is set briefly during resume. A value of 0
	 * set through setSystemPause stops onGamePaused from pausing music.
	 */
	private int systemPause = -1;

	@Override
	public void onMain() {
		this.initialization(800, 480, true, LMode.Fill);
		Config.guide = new GuideScreen();
		this.setScreen(Config.guide);
		this.setShowLogo(false);
		this.setShowFPS(false);
		this.setFPS(30);
		this.showScreen();
		new SoundsResources().loadResources(LSystem.getActivity());
		// GameMiGu
		GameInterface.initializeApp(this);
		// Music
		if (GameInterface.isMusicEnabled()) {
			SoundsResources.playMusic("gamebg.mp3", true);
		} else {
			// When the SDK reports music disabled, both the music and sound flags are turned off.
			SoundsResources.musicOpen = false;
			SoundsResources.soundOpen = false;
		}
		setShowFPS(false);
	}

	// Game paused
	public void onGamePaused() {
		if (systemPause != 0)
			if (SoundsResources.musicOpen
					&& SoundsResources.getMusic("gamebg.mp3") != null)
				SoundsResources.getMusic("gamebg.mp3").pause();
		if (systemPause == -1)
			systemPause = 1;
	}

	public void onGameResumed() {
		// Only a pause recorded as 1 triggers the dialog; every path ends with the state back at
		// -1.
		if (systemPause == 1) {
			systemPause = 2;
			Config.setPause(true);
			showSystemPauseDialog("");
		}
		systemPause = -1;
	}

	// click home
	@Override
	public void onStop() {
		super.onStop();
	}

	// click back
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent e) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// The cast throws ClassCastException if the current screen is not a BaseCanvas.
			BaseCanvas canvas = (BaseCanvas) LSystem.getSystemHandler()
					.getScreen();
			if (canvas != null)
				canvas.backKeyEvent();
			break;
		}
		return false;
	}

	void showSystemPauseDialog(String pMessage) {
		if (SoundsResources.musicOpen
				&& SoundsResources.getMusic("gamebg.mp3") != null)
			SoundsResources.playMusic("gamebg.mp3", true);
		Config.setPause(false);
	}

	public void setSystemPause(int systemPause) {
		this.systemPause = systemPause;
	}
}
