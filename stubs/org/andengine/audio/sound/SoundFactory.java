/* Stand-in for the audio library's SoundFactory: loads a sound from the assets into a SoundPool. */
package org.andengine.audio.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import java.io.IOException;

public class SoundFactory {

	private static String assetBasePath = "";

	public static void setAssetBasePath(String path) {
		assetBasePath = path;
	}

	public static Sound createSoundFromAsset(SoundManager manager, Context context, String name)
			throws IOException {
		AssetFileDescriptor fd = context.getAssets().openFd(assetBasePath + name);
		int id = manager.soundPool.load(fd, 1);
		fd.close();
		return new Sound(manager, id);
	}
}
