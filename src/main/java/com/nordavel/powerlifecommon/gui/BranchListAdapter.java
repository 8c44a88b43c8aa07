/*
 * Feeds a ListView with branch rows, where each element of the list is a HashMap holding
 * "branchName" and "branchAddress". Every row is inflated from branch_list_info and given one of
 * two alternating backgrounds. The constructor copies the caller's elements, so later changes to
 * that list do not reach the adapter.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

final class BranchListAdapter extends BaseAdapter {
	public BranchListAdapter(BranchQueryActivity activity, Context context,
			ArrayList branchList) {
		this.activity = activity;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		// addAll copies the element references into the adapter's own list; the list passed in is
		// not kept.
		this.branchList.addAll(branchList);
	}

	private ArrayList branchList = new ArrayList();

	private LayoutInflater inflater;

	private Context context;

	final BranchQueryActivity activity;

	public final int getCount() {
		return this.branchList.size();
	}

	/**
	 * getItem and getItemId both return the position, not the stored map.
	 */
	public final Object getItem(int position) {
		return position;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = this.inflater.inflate(R.layout.branch_list_info, null);
		TextView branchListName = ((TextView) view.findViewById(R.id.branchName));
		TextView branchListAddress = ((TextView) view.findViewById(R.id.branchAddress));
		Log.v("powerlife.debug", "==position:===" + position);
		Log.v("powerlife.debug", "==listItem.size()===" + this.branchList.size());
		// toString throws NullPointerException when a map lacks "branchName" or "branchAddress".
		branchListName.setText(((HashMap) this.branchList.get(position)).get(
				"branchName").toString());
		branchListAddress
				.setText(((HashMap) this.branchList.get(position)).get(
						"branchAddress").toString());
		// alternate row backgrounds
		if ((position + 1) % 2 == 1)
			view.setBackgroundResource(R.drawable.item1);
		else
			view.setBackgroundResource(R.drawable.item2);
		// Rows alternate by one-based index: position 0 (row 1) gets item1, position 1 (row 2)
		// gets item2.
		return view;
	}
}
