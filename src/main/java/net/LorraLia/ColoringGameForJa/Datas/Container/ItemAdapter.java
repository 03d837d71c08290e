package net.LorraLia.ColoringGameForJa.Datas.Container;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * An adapter over the items handed to it; each subclass makes the row view of its package.
 */
public abstract class ItemAdapter<T> extends BaseAdapter {
	protected Context mContext;
	public ArrayList<T> mData = new ArrayList<T>();

	public ItemAdapter(Context context) {
		mContext = context;
	}

	/**
	 * Appends after what is already there; call clearAll first to replace the list. Both calls
	 * redraw the rows.
	 */
	public void addItem(ArrayList<T> data) {
		mData.addAll(data);
		notifyDataSetChanged();
	}

	public void clearAll() {
		mData.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable across clearAll or addItem.
		return position;
	}
}
