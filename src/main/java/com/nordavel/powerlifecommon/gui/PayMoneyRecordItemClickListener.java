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
    public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {

        this.activity.recordMap = (HashMap<String, String>) this.activity.records.get(paramInt);

        if ((this.activity.recordMap != null) && (this.activity.recordMap.size() > 0)) {

            Intent localIntent = new Intent(this.activity, PayMoneyRecordDetailActivity.class);
            localIntent.putExtra("date", this.activity.recordMap.get("date"));
            localIntent.putExtra("type", (String) this.activity.recordMap.get("type"));
            localIntent.putExtra("money", this.activity.recordMap.get("money"));
            localIntent.putExtra("disAgreeMoney", this.activity.recordMap.get("disAgreeMoney"));
            localIntent.putExtra("acceptMoney", this.activity.recordMap.get("acceptMoney"));
            localIntent.putExtra("unit", this.activity.recordMap.get("unit"));
            this.activity.startActivity(localIntent);
        }
    }
}
