/*
 * A process-wide holder for the "images" folder inside the app's cache directory. ImageManager
 * requests keep their files there.
 */
package net.LorraLia.ColoringGameForJa.Utils.Network;

import java.io.File;

import net.LorraLia.ColoringGameForJa.Utils.MyApplication;

/**
 * The app's folder for downloaded images.
 */
public class FileCache {
	private static FileCache instance = null;

	public static FileCache getInstance() {
		if (instance == null) {
			instance = new FileCache();
		}
		return instance;
	}

	public File getCacheDirectory() {
		File directory = new File(MyApplication.getContext().getCacheDir(), "images");
		// Made on every call. If the folder already exists, mkdirs just returns false, so callers
		// may call this freely.
		directory.mkdirs();
		return directory;
	}
}
