/*
 * Shows the details of one power-cut notice handed over in the intent, using one of three skin
 * layouts. onCreate reads the serialized VersionInfo, whose fields carry outage data, and writes
 * each field into a labelled TextView. The fields map as follows: release notes hold the region,
 * file size the scope, version name and download URL the start and end times, package name the
 * line, and file name the reason. The back image and the Back or Home key both close the screen.
 */
package com.nordavel.powerlifecommon.gui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltarex.android.bean.VersionInfo;

public class PowerCutPostInfo extends BaseActivity {
    
    private ImageView backButton;
    
    private TextView regionView,scopeView,startTimeView,endTimeView,typeView,lineView,reasonView;
    
    private VersionInfo powerCut;
    
    private SharedPreferences prefs = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The "skin" preference, defaulting to green, picks the layout; the lookups below use the
		// same ids whichever of the three variants is set.
		prefs = getSharedPreferences("skin", Activity.MODE_PRIVATE);
		String skin = prefs.getString("skin_use", "green");
		if ("green".equals(skin)) {
			setContentView(R.layout.power_cut_post_info);
		} else if ("blue".equals(skin)) {
			setContentView(R.layout.power_cut_post_info_blue);
		} else if ("red".equals(skin)) {
			setContentView(R.layout.power_cut_post_info_red);
		}
		
		activityStack.add(this);
		
		regionView = (TextView)findViewById(R.id.tv_powercut_xzqy);
		scopeView = (TextView)findViewById(R.id.powerCutScope);
		startTimeView = (TextView)findViewById(R.id.PowerCutStart);
		endTimeView = (TextView)findViewById(R.id.PowerCutEnd);
		typeView = (TextView) findViewById(R.id.PowerCutType);
		lineView  = (TextView)findViewById(R.id.PowerCutLine);
		reasonView  = (TextView)findViewById(R.id.PowerCutReason);
		backButton = (ImageView) findViewById(R.id.prePage);
		
		Intent intent = getIntent();
    	Bundle bundle = intent.getExtras() ;
    	// The starting intent must carry a serializable "PowerCut" extra; with no extras at all,
    	// bundle is null and this line throws.
    	powerCut = (VersionInfo) bundle.getSerializable("PowerCut");
    	System.out.println("停电范围："+powerCut.getFileSize());
    	regionView.setText("停电区域："+powerCut.getReleaseNotes());
    	scopeView.setText("停电范围："+powerCut.getFileSize());
    	startTimeView.setText("停电开始时间："+powerCut.getVersionName());
    	endTimeView.setText("停电结束时间："+powerCut.getDownloadUrl());
    	lineView.setText("停电线路："+powerCut.getPackageName());
    	reasonView.setText("停电原因："+powerCut.getFileName());
	
    	backButton.setOnClickListener(new PowerCutInfoCloseListener(this));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		// Returning true consumes Back and Home after finishing; any other key is reported as
		// unhandled.
		if(keyCode == KeyEvent.KEYCODE_BACK||keyCode == KeyEvent.KEYCODE_HOME) {
			finish() ;
			return true;
		} else {
		
		return  false ;
		}
	}
}
