/*
 * Loads a fixed set of sound effects and one music track from the assets "sounds/" folder into
 * static maps keyed by file name. It then plays them by key when the static musicOpen and
 * soundOpen switches allow. loadResources must run on an instance before playSound or playMusic,
 * since only it fills the maps. The managers belong to that instance, while the maps and the last
 * created sound are shared statically.
 */
package com.valroto.game;

import android.app.Activity;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.SoundManager;

public class SoundsResources {
	
	/**
	 * When this or soundOpen is false, the matching play call does nothing.
	 */
	public static boolean musicOpen = true;
	public static boolean soundOpen = true;

	public static Sound sound = null;
	public static Music music = null;
	
	public  static HashMap<String, Sound> HashSound =new HashMap<String, Sound>();
	public  static HashMap<String, Music> HashMusic =new HashMap<String, Music>();
	
	
	SoundManager soundManager = new SoundManager();
	MusicManager musicManager=new MusicManager();
	
	/**
	 * The key must be a name loaded in loadResources, extension included; an unknown key gives
	 * null.
	 */
	public static void playSound(String s,int loopCount){
		if(soundOpen){

			Sound snd = getSound(s);
			snd.setLoopCount(loopCount);
			snd.play();
			
		}
	}
	
	public static void playMusic(String s,boolean b){
		if(musicOpen){
			// An unknown key returns null here, so setLooping then throws. When musicOpen is false
			// the lookup is skipped entirely.
			Music mus = getMusic(s);
			mus.setLooping(b);
			mus.play();
		}
	}
	
	
	/**
	 * 加载音频资源
	 * @param activity
	 */
	public void loadResources(Activity activity) {
	
		/* Set the base path where all sounds lay in the assets-folder. */
		SoundFactory.setAssetBasePath("sounds/");
		// The file names passed below are relative to this base path.
		MusicFactory.setAssetBasePath("sounds/");
	
		try {
			 // Names that differ only by extension, such as time.wav and time.mp3, are separate
			 // keys.
			 addSound(soundManager,activity, "pobing.ogg");
			 addSound(soundManager,activity, "pass.wav");
			 addSound(soundManager,activity, "time.wav");
			 addSound(soundManager,activity, "menu_selected.mp3");
			 addSound(soundManager,activity, "time.mp3");
			 addSound(soundManager,activity, "fangdajing.ogg");
			 addSound(soundManager,activity, "menu_selected.wav");

			 addSound(soundManager, activity, "huse.ogg");
			 addSound(soundManager, activity, "shandian.ogg");
			 addSound(soundManager, activity, "bomb.ogg");
			 addSound(soundManager, activity, "huoshang.mp3");
			 addSound(soundManager, activity, "clear.wav");

			 addSound(soundManager, activity, "change.ogg");
			 addSound(soundManager, activity, "start.wav");
			 addSound(soundManager, activity, "select.ogg");
			 
			 
			 // The bg.mp3 track is stored under the key "gamebg.mp3" at half volume, so callers
			 // must play it by that key.
			 music = MusicFactory.createMusicFromAsset(musicManager,activity, "bg.mp3");
			 music.setVolume(0.5f);
				addMusic("gamebg.mp3",music);
			
			 
		} catch (final IOException e) {
			Log.e("Error","sonnd", e);
		}
	}

	private void addSound(SoundManager soundManager, Activity activity,
			String string) {
		try {
			// If loading throws, the trace is printed and the key is still mapped to whatever the
			// static sound field last held: the previous sound, or null on the first file.
			sound = SoundFactory.createSoundFromAsset(soundManager,activity, string);
			sound.setVolume(1f);
		} catch (IOException e) {
			e.printStackTrace();
		}
		addSound(string,sound);
	}

	public static final void addSound(String key, Sound sound) {
		HashSound.put(key, sound);
	}

	public static final Sound getSound(String key) {
		return HashSound.get(key);
	}
	
	public static final void addMusic(String key,Music sound){
		HashMusic.put(key, sound);
	}
	public static final Music getMusic(String key) {
		return HashMusic.get(key);
	}

}
