/*
 * Runs a timed color-tapping game on a SurfaceView. An inner thread spawns bubbles, moves them and
 * draws each frame, while touch events on the UI thread test taps against the same bubble lists
 * under the holder lock. A CountDownTimer counts the seconds down, picks a new target color at
 * every multiple of ten and raises the game-over flag when it ends; the draw loop then reports the
 * result once through a listener. The start screen is drawn until a tap in the central start area
 * fires the start listener, and gameStart then starts the timer and sets the start flag.
 */
package net.LorraLia.ColoringGameForJa.Utils.Game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import java.util.ArrayList;
import java.util.Random;

import net.LorraLia.ColoringGameForJa.Datas.Structure.GameResource.ColorResource;
import net.LorraLia.ColoringGameForJa.R;
import net.LorraLia.ColoringGameForJa.Utils.Format.FormatDate;
import net.LorraLia.ColoringGameForJa.Utils.MyApplication;
import net.LorraLia.ColoringGameForJa.Utils.Sound.SFX.Sound;
import net.LorraLia.ColoringGameForJa.Utils.VibratorManager.VibratorManager;

import org.w3c.dom.Node;

public class GameView extends SurfaceView implements SurfaceHolder.Callback {
	/** 메뉴화면 배경화면 **/
	public static final int GAME_LOADING = 1;
	/** 단일모드 데이터 **/
	public static final int GAME_SINGLE = 2;
	/** 멀티모드 데이터 **/
	public static final int GAME_MULTI = 3;
	public static final int GAME_SINGLE_CLOSE = 4;
	public static final int GAME_SINGLE_CLOSE_CANCEL = 5;

	private static final String TAG = "MainActivity";

	private GameThread mThread;
	private Context mContext;
	private SurfaceHolder mHolder;

	private MediaPlayer mPlayer;

	/**
	 * Raw display size in pixels, read once in the constructor; used for the start-button hit box
	 * and to choose the top-bar and score artwork.
	 */
	private int iWidth, iHeight;
	private float fDpi;

	/**
	 * GAME_LOADING turns off bubble logic, drawing and tap handling; GAME_MULTI draws only the
	 * background during play and reports node data instead of a score at the end.
	 */
	private int iType = GAME_SINGLE;
	/**
	 * bStart gates bubble spawning, movement and tap scoring; bGameover is set by the timer's
	 * finish or by the draw loop, and gameStart reads it to choose between a first start and a
	 * restart.
	 */
	private boolean bStart = false;
	private boolean bGameover = false;
	private VibratorManager mVibratorManager;

	/**
	 * onResult and onMultiResult are called from the game thread inside DrawCharacters, while
	 * onScore and onStartGame are called from onTouchEvent.
	 */
	OnResultListener mListener;

	public static interface OnResultListener {
		// 콜백 메서드 형태로 구현
		public void onResult(int totalres);
	}

	OnScoreListener mScoreListener;

	public static interface OnScoreListener {
		// 콜백 메서드 형태로 구현
		public void onScore(int totalres);
	}

	OnMultiListener mOnMultiListener;

	public static interface OnMultiListener {
		// 콜백 메서드 형태로 구현
		public void onMultiResult(ArrayList<Node> data);
	}

	OnStartListener mOnStartListener;

	public static interface OnStartListener {
		// 콜백 메서드 형태로 구현
		public void onStartGame();
	}

	public void setOnResultListener(OnResultListener listener) {
		mListener = listener;
	}

	public void setOnScoreListener(OnScoreListener listener) {
		mScoreListener = listener;
	}

	public void setOnMultiListener(OnMultiListener listener) {
		mOnMultiListener = listener;
	}

	public void setOnStartListener(OnStartListener listener) {
		mOnStartListener = listener;
	}

	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		SurfaceHolder holder = getHolder();
		holder.addCallback(this);
		mHolder = holder;
		mContext = context;
		// The thread is only built here; surfaceCreated replaces it with a started one.
		mThread = new GameThread(mHolder, context);
		mVibratorManager = new VibratorManager();
		setFocusable(true); // to get event
		DisplayMetrics metrics = new DisplayMetrics();
		iWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getWidth();
		iHeight = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getHeight();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(metrics);
		fDpi = metrics.density;
		// Builds the 61-second timer without starting it, so gameStart can start it on the first
		// round.
		setTimer(61);
	}

	private ArrayList<Node> mNodedata;

	private String sMyNode;

	private Bitmap imgColor;

	Bitmap[] imgPlayer;

	/**
	 * A Java Thread can be started only once, so each new surface gets a freshly built thread.
	 */
	public void surfaceCreated(SurfaceHolder holder) {
		StartGame();
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		boolean retry = true;

		// StopThread clears the run flag and wakes a paused thread; the join loop retries on
		// interrupt so this returns only after the thread has left its loop and no longer draws to
		// the surface.
		StopGame();
		while (retry) {
			try {
				mThread.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}
	}

	public void StopGame() {
		mThread.StopThread();
	}

	public void PauseGame() {
		mThread.PauseNResume(true);
	}

	public void ResumeGame() {
		mThread.PauseNResume(false);
	}

	/**
	 * Both branches build a new GameThread, which reloads every bitmap and picks a new background,
	 * and start it.
	 */
	public void StartGame() {
		if (mThread.getState() == Thread.State.TERMINATED) {
			mThread = new GameThread(mHolder, mContext);
			mThread.start();
		} else {
			mThread = null;
			mThread = new GameThread(mHolder, mContext);
			mThread.start();
		}
	}

	public Thread.State stateThread() {
		return mThread.getState();
	}

	/**
	 * Signals the current thread to stop without waiting for it, then starts a new one whose
	 * bubble lists are empty.
	 */
	public void RestartGame() {
		mThread.StopThread();
		mThread = null;
		mThread = new GameThread(mHolder, mContext);
		mThread.start();
	}

	public void changeType(int type) {
		iType = type;
	}

	public int getType() {
		return iType;
	}

	public void setStart(boolean start) {
		bStart = start;
		// Resetting iCount lets the end-of-round callback fire again; clearing bLockStart on a
		// start lets the start area trigger once more after this round.
		iCount = 0;
		iScore = 0;
		if (start)
			bLockStart = false;
	}

	public boolean getStart() {
		return bStart;
	}

	public void setGameOver() {
		// Clears the game-over flag; gameStart calls it after resetting so the next round draws
		// normally.
		bGameover = false;
	}

	public boolean getGameOver() {
		return bGameover;
	}

	public void setTimer(int time) {
		// A time of zero or less keeps the previous iTime. The old timer is cancelled, and a new
		// one is built only while iTime is positive.
		if (time > 0)
			iTime = time;
		if (mCountTimer != null)
			mCountTimer.cancel();
		if (iTime > 0)
			mCountTimer = new CountDownTimer(iTime * 1000, 1000) {
				public void onTick(long millisUntilFinished) {
					iTime--;
					// With 61 seconds, the first tick brings iTime to 60 and picks a color at
					// once, then again at 50, 40 and so on; the ending sound plays at 5.
					if (iTime % 10 == 0)
						mThread.selectColor();
					if (iTime == 5) {
						endingSoundPlay();
					}
				}

				// The draw loop sees bGameover on its next frame and delivers the result.
				public void onFinish() {
					iTime = 0;
					bGameover = true;
				}
			};
	}

	public void startTimer() {
		// Needs a timer built by setTimer; the constructor builds one.
		mCountTimer.start();
	}

	public void cancelTimer() {
		mCountTimer.cancel();
	}

	public void gameStart() {
		// After a finished round this resets the score, rebuilds the 61-second timer, restarts the
		// thread to clear the bubbles and starts the timer. On the first round it only starts the
		// timer built in the constructor.
		if (getGameOver()) {
			this.setStart(true);
			this.setTimer(61);
			this.setGameOver();
			this.RestartGame();
			this.startTimer();
		} else {
			this.mCountTimer.start();
			this.setStart(true);
		}

		// Sends a single-mode start event to the Google Analytics tracker named by a string
		// resource.
		GoogleAnalytics mGaInstance = GoogleAnalytics
				.getInstance(MyApplication.getContext());
		Tracker t = mGaInstance.getTracker(getResources().getString(
				R.string.log_tracker));
		t.sendEvent(
				getResources().getString(R.string.log_color_game),
				getResources().getString(R.string.log_color_game_single),
				getResources().getString(R.string.log_color_game_start), null);
	}

	/**
	 * Scales a layout value by screen density, read from the application context on every call. At
	 * density 3, 246 gives (246/2)*3 = 369; at density 1.5, 246 gives (246/2.5)*1.5 = 147; any
	 * other density returns the value itself, up to float rounding.
	 */
	public int DPFromPixel(int pixel)
	{
	    Context myContext = MyApplication.getContext();
	    float scale =  myContext.getResources().getDisplayMetrics().density ;
	    int DP ;
	    if(Float.compare(scale,3 ) == 0 )
	    	DP = (int)((pixel / 2.0f)* scale);
	    else if (Float.compare(scale,1.5f) == 0)
	    	DP = (int)((pixel / 2.5f)* scale);
    	else
    	DP = (int) (pixel/scale*scale);
	    return DP ;
	}
	/**
	 * Set once the start listener fires, so further taps before the round begins do not fire it
	 * again; setStart(true) clears it.
	 */
	private boolean bLockStart = false;
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int toX = (int) event.getX();
		int toY = (int) event.getY();
		// run holds this same lock while moving and drawing, so CheckCollision never changes the
		// bubble list during a frame.
		synchronized (mHolder) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (iType != GAME_LOADING) {
					if (bStart)
						mThread.CheckCollision(toX, toY);
					// The hit box is 492 by 568 scaled units, centred on the screen; it fires the
					// start listener only while no round is running.
					if (!bLockStart
							&& pointInRect(
									toX,
									toY,
									(iWidth / 2) - DPFromPixel(246),
									(iHeight / 2) - DPFromPixel(284),
									DPFromPixel(492),DPFromPixel(568))) {
						if (!bStart && mOnStartListener != null) {
							mOnStartListener.onStartGame();
							bLockStart = true;
						}
					}
				}
				break;
			default:
				break;
			}

			return super.onTouchEvent(event);
		}
	}

	boolean pointInRect(int x, int y, int X, int Y, int W, int H) {
		// Strict comparisons leave the edges out: with X=100 and W=50, only x from 101 to 149
		// hits.
		return ((x > X) && (x < (X + W)) && (y > Y) && (y < (Y + H)));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		synchronized (mHolder) {
			event.getAction();
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Owns the bubble and particle lists, bitmaps and paint; run and onTouchEvent both reach the
	 * lists while holding the mHolder lock.
	 */
	class GameThread extends Thread {
		Paint myPaint = new Paint();

		ArrayList<Bubble> mBall = new ArrayList<Bubble>();
		ArrayList<SmallBall> sBall = new ArrayList<SmallBall>();
		/**
		 * canRun ends the loop; isWait makes the loop wait on this object after each frame until
		 * it is notified.
		 */
		boolean canRun = true;
		boolean isWait = false;
		/**
		 * loop counts frames for ChangeBubbleSpeed.
		 */
		int loop, frame = 0, frame2 = 0;
		int scoreSize;
		long currentTime;

		int width, height;

		Context mContext;
		SurfaceHolder mHolder;
		Bitmap imgBack, imgTop, imgSingleScore, imgMultiScore, imgRunning,
				imgClock;
		Bitmap imgClose;
		Bitmap btnStart;

		public GameThread(SurfaceHolder holder, Context context) {

			this.currentTime = 0;

			mHolder = holder;
			mContext = context;
			Display display = ((WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay();
			width = display.getWidth();
			height = display.getHeight();

			// The background is picked from iType as it is at construction time, then scaled to
			// the full screen.
			selectBackground();

			switch (iBackground) {
			case 0:
				imgBack = BitmapFactory.decodeResource(getResources(),
						R.drawable.img_game_back_01);
				break;
			case 1:
				imgBack = BitmapFactory.decodeResource(getResources(),
						R.drawable.img_game_back_02);
				break;
			case 2:
				imgBack = BitmapFactory.decodeResource(getResources(),
						R.drawable.img_game_back_03);
				break;
			default:
				imgBack = BitmapFactory.decodeResource(getResources(),
						R.drawable.img_game_bg);

			}
			imgBack = Bitmap.createScaledBitmap(imgBack, width, height, false);

			// At width 800 this loads the 800 art; at 720 the default art; at other widths below
			// 800 the 800 art scaled to the width; above 800 the default art. If the width is not
			// positive, neither bitmap is loaded.
			if (iWidth > 0) {

				if (iWidth == 800) {
					imgTop = BitmapFactory.decodeResource(getResources(),
							R.drawable.img_game_top_bar_yellow_800);
					imgSingleScore = BitmapFactory.decodeResource(
							getResources(),
							R.drawable.img_game_score_single_800);
				} else if (iWidth < 800) {
					if (iWidth == 720) {
						imgTop = BitmapFactory.decodeResource(getResources(),
								R.drawable.img_game_top_bar_yellow);
						imgSingleScore = BitmapFactory.decodeResource(
								getResources(),
								R.drawable.img_game_score_single);
					} else {
						imgTop = BitmapFactory.decodeResource(getResources(),
								R.drawable.img_game_top_bar_yellow_800);
						imgTop = Bitmap.createScaledBitmap(imgTop, iWidth,
								imgTop.getHeight(), true);
						imgSingleScore = BitmapFactory.decodeResource(
								getResources(),
								R.drawable.img_game_score_single_800);
						imgSingleScore = Bitmap.createScaledBitmap(
								imgSingleScore, iWidth,
								imgSingleScore.getHeight(), true);
					}
				} else if (iWidth > 800) {
					imgTop = BitmapFactory.decodeResource(getResources(),
							R.drawable.img_game_top_bar_yellow);
					imgSingleScore = BitmapFactory.decodeResource(
							getResources(), R.drawable.img_game_score_single);
				} else {
					imgTop = BitmapFactory.decodeResource(getResources(),
							R.drawable.img_game_top_bar_yellow);
					imgSingleScore = BitmapFactory.decodeResource(
							getResources(), R.drawable.img_game_score_single);
				}
			}

			imgMultiScore = BitmapFactory.decodeResource(getResources(),
					R.drawable.img_game_multi_score);
			imgRunning = BitmapFactory.decodeResource(getResources(),
					R.drawable.img_game_multi_running_bar);
			imgClock = BitmapFactory.decodeResource(getResources(),
					R.drawable.img_game_clock);
			btnStart = BitmapFactory.decodeResource(getResources(),
					R.drawable.btn_game_start);

			imgPlayer = new Bitmap[15];// size 15
			// player frames are consecutive drawable resources
			for (int i = 0; i < imgPlayer.length; i++)
				imgPlayer[i] = BitmapFactory.decodeResource(getResources(),
						2130837853 + i);
		}

		public void selectBackground() {
			// Play modes pick 0 to 2 at random; 99 in loading mode falls to the default background
			// in the switch.
			if (iType != GAME_LOADING) {
				Random rnd = new Random();
				iBackground = rnd.nextInt(3);
			} else {
				iBackground = 99;
			}
		}

		public void MakeBubble() {
			Random rnd = new Random();
			// Spawns on about 2 of every 40 frames (38 or 39 from nextInt(40)) while the list has
			// 35 or fewer entries, so it can reach 37. Each spawn adds a pair just left of the
			// screen: a decoy with color -1 and one with the current target color. At density 2
			// and height 1280, y falls between 150 and 1079.
			if (mBall.size() <= 35 && rnd.nextInt(40) >= 38) {
				int x = -80;
				int y = rnd.nextInt(height - DPFromPixel(350))
						+ DPFromPixel(150);
				mBall.add(new Bubble(mContext, x, y, width, height, -1));
				mBall.add(new Bubble(mContext, x, y, width, height, iColor));
			}
		}

		public void removeBubble() {
			for (int i = mBall.size() - 1; i >= 0; i--) {
				mBall.remove(i);
			}
		}

		private void MakeSmallBall(int x, int y, int color) {
			Random rnd = new Random();
			// Bursts 7 to 15 particles at random angles.
			int count = rnd.nextInt(9) + 7;

			for (int i = 1; i <= count; i++) {
				int ang = rnd.nextInt(360);
				sBall.add(new SmallBall(mContext, x, y, ang, width, height,
						color));
			}
		}

		public void MoveCharacters() {
			// Backward loops keep index-based removal from skipping the next element.
			for (int i = mBall.size() - 1; i >= 0; i--) {
				mBall.get(i).MoveBubble();
				if (mBall.get(i).dead)
					mBall.remove(i);
			}
			for (int i = sBall.size() - 1; i >= 0; i--) {
				sBall.get(i).MoveBall();
				if (sBall.get(i).dead)
					sBall.remove(i);
			}
		}

		public void StopCharacters() {
			for (int i = mBall.size() - 1; i >= 0; i--) {
				mBall.get(i).MoveBubble();
				if (mBall.get(i).dead)
					mBall.remove(i);
			}
		}

		public void CheckCollision(int x, int y) {
			// Checks from the end of the list, which is drawn last and so on top. The square test
			// |dx| < rad and |dy| < rad is used, and the break limits each tap to one bubble. A
			// correct tap adds 10 points; a wrong tap takes 30, clamped at zero, so a score of 20
			// drops to 0.
			for (int i = mBall.size() - 1; i >= 0; i--) {
				int bx = mBall.get(i).x;
				int by = mBall.get(i).y;
				if (Math.abs(x - bx) < mBall.get(i).rad
						&& Math.abs(y - by) < mBall.get(i).rad) {
					// Marking it dead lets MoveCharacters remove it on the next frame.
					mBall.get(i).dead = true;
					if (mBall.get(i).iColor == iColor) {
						iScore += 10;
						MakeSmallBall(mBall.get(i).x, mBall.get(i).y, 0);
						Sound.getInstance().playSFX(Sound.GAME_CORRECT_CLICK);
					} else {
						iScore -= 30;
						if (iScore < 0)
							iScore = 0;
						MakeSmallBall(mBall.get(i).x, mBall.get(i).y, -1);
						Sound.getInstance().playSFX(Sound.GAME_INCORRECT_CLICK);
					}

					mVibratorManager.vibrate(100);

					if (mScoreListener != null)
						mScoreListener.onScore(iScore);
					break;
				}
			}
		}

		public void ChangeBubbleSpeed() {
			// run calls this every frame in any mode, so every 300 frames each bubble gets new
			// speeds: either a difference in -4..4 or a sum in 0..8 per axis.
			loop++;
			if (loop % 300 == 0) {
				for (int i = 0; i < mBall.size(); i++) {
					Random rnd = new Random();
					mBall.get(i).sx = (rnd.nextInt(2) == 0 ? rnd.nextInt(5) - rnd
							.nextInt(5)
							: rnd.nextInt(5) + rnd.nextInt(5));
					mBall.get(i).sy = (rnd.nextInt(2) == 0 ? rnd.nextInt(5) - rnd
							.nextInt(5)
							: rnd.nextInt(5) + rnd.nextInt(5));
				}
			}
		}

		/**
		 * Runs from the timer's tick. The index 0..14 selects the entry in mColorResource whose
		 * sound is played and whose icon is scaled to 70 units for the top bar.
		 */
		public void selectColor() {
			Random rnd = new Random();
			iColor = rnd.nextInt(15);
			Sound.getInstance().loadPlaySFX(
					mColorResource.mDatas.get(iColor).iSoundResource);
			imgColor = BitmapFactory.decodeResource(getResources(),
					mColorResource.mDatas.get(iColor).iColorImage);

			imgColor = Bitmap.createScaledBitmap(imgColor, DPFromPixel(70),
					DPFromPixel(70), true);
		}

		public void DrawCharacters(Canvas canvas) {
			// Paints the background every frame, then draws one of three states: a running round,
			// the start screen, or nothing more after game over, when only the result is
			// delivered.
			canvas.drawBitmap(imgBack, 0, 0, null);

			if (!bGameover) {
				if (bStart) {
					if (iType != GAME_MULTI) {
						for (Bubble tmp : mBall) {
							canvas.drawBitmap(tmp.imgBall, tmp.x - tmp.rad,
									tmp.y - tmp.rad, null);
						}
						for (SmallBall tmp : sBall) {
							canvas.drawBitmap(tmp.imgBall, tmp.x - tmp.rad,
									tmp.y - tmp.rad, null);
						}

						canvas.drawBitmap(imgTop, 0, 0, null);
						canvas.drawBitmap(imgSingleScore, 0, height - DPFromPixel(140),
								null);

						myPaint.setTextSize(DPFromPixel(80));
						myPaint.setColor(Color.parseColor("#65280b"));

						// Moves the score text left as the formatted score grows: 1 character
						// gives 100, 2 gives 150, 3 to 4 give 200, 5 gives 250 and 6 or more give
						// 300.
						if (FormatDate.formatCount(iScore).length() > 1) {
							if (FormatDate.formatCount(iScore).length() >= 3) {
								if (FormatDate.formatCount(iScore).length() > 4) {
									if (FormatDate.formatCount(iScore).length() > 5) {
										scoreSize = 300;
									} else {
										scoreSize = 250;
									}
								} else {
									scoreSize = 200;
								}
							} else {
								scoreSize = 150;
							}
						} else {
							scoreSize = 100;
						}
						canvas.drawText(FormatDate.formatCount(iScore), width
								- DPFromPixel(scoreSize), height - DPFromPixel(30),
								myPaint);

						canvas.drawBitmap(imgClock, width - DPFromPixel(100), DPFromPixel(5),
								null);
						myPaint.setTextSize(DPFromPixel(50));
						myPaint.setColor(Color.WHITE);
						// Two-digit times are drawn further left; a negative time forces game over
						// here.
						if (iTime > 9)
							canvas.drawText(iTime + "", width - DPFromPixel(85), DPFromPixel(65),
									myPaint);
						else if (iTime < 0) {
							iTime = 0;
							bGameover = true;
						} else
							canvas.drawText(iTime + "", width - DPFromPixel(70), DPFromPixel(65),
									myPaint);

						if (imgColor != null)
							canvas.drawBitmap(imgColor, DPFromPixel(10), DPFromPixel(20), null);

						// iColor stays -1 until the first tick picks a color; color names of 20 or
						// more characters get smaller text.
						if (iColor >= 0) {
							myPaint.setColor(Color.parseColor("#65280b"));
							if (getResources()
									.getString(
											mColorResource.mDatas.get(iColor).iColorString)
									.length() < 20)
								myPaint.setTextSize(DPFromPixel(50));
							else
								myPaint.setTextSize(DPFromPixel(40));
							canvas.drawText(getResources().getString(
									mColorResource.mDatas.get(iColor).iColorString),
									DPFromPixel(100), DPFromPixel(70), myPaint);
						}
					}
				} else {
					// The start screen shows the score, the button and a fixed "60" in place of
					// the live timer.
					canvas.drawBitmap(imgTop, 0, 0, null);
					canvas.drawBitmap(imgSingleScore, 0, height - DPFromPixel(140), null);

					myPaint.setTextSize(DPFromPixel(80));
					myPaint.setColor(Color.parseColor("#65280b"));
					canvas.drawText(FormatDate.formatCount(iScore), width
							- DPFromPixel(100), height -DPFromPixel(30), myPaint);

					canvas.drawBitmap(imgClock, width - DPFromPixel(100), DPFromPixel(5), null);

					canvas.drawBitmap(btnStart, (width / 2) - DPFromPixel(246),
							((height - DPFromPixel(118)) / 2) - DPFromPixel(284), null);
					myPaint.setTextSize(DPFromPixel(50));
					myPaint.setColor(Color.WHITE);
					canvas.drawText("60", width - DPFromPixel(85), DPFromPixel(65), myPaint);

				}
			} else {
				// iCount makes the result go out once per round, and only while bStart is still
				// set; setStart resets it.
				if (iType == GAME_MULTI) {
					if (iCount == 0 && bStart) {
						if (mOnMultiListener != null)
							mOnMultiListener.onMultiResult(mNodedata);
						iCount = 1;
					}
				} else {
					if (iCount == 0 && bStart) {
						if (mListener != null)
							mListener.onResult(iScore);
						iCount = 1;
					}
				}
			}
		}

		/**
		 * Draws only the background and the bubbles, with no controls.
		 */
		public void DrawLoading(Canvas canvas) {
			canvas.drawBitmap(imgBack, 0, 0, null);
			for (Bubble tmp : mBall) {
				canvas.drawBitmap(tmp.imgBall, tmp.x - tmp.rad,
						tmp.y - tmp.rad, null);
			}
		}

		/**
		 * Draws a start-screen variant with the score and button centred differently from
		 * DrawCharacters.
		 */
		public void DrawLoadingCount(Canvas canvas) {
			canvas.drawBitmap(imgBack, 0, 0, null);

			canvas.drawBitmap(imgTop, 0, 0, null);
			canvas.drawBitmap(imgSingleScore, 0, height - DPFromPixel(140), null);

			myPaint.setTextSize(DPFromPixel(80));
			myPaint.setColor(Color.parseColor("#65280b"));
			canvas.drawText(FormatDate.formatCount(iScore), (width / 2)
					- DPFromPixel(50), height - DPFromPixel(30), myPaint);

			canvas.drawBitmap(imgClock, width - DPFromPixel(100), DPFromPixel(5), null);

			canvas.drawBitmap(btnStart, (width / 2) - DPFromPixel(220), (height / 2)
					- DPFromPixel(135), null);
			myPaint.setTextSize(DPFromPixel(50));
			myPaint.setColor(Color.WHITE);
			canvas.drawText("60", width - DPFromPixel(85), DPFromPixel(65), myPaint);
		}

		public void run() {
			// Each pass locks the canvas, updates and draws under the holder lock, posts the
			// canvas in finally even on error, and then waits if paused.
			while (canRun) {
				Canvas canvas = mHolder.lockCanvas();
				try {
					synchronized (mHolder) {
						if (iType != GAME_LOADING) {
							if (bStart) {
								MakeBubble();
								MoveCharacters();
							}
							DrawCharacters(canvas);
						}
						ChangeBubbleSpeed();
					}
				} finally {
					if (canvas != null)
						mHolder.unlockCanvasAndPost(canvas);
				}
				synchronized (this) {
					if (isWait)
						try {
							wait();
						} catch (Exception e) {
						}
				}
			}
		}

		public void StopThread() {
			// notify wakes a paused wait so the loop can see canRun is false and exit.
			canRun = false;
			synchronized (this) {
				this.notify();
			}
		}

		public void PauseNResume(boolean wait) {
			// true makes the thread wait after its current frame; false plus notify lets it
			// continue.
			isWait = wait;
			synchronized (this) {
				this.notify();
			}
		}
	}

	private int iBackground;
	/**
	 * Remaining seconds, decremented by the timer on the UI thread and read by the draw loop.
	 */
	private int iTime = 61;
	/**
	 * Stays 0 until the end-of-round result has been delivered.
	 */
	private int iCount = 0;
	private int iHandler = 0;
	private ColorResource mColorResource = new ColorResource();
	/**
	 * -1 before the first pick and also the decoy bubbles' color; selectColor only returns 0..14,
	 * so a decoy never matches once a color is set.
	 */
	private int iColor = -1;
	private int iScore = 0;
	private CountDownTimer mCountTimer;

	public void playerScore(ArrayList<Node> data) {
		// Stores the node list that the multi listener receives at game end.
		this.mNodedata = data;
	}

	public void endingSoundPlay() {
		Sound.getInstance().playSFX(Sound.GAME_ENDING);
	}

}
