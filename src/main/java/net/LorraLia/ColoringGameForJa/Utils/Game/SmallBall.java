package net.LorraLia.ColoringGameForJa.Utils.Game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * A spark of a popped bubble that flies out along its angle: yellow for a right tap (color 0),
 * dark grey for a wrong one (-1).
 */
public class SmallBall {
	private static final int SPEED = 12;

	public int x, y, rad;
	public boolean dead = false;
	public Bitmap imgBall;

	private double dx, dy;
	private int width, height;

	public SmallBall(Context context, int x, int y, int angle, int width, int height, int color) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		// Angle in degrees, 0 heading right; y grows downwards, so 90 moves 12 px straight down
		// each frame.
		dx = Math.cos(Math.toRadians(angle)) * SPEED;
		dy = Math.sin(Math.toRadians(angle)) * SPEED;
		rad = (int) (8 * context.getResources().getDisplayMetrics().density);
		imgBall = Bitmap.createBitmap(rad * 2, rad * 2, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color == 0 ? Color.YELLOW : Color.DKGRAY);
		new Canvas(imgBall).drawCircle(rad, rad, rad, paint);
	}

	public void MoveBall() {
		// The compound assignment truncates back to int, dropping the fraction every frame.
		x += dx;
		y += dy;
		if (x + rad < 0 || x - rad > width || y + rad < 0 || y - rad > height)
			dead = true;
	}
}
