package com.nordavel.powerlifecommon.gui;

import android.view.View;
import android.widget.AdapterView;

final class PowerAccoutSelectionListener implements AdapterView.OnItemSelectedListener {
    
    final PowerAccoutActivity activity;

    PowerAccoutSelectionListener(PowerAccoutActivity powerAccoutActivity) {

        this.activity = powerAccoutActivity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> paramAdapterView, View paramView, int paramInt,
            long paramLong) {

        this.activity.timeKey = this.activity.timeSlots[paramInt];
    }

    @Override
    public final void onNothingSelected(@SuppressWarnings("rawtypes") AdapterView paramAdapterView) {

        this.activity.timeKey = this.activity.timeSlots[0];
    }
}
