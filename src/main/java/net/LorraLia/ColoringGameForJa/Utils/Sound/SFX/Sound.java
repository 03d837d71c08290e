package net.LorraLia.ColoringGameForJa.Utils.Sound.SFX;

import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Locale;

import net.LorraLia.ColoringGameForJa.R;
import net.LorraLia.ColoringGameForJa.Utils.Language.Language;
import net.LorraLia.ColoringGameForJa.Utils.MyApplication;
import net.LorraLia.ColoringGameForJa.Utils.PropertyManager.AppProperty;

public class Sound{
	private static Context mContext = MyApplication.getContext();
	/**
	 * Shared pool of up to 10 simultaneous streams on the music stream.
	 */
	private static SoundPool mSoundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
	
	/**
	 * These are sample IDs from SoundPool.load at class init. They are the values playSFX expects.
	 */
	public static int CRAYON = mSoundPool.load(mContext, R.raw.crayon, 1);
	public static int CORRECT = mSoundPool.load(mContext, R.raw.correct, 1);
	public static int INCORRECT = mSoundPool.load(mContext, R.raw.incorrect, 1);
	public static int VOLUME = mSoundPool.load(mContext, R.raw.volume, 1);
	public static int MIX = mSoundPool.load(mContext, R.raw.mix, 1);
	public static int GAME_CORRECT_CLICK = mSoundPool.load(mContext, R.raw.drip, 1);
	public static int GAME_INCORRECT_CLICK = mSoundPool.load(mContext, R.raw.fart, 1);
	public static int GAME_ENDING = mSoundPool.load(mContext, R.raw.ending, 1);
	public static int GAME_RESULT_WIN = mSoundPool.load(mContext, R.raw.win, 1);
	public static int GAME_RESULT_LOSE = mSoundPool.load(mContext, R.raw.lose, 1);
	
	/**
	 * Sample IDs of the sounds loaded by loadPlaySFX and englishPlaySFX, by locale and resource,
	 * so that each is loaded into the pool once.
	 */
	private static HashMap<String, Integer> mLoadedSamples = new HashMap<String, Integer>();

	private static Sound instance = null;

	private AudioManager mAudioManager;

	public static Sound getInstance() {      
		if (instance==null) {      
			instance=new Sound();      
		}      
		return instance;
	}

	public Sound(){
		mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
	}

	/**
	 * Loads the resource the first time and plays it when loading completes; later calls play the
	 * loaded sample. Each call replaces the pool's single listener, which then fires for any sample
	 * finishing loading.
	 */
	public void loadPlaySFX(int soundResource){
		// Plays only in normal ringer mode; silent and vibrate modes skip the sound.
		if (mAudioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL){
			loadOnce(soundResource);
			mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {

				@Override
				public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
					soundPool.play(sampleId, AppProperty.getInstance().getSFXVolume(), AppProperty.getInstance().getSFXVolume(), 1, 0, 1f); 
				}
			});
		}
	}

	// Loads the sound under an English locale, then restores the app language.
	public void englishPlaySFX(int soundResource){
		if (mAudioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL){
			Locale mLocale = new Locale(Locale.ENGLISH.getLanguage().toString(), Locale.US.getCountry().toString(), Locale.US.getVariant().toString());
			Configuration mConfiguration = new Configuration();
			Locale.setDefault(mLocale);
			mConfiguration.locale = mLocale;
			mContext.getResources().updateConfiguration(mConfiguration, mContext.getResources().getDisplayMetrics());

			loadOnce(soundResource);
			mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {

				@Override
				public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
					soundPool.play(sampleId, AppProperty.getInstance().getSFXVolume(), AppProperty.getInstance().getSFXVolume(), 1, 0, 1f); 
				}
			});

			// Reapplies the app language afterwards.
			Language mLanguage = new Language();
			mLanguage.languageChange();
		}

	}

	// Plays the sample already loaded for the resource under the resources' current locale, or
	// starts loading it; the load listener then plays it.
	private void loadOnce(int soundResource){
		String sKey = mContext.getResources().getConfiguration().locale + ":" + soundResource;
		if (mLoadedSamples.containsKey(sKey))
			playSFX(mLoadedSamples.get(sKey));
		else
			mLoadedSamples.put(sKey, mSoundPool.load(mContext, soundResource, 1));
	}

	public void playSFX(int sound){
		if (mAudioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL){
			mSoundPool.play(sound, AppProperty.getInstance().getSFXVolume(), AppProperty.getInstance().getSFXVolume(), 1, 0, 1f); 
		}
	}
	
	public void playLoopSFX(int sound){
		if (mAudioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL){
			// A loop value of -1 repeats until the stream is paused or stopped.
			mSoundPool.play(sound, AppProperty.getInstance().getSFXVolume(), AppProperty.getInstance().getSFXVolume(), 1, -1, 1f); 
		}
	}
	
	public void stopLoopSFX(){
		// autoPause pauses every active stream in the pool, not just looping ones.
		mSoundPool.autoPause();
	}
}
