/*
 * Keeps the activity's selectedTimeKey in step with the time spinner by taking the timeSlots entry
 * at the selected position.
 */
package com.nordavel.powerlifecommon.gui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

final class SubscribeSpinnerListener implements OnItemSelectedListener {
	final SubscribeAndUnsubscribe activity;

	SubscribeSpinnerListener(SubscribeAndUnsubscribe subscribeAndUnsubscribe) {
		activity = subscribeAndUnsubscribe;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// position is the spinner position, so timeSlots must match the spinner entries in order.
		activity.selectedTimeKey = activity.timeSlots[position];
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
		// With nothing selected, it falls back to the first slot, so timeSlots must hold at least
		// one entry.
		activity.selectedTimeKey = activity.timeSlots[0];
	}
}
