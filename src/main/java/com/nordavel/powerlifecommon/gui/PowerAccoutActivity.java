/*
 * Shows a form for subscribing the stored customer account to bill notices by SMS, email or both,
 * and sends the choice to a SOAP web service. onCreate picks a layout from the saved skin, reads
 * the customer number and name from the SET_INFO preferences, fills the send-time map and hands
 * the buttons, checkboxes and spinner to listener classes that get this activity. onClick checks
 * the form, shows a confirmation dialog and copies the inputs into package-private fields.
 * submitSubscription builds its request only from those fields: emailAddress, mobile, emailStatus,
 * smsStatus and timeKey. The fields are declared at the end of the class so the listener classes
 * in this package can read and set them.
 */
package com.nordavel.powerlifecommon.gui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PowerAccoutActivity extends BaseActivity implements
		View.OnClickListener {// 预约电费账户

	private ImageView backView; // 返回
	private TextView userNumText;
	private TextView userNameText;

	/**
	 * Holds the parsed reply of the last submission, from which only "errorcode" is read.
	 */
	JSONObject resultJson; // 提交预约电费账户

	/**
	 * phoneOk, formOk and emailSelected start false and are set true by the first confirmed pass
	 * of onClick, so they only affect the condition that adds the send-time line.
	 */
	private boolean phoneOk = false; // 手机号码输入格式判断
	private boolean formOk = false; // 判断表单输入

	/**
	 * Spinner labels and also the keys of timeRanges; onCreate maps positions 0 to 4 to hour
	 * ranges, so reordering this array changes which range each label sends.
	 */
	String[] timeSlots = { "上午", "下午", "傍晚", "深夜", "黎明" }; // 短信发送时刻选择

	private SharedPreferences skinPrefs;
	private int selectedIndex = 1; // 当前选择项索引
	private Button sureButton;
	private Button resetButton;
	public String requestBody = ""; // 定义soap请求的报文
	public SharedPreferences setInfoPrefs;

	private String consName; // 客户姓名
	String consNo; // 客户用户编号

	// 转义单引号字符串中的特殊字符
	private static String escapeJson(String value) {
		// Backslashes are doubled before quotes are prefixed, so the backslash added before a
		// quote is not doubled again: a'b becomes a\'b and a\b becomes a\\b.
		return value == null ? null : value.replace("\\", "\\\\").replace("'", "\\'");
	}

	// 提交电费账户订阅请求
	void submitSubscription() {
		// The body is a single-quoted JSON-like string; subscriptTime is the range mapped to
		// timeKey, e.g. "上午" gives "11-14", and an unmapped key concatenates as "null".
		requestBody = "{'consNo':'" + consNo + "','email':'" + escapeJson(emailAddress)
				+ "','mobile':'" + escapeJson(mobile) + "','emailSub':'" + emailStatus
				+ "','mobileSub':'" + smsStatus + "','subscriptTime':'"
				+ (String) timeRanges.get(timeKey) + "'}";
		Log.d("====parems====", requestBody);
		webService2 = new com.peltarex.android.webservice.SoapRequest(
				"http://95598.js.sgcc.com.cn/DLSH_ADM/services/outsideWS", requestBody,
				"changeBillSubscribe", "http://webservice.service.system.dlsh.example",
				"jsonString");
		serviceResult = webService2.getResult();
		// An empty reply and the literal "anyType{}" both count as no answer and get the retry
		// toast.
		if (serviceResult != null && !"".equals(serviceResult)
				&& !"anyType{}".equals(serviceResult)) {
			try {
				resultJson = new JSONObject(serviceResult);
				String errorCode = resultJson.getString("errorcode");
				// On code "0" the activity finishes and PowerAccoutDismissTask is posted to the
				// main looper, so it runs after the current click or dialog handling returns.
				if (errorCode.equals("0")) {
					Toast.makeText(this, "订阅成功......", Toast.LENGTH_SHORT).show();
					finish();
					new Handler(Looper.getMainLooper()).post(new PowerAccoutDismissTask(this));
				} else {
					showErrorCode(errorCode);
				}
			} catch (JSONException e) {
				// A reply that does not parse, or has no "errorcode", is only logged; the user
				// sees no message.
				e.printStackTrace();
			}
		} else {
			Toast.makeText(this, "订阅失败请稍后重试......", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		// Back and reset return early, so only the confirm button reaches the checks and the field
		// clearing below.
		switch (v.getId()) {
		case R.id.back_id: // 返回按钮
			finish();
			return;
		case R.id.reset: // 重置按钮只清空表单
			emailInput.setText("");
			emailInput2.setText("");
			phoneInput.setText("");
			return;
		}
		String message = "";
		// With both modes checked, each missing value only raises a toast; nothing returns here,
		// and the condition below keeps the dialog from opening while either value is empty.
		if (emailCheck.isChecked()&& messageCheckBox.isChecked()) {
			
			emailAddress = emailInput.getText().toString().trim();// 邮件地址
		mobile = phoneInput.getText().toString().trim();// 手机号码
			
			if (!subscribeModeChosen && !smsSelected) {
				Toast.makeText(this, "请选择订阅方式......", Toast.LENGTH_SHORT).show();
			}
			if ("".equals(mobile)) {
				phoneOk = false;
				Toast.makeText(this, "请输入手机号码......", Toast.LENGTH_SHORT)
						.show();
			}
			if ("".equals(emailAddress)) {
				emailSelected = false;
				Toast.makeText(this, "请输入邮件地址......", Toast.LENGTH_SHORT)
						.show();
			}

		}
		// 两种方式都选时，号码和邮箱都填了才弹出确认
		if (!(emailCheck.isChecked() && messageCheckBox.isChecked())
				|| (!"".equals(mobile) && !"".equals(emailAddress))) {

			// Flags start false, so the first confirmation appends the send-time line when SMS is
			// selected; later passes add it only after an empty field reset emailSelected.
			if ((!formOk || !phoneOk || !emailSelected)
					&& smsSelected) {
				message += "\n您选择的发送时间为：" + timeKey;
			}

			// 弹出对话框,用户确认订阅信息信息
			new AlertDialog.Builder(this)
					.setMessage(
							"订阅审核,您信息如下：\n用户编号："
									+ userNumText.getText().toString()
									+ "\n\ufffd\u00fb\ufffd\ufffd\ufffd\ufffd\ufffd"
									+ userNameText.getText().toString()
									+ "\n用户姓名："
									+ message).setPositiveButton("\n订阅方式：",
							new PowerAccoutDialogClickListener(this))
					.setNegativeButton("取消", null).show();
			// 同时选短信时邮箱在第一个输入框，只选邮件时在第二个
			emailAddress = (messageCheckBox.isChecked() ? emailInput : emailInput2).getText().toString().trim();
			// show() returns at once, so these copies are done before the user can press the
			// positive button that leads to submission.
			mobile = phoneInput.getText().toString().trim();
			formOk = true;
			emailSelected = true;
			// Sent as mobileSub; emailStatus below is sent as emailSub, each "on" or "off" from
			// its checkbox.
			smsStatus = messageCheckBox.isChecked() ? "on" : "off";
			String subscribeMode = "";
			subscribeMode += "短息"; // 订阅方式
			String powerQueryForm = "";
			powerQueryForm += message + "\n订阅手机号码："
					+ phoneInput.getText().toString().trim(); // 预约电话表单
			if (!subscribeModeChosen) {
				subscribeMode += " \ufffd\ufffd"; // 订阅方式
			}

			emailSelected = true;
			formOk = true;
			phoneOk = true;
			emailStatus = emailCheck.isChecked() ? "on" : "off";
			// 记录短信/邮件订阅方式
			subscribeMode += "邮件";
			powerQueryForm += "\n订阅邮件地址：" + emailAddress; // 预约电话表单
			phoneOk = true;
		}
		// Inputs are cleared after every confirm click, even one that failed the checks, because
		// the values the request needs are already copied into fields.
		emailInput.setText("");
		emailInput2.setText("");
		phoneInput.setText("");
		
	}

	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only "green", "blue" and "red" set a layout; green is the default when no skin is
		// stored.
		skinPrefs = getSharedPreferences("skin", Context.MODE_PRIVATE);
		// 读取皮肤设置
		String skinUse = skinPrefs.getString("skin_use", "green");
		if ("green".equals(skinUse)) {
			setContentView(R.layout.bookpoweraccount);
		} else if ("blue".equals(skinUse)) {
			setContentView(R.layout.bookpoweraccount_blue);
		} else if ("red".equals(skinUse)) {
			setContentView(R.layout.bookpoweraccount_red);
		}
		setInfoPrefs = this.getSharedPreferences("SET_INFO",
				Context.MODE_PRIVATE);
		// Both default to "" when not stored; consNo goes into the request unescaped.
		consNo = setInfoPrefs.getString("CONSNO", "");
		consName = setInfoPrefs.getString("CONSNAME", "");
		Log.d("user_num:user_name", consNo + ":" + consName);

		// Labels map to the hour ranges sent as subscriptTime; "深夜" is "22-03", a range that
		// crosses midnight.
		timeRanges.put(timeSlots[0], "11-14");
		timeRanges.put(timeSlots[1], "14-18");
		timeRanges.put(timeSlots[2], "18-22");
		timeRanges.put(timeSlots[3], "22-03");
		timeRanges.put(timeSlots[4], "03-07");

		userNumText = (TextView) findViewById(R.id.usernum); // 用户编号
		userNumText.setText(consNo);
		userNameText = (TextView) findViewById(R.id.username); // 用户姓名
		userNameText.setText(consName);

		phoneText = (TextView) findViewById(R.id.phonenum_text); // 预约电话
		emailText = (TextView) findViewById(R.id.emailadress_text); // 订阅方式
		emailText2 = (TextView) findViewById(R.id.emailadress_text1); // 订阅方式1
		messageCheckBox = (CheckBox) findViewById(R.id.message); // 短信方式判断
	    emailCheck = (CheckBox) findViewById(R.id.email); // 邮件方式判断

		phoneInput = (EditText) findViewById(R.id.phonenum); // 预约电话
		emailInput = (EditText) findViewById(R.id.emailadress); // 邮件地址1
	    emailInput2 = (EditText) findViewById(R.id.emailadress1); // 邮件地址2

		sureButton = (Button) findViewById(R.id.sure); // 确认按钮
		// Confirm, reset and back all go to onClick, which tells them apart by view id.
		sureButton.setOnClickListener(this);
		resetButton = (Button) findViewById(R.id.reset); // 重置按钮
		resetButton.setOnClickListener(this);
		backView = (ImageView) findViewById(R.id.back_id); // 返回
		backView.setOnClickListener(this);

		timeText = (TextView) findViewById(R.id.time_text); // 发送时间
	    timeSpinner = (Spinner) findViewById(R.id.time); // 发送时刻
		ArrayAdapter<String> timeAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, timeSlots);
		timeAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		timeSpinner.setAdapter(timeAdapter);

		// Each listener is given this activity so it can update the mode flags, statuses and
		// timeKey used by onClick and submitSubscription.
		messageCheckBox.setOnCheckedChangeListener(new PowerAccoutPayModeListener(this));
		emailCheck.setOnCheckedChangeListener(new PowerAccoutAccountListener(this));// 发送EMAIL
		timeSpinner.setOnItemSelectedListener(new PowerAccoutSelectionListener(this));
	}

	/**
	 * HOME and BACK finish the activity, clear active and consume the event; every other key
	 * reports unhandled without reaching the superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_HOME:
		case KeyEvent.KEYCODE_BACK:
			finish();
			active = false;
			return true;
		}
		return false;
	}

	boolean subscribeModeChosen = false;
	boolean active = true; // 是否在Activity中
	boolean smsSelected = false;// 是否短信通知被选项为被选中
	private boolean emailSelected = false;// 是否邮件通知被选中
	String emailAddress;// 邮件地址
	String mobile, timeKey;// 电话号码, 发送时刻

	com.peltarex.android.webservice.SoapRequest webService2;
	String serviceResult = ""; // 存储请求结果

	TextView phoneText, emailText, emailText2;

	TextView timeText; // 发送时刻
	CheckBox messageCheckBox;// 短信方式
	CheckBox emailCheck; // 电子信箱方式
	EditText phoneInput;// 电话号码输入框
	EditText emailInput;// 邮件地址输入框1
	EditText emailInput2;// 邮件地址输入框2
	Spinner timeSpinner; // 时刻选择
	/**
	 * A raw map, so lookups need the String cast used in submitSubscription.
	 */
	Map timeRanges = new HashMap(); // 发送时刻选择列表对应的服务发送值
	String smsStatus = "off"; // 短信订阅方式
	String emailStatus = "off"; // 邮件订阅方式
}
