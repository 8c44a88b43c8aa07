/*
 * Notice detail screen: onCreate reads NOTICE_ID from SET_INFO into noticeId, shows dialog 7 and
 * starts NoticeContentRunnable on its own thread, which takes noticeId and webView from this
 * activity.
 */
package com.nordavel.powerlifecommon.gui;

import android.os.Bundle;
import android.webkit.WebView;

/**
 - 公告详情界面
 */
public class NoticeActivity extends BaseActivity {
	String noticeId;
	String noticeContent;
	WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityStack.add(this);
		setContentView(R.layout.notice);
		settings = getSharedPreferences("SET_INFO", MODE_PRIVATE);
		noticeId = settings.getString("NOTICE_ID", "");
		webView = (WebView) findViewById(R.id.notice_web);
		showDialog(7);
		new Thread(new NoticeContentRunnable(this)).start();
	}
}
