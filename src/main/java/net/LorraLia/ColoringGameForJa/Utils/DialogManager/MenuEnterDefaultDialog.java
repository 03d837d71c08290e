/*
 * Shows an entry picture for a game or a quiz for one second, then either charges crayons or
 * reports a shortage, and closes itself. The constructor's inMinus picks the picture and is also
 * the crayon amount compared with the balance and passed to PurchaseManager. The decision is made
 * when the delayed message arrives, so it reflects the balance at that moment, not at
 * construction. The dialog cannot be cancelled; only the timer closes it.
 */
package net.LorraLia.ColoringGameForJa.Utils.DialogManager;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.ImageView;

import net.LorraLia.ColoringGameForJa.Datas.PurchaseManager.PurchaseManager;
import net.LorraLia.ColoringGameForJa.R;

@SuppressLint("NewApi")
public class MenuEnterDefaultDialog extends Dialog {
    /**************************************************
     *
     * 常量区
     *
     **************************************************
     */
    public static final int GAME = 2;
    public static final int QUIZ = 5;
    /**************************************************
     *
     * 变量区
     *
     **************************************************
     */
    private ImageView mIVenter;
    private int iMinus;

    /**
     * Milliseconds before the delayed message fires.
     */
    private final int DIALOG_SHOW_TIME = 1000;
    /**************************************************
     *
     * 自定义结果监听
     *
     **************************************************
     */

    public void setOnMenuEnterListener(OnMenuEnterListener listener) {
        mListener = listener;
    }

    OnMenuEnterListener mListener;

    public interface OnMenuEnterListener {
        public void onMenuEnter();

        public void onNeedCrayon();
    }


    public MenuEnterDefaultDialog(Context context, int inMinus) {
        super(context);
        this.iMinus = inMinus;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_menu_enter);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Replaces the transparent background set just above; only this last call takes effect.
        getWindow().setBackgroundDrawableResource(R.drawable.img_box_bg);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        /* 获取全部XML 控件 */
        mIVenter = (ImageView) findViewById(R.id.iv_dialog_menu_enter);
        // Any other value sets no picture and leaves the layout's default, but it is still used as
        // the crayon amount.
        if (iMinus == QUIZ)
            mIVenter.setBackgroundResource(R.drawable.img_menu_enter_quiz);
        else if (iMinus == GAME)
            mIVenter.setBackgroundResource(R.drawable.img_menu_enter_game);
		/* 设置监听 */
        Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Example: inMinus 5 with a balance of 3 fails the check and calls onNeedCrayon.
                // With a balance of 5 or more, menuEnter(5) runs before onMenuEnter.
                if (PurchaseManager.getInstance().getData().fMyCrayon >= iMinus) {
                    PurchaseManager.getInstance().menuEnter(iMinus);
                    if (mListener != null)
                        mListener.onMenuEnter();
                } else if (mListener != null)
                    mListener.onNeedCrayon();
                MenuEnterDefaultDialog.this.dismiss();
            }
        };
        mHandler.sendEmptyMessageDelayed(0, DIALOG_SHOW_TIME);
    }
}
