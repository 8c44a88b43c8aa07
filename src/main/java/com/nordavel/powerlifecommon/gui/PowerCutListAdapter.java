/*
 * Adapts a list of HashMaps to rows of the power-cut list. Each map supplies ItemTitle, ItemText
 * and ItemBody, which are shown in three TextViews. getView inflates a new row on every call and
 * sets alternating backgrounds.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

final class PowerCutListAdapter extends BaseAdapter {

	public PowerCutListAdapter(PowerCutPostList parent, ArrayList data,
			Context context) {
		super();
		this.parent = parent;
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.data = data;
	}

	public final int getCount() {
		return data.size();
	}

	public final Object getItem(int position) {
		// getItem returns the position itself, not the map.
		return position;
	}

	public final long getItemId(int position) {
		return position;
	}

	/**
	 * Position 0 gets item1 because (0+1)%2 is 1, position 1 gets item2, and so on.
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {
		convertView = inflater.inflate(R.layout.power_cut_post_list_info, null);
		TextView num = (TextView) convertView.findViewById(R.id.tv_num);
		TextView time = (TextView) convertView.findViewById(R.id.tv_data_area);
		TextView region = (TextView) convertView
				.findViewById(R.id.tv_quyu_area);
		// Every map must hold all three keys, because toString is called on each value.
		num.setText(((HashMap) data.get(position)).get("ItemTitle").toString());
		time.setText(((HashMap) data.get(position)).get("ItemText").toString());
		region.setText(((HashMap) data.get(position)).get("ItemBody")
				.toString());
		// alternate row backgrounds
		if ((position + 1) % 2 == 1)
			convertView.setBackgroundResource(R.drawable.item1);
		else
			convertView.setBackgroundResource(R.drawable.item2);
		return convertView;
	}

	private Context context;
	private LayoutInflater inflater;
	private ArrayList data;
	final PowerCutPostList parent;

}
