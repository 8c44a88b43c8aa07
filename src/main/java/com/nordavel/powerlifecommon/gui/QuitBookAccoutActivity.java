/*
 * Shows the subscription being cancelled for a booked account and sets up its cancel action.
 * onCreate selects a skinned layout and copies the account and subscription fields from the intent
 * extras into views and fields. It reveals the phone and email rows only for channels marked "on",
 * then starts a QuitBookAccountRetryThread and attaches QuitBookAccountSubmitListener to the quit
 * button. checkServer reports server reachability to the handler ha as message 100 or 101.
 * refreshView lets code off the main thread schedule QuitBookAccountFailRunnable on it.
 */
package com.nordavel.powerlifecommon.gui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltarex.android.region.UrlStatusChecker;

//取消预约账户信息视图
public class QuitBookAccoutActivity extends BaseActivity {
	private ImageView backButton;
	private TextView userNumText, userNameText;
	private TextView emailAddressLabel, phoneNumLabel, emailAddressText, phoneNumText;
	private CheckBox messageCheckBox, emailCheckBox;// 短信预警
	private Button quitButton; // 注销按钮

	String consNo, email, subscriptTime, recordId, memberId, mobile, mobilesub,
			emailsub;
	private String consName;
	/**
	 * 服务器有效性检查线程
	 */
	private QuitBookAccountRetryThread mydialogThread;
	private SharedPreferences preference;
	boolean checkingService = true;
	int retryCount = 1;

	Handler ha = new QuitBookAccountHandler(this);

	// 记录服务器连接状态，连不上时向界面发送消息101
	static boolean checkServer(QuitBookAccoutActivity activity) {
		// Any response code other than 200, redirects included, sends 101. The boolean returned is
		// the result of sendMessage, true when the message was queued, not whether the server
		// answered.
		int code = UrlStatusChecker
				.getResponseCode("http://powerlife-service.example/DLSH_ADM/services/outsideWS?wsdl");
		Log.d("HttpIsAlive===", String.valueOf(code));
		if (code == 200) {
			return activity.ha.sendMessage(activity.ha.obtainMessage(100));
		}
		return activity.ha.sendMessage(activity.ha.obtainMessage(101));
	}

	// 在主线程中刷新界面控件
	public final void refreshView() {
		// Posting to a Handler on the main looper lets this be called from a background thread;
		// the runnable runs later on the UI thread, not inside the caller.
		Handler handler = new Handler(Looper.getMainLooper());
		QuitBookAccountFailRunnable newThread = new QuitBookAccountFailRunnable(
				this);
		handler.post(newThread);
	}

	// 重写父类的Oncreate方法
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 配置界面相关参数
		preference = getSharedPreferences("skin", Activity.MODE_PRIVATE);
		String skin = preference.getString("skin_use", "green");
		if ("green".equals(skin)) {
			setContentView(R.layout.quitbookaccount);
		} else if ("blue".equals(skin)) {
			setContentView(R.layout.quitbookaccount_blue);
		} else if ("red".equals(skin)) {
			setContentView(R.layout.quitbookaccount_red);
		}
		// 提取预约用户信息
		Intent intent = getIntent();
		Bundle mBundle = intent.getExtras();

		userNumText = (TextView) findViewById(R.id.usernum);
		userNameText = (TextView) findViewById(R.id.username);
		emailAddressLabel = (TextView) findViewById(R.id.emailadress_text);
		phoneNumLabel = (TextView) findViewById(R.id.phonenum_text);

		messageCheckBox = (CheckBox) findViewById(R.id.message);
		emailCheckBox = (CheckBox) findViewById(R.id.email);
		phoneNumText = (TextView) findViewById(R.id.phonenum);
		emailAddressText = (TextView) findViewById(R.id.emailadress);

		// getExtras() must return a bundle here; the screen reads consNo, mobile, email,
		// subscriptTime, mobilesub, emailsub, consName, id and mid from it.
		userNumText.setText(mBundle.getString("consNo"));

		phoneNumText.setText(mBundle.getString("mobile"));
		emailAddressText.setText(mBundle.getString("email"));

		consNo = mBundle.getString("consNo");
		email = mBundle.getString("email");
		subscriptTime = mBundle.getString("subscriptTime");
		mobilesub = mBundle.getString("mobilesub");
		emailsub = mBundle.getString("emailsub");
		mobile = mBundle.getString("mobile");
		consName = mBundle.getString("consName");

		userNameText.setText(consName);

		recordId = mBundle.getString("id");
		memberId = mBundle.getString("mid");

		// “mobilesub”为“on”时勾选短信并显示手机号
		if ("on".equals(mobilesub)) {
			messageCheckBox.setChecked(true);
			phoneNumLabel.setVisibility(View.VISIBLE);
			phoneNumText.setVisibility(View.VISIBLE);
		}
		// The email row is revealed the same way; for any flag other than "on", null included, the
		// checkbox and its row keep the state the layout gives them.
		if ("on".equals(emailsub)) {
			emailCheckBox.setChecked(true);
			emailAddressText.setVisibility(View.VISIBLE);
			emailAddressLabel.setVisibility(View.VISIBLE);
		}

		quitButton = (Button) findViewById(R.id.quit);

		backButton = (ImageView) findViewById(R.id.back_id);
		backButton
				.setOnClickListener(new QuitBookAccountFinishListener(this));

		mydialogThread = new QuitBookAccountRetryThread(this); // 新建一个线程用于检查服务器有效性
		mydialogThread.start();

		quitButton.setOnClickListener(new QuitBookAccountSubmitListener(this));

	}

}
