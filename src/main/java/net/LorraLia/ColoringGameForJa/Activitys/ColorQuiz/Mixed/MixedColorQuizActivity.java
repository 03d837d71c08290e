/*
 * Runs the mixed-color quiz: two source colors from a MixTable entry fill mIVhead and mIVfoot, and
 * the player picks their mix from four labelled color choices. setQuestion picks the entry and
 * calls setColorSelector, which fills the four choices and turns iAnswer into the index of the
 * correct slot. onAnswer maps the tapped image to a slot, and answer() locks the choices and shows
 * ScoringDialog. scoringHide dismisses the dialog after HIDE_TIME; a right answer plays the mix
 * animation, shows the result color and loads the next question after NEXT_QUESTION, while a wrong
 * answer only unlocks the choices for another try.
 */
package net.LorraLia.ColoringGameForJa.Activitys.ColorQuiz.Mixed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.GoogleAnalytics;

import net.LorraLia.ColoringGameForJa.Activitys.Addon.TopMenu;
import net.LorraLia.ColoringGameForJa.Activitys.Billing.BillingActivity;
import net.LorraLia.ColoringGameForJa.Activitys.ColorQuiz.ColorQuizMenuActivity;
import net.LorraLia.ColoringGameForJa.Datas.Structure.Analytics.Analytics;
import net.LorraLia.ColoringGameForJa.Datas.Structure.ColorList.ColorList;
import net.LorraLia.ColoringGameForJa.Datas.Structure.MixTable.MixTable;
import net.LorraLia.ColoringGameForJa.R;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.ExitDialog;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.LanguageDialog;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.ScoringDialog;
import net.LorraLia.ColoringGameForJa.Utils.EnglishResource.EnglishResource;
import net.LorraLia.ColoringGameForJa.Utils.Language.Language;
import net.LorraLia.ColoringGameForJa.Utils.Sound.Music.Music;
import net.LorraLia.ColoringGameForJa.Utils.Sound.SFX.Sound;
import net.LorraLia.ColoringGameForJa.Utils.VibratorManager.VibratorManager;

public class MixedColorQuizActivity extends FragmentActivity implements LanguageDialog.OnLanguageChangedListener, ExitDialog.OnExitListener {
    private Language mLanguage = new Language();

    private LinearLayout mLLtop;
    private TopMenu mTopMenu;

    private LinearLayout mLLmix;
    private ImageView mIVhead;
    private ImageView mIVfoot;
    private ImageView mIVmix;
    private ImageView mIVanswer1;
    private ImageView mIVanswer2;
    private ImageView mIVanswer3;
    private ImageView mIVanswer4;
    private TextView mTVcolorEng1;
    private TextView mTVcolorEng2;
    private TextView mTVcolorEng3;
    private TextView mTVcolorEng4;
    private TextView mTVcolor1;
    private TextView mTVcolor2;
    private TextView mTVcolor3;
    private TextView mTVcolor4;

    private ScoringDialog mScoringDialog;

    /**
     * Delay in milliseconds before the scoring dialog is dismissed.
     */
    private final int HIDE_TIME = 800;
    /**
     * Delay in milliseconds between showing the mixed result and loading the next question.
     */
    private final int NEXT_QUESTION = 2000;

    /**
     * Loop flag inside setQuestion; after an answer it holds whether the answer was right, which
     * scoringHide reads.
     */
    private boolean bQuestionSetup;
    /**
     * Index into mMixTable.mDatas of the current question; it starts at 0.
     */
    private int iNowQuestionNumber;
    /**
     * ColorList indices shown in the four choice slots, in slot order.
     */
    private int[] iAnswerArray = new int[]{0, 1, 2, 3};
    /**
     * Holds the correct color's ColorList index only during setQuestion. Once setColorSelector
     * returns, it is that color's slot index 0 to 3, which answer() compares with the tapped slot
     * and scoringHide uses to find the result color.
     */
    private int iAnswer;

    private MixTable mMixTable = new MixTable();
    private ColorList mColorList = new ColorList();

    private VibratorManager mVibratorManager = new VibratorManager();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_quiz_mixed);

        addTopMenu();
        addViews();
        // setQuestion also makes the four choice images clickable and sends a start event.
        setQuestion();

        GoogleAnalytics.getInstance(this).getTracker(getResources().getString(R.string.log_tracker)).sendView(getResources().getString(R.string.log_colorquiz_mixed));
    }

    /**
     * inflate the top menu bar
     */
    private void addTopMenu() {
        mLLtop = (LinearLayout) findViewById(R.id.ll_top_menu);
        final View mView = LayoutInflater.from(this).inflate(R.layout.layout_top_menu, null);
        mLLtop.addView(mView, mLLtop.getLayoutParams());
        mTopMenu = new TopMenu(mView);
    }

    /**
     * back button
     */
    public void onBack(View v) {
        // Leaving goes through ExitDialog; only its onExit callback returns to the quiz menu.
        ExitDialog mExitDialog = new ExitDialog();
        mExitDialog.show(getSupportFragmentManager(), "exit");
        mExitDialog.setOnExitListener(this);
    }

    @Override
    public void onExit() {
        // Flag set before returning to the quiz menu; this screen is finished so it does not stay
        // on the back stack.
        Music.getInstance().setActivityMove(true);
        Intent intent = null;
        intent = new Intent(this, ColorQuizMenuActivity.class);

        startActivity(intent);

        finish();
    }

    /**
     * billing
     */
    public void onBilling(View v) {
        Intent intent = new Intent(this, BillingActivity.class);
        // BillingActivity receives this class under the "class" extra; the quiz stays beneath
        // billing.
        intent.putExtra("class", MixedColorQuizActivity.class);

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
        // After Language switches, a new copy of this activity starts with a new question and the
        // current one is finished.
        mLanguage.languageChange();

        Music.getInstance().setActivityMove(true);
        Intent intent = new Intent(this, MixedColorQuizActivity.class);

        startActivity(intent);

        finish();
    }

    private void addViews() {
        mLLmix = (LinearLayout) findViewById(R.id.ll_mix);

        mIVhead = (ImageView) findViewById(R.id.iv_head);
        mIVfoot = (ImageView) findViewById(R.id.iv_foot);
        mIVmix = (ImageView) findViewById(R.id.iv_mix);
        mIVanswer1 = (ImageView) findViewById(R.id.iv_answer1);
        mIVanswer2 = (ImageView) findViewById(R.id.iv_answer2);
        mIVanswer3 = (ImageView) findViewById(R.id.iv_answer3);
        mIVanswer4 = (ImageView) findViewById(R.id.iv_answer4);
        mTVcolorEng1 = (TextView) findViewById(R.id.tv_color_eng1);
        mTVcolorEng2 = (TextView) findViewById(R.id.tv_color_eng2);
        mTVcolorEng3 = (TextView) findViewById(R.id.tv_color_eng3);
        mTVcolorEng4 = (TextView) findViewById(R.id.tv_color_eng4);
        mTVcolor1 = (TextView) findViewById(R.id.tv_color1);
        mTVcolor2 = (TextView) findViewById(R.id.tv_color2);
        mTVcolor3 = (TextView) findViewById(R.id.tv_color3);
        mTVcolor4 = (TextView) findViewById(R.id.tv_color4);
    }

    private void setQuestion() {
        bQuestionSetup = true;
        while (bQuestionSetup) {
            // Random MixTable entries are drawn until one differs from the current question, so
            // the same pair is not asked twice in a row.
            int iRandomSelectedQuestionNumber = (int) (Math.random() * mMixTable.mDatas.size());
            if (iRandomSelectedQuestionNumber != iNowQuestionNumber) {
                bQuestionSetup = false;
                iNowQuestionNumber = iRandomSelectedQuestionNumber;
            }
        }
        // iCode1 and iCode2 are ColorList indices whose iColor paints the two source areas; the
        // mix circle goes back to its base image.
        mIVhead.setBackgroundColor(mColorList.mDatas.get(mMixTable.mDatas.get(iNowQuestionNumber).iCode1).iColor);
        mIVfoot.setBackgroundColor(mColorList.mDatas.get(mMixTable.mDatas.get(iNowQuestionNumber).iCode2).iColor);
        mIVmix.setBackgroundResource(R.drawable.img_mix_circle_base);
        // iCode3 is the ColorList index of the mixed color; setColorSelector replaces it with a
        // slot index.
        iAnswer = mMixTable.mDatas.get(iNowQuestionNumber).iCode3;
        setColorSelector();

        unlockUI();

        GoogleAnalytics.getInstance(this).getTracker(getResources().getString(R.string.log_tracker)).sendEvent(getResources().getString(R.string.log_colorquiz), getResources().getString(R.string.log_colorquiz_mixed), getResources().getString(R.string.log_colorquiz_start), null);
    }

    private void setColorSelector() {
        // Draws four distinct random ColorList indices that all differ from the answer color. On a
        // clash i is decremented so the same slot is drawn again, so the loop needs at least four
        // other colors in ColorList to end.
        for (int i = 0; i < 4; i++) {
            int iRandom = (int) (Math.random() * mColorList.mDatas.size());
            switch (i) {
                case 0:
                    // Each case rebuilds the array, keeping the slots filled so far and setting
                    // slot i to the new draw.
                    iAnswerArray = new int[]{iRandom, 0, 0, 0};
                    break;
                case 1:
                    iAnswerArray = new int[]{iAnswerArray[0], iRandom, 0, 0};
                    break;
                case 2:
                    iAnswerArray = new int[]{iAnswerArray[0], iAnswerArray[1], iRandom, 0};
                    break;
                case 3:
                    iAnswerArray = new int[]{iAnswerArray[0], iAnswerArray[1], iAnswerArray[2], iRandom};
                    break;
            }
            for (int j = 0; j < i; j++) {
                if (iAnswerArray[i] == iAnswerArray[j]) {
                    i--;
                    break;
                }
            }
            if (iAnswerArray[i] == iAnswer) {
                i--;
            }
        }

        // The answer then overwrites one random slot. For example, draws {7, 2, 9, 4} with answer
        // color 5 and slot 2 give {7, 2, 5, 4}.
        int iRandom = (int) (Math.random() * iAnswerArray.length);
        iAnswerArray[iRandom] = iAnswer;

        // Each slot shows its color image, its English name from EnglishResource and its name from
        // the app's string resources.
        mIVanswer1.setBackgroundResource(mColorList.mDatas.get(iAnswerArray[0]).iColorImage);
        mIVanswer2.setBackgroundResource(mColorList.mDatas.get(iAnswerArray[1]).iColorImage);
        mIVanswer3.setBackgroundResource(mColorList.mDatas.get(iAnswerArray[2]).iColorImage);
        mIVanswer4.setBackgroundResource(mColorList.mDatas.get(iAnswerArray[3]).iColorImage);
        mTVcolorEng1.setText(EnglishResource.getEnglishText(mColorList.mDatas.get(iAnswerArray[0]).iColorString));
        mTVcolorEng2.setText(EnglishResource.getEnglishText(mColorList.mDatas.get(iAnswerArray[1]).iColorString));
        mTVcolorEng3.setText(EnglishResource.getEnglishText(mColorList.mDatas.get(iAnswerArray[2]).iColorString));
        mTVcolorEng4.setText(EnglishResource.getEnglishText(mColorList.mDatas.get(iAnswerArray[3]).iColorString));
        mTVcolor1.setText(getResources().getString(mColorList.mDatas.get(iAnswerArray[0]).iColorString));
        mTVcolor2.setText(getResources().getString(mColorList.mDatas.get(iAnswerArray[1]).iColorString));
        mTVcolor3.setText(getResources().getString(mColorList.mDatas.get(iAnswerArray[2]).iColorString));
        mTVcolor4.setText(getResources().getString(mColorList.mDatas.get(iAnswerArray[3]).iColorString));

        // From here on iAnswer is the slot index, 2 in the example above.
        iAnswer = iRandom;
    }

    public void onAnswer(View v) {
        // A view that is not one of the four images keeps -1, which never matches a slot index and
        // so counts as wrong.
        int answer = -1;
        if (v.equals(mIVanswer1)) {
            answer = 0;
        } else if (v.equals(mIVanswer2)) {
            answer = 1;
        } else if (v.equals(mIVanswer3)) {
            answer = 2;
        } else if (v.equals(mIVanswer4)) {
            answer = 3;
        }
        answer(answer);
    }

    private void answer(int answer) {
        // Locking first blocks more taps until unlockUI runs again, either directly after a wrong
        // answer or through setQuestion.
        lockUI();
        if (iAnswer == answer) {
            // ScoringDialog gets 1 for a right answer and 2 for a wrong one.
            mScoringDialog = ScoringDialog.newInstance(1);
            mScoringDialog.show(getSupportFragmentManager(), "scoring");
            Sound.getInstance().playSFX(Sound.CORRECT);
            scoringHide();

            // Tells scoringHide to play the mix and move on to the next question.
            bQuestionSetup = true;
        } else {
            mScoringDialog = ScoringDialog.newInstance(2);
            mScoringDialog.show(getSupportFragmentManager(), "scoring");
            Sound.getInstance().playSFX(Sound.INCORRECT);
            scoringHide();

            bQuestionSetup = false;
        }
    }

    private void scoringHide() {
        // A Handler built with no looper argument runs handleMessage on the thread that created
        // it, here the UI thread, so the views can be touched HIDE_TIME ms later.
        Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                mScoringDialog.dismiss();

                if (bQuestionSetup) {
                    // The same mix_color animation runs on the mix circle and the mix layout, and
                    // its end listener does the rest.
                    Animation mAnimation = AnimationUtils.loadAnimation(MixedColorQuizActivity.this, R.anim.mix_color);
                    mAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Both source areas take the chosen slot's color, which is the right
                            // answer at this point, and that color's sound is played.
                            mIVhead.setBackgroundColor(mColorList.mDatas.get(iAnswerArray[iAnswer]).iColor);
                            mIVfoot.setBackgroundColor(mColorList.mDatas.get(iAnswerArray[iAnswer]).iColor);
                            Sound.getInstance().loadPlaySFX(mColorList.mDatas.get(iAnswerArray[iAnswer]).iSoundResource);
                            mIVmix.setBackgroundResource(R.drawable.img_mix_circle_result);

                            // setQuestion runs NEXT_QUESTION ms later, which also unlocks the
                            // choices.
                            new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    setQuestion();
                                }
                            }.sendEmptyMessageDelayed(0, NEXT_QUESTION);

                            // Stops the vibration started together with the animation.
                            mVibratorManager.cancel();
                        }
                    });
                    mIVmix.startAnimation(mAnimation);
                    mLLmix.startAnimation(mAnimation);

                    // Growing durations in milliseconds passed to VibratorManager while the mix
                    // animates; the vibration is cancelled when the animation ends.
                    mVibratorManager.vibrate(new long[]{10, 20, 20, 30, 30, 40, 40, 50, 50, 60, 60, 70, 70, 80, 80, 90});
                } else {
                    // On a wrong answer the same question stays and the choices become clickable
                    // again.
                    unlockUI();
                }
            }
        };
        mHandler.sendEmptyMessageDelayed(0, HIDE_TIME);
    }

    private void lockUI() {
        mIVanswer1.setClickable(false);
        mIVanswer2.setClickable(false);
        mIVanswer3.setClickable(false);
        mIVanswer4.setClickable(false);
    }

    private void unlockUI() {
        mIVanswer1.setClickable(true);
        mIVanswer2.setClickable(true);
        mIVanswer3.setClickable(true);
        mIVanswer4.setClickable(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Music.getInstance().stopMusic();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Music stopped in onPause resumes here, and the crayon display is refreshed.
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
        // Back goes through ExitDialog just as onBack does; super is not called, so back alone
        // does not finish the quiz.
        onBack(null);
    }

    @Override
    protected void onStart() {
        // The Flurry session opened here is ended in onStop.
        FlurryAgent.onStartSession(this, Analytics.FLURRY_API_KEY);
        super.onStart();
    }

    @Override
    protected void onStop() {
        FlurryAgent.onEndSession(this);
        super.onStop();
    }
}
