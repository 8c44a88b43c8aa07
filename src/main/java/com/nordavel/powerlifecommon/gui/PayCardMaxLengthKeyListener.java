/*
 * Key listener for the others-ID field that shows a toast once the trimmed text is longer than ten
 * characters.
 */
package com.nordavel.powerlifecommon.gui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

/**
 * 最大长度监听器
 */
final class PayCardMaxLengthKeyListener implements View.OnKeyListener {

    final PayCardActivity activity;

    PayCardMaxLengthKeyListener(PayCardActivity activity) {

        this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {

        int length = this.activity.othersIdEdit.getText().toString().trim().length();

        // Eleven or more trimmed characters trigger the toast; exactly ten do not.
        if (length > 10) {

            Toast.makeText(this.activity, "最大长度为十个字符......", Toast.LENGTH_SHORT).show();
        }
        // Returning false leaves the key event unconsumed, so the EditText still handles the key.
        return false;
    }
}
