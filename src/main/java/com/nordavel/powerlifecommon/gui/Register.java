/*
 * Shows the service terms before registration and routes the user's choice. onCreate picks a
 * skinned layout, wires the back, agree and disagree controls to onClick and loads the bundled
 * terms page into a WebView. Agreeing opens RegisterMessage, and every choice closes this screen.
 */
package com.nordavel.powerlifecommon.gui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

/**
 * 注册服务条款视图的布局和人机交互
 */
public class Register extends BaseActivity implements View.OnClickListener {
	private ImageView backButton;
	private Button agreeButton,disagreeButton;
	private SharedPreferences preference;

	private WebView clauseWebView;

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// 同意单击事件：打开注册页面后继续执行下面的finish()
		case R.id.bt_agree:
			startActivity(new Intent(Register.this, RegisterMessage.class));
		// 关闭该activity
		case R.id.back_id:
			// finish() runs for both agree and back, so after agreeing the terms screen is not
			// left on the back stack under the registration form.
			finish();
			break;
		// 不同意单击事件
		case R.id.bt_notagree:
			finish();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preference = getSharedPreferences("skin", Activity.MODE_PRIVATE);
		String skin = preference.getString("skin_use", "green");
		if ("green".equals(skin)) {
			setContentView(R.layout.register_view);
		} else if ("blue".equals(skin)) {
			setContentView(R.layout.register_view_blue);
		} else if ("red".equals(skin)) {
			setContentView(R.layout.register_view_red);
		}

		agreeButton = (Button) findViewById(R.id.bt_agree);
		disagreeButton = (Button) findViewById(R.id.bt_notagree);
		backButton = (ImageView) findViewById(R.id.back_id);
		clauseWebView = (WebView) findViewById(R.id.et_clause);

		backButton.setOnClickListener(this);
		agreeButton.setOnClickListener(this);
		disagreeButton.setOnClickListener(this);

		// 利用html加载服务协议条款
		clauseWebView.setBackgroundColor(Color.TRANSPARENT);// 设置背景色
		// The default encoding applies to the asset page only when the page does not declare its
		// own.
		clauseWebView.getSettings().setDefaultTextEncodingName("utf-8");// 设置字符编码
		clauseWebView.loadUrl("file:///android_asset/agree.html");

	}

}
