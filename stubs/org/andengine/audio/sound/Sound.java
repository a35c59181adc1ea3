/* Stand-in for the audio library's Sound: one SoundPool sample with its volume and loop count. */
package org.andengine.audio.sound;

public class Sound {

	private final SoundManager manager;
	private final int soundId;
	private float volume = 1f;
	private int loopCount = 0;

	Sound(SoundManager manager, int soundId) {
		this.manager = manager;
		this.soundId = soundId;
	}

	public void setVolume(float volume) {
		this.volume = volume;
	}

	public void setLoopCount(int loopCount) {
		this.loopCount = loopCount;
	}

	public void play() {
		manager.soundPool.play(soundId, volume, volume, 1, loopCount, 1f);
	}
}
