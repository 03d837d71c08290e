/*
 * Supplies one row per Score.Items entry in the inherited mData. getView refills a recycled
 * ScoreListItem when the list offers one and makes a new one otherwise, so scrolling a long score
 * list reuses a few row views.
 */
package net.LorraLia.ColoringGameForJa.Datas.Container.Game.Score;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import net.LorraLia.ColoringGameForJa.Datas.Container.ItemAdapter;
import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Structure.Game.Score.Score;

/**
 * Score rows, one ScoreListItem each.
 */
public class ScoreAdapter extends ItemAdapter<Score.Items> {
	public ScoreAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ScoreListItem item = convertView == null ? new ScoreListItem(mContext) : (ScoreListItem) convertView;
		item.setData(mData.get(position));
		return item;
	}
}
