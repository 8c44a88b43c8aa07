/*
 * First-run welcome page. The SET_INFO flag login_welcome decides the path: when it is already
 * true the page forwards to WelcomeActivity and finishes, otherwise it stays. The flag is then set
 * to true in both cases, so only a launch with the flag unset shows this page. The HomeLayout in
 * the layout is given homeHandler, a GoToWelcomeHandler bound to this activity.
 */
package com.nordavel.powerlifecommon.gui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.peltarex.android.region.DebugLog;
import com.peltarex.android.region.StoragePaths;

public class WelcomePageActivity extends Activity implements View.OnClickListener{
	
    private boolean isFirstRun = true;
	
	private Handler homeHandler = new GoToWelcomeHandler(this);

	private HomeLayout homeLayout;
	private RelativeLayout welcomeLayout;
	private LinearLayout welcomeUseLayout;
	private SharedPreferences setInfoPrefs;
	
	
	@Override
	public void onClick(View v) {
		DebugLog.logDebug("nordavel", "点击事件>>>"+v.getId());
		v.getId();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_page_view);
		
		StoragePaths.getInstance();
		StoragePaths.createDirs();
		
		ScreenMetrics.applyScreenMetrics(this);
		
		setInfoPrefs = getSharedPreferences("SET_INFO", MODE_PRIVATE);
		if(setInfoPrefs.getBoolean("login_welcome",false)){
			DebugLog.logDebug("nordavel", "进入闪屏 WelcomeActivity");
    		Intent intent = new Intent(this, WelcomeActivity.class);
    		startActivity(intent);
    		// finish() does not end onCreate, so the flag write and the view lookups below still
    		// run on the forwarding path.
    		finish();
		}else{
			DebugLog.logDebug("nordavel", "此界面是欢迎界面");
		}
		setInfoPrefs.edit().putBoolean("login_welcome", true).commit();
		
		
		DebugLog.logDebug("nordavel", "初始化界面控件");
		welcomeLayout = (RelativeLayout)findViewById(R.id.welcome_layout);
		homeLayout = (HomeLayout)findViewById(R.id.home_layout);
		homeLayout.setHandler(homeHandler);
		welcomeUseLayout = (LinearLayout)homeLayout.findViewById(R.id.welcome_use_layout);
	}

	
}
