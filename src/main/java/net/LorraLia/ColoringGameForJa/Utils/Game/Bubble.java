package net.LorraLia.ColoringGameForJa.Utils.Game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.Random;

import net.LorraLia.ColoringGameForJa.Datas.Structure.GameResource.ColorResource;

/**
 * A bubble of one of the 15 colours that floats in from the left; sx and sy are its speed per
 * frame.
 */
public class Bubble {
	public int x, y, rad;
	public int sx, sy;
	public int iColor;
	public boolean dead = false;
	public Bitmap imgBall;

	private int width, height;

	/**
	 * A color of -1 takes a random one of the 15 colours.
	 */
	public Bubble(Context context, int x, int y, int width, int height, int color) {
		Random rnd = new Random();
		ColorResource mColorResource = new ColorResource();
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		// A random colour lies in 0 to size-1; a given colour must be a valid index into the same
		// list.
		iColor = color == -1 ? rnd.nextInt(mColorResource.mDatas.size()) : color;
		// 40 dp radius: 80 px at density 2.
		rad = (int) (40 * context.getResources().getDisplayMetrics().density);
		// sx is 2 to 6 and sy -2 to 2, so a bubble always moves right and may drift up or down.
		sx = rnd.nextInt(5) + 2;
		sy = rnd.nextInt(5) - 2;
		imgBall = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(),
				mColorResource.mDatas.get(iColor).iColorImage), rad * 2, rad * 2, true);
	}

	/**
	 * Gone once it is past the right edge, above the top, below the bottom, or back behind the
	 * line on the left where bubbles start.
	 */
	public void MoveBubble() {
		x += sx;
		y += sy;
		if (x - rad > width || y + rad < 0 || y - rad > height || x + rad < -80)
			dead = true;
	}
}
