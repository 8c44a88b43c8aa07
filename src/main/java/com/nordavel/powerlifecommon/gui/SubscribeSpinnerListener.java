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
	public final void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// arg2 is the spinner position, so timeSlots must match the spinner entries in order.
		activity.selectedTimeKey = activity.timeSlots[arg2];
	}

	@Override
	public final void onNothingSelected(AdapterView<?> arg0) {
		// With nothing selected, the first slot is used, so timeSlots must not be empty.
		activity.selectedTimeKey = activity.timeSlots[0];
	}
}
