/*
 * Lists the accounts saved in the activity's accountMap, one row per key, and lets a row be tapped
 * to pick that account. Rows are inflated from R.layout.popup and reused through
 * PowerInquiryViewHolder tags.
 */
package com.nordavel.powerlifecommon.gui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

final class PowerInquiryAdapter extends BaseAdapter {
	final PowerInquiryActivity activity;
	LayoutInflater inflater;

	public PowerInquiryAdapter(final PowerInquiryActivity activity) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		// The keys are copied once into the shared selectedAccounts array, which count, item and
		// row lookups all read. Keys added to the map later stay hidden until a new adapter is
		// built.
		this.activity.selectedAccounts = this.activity.accountMap.keySet().toArray();
	}

	@Override
	public final int getCount() {
		return this.activity.selectedAccounts.length;
	}

	@Override
	public final Object getItem(int position) {
		// A position past the end of the array yields null instead of throwing.
		return (this.activity.selectedAccounts.length > position) ? this.activity.selectedAccounts[position]
				.toString() : null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		PowerInquiryViewHolder viewHolder = null;
		// A row is inflated and its holder stored as the tag only when no recycled view is
		// offered.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.popup, null);
			viewHolder = new PowerInquiryViewHolder(this);
			viewHolder.textView = (TextView) convertView.findViewById(R.id.mQQ);
			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (PowerInquiryViewHolder) convertView.getTag();
		}

		if (viewHolder != null) {
			convertView.setId(position);
			viewHolder.textView.setId(position);
			viewHolder.textView.setText(this.activity.selectedAccounts[position].toString());
			// A new listener is attached on every bind, so a recycled row always reports its
			// current position.
			viewHolder.textView.setOnClickListener(new PowerInquiryItemClickListener(this, position));
		}

		return convertView;
	}
}
