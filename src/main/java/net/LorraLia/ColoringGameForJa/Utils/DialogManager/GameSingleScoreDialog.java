/*
 * Shows a single score in a plain Dialog with two buttons, exit and start, and each button
 * notifies the optional listener and then closes the dialog. The score passed to the constructor
 * is formatted once through FormatDate.formatCount and is not updated afterwards. Touches outside
 * and normal cancellation are turned off. Only the buttons, or the back key through the dialog's
 * own key listener, close it.
 */
package net.LorraLia.ColoringGameForJa.Utils.DialogManager;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import net.LorraLia.ColoringGameForJa.R;
import net.LorraLia.ColoringGameForJa.Utils.Format.FormatDate;

@SuppressLint("NewApi")
public class GameSingleScoreDialog extends Dialog {
    /**************************************************
     *
     * 变量区
     *
     **************************************************
     */
    private int iScore;

    /**************************************************
     *
     * XML 变量区
     *
     **************************************************
     */
    private ImageButton mIBexit;
    private ImageButton mIBstart;

    private TextView mTVscore;

    /**************************************************
     *
     * 自定义结果监听
     *
     **************************************************
     */

    public void setOnSingleScoreDialogListener(OnSingleScoreDialogListener listener) {
        mListener = listener;
    }

    /**
     * Stays null until setOnSingleScoreDialogListener is called. Both click handlers check it, so
     * with no listener the buttons only dismiss.
     */
    OnSingleScoreDialogListener mListener;

    public interface OnSingleScoreDialogListener {
        public void onExit();

        public void onScoreStart();
    }

    /**
     * All setup runs here, so the content view is set before any findViewById call and the views
     * exist as soon as the object is built, before show.
     */
    public GameSingleScoreDialog(Context context, int inScore) {
        super(context);
        this.iScore = inScore;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_game_single_score);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    // Back dismisses directly and does not tell the listener; without this case,
                    // setCancelable(false) would leave back doing nothing. Returning false lets
                    // the key event carry on to other handlers.
                    case KeyEvent.KEYCODE_BACK:
                        dismiss();
                        break;

                }
                return false;
            }
        });
        /* 获取全部XML 控件 */
        mIBexit = (ImageButton) findViewById(R.id.ib_game_exit);
        mIBstart = (ImageButton) findViewById(R.id.ib_game_start);
        mTVscore = (TextView) findViewById(R.id.tv_game_score);
        /* 设置内容 */
        mTVscore.setText(FormatDate.formatCount(iScore));
        /* 设置监听 */

        mIBexit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener is called first and the dialog closes afterwards, whatever the
                // listener did.
                if (mListener != null)
                    mListener.onExit();
                dismiss();
            }
        });

        mIBstart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onScoreStart();
                dismiss();
            }
        });
    }
}
