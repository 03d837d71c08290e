package net.LorraLia.ColoringGameForJa.Datas.Container.ColorSelector;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import net.LorraLia.ColoringGameForJa.Datas.Structure.MixColorList.MixColorList;

/**
 * Colours to pick, one ColorSelectorListItem each.
 */
public class ColorSelectorAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<MixColorList> mData = new ArrayList<MixColorList>();

	public ColorSelectorAdapter(Context context) {
		mContext = context;
	}

	public void addItem(ArrayList<MixColorList> data) {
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
		ColorSelectorListItem item = convertView == null ? new ColorSelectorListItem(mContext) : (ColorSelectorListItem) convertView;
		item.setData(mData.get(position));
		return item;
	}
}
