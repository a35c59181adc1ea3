/* Stand-in for the audio library's Music: a MediaPlayer that plays, loops and pauses. */
package org.andengine.audio.music;

import android.media.MediaPlayer;

public class Music {

	private final MediaPlayer player;

	Music(MediaPlayer player) {
		this.player = player;
	}

	public void setVolume(float volume) {
		player.setVolume(volume, volume);
	}

	public void setLooping(boolean looping) {
		player.setLooping(looping);
	}

	public void play() {
		player.start();
	}

	public void pause() {
		player.pause();
	}

	public boolean isPlaying() {
		return player.isPlaying();
	}
}
