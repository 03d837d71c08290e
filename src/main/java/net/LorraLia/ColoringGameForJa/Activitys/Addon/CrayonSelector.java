/*
 * Shows a horizontal row of 15 crayon images and, on each tap, redraws them to reflect both the
 * tapped crayon and what has been purchased. The caller builds it around a layout view that holds
 * the crayon ids, registers an OnCrayonSelectListener, and passes each tapped view to
 * setCrayonImage. That method reads the purchase flags from the PurchaseManager singleton and the
 * images and sounds from ColorList. It also briefly makes all crayons unclickable so rapid taps
 * cannot stack up. When a crayon from an unpurchased set is tapped, the listener is asked to start
 * buying that set.
 */
package net.LorraLia.ColoringGameForJa.Activitys.Addon;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import net.LorraLia.ColoringGameForJa.Datas.PurchaseManager.PurchaseManager;
import net.LorraLia.ColoringGameForJa.Datas.Structure.ColorList.ColorList;
import net.LorraLia.ColoringGameForJa.Datas.Structure.Purchase.PurchaseData;
import net.LorraLia.ColoringGameForJa.R;
import net.LorraLia.ColoringGameForJa.Utils.Sound.SFX.Sound;

/**
 * Used as a plain helper bound to an existing view tree: the constructor only looks up child views
 * and never goes through the activity lifecycle.
 */
public class CrayonSelector extends FragmentActivity {
    //View
    private View mView;
    //-------------------------------------------------------------------------------
    //HorizontalScrollView
    private HorizontalScrollView mHSV;
    //ImageView
    public ImageView mIVred, mIVyellow, mIVgreen, mIVblue, mIVpurple, mIVorange, mIVbrown, mIVreddish_purple, mIVpink, mIVwhite, mIVyellow_green, mIVblue_green, mIVbluish_violet, mIVgray, mIVblack;
    //-------------------------------------------------------------------------------
    //Listener
    OnCrayonSelectListener mListener;

    /**
     * Replaces any earlier listener; with none set, taps on locked crayons just redraw the images
     * and request no purchase.
     */
    public void setOnCrayonSelectListener(OnCrayonSelectListener listener) {
        mListener = listener;
    }

    /**
     * The given view must contain hsc_selector and all 15 iv_crayon_* ids, because every later
     * method dereferences these fields without null checks.
     */
    public CrayonSelector(View view) {
        mView = view;
        setCrayonSelectorViews();
    }

    private void setCrayonSelectorViews() {
        //HorizontalScrollView for CrayonSelector
        mHSV = (HorizontalScrollView) mView.findViewById(R.id.hsc_selector);
        mHSV.setHorizontalScrollBarEnabled(false);
        mIVred = (ImageView) mView.findViewById(R.id.iv_crayon_red);
        mIVyellow = (ImageView) mView.findViewById(R.id.iv_crayon_yellow);
        mIVgreen = (ImageView) mView.findViewById(R.id.iv_crayon_green);
        mIVblue = (ImageView) mView.findViewById(R.id.iv_crayon_blue);
        mIVpurple = (ImageView) mView.findViewById(R.id.iv_crayon_purple);
        mIVorange = (ImageView) mView.findViewById(R.id.iv_crayon_orange);
        mIVbrown = (ImageView) mView.findViewById(R.id.iv_crayon_brown);
        mIVreddish_purple = (ImageView) mView.findViewById(R.id.iv_crayon_reddish_purple);
        mIVpink = (ImageView) mView.findViewById(R.id.iv_crayon_pink);
        mIVwhite = (ImageView) mView.findViewById(R.id.iv_crayon_white);
        mIVyellow_green = (ImageView) mView.findViewById(R.id.iv_crayon_yellow_green);
        mIVblue_green = (ImageView) mView.findViewById(R.id.iv_crayon_blue_green);
        mIVbluish_violet = (ImageView) mView.findViewById(R.id.iv_crayon_bluish_violet);
        mIVgray = (ImageView) mView.findViewById(R.id.iv_crayon_gray);
        mIVblack = (ImageView) mView.findViewById(R.id.iv_crayon_black);
    }

    /**
     * The handler binds to the calling thread's looper, so this must run on the UI thread; its
     * message fires about 500 ms later and restores clickability.
     */
    @SuppressLint("HandlerLeak")
    public void setCrayonImage(View v) {
        // Re-enable the crayons shortly after a selection
        new android.os.Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                unlockUI();
            }
        }.sendEmptyMessageDelayed(0, 500);
        // Locking happens right after the unlock is scheduled, so every call leaves the crayons
        // disabled for roughly half a second.
        lockUI();
        ColorList mColorList = new ColorList();
        PurchaseData mPurchaseData = new PurchaseData();
        mPurchaseData = PurchaseManager.getInstance().getData();
        // Rows follow purchase groups: row 0 is the free set, rows 1 and 2 are sets 1 and 2, each
        // with five crayons in ColorList order.
        View[][] mCrayonSet = {{mIVred, mIVyellow, mIVgreen, mIVblue, mIVpurple}, {mIVorange, mIVbrown, mIVreddish_purple, mIVpink, mIVwhite}, {mIVyellow_green, mIVblue_green, mIVbluish_violet, mIVgray, mIVblack}};
        // Index i maps to row i/5 and column i%5, and mDatas.get(i) must describe the same crayon;
        // for example, i=7 gives row 1, column 2 (mIVreddish_purple) and data entry 7, so mDatas
        // needs at least 15 entries in this order.
        for (int i = 0; i < 15; i++) {
            int j = 0;
            //CrayonSet 기본
            if (i < 5) {
                // All 15 backgrounds are reset on every call, so only the view just tapped keeps
                // its highlighted tab image.
                mCrayonSet[j][i % 5].setBackgroundResource(mColorList.mDatas.get(i).iCrayonImageResource);
                if (v == mCrayonSet[j][i % 5]) {
                    mCrayonSet[j][i % 5].setBackgroundResource(mColorList.mDatas.get(i).iCrayonTabImageResource);
                    Sound.getInstance().loadPlaySFX(mColorList.mDatas.get(i).iSoundResource);
                }
            }
            //CrayonSet 1
            if (i > 4 && i < 10) {
                j = 1;
                // A set counts as owned only when its flag equals exactly 1; any other value draws
                // the unpacked image.
                if (mPurchaseData.fCrayonSet1 == 1) {
                    mCrayonSet[j][i % 5].setBackgroundResource(mColorList.mDatas.get(i).iCrayonImageResource);
                    if (v == mCrayonSet[j][i % 5]) {
                        mCrayonSet[j][i % 5].setBackgroundResource(mColorList.mDatas.get(i).iCrayonTabImageResource);
                        Sound.getInstance().loadPlaySFX(mColorList.mDatas.get(i).iSoundResource);
                    }
                } else {
                    mCrayonSet[j][i % 5].setBackgroundResource(mColorList.mDatas.get(i).iCrayonUnpackImageResource);
                    // Tapping a locked crayon plays no sound and gets no highlight; it only
                    // reports the set number (1 or 2) to the listener.
                    if (v == mCrayonSet[j][i % 5])
                        if (mListener != null)
                            mListener.onBuyCrayonSet(1);
                }
            }
            //CrayonSet 2
            if (i > 9 && i < 15) {
                j = 2;
                if (mPurchaseData.fCrayonSet2 == 1) {
                    mCrayonSet[j][i % 5].setBackgroundResource(mColorList.mDatas.get(i).iCrayonImageResource);
                    if (v == mCrayonSet[j][i % 5]) {
                        mCrayonSet[j][i % 5].setBackgroundResource(mColorList.mDatas.get(i).iCrayonTabImageResource);
                        Sound.getInstance().loadPlaySFX(mColorList.mDatas.get(i).iSoundResource);
                    }
                } else {
                    mCrayonSet[j][i % 5].setBackgroundResource(mColorList.mDatas.get(i).iCrayonUnpackImageResource);
                    if (v == mCrayonSet[j][i % 5])
                        if (mListener != null)
                            mListener.onBuyCrayonSet(2);
                }
            }
        }
    }

    /**
     * Turns off clickability on every crayon view; unlockUI is its exact mirror and is called only
     * from the delayed handler.
     */
    private void lockUI() {
        mIVred.setClickable(false);
        mIVyellow.setClickable(false);
        mIVgreen.setClickable(false);
        mIVblue.setClickable(false);
        mIVpurple.setClickable(false);
        mIVorange.setClickable(false);
        mIVbrown.setClickable(false);
        mIVreddish_purple.setClickable(false);
        mIVpink.setClickable(false);
        mIVwhite.setClickable(false);
        mIVyellow_green.setClickable(false);
        mIVblue_green.setClickable(false);
        mIVbluish_violet.setClickable(false);
        mIVgray.setClickable(false);
        mIVblack.setClickable(false);
    }

    private void unlockUI() {
        mIVred.setClickable(true);
        mIVyellow.setClickable(true);
        mIVgreen.setClickable(true);
        mIVblue.setClickable(true);
        mIVpurple.setClickable(true);
        mIVorange.setClickable(true);
        mIVbrown.setClickable(true);
        mIVreddish_purple.setClickable(true);
        mIVpink.setClickable(true);
        mIVwhite.setClickable(true);
        mIVyellow_green.setClickable(true);
        mIVblue_green.setClickable(true);
        mIVbluish_violet.setClickable(true);
        mIVgray.setClickable(true);
        mIVblack.setClickable(true);
    }

    /**
     * onBuyCrayonSet gets the number of the locked set that was tapped; in this class, only
     * onBuyCrayonSet is ever invoked.
     */
    public interface OnCrayonSelectListener {
        void onBuyCrayonSet(int setNumber);

        void onCrayonSelected(View v);
    }
}
