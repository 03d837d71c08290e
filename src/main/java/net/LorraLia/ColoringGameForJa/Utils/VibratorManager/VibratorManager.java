/*
 * Wraps the system Vibrator for one-shot vibrations lasting a given number of milliseconds and for
 * endlessly repeating patterns. cancel stops either kind.
 */
package net.LorraLia.ColoringGameForJa.Utils.VibratorManager;

import android.content.Context;
import android.os.Vibrator;

import net.LorraLia.ColoringGameForJa.Utils.MyApplication;

public class VibratorManager {

	private Vibrator mVibrator;
	
	public VibratorManager(){
		mVibrator = (Vibrator)MyApplication.getContext().getSystemService(Context.VIBRATOR_SERVICE);
	}
	
	public void vibrate(long time){
		mVibrator.vibrate(time);
	}
	
	// Repeats the pattern from index 0 until cancel() is called.
	public void vibrate(long[] pattern){
		mVibrator.vibrate(pattern, 0);
	}
	
	public void cancel(){
		mVibrator.cancel();
	}
	
}
