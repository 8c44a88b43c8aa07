/*
 * Lists the skin names given at construction, one row per name, with two background drawables
 * alternating. getView inflates a fresh row on every call, so a row never carries state from an
 * earlier position.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

final class SkinInfoAdapter extends BaseAdapter {
	final SkinActivity activity;
	private LayoutInflater inflater;
	private String[] items;
	private Context context;

	public SkinInfoAdapter(SkinActivity skinActivity, String[] names, Context context) {
		activity = skinActivity;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		items = names;
	}

	@Override
	public final int getCount() {
		return items.length;
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position itself, boxed, rather than the name; code that needs the name has
		// to index the names array by position.
		return position;
	}

	@Override
	public final long getItemId(int id) {
		return id;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// 加载列表项布局
		View v = inflater.inflate(R.layout.skin_info, null);

		TextView skinName = (TextView) v.findViewById(R.id.skinname);
		skinName.setText(items[position]);

		// The test holds for even positions, so rows 0, 2 and 4 get item1 and rows 1 and 3 get
		// item2.
		if ((position + 1) % 2 == 1) {
			v.setBackgroundResource(R.drawable.item1);
		} else {
			v.setBackgroundResource(R.drawable.item2);
		}

		return v;
	}
}
