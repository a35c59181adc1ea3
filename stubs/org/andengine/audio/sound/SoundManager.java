/* Stand-in for the audio library's SoundManager (org.andengine.audio), which no registry serves:
 * it owns the android.media.SoundPool that its sounds play through. */
package org.andengine.audio.sound;

import android.media.AudioManager;
import android.media.SoundPool;

public class SoundManager {

	final SoundPool soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
}
