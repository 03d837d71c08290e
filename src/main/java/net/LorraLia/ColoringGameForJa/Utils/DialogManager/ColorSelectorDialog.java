/*
 * Presents a grid of color codes taken from MixTable and reports the tapped code to a listener.
 * The factory stores a number in the arguments, onCreate reads it back, and onCreateView builds
 * the list. With -1 the list holds every code that appears in any mix entry; otherwise it holds
 * each code paired with that number. Duplicates are removed before the list goes into the adapter,
 * and showing the view also sends a screen view to Google Analytics.
 */
package net.LorraLia.ColoringGameForJa.Utils.DialogManager;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import java.util.ArrayList;

import net.LorraLia.ColoringGameForJa.Datas.Container.ColorSelector.ColorSelectorAdapter;
import net.LorraLia.ColoringGameForJa.Datas.Structure.MixColorList.MixColorList;
import net.LorraLia.ColoringGameForJa.Datas.Structure.MixTable.MixTable;
import net.LorraLia.ColoringGameForJa.R;
import net.LorraLia.ColoringGameForJa.Utils.MyApplication;

public class ColorSelectorDialog extends DialogFragment {
	OnColorSelectedListener mListener;
	public interface OnColorSelectedListener{
        void onColorSelected(int colorCode);
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener){
        this.mListener = listener;
    }

	int iNum;

	public GridView mGVcolorSelector;

	public ColorSelectorAdapter mColorSelectorAdapter = new ColorSelectorAdapter(
			MyApplication.getContext());

	private MixColorList mMixColorList;

	private ArrayList<MixColorList> mMixColorListArray = new ArrayList<MixColorList>();
	
	private MixTable mMixTable = new MixTable();
	
	/**
	 * The number travels in the arguments Bundle, so it survives the system recreating the
	 * fragment.
	 */
	public static ColorSelectorDialog newInstance(int num) {
		ColorSelectorDialog mColorSelectorDialog = new ColorSelectorDialog();

		Bundle args = new Bundle();
		args.putInt("num", num);
		mColorSelectorDialog.setArguments(args);

		return mColorSelectorDialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		iNum = getArguments().getInt("num");

		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.dialog_color_selector, container,
				false);

		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawableResource(
				R.drawable.img_box_bg);
		mGVcolorSelector = (GridView) mView.findViewById(R.id.gv_selector);

		int i, j;
		// -1 lists every color of the mix table, otherwise only the partners of iNum
		for (i = 0; i < mMixTable.mDatas.size(); i++) {
			if (iNum == -1) {
				mMixColorList = new MixColorList(mMixTable.mDatas.get(i).iCode1);
				mMixColorListArray.add(mMixColorList);

				mMixColorList = new MixColorList(mMixTable.mDatas.get(i).iCode2);
				mMixColorListArray.add(mMixColorList);
			} else {
				// An entry that matches on either side adds its other code. An entry with iNum on
				// both sides adds only iCode2, because the else branch is skipped.
				if (iNum == mMixTable.mDatas.get(i).iCode1) {
					mMixColorList = new MixColorList(mMixTable.mDatas.get(i).iCode2);
					mMixColorListArray.add(mMixColorList);
				} else if (iNum == mMixTable.mDatas.get(i).iCode2) {
					mMixColorList = new MixColorList(mMixTable.mDatas.get(i).iCode1);
					mMixColorListArray.add(mMixColorList);
				}
			}
		}
		
		// remove duplicate color codes
		for (i = 0; i < mMixColorListArray.size(); i++) {
			for (j = i + 1; j < mMixColorListArray.size(); j++) {
				if (mMixColorListArray.get(i).iCode == mMixColorListArray
						.get(j).iCode) {
					mMixColorListArray.remove(j);
					// Stepping j back rechecks the element that shifted into the removed slot. For
					// codes [3, 3, 3], i=0 removes index 1, j returns to 1 and removes the next 3,
					// leaving [3].
					j--;
				}
			}
		}

		mColorSelectorAdapter.addItem(mMixColorListArray);
		mGVcolorSelector.setAdapter(mColorSelectorAdapter);
		setCancelable(true);

		mGVcolorSelector.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
                if (mListener != null) {
                    // The grid position is used as an index into mMixColorListArray. Without a
                    // listener the tap does nothing and the dialog stays open.
                    mListener.onColorSelected(mMixColorListArray.get(position).iCode);
                    dismiss();
                }
			}

		});
		
		// GoogleAnalytics-Send Screen Performance Tracker
		// get the tracker
		GoogleAnalytics ga = GoogleAnalytics.getInstance(getActivity()
				.getApplicationContext());
		// The tracker ID and the screen name both come from string resources.
		Tracker t = ga.getTracker(getResources().getString(R.string.log_tracker));
		// send screen view
		t.sendView(getResources().getString(R.string.log_dialog_exit));

		return mView;
	}
}
