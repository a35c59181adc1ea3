/* Stand-in for the audio library's MusicManager: the owner that the game hands to MusicFactory;
 * each Music keeps its own android.media.MediaPlayer. */
package org.andengine.audio.music;

public class MusicManager {
}
