/*
 * Shows a help page bundled in the app's assets inside a WebView. Every skin value loads the same
 * help_view layout, so the skin check does not change what is shown.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;

import com.nordavel.powerlifecommon.R;

public class HelpActivity extends BaseActivity {
	
	private SharedPreferences skinPrefs;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		/* 获取设置信息用来判断选择什么皮肤 */
		skinPrefs = getSharedPreferences("skin", MODE_PRIVATE);
		String skinUse = skinPrefs.getString("skin_use", "green");
		if("green".equals(skinUse))
			setContentView(R.layout.help_view); 
		if("blue".equals(skinUse))
			setContentView(R.layout.help_view);
		else if("red".equals(skinUse))
			setContentView(R.layout.help_view);
		
		// 从assets加载帮助页面
		WebView webView = (WebView) findViewById(R.id.help);		
	    // Set before loadUrl so that the local page is decoded as UTF-8 when it declares no
	    // encoding of its own.
	    webView.getSettings().setDefaultTextEncodingName("utf-8");
	    webView.loadUrl("file:///android_asset/help.html");
	    // A transparent page background lets the layout's background show through.
	    webView.setBackgroundColor(Color.TRANSPARENT);
	}
}
