/*
 * Keeps the activity's timeKey in step with the time spinner by reading timeSlots at the selected
 * position.
 */
package com.nordavel.powerlifecommon.gui;

import android.view.View;
import android.widget.AdapterView;

final class PowerAccoutSelectionListener implements AdapterView.OnItemSelectedListener {
    
    final PowerAccoutActivity activity;

    PowerAccoutSelectionListener(PowerAccoutActivity powerAccoutActivity) {

        this.activity = powerAccoutActivity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {

        // timeSlots must have at least as many entries as the spinner shows, or this index throws
        // ArrayIndexOutOfBoundsException.
        this.activity.timeKey = this.activity.timeSlots[position];
    }

    @Override
    public final void onNothingSelected(@SuppressWarnings("rawtypes") AdapterView parent) {

        // With nothing selected it falls back to the first slot, so timeSlots must not be empty.
        this.activity.timeKey = this.activity.timeSlots[0];
    }
}
