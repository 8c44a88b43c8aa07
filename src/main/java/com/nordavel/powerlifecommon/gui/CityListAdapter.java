/*
 * Feeds the PowerCutPost popup list from the parent's popupItems array, which the constructor
 * fills from the keys of accountMap. Each row is a TextView from the popup layout. Its click goes
 * to a CityItemClickListener bound to that row's position.
 */
package com.nordavel.powerlifecommon.gui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

final class CityListAdapter extends BaseAdapter {

	public CityListAdapter(PowerCutPost parent) {
		super();
		this.parent = parent;
		inflater = LayoutInflater.from(parent);
		// popupItems is only a snapshot. CityPopupClickListener refreshes it before calling
		// notifyDataSetChanged, and getCount reads its length.
		this.parent.popupItems = this.parent.accountMap.keySet().toArray();
	}

	public final int getCount() {
		return this.parent.popupItems.length;
	}

	public final Object getItem(int position) {
		return null;
	}

	public final long getItemId(int position) {
		return position;
	}

	/**
	 * Reuses convertView through the CityViewHolder kept in its tag, so findViewById runs only
	 * when a row is first inflated.
	 */
	public final View getView(final int position, View convertView,
			ViewGroup parent) {
		CityViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.popup, null);
			holder = new CityViewHolder(this);
			holder.label = (TextView) convertView.findViewById(R.id.mQQ);
			convertView.setTag(holder);
		} else {
			holder = (CityViewHolder) convertView.getTag();
		}
		if (holder != null) {
			convertView.setId(position);
			holder.label.setId(position);
			holder.label
					.setText(this.parent.popupItems[position].toString());
			// A new listener is set on every bind because a recycled row may now show a different
			// position.
			holder.label
					.setOnClickListener(new CityItemClickListener(this,
							position));
		}
		return convertView;
	}

	LayoutInflater inflater;
	final PowerCutPost parent;

}
