/*
 * On click, opens a date picker set to today and hands the chosen date to a StartDateSetListener
 * built around this listener.
 */
package com.nordavel.powerlifecommon.gui;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

final class PowerCutPostDateClickListener implements View.OnClickListener {
    
    final PowerCutPost post;

    PowerCutPostDateClickListener(PowerCutPost powerCutPost) {

        this.post = powerCutPost;
    }

    @Override
    public final void onClick(View view) {

        // A fresh Calendar on each click resets the picker to the current date and replaces
        // post.calendar. Calendar.MONTH is zero-based, which is what DatePickerDialog expects.
        this.post.calendar = Calendar.getInstance();

        new DatePickerDialog(this.post, new StartDateSetListener(this),
                this.post.calendar.get(Calendar.YEAR), this.post.calendar.get(Calendar.MONTH),
                this.post.calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
