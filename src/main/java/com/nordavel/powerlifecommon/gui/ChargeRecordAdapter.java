/*
 * Feeds a ListView with charge records, where each element is a Map whose "date", "type" and
 * "money" values fill the three texts of a chargerecord_info row. The adapter holds the caller's
 * list itself, so changes to it show up after the view is refreshed.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

final class ChargeRecordAdapter extends BaseAdapter {
	public ChargeRecordAdapter(ChargeRecordActivity activity,
			Context context, List recordList) {
		this.activity = activity;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		// The list reference is stored as passed, not copied.
		this.recordList = recordList;
	}

	private List recordList;

	private LayoutInflater inflater;

	private Context context;
	final ChargeRecordActivity activity;

	public final int getCount() {
		return this.recordList.size();
	}

	/**
	 * getItem and getItemId both return the position, not the record map.
	 */
	public final Object getItem(int position) {
		return position;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = this.inflater.inflate(R.layout.chargerecord_info, null);
		TextView dateText = ((TextView) view.findViewById(R.id.charge_date));
		TextView typeText = ((TextView) view.findViewById(R.id.charge_type));
		TextView moneyText = ((TextView) view.findViewById(R.id.charge_money));

		// Each value is cast to CharSequence, so a value of another type throws
		// ClassCastException; a missing key sets null text.
		dateText.setText((CharSequence) ((Map) this.recordList.get(position))
				.get("date"));
		typeText.setText((CharSequence) ((Map) this.recordList.get(position))
				.get("type"));
		moneyText.setText((CharSequence) ((Map) this.recordList.get(position))
				.get("money"));
		// alternate row backgrounds
		if ((position + 1) % 2 == 1)
			view.setBackgroundResource(R.drawable.item3);
		else
			view.setBackgroundResource(R.drawable.item4);

		// Position 0 (row 1) gets item3 and position 1 gets item4, alternating down the list.
		return view;
	}
}
