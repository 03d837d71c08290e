package net.LorraLia.ColoringGameForJa.Utils.InAppBrowser;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import net.LorraLia.ColoringGameForJa.R;

public class InAppBrowser extends Activity {
	public static final String URL = "url";
	
	WebView mInAppBrowser;
	ProgressBar mPBloading;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since requesting a window feature after content is set
		// throws.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.activity_in_app_browser);

		Intent intent = getIntent();
		// getStringExtra returns null when the intent carries no URL extra.
		String url = intent.getStringExtra(URL);

		mInAppBrowser = (WebView)findViewById(R.id.in_web_view);
		mPBloading = (ProgressBar)findViewById(R.id.pb_loading);

		mInAppBrowser.getSettings().setJavaScriptEnabled(true);
		mInAppBrowser.getSettings().setBuiltInZoomControls(true);
		mInAppBrowser.getSettings().setLoadWithOverviewMode(true);
		mInAppBrowser.getSettings().setUseWideViewPort(true);
		mInAppBrowser.setWebViewClient(new WebViewClient() {
			// Hands market:// links to the Play Store app; without a store the page stays as it is
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true stops the WebView from loading the link; any other URL returns
				// false and loads in place.
				boolean bPlayStore = false;
				if (url.startsWith("market://")) {
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					bPlayStore = true;
					try {
						startActivity(i);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				}				
				return bPlayStore;
			}
			
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				mPBloading.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				mPBloading.setVisibility(View.INVISIBLE);
			}
		});
		
		mInAppBrowser.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				mPBloading.setProgress(newProgress);
			}
		});
		
		mInAppBrowser.loadUrl(url);
	}

	@Override
	public void onBackPressed() {
		// Back first walks the WebView history; only with no page to return to does the activity
		// close.
		if (mInAppBrowser.canGoBack()) {
			mInAppBrowser.goBack();
		} else {
			super.onBackPressed();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// pauseTimers is global: it pauses layout, parsing and JavaScript timers for all WebViews
		// in the app, which is why it pairs with resumeTimers in onResume.
		mInAppBrowser.pauseTimers();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		mInAppBrowser.resumeTimers();
	}
	

}
