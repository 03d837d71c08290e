/*
 * Process-wide holder for a working bitmap and the last file written from it. Saves go either as
 * timestamped PNGs into a given folder, optionally followed by a media scan, or as a downscaled
 * JPEG in the external cache folder. Each save replaces mFile, which getFile, getFilePath and the
 * scanner callback all read.
 */
package net.LorraLia.ColoringGameForJa.Datas.BitmapManager;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import net.LorraLia.ColoringGameForJa.Utils.AccountManager.GoogleAccount;
import net.LorraLia.ColoringGameForJa.Utils.MyApplication;

public class BitmapManager {

	private static BitmapManager instance = null;

	private Bitmap mBitmap;
	private File mFile;

	/**
	 * This is read when the singleton is built, so MyApplication must already have a context by
	 * then; the cache folder below is resolved from it at the same moment.
	 */
	private Context mContext = MyApplication.getContext(); 

	//junidollを使用するとき
	//キャッシュ先
	private File mCachePath = mContext.getExternalCacheDir();

	private BitmapManager()
	{

	}
	public static BitmapManager getInstance()
	{
		if(instance == null)
		{
			instance = new BitmapManager();
		}
		return instance;
	}

	public void setBitmap(Bitmap bitmap)
	{
		mBitmap = bitmap;
	}
	public Bitmap getBitmap()
	{
		// With no bitmap set, a 1x1 ARGB_8888 bitmap is created, stored and returned, so callers
		// never receive null.
		if(mBitmap!=null)
			return mBitmap;
		else{
			mBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
			return mBitmap;
		}
	}
	public void saveBitmapFile(Bitmap bmp, File path, boolean bScan) throws IOException
	{
		if (!path.exists()) {
			path.mkdirs();
		}
		// The file is named from the current time in milliseconds with a .png suffix and placed
		// inside path.
		mFile = new File(path+"/" + String.valueOf(System.currentTimeMillis()) + ".png");

		mFile.createNewFile();

		FileOutputStream fileOutputStream = null;

		try {
			fileOutputStream = new FileOutputStream(mFile);
			bmp.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (fileOutputStream != null) {
				fileOutputStream.close();
			}
		}
		// A scan starts only when bScan is set and no connection is already open; the callback
		// reads mFile to pick the file to scan.
		if(bScan&&!mMediaScanner.isConnected()){
			mMediaScanner.connect();
		}
	}
	/**
	 * Works like the overload above but writes the stored mBitmap, which must already be set.
	 */
	public void saveBitmapFile(File path, boolean bScan) throws IOException
	{
		if (!path.exists()) {
			path.mkdirs();
		}
		mFile = new File(path+"/" + String.valueOf(System.currentTimeMillis()) + ".png");

		mFile.createNewFile();

		FileOutputStream fileOutputStream = null;

		try {
			fileOutputStream = new FileOutputStream(mFile);
			mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (fileOutputStream != null) {
				fileOutputStream.close();
			}
		}
		if(bScan&&!mMediaScanner.isConnected()){
			mMediaScanner.connect();
		}
	}
	public String getFilePath()
	{
		// Needs a prior save, because mFile stays null until one happens.
		return mFile.getPath();
	}
	public File getFile()
	{
		return mFile;
	}
	/**
	 * Connecting triggers onMediaScannerConnected, which scans the most recently saved file; the
	 * finished scan disconnects so a later save can connect again.
	 */
	MediaScannerConnection mMediaScanner = new MediaScannerConnection(mContext,
			new MediaScannerConnection.MediaScannerConnectionClient() {
		public void onMediaScannerConnected() {
			mMediaScanner.scanFile(mFile.getPath(), null);
		}
		public void onScanCompleted(String path, Uri uri) {
			mMediaScanner.disconnect();
		}
	});

	// junidollを使用するとき
	// サイズを1551以内
	public void saveBitmapFileForJunidoll(Bitmap bitmap) {
		int fixHeight = 1551;

		float afterWidth = bitmap.getWidth();
		float afterHeight = bitmap.getHeight();
		// Tall images are scaled to a height of 1551 with the aspect ratio kept. For example,
		// 2000x3102 gives per 31.02 and hcntPer 50, so the result is 1000x1551. Images up to 1551
		// high keep their size.
		if (afterHeight > fixHeight) {
			float per = (float) (afterHeight / 100);
			float hcntPer = (fixHeight / per);
			afterWidth = (float) (afterWidth * (hcntPer / 100));
			afterHeight = (float) (afterHeight * (hcntPer / 100));
		}
		// JunidollにUploadするImageのSize変更
		Bitmap jaBmp = Bitmap.createScaledBitmap(bitmap, (int) afterWidth,
				(int) afterHeight, true);

		File mDirectory = new File(mCachePath.toString());

		if (!mDirectory.exists()) {
			mDirectory.mkdirs();
		}

		try {
			GoogleAccount account = new GoogleAccount();
			// The file name joins the Google account string and the current time; afterwards mFile
			// points to this cache JPEG.
			mFile = new File(mDirectory + "/"+account.getGoogleAccount()+System.currentTimeMillis() + ".jpg");

			mFile.createNewFile();

			FileOutputStream fileOutputStream = new FileOutputStream(mFile);

			// Writes JPEG at quality 70; any exception in this block is printed and not rethrown.
			jaBmp.compress(Bitmap.CompressFormat.JPEG, 70, fileOutputStream);

			if (fileOutputStream != null) {
				fileOutputStream.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
