/*
 * Supplies one row per PaintList.PaintItem in the inherited mData. getView recycles the row the
 * list passes back, creating a PaintSelectorListItem only when convertView is null, then binds the
 * item at that position to it.
 */
package net.LorraLia.ColoringGameForJa.Datas.Container.PaintSelector;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import net.LorraLia.ColoringGameForJa.Datas.Container.ItemAdapter;
import net.LorraLia.ColoringGameForJa.Datas.Structure.PaintList.PaintList;

/**
 * Pictures to paint, one PaintSelectorListItem each.
 */
public class PaintSelectorAdapter extends ItemAdapter<PaintList.PaintItem> {
	public PaintSelectorAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycling works because every row returned here is a PaintSelectorListItem, so the cast
		// cannot meet another view type.
		PaintSelectorListItem item = convertView == null ? new PaintSelectorListItem(mContext) : (PaintSelectorListItem) convertView;
		item.setData(mData.get(position));
		return item;
	}
}
