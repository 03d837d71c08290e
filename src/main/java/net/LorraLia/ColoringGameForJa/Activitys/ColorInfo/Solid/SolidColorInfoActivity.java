/*
 * Shows one solid color at a time: its main picture, three related pictures, and its name in two
 * languages with matching sounds. onCreate builds the views, then selects the red crayon. A crayon
 * tap or a tap on one of the three pictures changes two indices, the crayon position and the
 * content number, and setUI redraws from them. Crayons from sets that have not been bought show
 * red instead, and the tapped crayon is kept for after a purchase. Each sound tap locks every
 * clickable view for two seconds. Back, language change and billing each start another activity.
 */
package net.LorraLia.ColoringGameForJa.Activitys.ColorInfo.Solid;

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

import net.LorraLia.ColoringGameForJa.Activitys.Addon.CrayonSelector;
import net.LorraLia.ColoringGameForJa.Activitys.Addon.TopMenu;
import net.LorraLia.ColoringGameForJa.Activitys.Billing.BillingActivity;
import net.LorraLia.ColoringGameForJa.Activitys.ColorInfo.ColorInfoMenuActivity;
import net.LorraLia.ColoringGameForJa.Datas.PurchaseManager.PurchaseManager;
import net.LorraLia.ColoringGameForJa.Datas.Structure.Analytics.Analytics;
import net.LorraLia.ColoringGameForJa.Datas.Structure.SolidColorData.SolidColorData;
import net.LorraLia.ColoringGameForJa.R;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.CrayonBuyDialog;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.LanguageDialog;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.NeedCrayonsDialog;
import net.LorraLia.ColoringGameForJa.Utils.EnglishResource.EnglishResource;
import net.LorraLia.ColoringGameForJa.Utils.Language.Language;
import net.LorraLia.ColoringGameForJa.Utils.Sound.Music.Music;
import net.LorraLia.ColoringGameForJa.Utils.Sound.SFX.Sound;

public class SolidColorInfoActivity extends FragmentActivity implements LanguageDialog.OnLanguageChangedListener,
    CrayonSelector.OnCrayonSelectListener, CrayonBuyDialog.OnNeedCrayonListener, NeedCrayonsDialog.OnBuyListener
{
    private LinearLayout    mLLtop;
    private TopMenu         mTopMenu;

    private ImageView       mIVspeekEng;
    private ImageView       mIVspeek;
    private ImageView       mIVmain;
    private ImageView       mIVcolorSet1;
    private ImageView       mIVcolorSet2;
    private ImageView       mIVcolorSet3;
    /**
     * Container for the inflated crayon selector layout, filled in addCrayon.
     */
    private LinearLayout    mLLcrayon;
    /**
     * Crayon the user tapped when setUI swapped it for red because its set is not owned;
     * onMyCrayon selects it again.
     */
    private View            mSelectedTempView;
    /**
     * Crayon whose color is on screen; setUI compares it against mViewList to find its position.
     */
    private View            mSelectedView;

    private TextView        mTVcolorEng;
    private TextView        mTVcolor;

    private LinearLayout    mLLback;
    private Language        mLanguage   =   new Language();

    private CrayonSelector  mCrayonSelector;

    private SolidColorData  mSolidColorData =   new SolidColorData();

    /**
     * Replaced in setDefault by the 15 crayon views in a fixed order: positions 0-4 are always
     * shown, 5-9 need crayon set 1 and 10-14 need crayon set 2.
     */
    private View [] mViewList   =   new View[15];

    /**
     * Index into mViewList and into mSolidColorData.mDatas; both lists must keep the same color
     * order.
     */
    private int iSelectedViewPosition   =   0;
    /**
     * 0 means the crayon itself and 1-3 mean the three picture tiles; it indexes the string and
     * sound arrays, and indexes the image array except for 0.
     */
    private int iSelectedContent        =   0;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_info_solid);
        // The call order matters: listeners need the views that addViews finds, setDefault reads
        // the crayon views made by addCrayon, and onCrayonSelected needs mViewList and
        // mSelectedView set by setDefault.
        addTopMenu();
        addViews();
        addViewsEventListener();
        addCrayon();
        setDefault();
        onCrayonSelected(mCrayonSelector.mIVred);

        GoogleAnalytics.getInstance( this ).getTracker( getResources().getString( R.string.log_tracker ) ).sendView( getResources().getString(R.string.log_colorinfo_solid) );
    }

    private void addTopMenu()
    {
        mLLtop  =   (LinearLayout)findViewById( R.id.ll_top_menu );
        View mView  =   LayoutInflater.from( this ).inflate(R.layout.layout_top_menu, null );
        // The inflated menu is given the container's own layout params so it fills the space the
        // layout set aside.
        mLLtop.addView( mView, mLLtop.getLayoutParams() );
        mTopMenu    =   new TopMenu(mView);
    }

    public void onBack(View v)
    {
        // The activity-move flag is set before every switch to another activity and cleared again
        // in onResume.
        Music.getInstance().setActivityMove(true);
        Intent intent = new Intent( this, ColorInfoMenuActivity.class);
        startActivity( intent );
        // finish keeps this screen off the back stack, so the menu screen is opened fresh, not
        // resumed.
        finish();
    }

    /**
     * The view argument is never read, so onBuy can pass null.
     */
    public void onBilling( View v )
    {
        Intent intent = new Intent( this, BillingActivity.class );
        // The extra hands BillingActivity the class of this screen. This activity is not finished,
        // so returning from billing resumes it and onResume runs again.
        intent.putExtra( "class", SolidColorInfoActivity.class );
        startActivity(intent);
    }

    public void onChangeLanguage( View v )
    {
        LanguageDialog mLanguageDialog  =   new LanguageDialog();

        mLanguageDialog.show( getSupportFragmentManager(), "language" );
        // The listener is attached after show; onLanguageChanged is the callback it leads to.
        mLanguageDialog.setOnLanguageChangedListener( this );
    }

    public void onLanguageChanged()
    {
        // After the language is switched, the activity restarts itself so the whole layout is
        // loaded again under the new setting.
        mLanguage.languageChange();
        Music.getInstance().setActivityMove(true);
        Intent intent = new Intent( this, SolidColorInfoActivity.class);
        startActivity( intent );
        finish();
    }

    private void addViews()
    {
        mIVcolorSet1    =   (ImageView)findViewById( R.id.iv_color_set_1 );
        mIVcolorSet2    =   (ImageView)findViewById( R.id.iv_color_set_2 );
        mIVcolorSet3    =   (ImageView)findViewById( R.id.iv_color_set_3 );

        mIVmain         =   (ImageView)findViewById( R.id.iv_main );

        mIVspeekEng     =   (ImageView)findViewById( R.id.iv_speek_eng );
        mIVspeek        =   (ImageView)findViewById( R.id.iv_speek );

        mTVcolorEng     =   (TextView)findViewById( R.id.tv_color_eng );
        mTVcolor        =   (TextView)findViewById( R.id.tv_color );
    }

    private void addViewsEventListener()
    {
        // Tapping either name label works like tapping the speaker icon of the same language.
        mTVcolor.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v )
            {
                onSpeek( mIVspeek );
            }
        });

        mTVcolorEng.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v )
            {
                onSpeek( mIVspeekEng );
            }
        });
    }

    private void addCrayon()
    {
        mLLcrayon	=	(LinearLayout)findViewById( R.id.ll_crayon );
        View mView	=	LayoutInflater.from(this).inflate( R.layout.layout_crayon_selector, null );
        mLLcrayon.addView( mView, mLLcrayon.getLayoutParams() );
        mCrayonSelector	=	new CrayonSelector(mView);
        mCrayonSelector.setOnCrayonSelectListener( this );
    }

    /**
     * The sound is picked by the current crayon position and content number, so tapping the
     * English speaker while content 2 is shown plays iSoundResource[2]. A view that matches
     * neither speaker plays nothing but still goes through setSpeekImage, which then treats it as
     * the other speaker.
     */
    public void onSpeek( View v )
    {
        if( v.equals( mIVspeekEng ) )
        {
            Sound.getInstance().englishPlaySFX( mSolidColorData.mDatas.get( iSelectedViewPosition ).iSoundResource[ iSelectedContent ] );
        }
        else if( v.equals( mIVspeek ) )
        {
            Sound.getInstance().loadPlaySFX( mSolidColorData.mDatas.get( iSelectedViewPosition ).iSoundResource[ iSelectedContent ] );
        }
        setSpeekImage(v);
    }

    private void setSpeekImage( View v )
    {
        if( v.equals( mIVspeekEng ) )
        {
            mIVspeekEng.setBackgroundResource( R.drawable.btn_speaker_tab );
        }
        else
        {
            mIVspeek.setBackgroundResource( R.drawable.btn_speaker_tab );
        }
        // The Handler is created on the UI thread, so after 2000 ms the icon is reset and the
        // controls are unlocked on that thread. The lambda-like check on v picks which of the two
        // icons to restore.
        new Handler()
        {
            public void handleMessage( Message msg )
            {
                super.handleMessage( msg );
                if( v.equals( mIVspeekEng ) )
                {
                    mIVspeekEng.setBackgroundResource(R.drawable.btn_speaker);
                }
                else
                {
                    mIVspeek.setBackgroundResource(R.drawable.btn_speaker);
                }
                unlockUI();
            }
        }.sendEmptyMessageDelayed( 0, 2000 );
        // The controls are locked right after the delayed message is queued and stay locked until
        // it arrives, so only one sound runs at a time.
        lockUI();
    }

    /**
     * A view that is none of the three tiles leaves iSelectedContent as it was, and the current
     * content is redrawn and spoken again.
     */
    public void onItemSelected( View v )
    {
        if( v.equals( mIVcolorSet1 ) )
        {
            iSelectedContent = 1;
        }
        else if( v.equals( mIVcolorSet2 ) )
        {
            iSelectedContent = 2;
        }
        else if( v.equals( mIVcolorSet3 ) )
        {
            iSelectedContent = 3;
        }
        // The UI is redrawn before the sound plays, and the sound uses the same indices, so both
        // show the same content.
        setUI();
        Sound.getInstance().loadPlaySFX( mSolidColorData.mDatas.get( iSelectedViewPosition ).iSoundResource[ iSelectedContent ] );
    }

    private void setDefault()
    {
        // The array order must match the order of mSolidColorData.mDatas and the purchase ranges
        // checked in setUI.
        mViewList   =   new View[]{
                mCrayonSelector.mIVred,
                mCrayonSelector.mIVyellow,
                mCrayonSelector.mIVgreen,
                mCrayonSelector.mIVblue,
                mCrayonSelector.mIVpurple,
                mCrayonSelector.mIVorange,
                mCrayonSelector.mIVbrown,
                mCrayonSelector.mIVreddish_purple,
                mCrayonSelector.mIVpink,
                mCrayonSelector.mIVwhite,
                mCrayonSelector.mIVyellow_green,
                mCrayonSelector.mIVblue_green,
                mCrayonSelector.mIVbluish_violet,
                mCrayonSelector.mIVgray,
                mCrayonSelector.mIVblack,
            };
        // Red is the default so that setUI finds a match in mViewList when it first runs.
        mSelectedView   =   mCrayonSelector.mIVred;
    }

    public void onCrayonSelected( View v )
    {
        mCrayonSelector.setCrayonImage(v);
        // The content is reset to 0, so choosing a crayon always starts with the crayon's own
        // picture and name.
        mSelectedView   =   v;
        iSelectedContent    =   0;
        setUI();
        GoogleAnalytics.getInstance( this ).getTracker( getResources().getString( R.string.log_tracker ) ).sendEvent(
                getResources().getString( R.string.log_colorinfo ),
                getResources().getString( R.string.log_colorinfo_solid ),
                String.valueOf( v.getTag() ),
                null );
    }

    @Override
    public void onBuyCrayonSet(int type)
    {
        CrayonBuyDialog mCrayonBuyDialog    =   CrayonBuyDialog.newInstance(type);
        mCrayonBuyDialog.show( getSupportFragmentManager(), "buyCrayon" );
        mCrayonBuyDialog.setOnNeedCrayonListener(this);
    }

    @Override
    public void onMyCrayon()
    {
        // The top menu is refreshed first, then the crayon that was swapped for red is selected
        // again. setUI then checks the purchase data anew, so it still falls back to red if the
        // set is not owned.
        mTopMenu.setCrayon();
        onCrayonSelected(mSelectedTempView);
    }

    @Override
    public void onNeedCrayon()
    {
        NeedCrayonsDialog mNeedCrayonsDialog  =   new NeedCrayonsDialog();
        mNeedCrayonsDialog.show(getSupportFragmentManager(), "needCrayon");
        mNeedCrayonsDialog.setOnBuyListener( this );
    }

    @Override
    public void onBuy()
    {
        // Buying goes through the same billing screen as the billing button; the null view is not
        // read.
        onBilling( null );
    }

    /**
     * The switches cover every tappable control, so nothing else can be clicked while a sound
     * plays; unlockUI has to list the same views.
     */
    private void lockUI()
    {
        mIVspeekEng.setClickable( false );
        mIVspeek.setClickable( false );
        mIVcolorSet1.setClickable( false );
        mIVcolorSet2.setClickable( false );
        mIVcolorSet3.setClickable( false );

        mCrayonSelector.mIVred.setClickable( false );
        mCrayonSelector.mIVyellow.setClickable( false );
        mCrayonSelector.mIVgreen.setClickable( false );
        mCrayonSelector.mIVblue.setClickable( false );
        mCrayonSelector.mIVpurple.setClickable( false );
        mCrayonSelector.mIVorange.setClickable( false );
        mCrayonSelector.mIVbrown.setClickable( false );
        mCrayonSelector.mIVreddish_purple.setClickable( false );
        mCrayonSelector.mIVpink.setClickable( false );
        mCrayonSelector.mIVwhite.setClickable( false );
        mCrayonSelector.mIVyellow_green.setClickable( false );
        mCrayonSelector.mIVblue_green.setClickable( false );
        mCrayonSelector.mIVbluish_violet.setClickable( false );
        mCrayonSelector.mIVgray.setClickable( false );
        mCrayonSelector.mIVblack.setClickable( false );

        mTVcolorEng.setClickable( false );
        mTVcolor.setClickable( false );
    }

    private void unlockUI()
    {
        mIVspeekEng.setClickable( true );
        mIVspeek.setClickable( true );
        mIVcolorSet1.setClickable( true );
        mIVcolorSet2.setClickable( true );
        mIVcolorSet3.setClickable( true );

        mCrayonSelector.mIVred.setClickable( true );
        mCrayonSelector.mIVyellow.setClickable( true );
        mCrayonSelector.mIVgreen.setClickable( true );
        mCrayonSelector.mIVblue.setClickable( true );
        mCrayonSelector.mIVpurple.setClickable( true );
        mCrayonSelector.mIVorange.setClickable( true );
        mCrayonSelector.mIVbrown.setClickable( true );
        mCrayonSelector.mIVreddish_purple.setClickable( true );
        mCrayonSelector.mIVpink.setClickable( true );
        mCrayonSelector.mIVwhite.setClickable( true );
        mCrayonSelector.mIVyellow_green.setClickable( true );
        mCrayonSelector.mIVblue_green.setClickable( true );
        mCrayonSelector.mIVbluish_violet.setClickable( true );
        mCrayonSelector.mIVgray.setClickable( true );
        mCrayonSelector.mIVblack.setClickable( true );

        mTVcolorEng.setClickable( true );
        mTVcolor.setClickable( true );
    }

    public void setUI()
    {
        // A linear search that finds the position of mSelectedView. If no entry matches, the
        // previous position stays.
        for( int i=0; i<mViewList.length; ++i )
        {
            if( mSelectedView.equals( mViewList[ i ] ) )
            {
                iSelectedViewPosition   =   i;
                // Colors of unpurchased crayon sets fall back to red
                if( ( iSelectedViewPosition > 4 && iSelectedViewPosition < 10 && PurchaseManager.getInstance().getData().fCrayonSet1 != 1.0f ) ||
                    ( iSelectedViewPosition > 9 && iSelectedViewPosition < 15 && PurchaseManager.getInstance().getData().fCrayonSet2 != 1.0f ) )
                {
                    iSelectedViewPosition   =   0;
                    iSelectedContent        =   0;
                    mSelectedTempView       =   mSelectedView;
                    mSelectedView           =   mCrayonSelector.mIVred;
                    setUI();
                }
                break;
            }
        }
        // Content 0 draws main image 4, while contents 1-3 draw the image with the same index as
        // the tile tapped. For example, content 2 shows iImageResource[2] in both the main view
        // and the second tile.
        int iResource   =   iSelectedContent;
        if( iResource == 0 )
        {
            iResource   =   4;
        }
        mIVmain.setBackgroundResource( mSolidColorData.mDatas.get( iSelectedViewPosition ).iImageResource[ iResource ] );

        mIVcolorSet1.setBackgroundResource( mSolidColorData.mDatas.get( iSelectedViewPosition ).iImageResource[ 1 ] );
        mIVcolorSet2.setBackgroundResource( mSolidColorData.mDatas.get( iSelectedViewPosition ).iImageResource[ 2 ] );
        mIVcolorSet3.setBackgroundResource( mSolidColorData.mDatas.get( iSelectedViewPosition ).iImageResource[ 3 ] );

        // Both labels read the same string resource; the English label gets its text through
        // EnglishResource, and the other label uses the resource directly.
        mTVcolorEng.setText( EnglishResource.getEnglishText( mSolidColorData.mDatas.get( iSelectedViewPosition ).iStringResource[ iSelectedContent ] ));
        mTVcolor.setText( mSolidColorData.mDatas.get( iSelectedViewPosition ).iStringResource[ iSelectedContent ] );
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Music stops on each pause and starts again in onResume.
        Music.getInstance().stopMusic();
    }


    @Override
    protected void onResume()
    {
        super.onResume();
        Music.getInstance().restartMusic();
        // The menu is refreshed on every resume, including after a return from BillingActivity.
        mTopMenu.setCrayon();
        // This clears the activity-move flag that onBack and onLanguageChanged set before they
        // switch screens.
        Music.getInstance().setActivityMove(false);
    }

    @Override
    protected void onStart()
    {
        // The Flurry session is opened in onStart and closed in onStop, so each visible period
        // counts as one session.
        FlurryAgent.onStartSession( this, Analytics.FLURRY_API_KEY );
        super.onStart();
    }

    @Override
    protected void onStop()
    {
        FlurryAgent.onEndSession( this );
        super.onStop();
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        // Background music is started again on restart only when getMusic() returns something
        // other than 1.
        if( Music.getInstance().getMusic() != 1 )
        {
            playBGMusic();
        }
    }

    private void playBGMusic()
    {
        Music.getInstance().playBGM( Music.MAIN );
    }

    @Override
    public void onBackPressed()
    {
        // After the default back handling, onBack still opens the color info menu and finishes
        // this activity.
        super.onBackPressed();
        onBack( null );
    }
}
