/* Stand-in for the audio library's MusicFactory: prepares a MediaPlayer on an asset. */
package org.andengine.audio.music;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

public class MusicFactory {

	private static String assetBasePath = "";

	public static void setAssetBasePath(String path) {
		assetBasePath = path;
	}

	/**
	 * Ignores the manager, unlike AndEngine, which adds the new Music to it.
	 */
	public static Music createMusicFromAsset(MusicManager manager, Context context, String name)
			throws IOException {
		AssetFileDescriptor fd = context.getAssets().openFd(assetBasePath + name);
		MediaPlayer player = new MediaPlayer();
		player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
		fd.close();
		player.prepare();
		return new Music(player);
	}
}
