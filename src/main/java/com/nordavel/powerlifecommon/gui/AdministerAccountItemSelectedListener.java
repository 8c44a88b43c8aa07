package com.nordavel.powerlifecommon.gui;

import android.view.View;

final class AdministerAccountItemSelectedListener
    implements android.widget.AdapterView.OnItemSelectedListener
{

    AdministerAccountItemSelectedListener(AdministerAccountActivity s)
    {
        administerActivity = s;
    }

    @Override
    public final void onItemSelected(android.widget.AdapterView adapterview, View view, int i, long l)
    {
        if(i == 0)
        {
            administerActivity.accountMode = 0;
            administerActivity.loadAccounts();
            administerActivity.userIdInput.setInputType(3);
            administerActivity.userIdInput.setText("");
            administerActivity.passwordInput.setText("");
        } else
        {
            administerActivity.accountMode = 1;
            administerActivity.loadAccounts();
            administerActivity.userIdInput.setInputType(32);
            administerActivity.passwordInput.setText("");
            administerActivity.userIdInput.setText("");
        }
    }

    @Override
    public final void onNothingSelected(android.widget.AdapterView adapterview)
    {
    }

    final AdministerAccountActivity administerActivity;
}
