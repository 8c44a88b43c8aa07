/*
 * Validates the inquiry form and, if it passes, saves the account locally and opens the Send
 * activity. The checks run in order: checkAccount on the account text, then checkDate, then
 * checkYear and checkMonth. Any failure simply ends the click with no further action here. On
 * success the bundle carries account_id, password and ym, the local account table gets a row for
 * this account, accountMap is updated, and the intent is started.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import com.peltarex.android.region.AccountDbHelper;

final class InquirySubmitListener implements android.view.View.OnClickListener {
    InquirySubmitListener(PowerInquiryActivity parent) {
        super();
        this.parent = parent;
    }

    public final void onClick(View v) {
        Intent intent = new Intent(parent, Send.class);
        String accountText = parent.accountInput.getText().toString();
        parent.passwordInput.getText().toString();
        if (parent.checkAccount(accountText)) {
            parent.accountInput.getText().toString();
            if (parent.checkDate()) {
                Bundle bundle = new Bundle();
                bundle.putString("account_id", parent.accountInput.getText()
                        .toString());
                bundle.putString("password", parent.passwordInput.getText()
                        .toString());
                if (parent.checkYear(parent.yearInput.getText().toString())
                        && parent.checkMonth(parent.monthInput.getText()
                                .toString())) {
                    // ym joins the year and month texts with no separator or padding, so year "10"
                    // and month "3" give "103".
                    bundle.putString("ym", parent.yearInput.getText().toString()
                            + parent.monthInput.getText().toString());
                    intent.putExtras(bundle);
                    String accountId=parent.accountInput.getText().toString();
                    String password=parent.passwordInput.getText().toString();
                    // The database is opened here and closed through PowerInquiryActivity.closeDb
                    // on every branch below. The cursor is always closed before the write.
                    AccountDbHelper accountDb=new AccountDbHelper(parent);
                    accountDb.open();
                    String fields[]={"_id"};
                    String values[]={accountId};
                    Cursor cursor=accountDb.fetchByAccount(fields, values);
                    int columnId=cursor.getColumnIndexOrThrow("_id");
                    // the password is only stored when "remember" is checked
                    if (parent.rememberCheck.isChecked()) {
                        // An existing row is updated in place by its id. Otherwise a new row is
                        // inserted with the flag "1".
                        if (cursor.getCount()>0) {
                            int id=cursor.getInt(columnId);
                            PowerInquiryActivity.closeCursor(cursor);
                            accountDb.updatePassword(id, password);
                            PowerInquiryActivity.closeDb(accountDb);
                        } else {
                            PowerInquiryActivity.closeCursor(cursor);
                            accountDb.insertAccount(accountId, password, "1");
                            PowerInquiryActivity.closeDb(accountDb);
                        }
                        // accountMap is given the same password that was written to the table.
                        parent.accountMap.put(accountId, password);
                    }else{
                        // Without remember, an existing row keeps the account but its password is
                        // set to the empty string. A new row is likewise stored with an empty
                        // password.
                        if (cursor.getCount()>0) {
                            int id=cursor.getInt(columnId);
                            PowerInquiryActivity.closeCursor(cursor);
                            accountDb.updatePassword(id, "");
                            PowerInquiryActivity.closeDb(accountDb);
                        } else {
                            PowerInquiryActivity.closeCursor(cursor);
                            accountDb.insertAccount(accountId, "", "1");
                            PowerInquiryActivity.closeDb(accountDb);
                        }
                        parent.accountMap.put(accountId, "");
                    }
                    // The Send activity starts only after the local save, and only when all four
                    // checks pass.
                    parent.startActivity(intent);
                }
            }
        }
    }

    final PowerInquiryActivity parent;
}
