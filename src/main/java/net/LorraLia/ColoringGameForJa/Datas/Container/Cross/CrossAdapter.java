package net.LorraLia.ColoringGameForJa.Datas.Container.Cross;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Structure.Cross.CrossMarketing;

/**
 * Rows of other apps, one CrossListItem each.
 */
public class CrossAdapter extends BaseAdapter {
	private Context mContext;
	public ArrayList<CrossMarketing.Items> mData = new ArrayList<CrossMarketing.Items>();

	public CrossAdapter(Context context) {
		mContext = context;
	}

	public void addItem(ArrayList<CrossMarketing.Items> data) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CrossListItem item = convertView == null ? new CrossListItem(mContext) : (CrossListItem) convertView;
		item.setData(mData.get(position));
		return item;
	}
}
