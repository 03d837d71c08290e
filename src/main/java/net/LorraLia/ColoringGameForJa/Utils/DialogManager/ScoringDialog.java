/*
 * A borderless, transparent dialog fragment whose whole content is one mark image, chosen from the
 * "type" argument. Callers build it through newInstance so the type travels in the fragment's
 * arguments. Dismissing it is left to the caller.
 */
package net.LorraLia.ColoringGameForJa.Utils.DialogManager;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import net.LorraLia.ColoringGameForJa.R;

/**
 * Shows the quiz's right mark (1) or wrong mark (2); the quiz dismisses it.
 */
public class ScoringDialog extends DialogFragment {
	/**
	 * The type goes into the arguments Bundle, not a field, so the framework can restore it if it
	 * recreates the fragment.
	 */
	public static ScoringDialog newInstance(int type) {
		ScoringDialog mScoringDialog = new ScoringDialog();

		Bundle args = new Bundle();
		args.putInt("type", type);
		mScoringDialog.setArguments(args);

		return mScoringDialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Removes the title bar; it has to be requested before the dialog's content is shown,
		// which is why it happens in onCreateView.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Colour 0 is fully transparent, so only the mark shows, with no dialog frame around it.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

		ImageView mIVmark = new ImageView(getActivity());
		// Only 1 gives the right mark; any other value, not just 2, shows the wrong mark.
		if (getArguments().getInt("type") == 1)
			mIVmark.setImageResource(R.drawable.img_scoring_right);
		else
			mIVmark.setImageResource(R.drawable.img_scoring_wrong);
		return mIVmark;
	}
}
