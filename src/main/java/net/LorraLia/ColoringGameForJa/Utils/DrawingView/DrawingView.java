package net.LorraLia.ColoringGameForJa.Utils.DrawingView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Transparent layer over the picture that keeps the finger's strokes. The painting screen sets
 * mPaint's colour and width; with mMode true (and mPaint in CLEAR mode) strokes erase.
 */
public class DrawingView extends View {
	public Paint mPaint;
	public boolean mMode = false;

	private Bitmap mBitmap;
	private Canvas mCanvas;
	private Path mPath = new Path();

	/**
	 * False until the first stroke after setViewJuni(false) has been reported.
	 */
	private boolean bViewJuni = true;

	OnViewJuniListener mListener;

	public interface OnViewJuniListener {
		public void onViewJuni();
	}

	public void setOnViewJuniListener(OnViewJuniListener listener) {
		mListener = listener;
	}

	public void setViewJuni(boolean viewJuni) {
		bViewJuni = viewJuni;
	}

	public DrawingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStrokeWidth(16);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The kept strokes are copied to the top-left of the new bitmap, so a resize keeps them;
		// parts beyond the new size are cut off.
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		mCanvas = new Canvas(bitmap);
		if (mBitmap != null)
			mCanvas.drawBitmap(mBitmap, 0, 0, null);
		mBitmap = bitmap;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(mBitmap, 0, 0, null);
		// In erase mode the path is already drawn into the bitmap while moving, so it is not drawn
		// again on top.
		if (!mMode)
			canvas.drawPath(mPath, mPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mPath.reset();
			mPath.moveTo(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			mPath.lineTo(x, y);
			// The eraser works on the kept strokes as the finger moves.
			if (mMode)
				mCanvas.drawPath(mPath, mPaint);
			break;
		case MotionEvent.ACTION_UP:
			mPath.lineTo(x, y);
			// The finished stroke goes into the bitmap; until then it is only drawn over it.
			mCanvas.drawPath(mPath, mPaint);
			mPath.reset();
			// Reports only the first stroke finished after setViewJuni(false), then stays quiet
			// until it is set to false again.
			if (!bViewJuni) {
				bViewJuni = true;
				if (mListener != null)
					mListener.onViewJuni();
			}
			break;
		}
		invalidate();
		return true;
	}
}
