/*
 * Shows the consumer number, name and email of a power-cut notification subscription and wires its
 * back and quit actions. onCreate reads consNo, consName, email and id from the intent extras and
 * shows the first three. It then hands the back button to QuitBookPowerCutFinishListener and the
 * quit button to QuitBookPowerCutSubmitListener, both built with this activity.
 */
package com.nordavel.powerlifecommon.gui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

//断电退出服务的信息确认视图类
public class QuitBookPowerCutActivity extends BaseActivity {
	private ImageView backButton;
	private TextView userNumText,userNameText,emailAddressText;
	private Button quitButton;//注销按钮
	String consNo,email,recordId;
	private String consName;
	boolean checkingService=true;
	private int retryCount=1;
	private Handler ha = new QuitBookPowerCutHandler(this);
	private SharedPreferences preference;

	// 重写父类OnCeate方法
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Setting the default layout before the skin check leaves a layout in place when skin_use
		// holds a value other than green, blue or red; for green it is simply set again.
		setContentView(R.layout.quitbookpowercut);
	//	电力生活应用程序配置信息
		preference = getSharedPreferences("skin", Activity.MODE_PRIVATE);
		String skin = preference.getString("skin_use", "green");
		if ("green".equals(skin)) {
			setContentView(R.layout.quitbookpowercut);
		} else if ("blue".equals(skin)) {
			setContentView(R.layout.quitbookpowercut_blue);
		} else if ("red".equals(skin)) {
			setContentView(R.layout.quitbookpowercut_red);
		}

		Intent intent=getIntent();
	    Bundle mBundle=intent.getExtras();
	    // getExtras() must return a bundle; recordId is kept in a field but never shown.
	    consNo=mBundle.getString("consNo");
	    consName=mBundle.getString("consName");
        email=mBundle.getString("email");
        recordId=mBundle.getString("id");
        userNumText=(TextView)findViewById(R.id.usernum);
        userNumText.setText(consNo);
        userNameText=(TextView)findViewById(R.id.username);
        userNameText.setText(consName);
        emailAddressText=(TextView)findViewById(R.id.emailadress);
        emailAddressText.setText(email);

        //设置返回按钮单击事件
        backButton = (ImageView) findViewById(R.id.back_id);
		backButton
				.setOnClickListener(new QuitBookPowerCutFinishListener(this));

        		quitButton=(Button)findViewById(R.id.quit);
        		quitButton.setOnClickListener(new QuitBookPowerCutSubmitListener(this));


	}
}
