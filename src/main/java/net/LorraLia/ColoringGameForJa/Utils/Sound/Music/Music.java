/*
 * Plays looping background music through one held MediaPlayer at a time. playBGM pauses the
 * current player and starts the given one at the stored BGM volume. stopMusic and restartMusic
 * pause and resume whichever player is held.
 */
package net.LorraLia.ColoringGameForJa.Utils.Sound.Music;

import android.content.Context;
import android.media.MediaPlayer;

import net.LorraLia.ColoringGameForJa.R;
import net.LorraLia.ColoringGameForJa.Utils.MyApplication;
import net.LorraLia.ColoringGameForJa.Utils.PropertyManager.AppProperty;

public class Music {
	private static Context mContext = MyApplication.getContext();
	private static Music instance = null;
	
	public static final MediaPlayer MAIN = MediaPlayer.create(mContext, R.raw.bg);
	
	/**
	 * Set to 1 once MAIN is started. It is never reset, and other players leave it unchanged.
	 */
	private int iNowPlay=0;
	private MediaPlayer mMediaPlayer;
	private Boolean bActivityMove=false;
	
	public static Music getInstance() {      
		if (instance==null) {      
			instance=new Music();      
		}      
		return instance;      
	}
	
	public void playBGM(MediaPlayer mediaplayer){
		stopMusic();
		mMediaPlayer=mediaplayer;
		mMediaPlayer.setLooping(true);
		setVolume();
		mMediaPlayer.start();
		
		if(mediaplayer==MAIN)
			iNowPlay=1;
		
	}
	
	public void setVolume(){
		mMediaPlayer.setVolume(AppProperty.getInstance().getBGMVolume(), AppProperty.getInstance().getBGMVolume());
	}
	
	/**
	 * Pauses rather than stops, so restartMusic resumes from the same position. Nothing is paused
	 * while bActivityMove is true.
	 */
	public void stopMusic(){
		if (mMediaPlayer != null) 
			if (mMediaPlayer.isPlaying() && !bActivityMove) {
			
				mMediaPlayer.pause();
			}
	}
	
	public void restartMusic(){
		if (mMediaPlayer != null) 
			if (!mMediaPlayer.isPlaying())
				mMediaPlayer.start();
	}
	
	public int getMusic(){
		return iNowPlay;
	}
	
	public void setActivityMove(boolean isActivityMove) {
		this.bActivityMove = isActivityMove;
	}

}
