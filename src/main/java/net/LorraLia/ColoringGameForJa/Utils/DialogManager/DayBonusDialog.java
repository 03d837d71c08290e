/*
 * Shows the daily bonus box and drops it in with a bouncing animation. Only after that animation
 * ends does it ask the server for a theme promotion and start loading its image. The OK button
 * starts unclickable and becomes clickable once the promotion step settles: on a failed request,
 * on a promotion with no usable image, or when the queued image request completes. mImageRequest
 * is shared between both callbacks so that only the latest image request can enable the button.
 */
package net.LorraLia.ColoringGameForJa.Utils.DialogManager;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;

import com.google.analytics.tracking.android.GoogleAnalytics;

import java.net.HttpURLConnection;

import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Container.ThemePromotion.ThemePromotionRequest;
import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Structure.ThemePromotion.ThemePromotion;
import net.LorraLia.ColoringGameForJa.R;
import net.LorraLia.ColoringGameForJa.Utils.Network.DownloadThread;
import net.LorraLia.ColoringGameForJa.Utils.Network.ImageManager;
import net.LorraLia.ColoringGameForJa.Utils.Network.ImageRequest;
import net.LorraLia.ColoringGameForJa.Utils.Network.NetworkRequest;
import net.LorraLia.ColoringGameForJa.Utils.StoreManager.StoreManager;

public class DayBonusDialog extends DialogFragment {

	private RotateAnimation mRotateAnimation;
	private TranslateAnimation mTranslateAnimation;
	private ScaleAnimation mScaleAnimation;

	private ImageRequest mImageRequest;

	private ThemePromotion mItem;

	private View mView;

	public ImageButton mIBok;


	@Override
	public void onSaveInstanceState(Bundle arg) {
			super.onSaveInstanceState(arg);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Kept in a field because addViews finds the OK button through it.
		mView = inflater.inflate(R.layout.dialog_day_bonus, container, false);
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawableResource(R.drawable.img_box_bg);

		// 그릴 View들의 리소스를 연결함
		addViews();

		// 그 리소스들의 이벤트리스너들을 설정함
		addViewsEventListener();

		// Blocks closing until themePromotionRequest reaches an outcome. addViews must run first,
		// or mIBok would still be null here.
		mIBok.setClickable(false);
		// 애니메이션 설정
		setAnimation();
		// The promotion request starts from this animation's end listener, so nothing goes to the
		// network until the drop-in finishes.
		mView.startAnimation(mTranslateAnimation);

        GoogleAnalytics.getInstance(getActivity().getApplicationContext()).getTracker( getResources().getString(R.string.log_tracker) ).sendView(getResources().getString(R.string.log_day_bonus));
        // The label is the fixed value 5, sent each time the view is created.
        GoogleAnalytics.getInstance(getActivity().getApplicationContext()).getTracker( getResources().getString(R.string.log_tracker) ).sendEvent(getResources().getString(R.string.log_crayon_save), getResources().getString(R.string.log_crayon), String.valueOf(5), null);
		return mView;
	}

	// 그릴 View들의 리소스를 연결함
	private void addViews() {
		mIBok = (ImageButton) mView.findViewById(R.id.ib_ok);

	}

	private void addViewsEventListener() {
		mIBok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                dismiss();
			}
		});
	}

	private void themePromotionRequest() {


		ThemePromotionRequest request = new ThemePromotionRequest();
		request.setOnDownloadCompletedListener(new NetworkRequest.OnDownloadCompletedListener() {

			@Override
			public void onDownloadCompleted(int result, NetworkRequest request) {
				if (result == HttpURLConnection.HTTP_OK) {
					// Any earlier image request is removed from the ImageManager queue before a
					// new one can take its place.
					mItem = (ThemePromotion) request.getResult();

					// 이전에 사용하던 이미지 삭제
					if (mImageRequest != null) {
						// 리퀘스트 큐에서 삭제
						ImageManager.getInstance().remove(mImageRequest);

						// Clearing the field makes the identity check in the image callback fail
						// for the old request if it still completes.
						mImageRequest = null;
					}

					// A null image, the text "null" in any letter case, or an empty string all
					// count as no image, which makes OK clickable at once.
					if (mItem.image != null
							&& !mItem.image.equalsIgnoreCase("null")
							&& !mItem.image.equals("")) {
							String sBasePath = "http://www.promo-images.example/image/PromotionTheme/";
							mImageRequest = new ImageRequest(
									sBasePath
											+ mItem.image);

							mImageRequest
							.setOnDownloadCompletedListener(new NetworkRequest.OnDownloadCompletedListener() {

								@Override
								public void onDownloadCompleted(int result,
										NetworkRequest request) {
									// Only the request still held in mImageRequest may enable OK.
									// Any result code counts, so OK becomes clickable whether or
									// not the image loaded.
									if (mImageRequest == request) {

										mImageRequest = null;

										mIBok.setClickable(true);

									}
								}
							});

							ImageManager.getInstance()
							.enqueue(mImageRequest);

	                        GoogleAnalytics.getInstance(getActivity().getApplicationContext()).getTracker( getResources().getString(R.string.log_tracker) ).sendEvent(getResources().getString(R.string.log_day_bonus_network), getResources().getString(R.string.log_day_bonus_network_success), StoreManager.getInstance().getMarketString(), null);
					}else
					{
						mIBok.setClickable(true);
					}


				} else {
                    // A non-OK HTTP result is logged as a failure and still makes OK clickable, so
                    // the player can close the box.
                    GoogleAnalytics.getInstance(getActivity().getApplicationContext()).getTracker( getResources().getString(R.string.log_tracker) ).sendEvent(getResources().getString(R.string.log_day_bonus_network), getResources().getString(R.string.log_day_bonus_network_fail), StoreManager.getInstance().getMarketString(), null);
					mIBok.setClickable(true);
				}

			}
		});

		DownloadThread th = new DownloadThread(new Handler(), request);
		th.start();
	}


	private void setAnimation()
	{
		// Drops the view from 200 pixels above its place down to rest, with a bounce, over one
		// second.
		mTranslateAnimation = new TranslateAnimation(0, 0, -200, 0);
		mTranslateAnimation.setInterpolator(new BounceInterpolator());
		mTranslateAnimation.setDuration(1000);

		// Swings between -10 and 10 degrees around the pixel point (65.5, 194), reversing each
		// second without end.
		mRotateAnimation = new RotateAnimation(-10, 10, 65.5f, 194);
		mRotateAnimation.setDuration(1000);
		mRotateAnimation.setRepeatCount(Animation.INFINITE);
		mRotateAnimation.setRepeatMode(Animation.REVERSE);

		mTranslateAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				themePromotionRequest();


			}
		});

		TypedValue out = new TypedValue();
		// Reads the finger_size_scale dimension as a raw float, used as the starting X scale.
		getResources().getValue(R.dimen.finger_size_scale, out, true);
		// Scales X from that value to 0.8 and Y from 1 to 0.8, bouncing each second and repeating
		// without end.
		mScaleAnimation = new ScaleAnimation(out.getFloat(), 0.8f, 1f, 0.8f,
				0.5f, 0.5f);
		mScaleAnimation.setInterpolator(new BounceInterpolator());
		mScaleAnimation.setDuration(1000);
		mScaleAnimation.setRepeatCount(Animation.INFINITE);
	}

	/**
	 * Opens the store page for mItem.packageName through StoreManager's URI. If starting that
	 * intent throws, it falls back to a web store address. It needs mItem set by a successful
	 * promotion request.
	 */
	private void goMarket() {
        try
        {
        	Intent intent = new Intent("android.intent.action.VIEW", StoreManager.getInstance().getMarketUri(mItem.packageName));
        	startActivity(intent);
        }
        catch( Exception e )
        {
        	Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + mItem.packageName);
        	Intent intent = new Intent("android.intent.action.VIEW", uri);
        	startActivity(intent);
        }
        GoogleAnalytics.getInstance(getActivity().getApplicationContext()).getTracker( getResources().getString(R.string.log_tracker) ).sendEvent(getResources().getString(R.string.log_day_bonus), String.valueOf(mItem.packageName), StoreManager.getInstance().getMarketString(), null);
	}

}
