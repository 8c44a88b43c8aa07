/*
 * Switches the account screen between two modes when the spinner selection changes. Position 0
 * chooses mode 0 with a phone keypad for the user id, and any other position chooses mode 1 with
 * an email-address input type. Both paths reload the accounts and clear the user id and password
 * fields.
 */
package com.nordavel.powerlifecommon.gui;

import android.text.InputType;
import android.view.View;

final class AdministerAccountItemSelectedListener
    implements android.widget.AdapterView.OnItemSelectedListener
{

    AdministerAccountItemSelectedListener(AdministerAccountActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(android.widget.AdapterView parent, View view, int position, long id)
    {
        if(position == 0)
        {
            // accountMode is assigned before loadAccounts runs, so that call already sees the new
            // mode.
            activity.accountMode = 0;
            activity.loadAccounts();
            activity.userIdInput.setInputType(InputType.TYPE_CLASS_PHONE);
            activity.userIdInput.setText("");
            activity.passwordInput.setText("");
        } else
        {
            activity.accountMode = 1;
            activity.loadAccounts();
            activity.userIdInput.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            activity.passwordInput.setText("");
            activity.userIdInput.setText("");
        }
    }

    @Override
    public final void onNothingSelected(android.widget.AdapterView parent)
    {
    }

    final AdministerAccountActivity activity;
}
