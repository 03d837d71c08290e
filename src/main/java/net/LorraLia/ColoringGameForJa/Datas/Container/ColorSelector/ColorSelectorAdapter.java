/*
 * Supplies the rows of a list of mixable colours, one per MixColorList in the inherited mData.
 * getView reuses the row the list hands back if there is one, builds a ColorSelectorListItem only
 * when there is none, and refills the row from the item at that position.
 */
package net.LorraLia.ColoringGameForJa.Datas.Container.ColorSelector;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import net.LorraLia.ColoringGameForJa.Datas.Container.ItemAdapter;
import net.LorraLia.ColoringGameForJa.Datas.Structure.MixColorList.MixColorList;

/**
 * Colours to pick, one ColorSelectorListItem each.
 */
public class ColorSelectorAdapter extends ItemAdapter<MixColorList> {
	public ColorSelectorAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast holds because this adapter never returns any other kind of row.
		ColorSelectorListItem item = convertView == null ? new ColorSelectorListItem(mContext) : (ColorSelectorListItem) convertView;
		item.setData(mData.get(position));
		return item;
	}
}
