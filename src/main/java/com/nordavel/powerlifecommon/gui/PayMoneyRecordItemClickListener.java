/*
 * Opens the detail screen for a tapped payment record by copying the record's fields into Intent
 * extras.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final class PayMoneyRecordItemClickListener implements AdapterView.OnItemClickListener {
    
    final PayMoneyRecordActivity activity;

    PayMoneyRecordItemClickListener(PayMoneyRecordActivity payMoneyRecordActivity) {

        this.activity = payMoneyRecordActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The position indexes the activity's records list, which must line up with the rows on
        // screen, and each element must be a HashMap or the cast throws. The tapped record stays
        // in recordMap after the click.
        this.activity.recordMap = (HashMap<String, String>) this.activity.records.get(position);

        // A null or empty map opens nothing. The extras are the six keys date, type, money,
        // disAgreeMoney, acceptMoney and unit; a key missing from the map is passed as a null
        // string.
        if ((this.activity.recordMap != null) && (this.activity.recordMap.size() > 0)) {

            Intent intent = new Intent(this.activity, PayMoneyRecordDetailActivity.class);
            intent.putExtra("date", this.activity.recordMap.get("date"));
            intent.putExtra("type", this.activity.recordMap.get("type"));
            intent.putExtra("money", this.activity.recordMap.get("money"));
            intent.putExtra("disAgreeMoney", this.activity.recordMap.get("disAgreeMoney"));
            intent.putExtra("acceptMoney", this.activity.recordMap.get("acceptMoney"));
            intent.putExtra("unit", this.activity.recordMap.get("unit"));
            this.activity.startActivity(intent);
        }
    }
}
