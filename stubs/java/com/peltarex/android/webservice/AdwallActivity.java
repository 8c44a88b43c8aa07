// Stand-in for the ad-wall screen of the ad service, which can't be reached here: a plain screen that says so.
package com.peltarex.android.webservice;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class AdwallActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("广告墙：暂无广告");
        setContentView(text);
    }
}
