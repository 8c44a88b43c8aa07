/*
 * Splash screen. onCreate starts a notice fetch on a new thread and registers the activity in
 * activityStack. Until the deviceInfo flag isAgreed is set, it sends the user to
 * ResponsibilityDeclarationActivity and finishes. Otherwise it sets the skin layout, lets a tap on
 * the background skip, creates the storage folders and starts WelcomeDelayThread. A touch down
 * sends message 0 to jumpHandler; both the touch and stopSplash clear splashPending.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.peltarex.android.region.DebugLog;
import com.peltarex.android.region.StoragePaths;

public class WelcomeActivity extends BaseActivity{
	
	ViewGroup backgroundView;
	boolean splashPending = true;

	private SharedPreferences skinPrefs;
	
	static void stopSplash(WelcomeActivity activity) {
		activity.splashPending = false;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		showNotice = false;
		
		new Thread(new FetchNoticeRunnable(this)).start();
		
		super.onCreate(savedInstanceState);
		
		activityStack.add(this);
		
		SharedPreferences settings=getSharedPreferences("deviceInfo", Context.MODE_PRIVATE);
		// A missing isAgreed reads as false, so without a saved agreement the declaration screen
		// always comes first.
		Boolean isAgreed=settings.getBoolean("isAgreed", false);
		
		//判断跳转到免责界面还是欢迎界面，如果isAgreed为false，跳转到免责界面
		if(!isAgreed){
			DebugLog.logDebug("nordavel", "isAgreed>>>false，进入责任统一界面");
			Intent intent = new Intent();
			intent.setClass(WelcomeActivity.this,ResponsibilityDeclarationActivity.class);
			startActivity(intent);
			// On this path no content view is set, and nothing after the if-else touches views.
			WelcomeActivity.this.finish();
		}else{
			// 加载皮肤颜色配置信息
			skinPrefs = getSharedPreferences("skin", Context.MODE_PRIVATE);	
			String skinUse = skinPrefs.getString("skin_use", "green");
			DebugLog.logDebug("nordavel", "skin_use>>>"+skinUse);
			if("green".equals(skinUse))
			{
				setContentView(R.layout.welcome);
			}
			else if("blue".equals(skinUse))
			{
				setContentView(R.layout.welcome_blue);
			}
			else if("red".equals(skinUse))
			{
				setContentView(R.layout.welcome_red);
			}
			
			backgroundView = (ViewGroup)findViewById(R.id.background_id);
			backgroundView.setOnClickListener(new SkipWelcomeClickListener(this));
			
			StoragePaths.getInstance();
			StoragePaths.createDirs();
			
			new WelcomeDelayThread(this).start();
		}
		
	}

	/**
	 * Created when the activity object is built, so it exists before any touch event arrives.
	 */
	Handler jumpHandler = new GoToMainHandler(this);
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = true;
		// Only ACTION_DOWN is consumed, so one tap sends message 0 once; moves and ups fall
		// through to the default handling.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {  // 按下屏幕的第一个点
			jumpHandler.sendEmptyMessage(0);
			splashPending = false;
		} else {
			handled = super.onTouchEvent(event);
		}
		return handled;
	}
}
