/*
 * A Robolectric shadow that gives every SurfaceView one holder that can be drawn on. lockCanvas
 * waits until at least FRAME_MS has passed since the previous lock, then returns a canvas over a
 * new bitmap the size of the display. unlockCanvasAndPost publishes that bitmap, and dispatchDraw
 * paints the last published one onto the view. Attaching the view to a window or detaching it
 * calls surfaceCreated or surfaceDestroyed on each callback added through the holder. mFrame is
 * shared between the thread that posts frames and the thread that draws the view.
 */
package net.LorraLia.ColoringGameForJa;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The screen surface a phone gives a SurfaceView: created when the view is attached, destroyed
 * when it is detached, a canvas of the display's size at a steady 30 frames a second, and the last
 * frame posted shown where the view is.
 */
@Implements(SurfaceView.class)
public class ShadowGameSurface extends ShadowSurfaceView {
	/**
	 * 1000 / 33 gives about 30 frames a second.
	 */
	private static final long FRAME_MS = 33;

	@RealObject
	private SurfaceView mView;
	/**
	 * Copy-on-write lets callbacks be added or removed while attach or detach is iterating,
	 * without a ConcurrentModificationException.
	 */
	private final List<SurfaceHolder.Callback> mCallbacks = new CopyOnWriteArrayList<>();
	/**
	 * Earliest wall-clock time the next lockCanvas may return. It starts at 0, so the first lock
	 * never waits.
	 */
	private long lNextFrame;
	private Bitmap mDrawing;
	/**
	 * Volatile, so the thread drawing the view sees a bitmap posted from the rendering thread.
	 */
	private volatile Bitmap mFrame;

	private final SurfaceHolder mHolder = new SurfaceHolder() {
		public void addCallback(Callback callback) {
			mCallbacks.add(callback);
		}

		public void removeCallback(Callback callback) {
			mCallbacks.remove(callback);
		}

		public Canvas lockCanvas() {
			// If the previous lock was 10 ms ago, wait is 33 - 10 = 23 and the call sleeps 23 ms.
			// A negative or zero wait skips the sleep.
			long wait = lNextFrame - System.currentTimeMillis();
			if (wait > 0) {
				try {
					Thread.sleep(wait);
				} catch (InterruptedException e) {
					// Restores the interrupt flag so the caller's loop can see it. A canvas is
					// still returned.
					Thread.currentThread().interrupt();
				}
			}
			// Measured after any sleep, so frames are spaced at least FRAME_MS apart.
			lNextFrame = System.currentTimeMillis() + FRAME_MS;
			DisplayMetrics metrics = mView.getResources().getDisplayMetrics();
			// A new bitmap on each lock means drawing the next frame never touches the one already
			// posted.
			mDrawing = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
			return new Canvas(mDrawing);
		}

		public Canvas lockCanvas(Rect dirty) {
			// The dirty rectangle is ignored and the whole surface is handed out.
			return lockCanvas();
		}

		public void unlockCanvasAndPost(Canvas canvas) {
			// Publishes the bitmap from the latest lock. The canvas argument itself is not used.
			mFrame = mDrawing;
		}

		public boolean isCreating() {
			return false;
		}

		public void setType(int type) {
		}

		public void setFixedSize(int width, int height) {
		}

		public void setSizeFromLayout() {
		}

		public void setFormat(int format) {
		}

		public void setKeepScreenOn(boolean screenOn) {
		}

		public Rect getSurfaceFrame() {
			DisplayMetrics metrics = mView.getResources().getDisplayMetrics();
			return new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
		}

		public Surface getSurface() {
			return null;
		}
	};

	@Implementation
	protected SurfaceHolder getHolder() {
		return mHolder;
	}

	@Implementation
	protected void dispatchDraw(Canvas canvas) {
		// Nothing is painted until the first frame has been posted.
		if (mFrame != null)
			canvas.drawBitmap(mFrame, 0, 0, null);
	}

	@Implementation
	protected void onAttachedToWindow() {
		// Only callbacks registered before attachment receive surfaceCreated.
		for (SurfaceHolder.Callback callback : mCallbacks)
			callback.surfaceCreated(mHolder);
	}

	@Implementation
	protected void onDetachedFromWindow() {
		for (SurfaceHolder.Callback callback : mCallbacks)
			callback.surfaceDestroyed(mHolder);
	}
}
