/*
 * Shows a disclaimer until the user accepts it, then skips it on later launches. onCreate reads
 * the isAgreed flag from the deviceInfo preferences. If the flag is set, it opens WelcomeActivity
 * and finishes. Otherwise it sets the skin layout and wires the accept and decline buttons to
 * listener objects that are given this activity. markAgreed writes the flag that later launches
 * read.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import com.peltarex.android.region.DebugLog;

public class ResponsibilityDeclarationActivity extends BaseActivity {

    private SharedPreferences prefs;  // 使用皮肤偏好设置
	private Button acceptButton;
	private Button declineButton;

 	@Override
	public void onCreate(Bundle savedInstanceState) {
 		super.onCreate(savedInstanceState);
        // Added to activityStack before the branch, so it is registered even when it finishes at
        // once.
        activityStack.add(this);

        final SharedPreferences sp = getSharedPreferences("deviceInfo", MODE_PRIVATE);
        Boolean isAgreed = sp.getBoolean("isAgreed",false);
        // A missing key reads as false, so a first launch shows the disclaimer.
        if(isAgreed){
            Intent intent = new Intent();
            intent.setClass(ResponsibilityDeclarationActivity.this,WelcomeActivity.class);
            startActivity(intent);
            // Finishing after startActivity means Back from the welcome screen does not return
            // here.
            ResponsibilityDeclarationActivity.this.finish();
        }else{
            DebugLog.logDebug("nordavel", "即将设置界面");

            prefs = getSharedPreferences("skin", MODE_PRIVATE);
            String use = prefs.getString("skin_use", "green");  //若未配置，默认是绿色皮肤
            if("green".equals(use)){
                this.setContentView(R.layout.disclaimer);
            }
            else if("blue".equals(use)){
                this.setContentView(R.layout.disclaimer_blue);
            }
            else if("red".equals(use)){
                this.setContentView(R.layout.disclaimer_red);
            }

            acceptButton = (Button) findViewById(R.id.accept);
            acceptButton.setOnClickListener(new ResponsibilityAgreeListener(this));
            declineButton = (Button) findViewById(R.id.noaccept);
            declineButton.setOnClickListener(new ResponsibilityExitListener(this));
        }
    }


	/**
	 * Sets isAgreed to true in deviceInfo; commit writes synchronously, so the flag is stored
	 * before the method returns.
	 */
	public final void markAgreed() {
		final SharedPreferences preferences = getSharedPreferences("deviceInfo",
				MODE_PRIVATE);
		final SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("isAgreed", true);
		editor.commit();
	}
}
