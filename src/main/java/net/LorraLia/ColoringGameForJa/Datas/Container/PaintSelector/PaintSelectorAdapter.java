package net.LorraLia.ColoringGameForJa.Datas.Container.PaintSelector;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import net.LorraLia.ColoringGameForJa.Datas.Structure.PaintList.PaintList;

/**
 * Pictures to paint, one PaintSelectorListItem each.
 */
public class PaintSelectorAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<PaintList.PaintItem> mData = new ArrayList<PaintList.PaintItem>();

	public PaintSelectorAdapter(Context context) {
		mContext = context;
	}

	public void addItem(ArrayList<PaintList.PaintItem> data) {
		mData.addAll(data);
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
		PaintSelectorListItem item = convertView == null ? new PaintSelectorListItem(mContext) : (PaintSelectorListItem) convertView;
		item.setData(mData.get(position));
		return item;
	}
}
