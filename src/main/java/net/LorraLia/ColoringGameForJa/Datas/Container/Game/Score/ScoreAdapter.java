package net.LorraLia.ColoringGameForJa.Datas.Container.Game.Score;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Structure.Game.Score.Score;

/**
 * Score rows, one ScoreListItem each.
 */
public class ScoreAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<Score.Items> mData = new ArrayList<Score.Items>();

	public ScoreAdapter(Context context) {
		mContext = context;
	}

	public void addItem(ArrayList<Score.Items> data) {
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
		ScoreListItem item = convertView == null ? new ScoreListItem(mContext) : (ScoreListItem) convertView;
		item.setData(mData.get(position));
		return item;
	}
}
