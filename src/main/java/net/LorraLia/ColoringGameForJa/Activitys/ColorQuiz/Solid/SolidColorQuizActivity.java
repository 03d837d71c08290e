/*
 * Runs a four-choice colour quiz: a random picture from SolidColorQuiz is shown beside four colour
 * swatches from ColorSet, each labelled in English and in the current language. setQuestion picks
 * the picture and its colour, setColorSelector builds the four choices and turns iAnswer into the
 * correct slot, and a tap goes through onAnswer and answer to scoringHide. The delayed handlers in
 * scoringHide close the scoring dialog and, after a right answer, call setQuestion again. The exit
 * and language dialogs report back through listener callbacks that start another activity and
 * finish this one.
 */
package net.LorraLia.ColoringGameForJa.Activitys.ColorQuiz.Solid;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.GoogleAnalytics;

import net.LorraLia.ColoringGameForJa.Activitys.Addon.TopMenu;
import net.LorraLia.ColoringGameForJa.Activitys.Billing.BillingActivity;
import net.LorraLia.ColoringGameForJa.Activitys.ColorQuiz.ColorQuizMenuActivity;
import net.LorraLia.ColoringGameForJa.Datas.Structure.Analytics.Analytics;
import net.LorraLia.ColoringGameForJa.Datas.Structure.ColorSet.ColorSet;
import net.LorraLia.ColoringGameForJa.Datas.Structure.SolidColorQuiz.SolidColorQuiz;
import net.LorraLia.ColoringGameForJa.R;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.ExitDialog;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.LanguageDialog;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.ScoringDialog;
import net.LorraLia.ColoringGameForJa.Utils.EnglishResource.EnglishResource;
import net.LorraLia.ColoringGameForJa.Utils.Language.Language;
import net.LorraLia.ColoringGameForJa.Utils.Sound.Music.Music;
import net.LorraLia.ColoringGameForJa.Utils.Sound.SFX.Sound;

public class SolidColorQuizActivity extends FragmentActivity implements LanguageDialog.OnLanguageChangedListener, ExitDialog.OnExitListener {
    private LinearLayout mLLtop;
    private TopMenu mTopMenu;
    private Language mLanguage = new Language();
    private ScoringDialog mScoringDialog;

    private ImageView mIVquiz;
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

    /**
     * Shared by two steps: setQuestion uses it as its retry flag and leaves it false, then answer
     * sets it to mark the last tap right or wrong, and scoringHide reads it 800 ms later.
     */
    private boolean bQuestionSetup;
    /**
     * Index into mSolidColorQuiz.mDatas of the shown question; because it starts at 0, the first
     * question is never entry 0.
     */
    private int iNowQuestionNumber;

    /**
     * Holds a colour index into mColorSet.mDatas between setQuestion and setColorSelector, and the
     * correct slot, 0 to 3, afterwards; answer compares it with the tapped slot.
     */
    private int iAnswer;
    private final int HIDE_TIME = 800;
    private final int NEXT_QUESTION = 2000;

    /**
     * Colour indexes shown in the four slots, in slot order; setColorSelector rebuilds it for each
     * question.
     */
    private int[] iAnswerArray = new int[]{0, 1, 2, 3};

    // One handler for the next question, so a new answer replaces the one still waiting.
    private Handler mNextQuestionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            setQuestion();
        }
    };

    private SolidColorQuiz mSolidColorQuiz = new SolidColorQuiz();
    private ColorSet mColorSet = new ColorSet();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_quiz_solid);

        // Views must be found before setQuestion, which writes the question image and all four
        // choices into them.
        addTopMenu();
        addViews();
        setQuestion();

        GoogleAnalytics.getInstance(this).getTracker(getResources().getString(R.string.log_tracker)).sendView(
                getResources().getString(R.string.log_colorquiz_solid));
    }

    private void addTopMenu() {
        mLLtop = (LinearLayout) findViewById(R.id.ll_top_menu);
        // Inflated without a parent, then added to the container with the container's own layout
        // params; TopMenu keeps the view so onResume can refresh it.
        View mView = LayoutInflater.from(this).inflate(R.layout.layout_top_menu, null);
        mLLtop.addView(mView, mLLtop.getLayoutParams());
        mTopMenu = new TopMenu(mView);
    }

    /**
     * Also reached from onBackPressed with a null view, so v is not read; the activity only closes
     * when the dialog calls onExit.
     */
    public void onBack(View v) {
        ExitDialog mExitDialog = new ExitDialog();
        mExitDialog.show(getSupportFragmentManager(), "exit");
        mExitDialog.setOnExitListener(this);
    }

    @Override
    public void onExit() {
        // Raised before leaving, and cleared again in onResume of the screen that opens.
        Music.getInstance().setActivityMove(true);
        Intent intent = new Intent(this, ColorQuizMenuActivity.class);
        startActivity(intent);
        finish();
    }

    public void onBilling(View v) {
        Intent intent = new Intent(this, BillingActivity.class);
        // The class object of this screen travels as a Serializable extra under the key "class".
        intent.putExtra("class", SolidColorQuizActivity.class);
        startActivity(intent);
    }

    public void onChangeLanguage(View v) {
        LanguageDialog mLanguageDialog = new LanguageDialog();
        mLanguageDialog.show(getSupportFragmentManager(), "language");
        mLanguageDialog.setOnLanguageChangedListener(this);
    }

    @Override
    public void onLanguageChanged() {
        mLanguage.languageChange();

        Music.getInstance().setActivityMove(true);
        // Starting this same activity afresh rebuilds every view and string from onCreate under
        // the new language, with a new question.
        Intent intent = new Intent(this, SolidColorQuizActivity.class);
        startActivity(intent);
        finish();
    }

    private void addViews() {
        mIVquiz = (ImageView) findViewById(R.id.iv_quiz);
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
        // Draws until the index differs from the previous question, so the same picture never
        // shows twice in a row; the question list needs at least two entries for the loop to end.
        while (bQuestionSetup) {
            int iRandomSelectedQuestionNumber = (int) (Math.random() * mSolidColorQuiz.mDatas.size());
            if (iRandomSelectedQuestionNumber != iNowQuestionNumber) {
                bQuestionSetup = false;
                iNowQuestionNumber = iRandomSelectedQuestionNumber;
            }
        }

        mIVquiz.setImageResource(mSolidColorQuiz.mDatas.get(iNowQuestionNumber).iImageResource);
        // Here iAnswer is still the colour index of the picture; setColorSelector rewrites it to a
        // slot, so the two calls must stay in this order.
        iAnswer = mSolidColorQuiz.mDatas.get(iNowQuestionNumber).iColorCode;

        setColorSelector();

        // Logs a start event for every question shown, including each one set after a right
        // answer.
        GoogleAnalytics.getInstance(this).getTracker(
                getResources().getString(R.string.log_tracker)).sendEvent(
                getResources().getString(R.string.log_colorquiz),
                getResources().getString(R.string.log_colorquiz_solid),
                getResources().getString(R.string.log_colorquiz_start),
                null);
    }

    private void setColorSelector() {
        int iRandom;
        // Pick four distinct colours that differ from the answer, then put the answer in a random slot
        for (int i = 0; i < 4; i++) {
            // The array grows by one entry per pass, copying the kept prefix. A rejected draw
            // steps i back so the same case runs again: at i = 2, drawing iAnswerArray[0] again
            // gives {a, b, a}, the j loop sets i to 1, the for loop returns it to 2, and case 2
            // rebuilds {a, b, new}. The colour set needs at least five entries for four distinct
            // non-answer draws to exist.
            iRandom = (int) (Math.random() * mColorSet.mDatas.size());
            switch (i) {
                case 0:
                    iAnswerArray = new int[]{iRandom};
                    break;
                case 1:
                    iAnswerArray = new int[]{iAnswerArray[0], iRandom};
                    break;
                case 2:
                    iAnswerArray = new int[]{iAnswerArray[0], iAnswerArray[1], iRandom};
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
        // The answer overwrites one of the four distractors, chosen uniformly; from here iRandom
        // means a slot, not a colour.
        iRandom = (int) (Math.random() * iAnswerArray.length);
        iAnswerArray[iRandom] = iAnswer;

        // Slot k shows iAnswerArray[k], so view order and array order must match the slot numbers
        // used in onAnswer.
        mIVanswer1.setBackgroundResource(mColorSet.mDatas.get(iAnswerArray[0]).iImageResource);
        mIVanswer2.setBackgroundResource(mColorSet.mDatas.get(iAnswerArray[1]).iImageResource);
        mIVanswer3.setBackgroundResource(mColorSet.mDatas.get(iAnswerArray[2]).iImageResource);
        mIVanswer4.setBackgroundResource(mColorSet.mDatas.get(iAnswerArray[3]).iImageResource);

        // English names come from EnglishResource, the second row of labels from the current
        // locale's resources.
        mTVcolorEng1.setText(EnglishResource.getEnglishText(mColorSet.mDatas.get(iAnswerArray[0]).iStringResource));
        mTVcolorEng2.setText(EnglishResource.getEnglishText(mColorSet.mDatas.get(iAnswerArray[1]).iStringResource));
        mTVcolorEng3.setText(EnglishResource.getEnglishText(mColorSet.mDatas.get(iAnswerArray[2]).iStringResource));
        mTVcolorEng4.setText(EnglishResource.getEnglishText(mColorSet.mDatas.get(iAnswerArray[3]).iStringResource));

        mTVcolor1.setText(getResources().getString(mColorSet.mDatas.get(iAnswerArray[0]).iStringResource));
        mTVcolor2.setText(getResources().getString(mColorSet.mDatas.get(iAnswerArray[1]).iStringResource));
        mTVcolor3.setText(getResources().getString(mColorSet.mDatas.get(iAnswerArray[2]).iStringResource));
        mTVcolor4.setText(getResources().getString(mColorSet.mDatas.get(iAnswerArray[3]).iStringResource));

        // From here iAnswer is a slot number 0 to 3; for example, if the answer went to slot 2,
        // only a tap on mIVanswer3 scores.
        iAnswer = iRandom;
    }

    public void onAnswer(View v) {
        // A view that is none of the four keeps -1, which never equals a slot from 0 to 3 and so
        // scores as wrong.
        int answer = -1;
        if (v.equals(mIVanswer1))
            answer = 0;
        else if (v.equals(mIVanswer2))
            answer = 1;
        else if (v.equals(mIVanswer3))
            answer = 2;
        else if (v.equals(mIVanswer4))
            answer = 3;

        answer(answer);
    }

    private void answer(int answer) {
        // Every tap is scored, even while an earlier dialog is still up; each tap opens its own
        // dialog and schedules its own close.
        if (iAnswer == answer) {
            mScoringDialog = ScoringDialog.newInstance(1);
            mScoringDialog.show(getSupportFragmentManager(), "scoring");

            Sound.getInstance().playSFX(Sound.CORRECT);

            scoringHide();
            // Set after scoringHide is scheduled, which works because its handler reads the flag
            // only when it runs 800 ms later; a later tap within that time decides for both
            // pending handlers.
            bQuestionSetup = true;
        } else {
            mScoringDialog = ScoringDialog.newInstance(2);
            mScoringDialog.show(getSupportFragmentManager(), "scoring");

            Sound.getInstance().playSFX(Sound.INCORRECT);

            scoringHide();
            // A wrong answer leaves the question in place so the player can tap again.
            bQuestionSetup = false;
        }
    }

    /**
     * After HIDE_TIME (800 ms) the scoring dialog closes. If the answer was correct, the answer
     * image is shown, and NEXT_QUESTION (2000 ms) later a new question is set, about 2.8 s after
     * the last right tap.
     */
    private void scoringHide() {
        // Each tap closes the dialog it opened, even when another tap replaced the field meanwhile.
        final ScoringDialog mShownDialog = mScoringDialog;
        Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A destroyed screen took its dialog with it, and no question follows.
                if (isDestroyed())
                    return;
                // Like dismiss(), but also after the screen has saved its state.
                getSupportFragmentManager().beginTransaction().remove(mShownDialog).commitAllowingStateLoss();

                // Only a correct last answer swaps in the answer picture and restarts the 2000 ms
                // wait; removing message 0 first means two quick right taps give one new question,
                // not two.
                if (bQuestionSetup) {
                    mIVquiz.setImageResource(mSolidColorQuiz.mDatas.get(iNowQuestionNumber).iAnswerImageResource);
                    mNextQuestionHandler.removeMessages(0);
                    mNextQuestionHandler.sendEmptyMessageDelayed(0, NEXT_QUESTION);
                }
            }
        };
        mHandler.sendEmptyMessageDelayed(0, HIDE_TIME);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Music stops whenever this screen leaves the foreground and resumes in onResume.
        Music.getInstance().stopMusic();
    }

    @Override
    protected void onResume() {
        super.onResume();

        Music.getInstance().restartMusic();
        // The top menu's crayon state is redrawn on every resume.
        mTopMenu.setCrayon();
        Music.getInstance().setActivityMove(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops a pending next question so setQuestion does not run on a destroyed screen; the
        // handlers in scoringHide check isDestroyed instead.
        mNextQuestionHandler.removeMessages(0);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Background music is started again after a restart unless getMusic() returns 1.
        if (Music.getInstance().getMusic() != 1)
            playBGMusic();
    }

    private void playBGMusic() {
        Music.getInstance().playBGM(Music.MAIN);
    }

    @Override
    public void onBackPressed() {
        // Back goes through the exit dialog rather than finishing the activity directly.
        onBack(null);
    }

    @Override
    protected void onStart() {
        // The Flurry session opens before super.onStart and closes in onStop before super.onStop,
        // pairing one session with each visible period.
        FlurryAgent.onStartSession(this, Analytics.FLURRY_API_KEY);
        super.onStart();
    }

    @Override
    protected void onStop() {
        FlurryAgent.onEndSession(this);
        super.onStop();
    }
}
