/*
 * Menu screen of the color quiz that sends the player to the solid or mixed quiz, to the main menu
 * or to billing, or reloads itself after a language change. Tapping a quiz image only stores the
 * tapped view in mMoveView and opens MenuEnterDialog. The dialog then calls back onMenuEnter,
 * which picks the quiz by comparing that stored view, or onNeedCrayon, which opens
 * NeedCrayonsDialog, whose onBuy leads to billing. onBack, onLanguageChanged and onMenuEnter set
 * Music's activity-move flag before switching screens, and onResume clears it again. Background
 * music is stopped in onPause and restarted in onResume.
 */
package net.LorraLia.ColoringGameForJa.Activitys.ColorQuiz;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.GoogleAnalytics;

import net.LorraLia.ColoringGameForJa.Activitys.Addon.TopMenu;
import net.LorraLia.ColoringGameForJa.Activitys.Billing.BillingActivity;
import net.LorraLia.ColoringGameForJa.Activitys.ColorQuiz.Mixed.MixedColorQuizActivity;
import net.LorraLia.ColoringGameForJa.Activitys.ColorQuiz.Solid.SolidColorQuizActivity;
import net.LorraLia.ColoringGameForJa.Activitys.MainMenuActivity;
import net.LorraLia.ColoringGameForJa.Datas.Structure.Analytics.Analytics;
import net.LorraLia.ColoringGameForJa.R;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.LanguageDialog;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.MenuEnterDialog;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.NeedCrayonsDialog;
import net.LorraLia.ColoringGameForJa.Utils.Language.Language;
import net.LorraLia.ColoringGameForJa.Utils.Sound.Music.Music;

public class ColorQuizMenuActivity extends FragmentActivity implements LanguageDialog.OnLanguageChangedListener, MenuEnterDialog.OnMenuEnterListener, NeedCrayonsDialog.OnBuyListener {
    private Language mLanguage = new Language();

    private LinearLayout mLLtop;
    private TopMenu mTopMenu;
    private ImageView mIVsolid;
    private ImageView mIVmixed;
    /**
     * Image tapped last; onMenuEnter compares it with mIVsolid and mIVmixed, so it must be set
     * before MenuEnterDialog calls back.
     */
    private View mMoveView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_quiz_menu);

        // Both must run in onCreate, because onResume and onMenuEnter use mTopMenu and the two
        // quiz images.
        addTopMenu();
        addViews();

        playBGMusic();

        GoogleAnalytics.getInstance(this).getTracker(getResources().getString(R.string.log_tracker)).sendView(getResources().getString(R.string.log_colorquiz));
    }

    /**
     * inflate the top menu bar
     */
    private void addTopMenu() {
        mLLtop = (LinearLayout) findViewById(R.id.ll_top_menu);
        final View mView = LayoutInflater.from(this).inflate(R.layout.layout_top_menu, null);
        mLLtop.addView(mView, mLLtop.getLayoutParams());
        // TopMenu wraps the inflated bar; setCrayon() is called on it in onResume and before
        // entering a quiz to refresh it.
        mTopMenu = new TopMenu(mView);
    }

    /**
     * back button
     */
    public void onBack(View v) {
        // The flag is set before the switch, and finish() drops this screen so returning to the
        // main menu does not stack menus.
        Music.getInstance().setActivityMove(true);
        Intent intent;
        intent = new Intent(this, MainMenuActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * billing
     */
    public void onBilling(View v) {
        Intent intent = new Intent(this, BillingActivity.class);
        // BillingActivity receives this class under the "class" extra. This screen is not
        // finished, so it stays beneath billing.
        intent.putExtra("class", ColorQuizMenuActivity.class);

        startActivity(intent);
    }

    /**
     * change language
     */
    public void onChangeLanguage(View v) {
        LanguageDialog mLanguageDialog = new LanguageDialog();
        mLanguageDialog.show(getSupportFragmentManager(), "language");
        mLanguageDialog.setOnLanguageChangedListener(this);
    }

    @Override
    public void onLanguageChanged() {
        // After Language switches, a fresh copy of this activity is started and the current one
        // finished, so the layout is inflated again.
        mLanguage.languageChange();

        Music.getInstance().setActivityMove(true);
        Intent intent = new Intent(this, ColorQuizMenuActivity.class);

        startActivity(intent);

        finish();
    }

    private void addViews() {
        mIVsolid = (ImageView) findViewById(R.id.iv_solid_color_info);
        mIVmixed = (ImageView) findViewById(R.id.iv_mixed_color_info);
    }

    public void onMoveActivity(View v) {
        MenuEnterDialog mMenuEnterDialog = new MenuEnterDialog();
        mMenuEnterDialog.show(getSupportFragmentManager(), "menuEnter");
        mMenuEnterDialog.setOnMenuEnterListener(this);

        mMoveView = v;
    }

    @Override
    public void onMenuEnter() {
        // Refreshes the top bar's crayon display before leaving.
        mTopMenu.setCrayon();
        Music.getInstance().setActivityMove(true);
        Intent intent = null;
        // View equality picks the quiz screen that matches the image tapped in onMoveActivity.
        if (mMoveView.equals(mIVsolid)) {
            intent = new Intent(this, SolidColorQuizActivity.class);
        } else if (mMoveView.equals(mIVmixed)) {
            intent = new Intent(this, MixedColorQuizActivity.class);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onNeedCrayon() {
        // Listener callback that shows NeedCrayonsDialog in place of entering a quiz, registering
        // this activity for its onBuy.
        NeedCrayonsDialog mNeedCrayonsDialog = new NeedCrayonsDialog();
        mNeedCrayonsDialog.show(getSupportFragmentManager(), "needCrayon");
        mNeedCrayonsDialog.setOnBuyListener(this);
    }

    @Override
    public void onBuy() {
        // onBilling does not use its view argument, so null is passed.
        onBilling(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Music.getInstance().stopMusic();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Music stopped in onPause resumes here, and the crayon count is refreshed in case billing
        // or a quiz changed it.
        Music.getInstance().restartMusic();
        mTopMenu.setCrayon();
        Music.getInstance().setActivityMove(false);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // After returning from the stopped state the main track is started again, unless Music's
        // getMusic() returns 1.
        if (Music.getInstance().getMusic() != 1) {
            playBGMusic();
        }
    }

    private void playBGMusic() {
        Music.getInstance().playBGM(Music.MAIN);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then onBack still opens the main menu and calls
        // finish().
        super.onBackPressed();
        onBack(null);
    }

    @Override
    protected void onStart() {
        // The Flurry session opened here is ended in onStop, pairing each start with a stop.
        FlurryAgent.onStartSession(this, Analytics.FLURRY_API_KEY);
        super.onStart();
    }

    @Override
    protected void onStop() {
        FlurryAgent.onEndSession(this);
        super.onStop();
    }
}
