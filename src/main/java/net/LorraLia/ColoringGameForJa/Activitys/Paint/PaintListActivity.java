/*
 * Shows a grid of paintings from package 1, with an inflated top menu, a banner ad, analytics and
 * a Flurry session. Tapping a cell opens PaintingActivity with the package and the cell's
 * position, then finishes this screen. An incoming "position" extra scrolls the grid back to that
 * cell. A language change relaunches this activity, and music stops and restarts with the pause
 * and resume callbacks.
 */
package net.LorraLia.ColoringGameForJa.Activitys.Paint;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.flurry.android.FlurryAgent;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.GoogleAnalytics;

import net.LorraLia.ColoringGameForJa.Activitys.Addon.TopMenu;
import net.LorraLia.ColoringGameForJa.Activitys.Billing.BillingActivity;
import net.LorraLia.ColoringGameForJa.Activitys.MainMenuActivity;
import net.LorraLia.ColoringGameForJa.Datas.Container.PaintSelector.PaintSelectorAdapter;
import net.LorraLia.ColoringGameForJa.Datas.Structure.Analytics.Analytics;
import net.LorraLia.ColoringGameForJa.Datas.Structure.PaintList.PaintList;
import net.LorraLia.ColoringGameForJa.R;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.JunidollDialog;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.LanguageDialog;
import net.LorraLia.ColoringGameForJa.Utils.Language.Language;
import net.LorraLia.ColoringGameForJa.Utils.Sound.Music.Music;

public class PaintListActivity extends FragmentActivity implements LanguageDialog.OnLanguageChangedListener
{
	/**
	 * This object is used only to apply the new language before the activity relaunches.
	 */
	private Language mLanguage = new Language();
	private GridView mGVselector;
	private PaintSelectorAdapter mPaintSelectorAdapter;
	private AdView mAdView;
	/**
	 * The value stays at 1 and is used both to build the PaintList and as the "package" extra, so
	 * the painting screen gets the same package as this grid.
	 */
	private int iSelectedPackage = 1;
	private TopMenu mTopMenu;
	private LinearLayout mLLtop;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paint_list);

		// The adapter is set before getIntentData, so setSelection scrolls a grid that already has
		// items.
		addTopMenu();
		addViews();
		setAdapters();
		getIntentData();

		mAdView.loadAd(new AdRequest());
		GoogleAnalytics.getInstance(this).getTracker(getResources().getString(R.string.log_tracker)).sendView(getResources().getString(R.string.log_paintList));
	}
	
	private void getIntentData()
	{
		//리스트에서 어느 아이템을 선택했는지 받는다.
		//다시 리스트로 위치를 설정해준다.
		Intent data = getIntent();
		// The grid falls back to the first cell (0) when there is no intent or no "position"
		// extra.
		int position = 0;
		if(data != null)
		{
			position = data.getIntExtra("position", 0);
		}
		mGVselector.setSelection(position);
	}
	
	private void addTopMenu()
	{
		mLLtop = (LinearLayout)findViewById(R.id.ll_top_menu);
		View mView = LayoutInflater.from(this).inflate(R.layout.layout_top_menu, null);
		// The inflated menu is added using the container's own layout params.
		mLLtop.addView(mView, mLLtop.getLayoutParams());
		// onResume calls setCrayon on this TopMenu each time the screen resumes.
		mTopMenu = new TopMenu(mView); 
	}

	public void onBack(View v)
	{
		Music.getInstance().setActivityMove(true);
		Intent intent = new Intent(this, MainMenuActivity.class);
		startActivity(intent);
		finish();
	}

	public void onBilling(View v)
	{
		Intent intent = new Intent(this, BillingActivity.class);
		// This activity's class is passed under "class"; unlike onBack, this handler does not
		// finish the activity.
		intent.putExtra("class", PaintListActivity.class);
		startActivity(intent);
	}

	public void onChangeLanguage(View v)
	{
		LanguageDialog mLanguageDialog = new LanguageDialog();
		mLanguageDialog.show(getSupportFragmentManager(), "language");
		// The dialog reports a chosen language back through onLanguageChanged.
		mLanguageDialog.setOnLanguageChangedListener(this);
	}

	public void onLanguageChanged()
	{
		// 언어변경후 리스트 Activity 재시작
		mLanguage.languageChange();
		// A fresh copy of this activity is started and the current one is finished, so the screen
		// is rebuilt after languageChange.
		Music.getInstance().setActivityMove(true);
		Intent intent = new Intent(this, PaintListActivity.class);
		startActivity(intent);
		finish();
	}

	private void addViews()
	{
		mGVselector = (GridView) findViewById(R.id.gv_selector);
		mAdView = (AdView) findViewById(R.id.adView);
	}

	private void setAdapters()
	{
		// 어댑터 셋팅
		PaintList mPaintList = new PaintList(iSelectedPackage);
		mPaintSelectorAdapter = new PaintSelectorAdapter(this);
		mPaintSelectorAdapter.addItem(mPaintList.mDatas);
		mGVselector.setAdapter(mPaintSelectorAdapter);
		
		// 리스너 셋팅
		mGVselector.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View v, int position, long id)
			{
				Music.getInstance().setActivityMove(true);
				Intent intent = new Intent(PaintListActivity.this, PaintingActivity.class);
				intent.putExtra("package", iSelectedPackage);
				// position is the grid index, which is the same key that getIntentData reads when
				// this screen is opened with a "position" extra.
				intent.putExtra("position", position);
				startActivity(intent);
				finish();
			}
		});
	}

	private void checkJuni()
	{
		try
		{
			this.getPackageManager().getApplicationInfo("net.LorraLia.JuniDoll", PackageManager.GET_META_DATA);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			JunidollDialog mJunidollDialog = new JunidollDialog();
			mJunidollDialog.show(getSupportFragmentManager(), "junidoll");
		}
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		Music.getInstance().stopMusic();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		Music.getInstance().restartMusic();
		// setCrayon runs on every resume, so the top menu is refreshed whenever the screen comes
		// back.
		mTopMenu.setCrayon();
		Music.getInstance().setActivityMove(false);
	}
	
	@Override
	protected void onRestart()
	{
		super.onRestart();
		// 음악이 재생중이지 않을 경우에만 재생한다.
		if (Music.getInstance().getMusic() != 1)
		{
			playBGMusic();
		}
	}
	
	private void playBGMusic()
	{
		Music.getInstance().playBGM(Music.MAIN);
	}
	
	@Override
	public void onBackPressed()
	{
		// The default back handling runs first, then onBack starts MainMenuActivity and finishes.
		super.onBackPressed();
		onBack(null);
	}

	@Override
	protected void onStart()
	{
		// The Flurry session opens in onStart and closes in onStop, so it covers the time the
		// screen is started.
		FlurryAgent.onStartSession(this, Analytics.FLURRY_API_KEY);
		super.onStart();
	}
	
	@Override
	protected void onStop()
	{
		FlurryAgent.onEndSession(this);
		super.onStop();
	}
}
