/*
 * Supplies one row per CrossMarketing.Items entry in the inherited mData. A row that comes back
 * from the list is reused, a CrossListItem is built only when none comes back, and the row is
 * refilled from the entry at that position.
 */
package net.LorraLia.ColoringGameForJa.Datas.Container.Cross;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import net.LorraLia.ColoringGameForJa.Datas.Container.ItemAdapter;
import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Structure.Cross.CrossMarketing;

/**
 * Rows of other apps, one CrossListItem each.
 */
public class CrossAdapter extends ItemAdapter<CrossMarketing.Items> {
	public CrossAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps its old content until setData overwrites it.
		CrossListItem item = convertView == null ? new CrossListItem(mContext) : (CrossListItem) convertView;
		item.setData(mData.get(position));
		return item;
	}
}
