/*
 * Fragment version of the menu-entry pause. After one second it checks the balance against a fixed
 * 5 crayons, then either charges through PurchaseManager.menuEnter and calls onMenuEnter, or calls
 * onNeedCrayon, and then removes itself. The Handler is kept in a field so onDestroyView can drop
 * the pending message, which ties the timer to the current view. No picture is chosen, so the
 * layout shows its default.
 */
package net.LorraLia.ColoringGameForJa.Utils.DialogManager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import net.LorraLia.ColoringGameForJa.Datas.PurchaseManager.PurchaseManager;
import net.LorraLia.ColoringGameForJa.R;

public class MenuEnterDialog extends DialogFragment {
    /**************************************************
     *
     * 变量区
     *
     **************************************************
     */
    private final int DIALOG_SHOW_TIME = 1000;
    /**
     * Holds the handler of the current view so its message can be removed when that view goes
     * away.
     */
    private Handler mHandler;
    /**************************************************
     *
     * 自定义结果监听
     *
     **************************************************
     */

    public void setOnMenuEnterListener(OnMenuEnterListener listener) {
        mListener = listener;
    }

    /**
     * Not saved with the fragment, so after recreation it is null and the timer only removes the
     * dialog.
     */
    OnMenuEnterListener mListener;

    public interface OnMenuEnterListener {
        public void onMenuEnter();

        public void onNeedCrayon();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mView = inflater
                .inflate(R.layout.dialog_menu_enter, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.img_box_bg);
		/* 设置监听 */
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Example: a balance of 4 calls onNeedCrayon and charges nothing, while 5 or more
                // charges 5.
                if (PurchaseManager.getInstance().getData().fMyCrayon >= 5) {
                    PurchaseManager.getInstance().menuEnter(5);
                    if (mListener != null)
                        mListener.onMenuEnter();
                } else if (mListener != null)
                    mListener.onNeedCrayon();
                // Dismissed in both branches once the delay ends, also when the screen has saved
                // its state meanwhile.
                getFragmentManager().beginTransaction().remove(MenuEnterDialog.this).commitAllowingStateLoss();
            }
        };
        // Posted from onCreateView, so it fires again each time the view is recreated; the old
        // view's message is removed with that view.
        mHandler.sendEmptyMessageDelayed(0, DIALOG_SHOW_TIME);
        return mView;
    }

    /**
     * Removes only messages with what 0, the one posted in onCreateView. It runs before super, so
     * no callback reaches a fragment whose view is gone.
     */
    @Override
    public void onDestroyView() {
        mHandler.removeMessages(0);
        super.onDestroyView();
    }

}
