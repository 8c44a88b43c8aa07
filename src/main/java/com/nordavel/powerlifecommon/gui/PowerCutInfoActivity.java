/*
 * Shows a form for subscribing the stored customer account to power-cut notices by email for one
 * district, and sends it to a SOAP web service. onCreate loads the skin layout and customer data,
 * starts PowerCutInfoPollThread, creates a RegionPicker over the city and district spinners and
 * applies a default city so the district list is filled. checkServerStatus probes the service and
 * reports to PowerCutInfoHandler with message 100 or 101. onClick confirms the entered email in a
 * dialog, and submitSubscription sends consNo, the email and areaCode.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.peltarex.android.region.RegionPicker;
import com.peltarex.android.region.UrlStatusChecker;
import com.peltarex.android.bean.CityInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class PowerCutInfoActivity extends BaseActivity implements View.OnClickListener {// 订阅电话

	boolean active = true; // 是否在Activity中
	com.peltarex.android.webservice.SoapRequest webService3;
	String emailAddress;// 邮件地址
	int selectedIndex = 1; // 当前选择项索引
	/**
	 * cityCode and areaCode are the ids sent or shown; applyCity sets both, and the spinner
	 * listeners receive this activity and can replace them.
	 */
	String cityCode, areaCode, cityName, areaName;// 区域id,城区,区域名
	/**
	 * Created while the activity is constructed, so it is bound to that thread's looper and its
	 * messages are handled there.
	 */
	Handler handler = new PowerCutInfoHandler(this);
	RegionPicker regionHelper; // 获得城市和区县信息
	private PowerCutInfoPollThread cityLoader;
	CityInfo defaultCity = null; // 当前选择信息

	private ImageView backView; // 返回按钮

	private TextView userNumText;
	private TextView userNameText;
	private TextView subscribeTypeText; // 订阅方式

	private EditText emailInput; // 订阅邮件
	private Spinner citySpinner; // 市辖区下拉项
	private Spinner areaSpinner; // 所属区县下拉项
	private SharedPreferences skinPrefs;
	private String subscribeType;
	public Button sureButton;
	public Button resetButton;
	private Bundle args;
	public String requestBody = "";
	Context context;
	private String consName; // 客户姓名
	String consNo; // 用户编号
	JSONObject responseJson;
	public SharedPreferences setInfoPrefs;

	/**
	 * Set current city
	 */
	private void applyCity(CityInfo info) {
		// Districts are loaded under the key "city" plus the code; the city's list position is
		// found by comparing ids, and if none matches, j stays 0 and the first city is selected.
		regionHelper.loadDistricts("city" + info.getCode(), context);// 获得区县列表
		cityCode = String.valueOf(info.getId());// 获得城市id
		int j = 0;
		for (int i = 0; i < regionHelper.getCities().size(); i++) {
			if (((CityInfo) regionHelper.getCities().get(i)).getId().equals(
					info.getId())) {
				j = i; // 设置当前的区域的id
				break;
			}
		}
		Log.v("free.lang", "j:============" + j);
		this.citySpinner.setSelection(j);// 设置当前城市
		// areaCode defaults to the first district of the list just loaded, so that list must hold
		// at least one entry.
		areaCode = String.valueOf(((CityInfo) this.regionHelper.getDistricts().get(0))
				.getId());
	}

	// 转义单引号字符串中的特殊字符
	private static String escapeJson(String value) {
		// Backslashes are doubled first so the backslash added before each single quote is not
		// doubled again.
		return value == null ? null : value.replace("\\", "\\\\").replace("'", "\\'");
	}

	// 检查服务器状态, 通知界面
	boolean checkServerStatus() {
		// Only HTTP 200 counts as reachable (what 100); any other code gives 101, and the return
		// value is whether the message was queued.
		if (UrlStatusChecker.getResponseCode("http://95598.js.sgcc.com.cn/DLSH_ADM/services/outsideWS?wsdl") == 200) {
			return handler.sendMessage(handler.obtainMessage(100));
		}
		return handler.sendMessage(handler.obtainMessage(101));
	}

	// 提交停电信息订阅请求
	void submitSubscription() {
		// The request carries only the account number, the escaped email and the district id.
		requestBody = "{'consNo':'" + consNo + "','email':'" + escapeJson(emailAddress)
				+ "','area':'" + areaCode + "'}";
		webService3 = new com.peltarex.android.webservice.SoapRequest(
				"http://95598.js.sgcc.com.cn/DLSH_ADM/services/outsideWS", requestBody,
				"powerCutSubscribe", "http://webservice.service.system.dlsh.example",
				"jsonString");
		String result = webService3.getResult();
		// Any non-empty reply is parsed; one that is not a JSON object throws JSONException and is
		// only logged.
		if (result != null && !"".equals(result)) {
			try {
				responseJson = new JSONObject(result);
				String errorCode = responseJson.getString("errorcode");
				if ("0".equals(errorCode)) {
					Toast.makeText(this, "订阅成功......", Toast.LENGTH_SHORT).show();
					finish();
					// After success the activity finishes and PowerCutInfoDismissTask runs later
					// on the main looper.
					new Handler(Looper.getMainLooper()).post(new PowerCutInfoDismissTask(this));
				} else {
					showErrorCode(errorCode);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			Toast.makeText(this, "订阅失败请稍后重试......", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_id:
			finish();
			break;
		case R.id.sure: // 确定提交按钮
			emailAddress = emailInput.getText().toString().trim();// 邮件地址
			subscribeType = subscribeTypeText.getText()
					.toString();
			// Only emptiness of the trimmed address is checked before the confirmation dialog
			// opens.
			if (!"".equals(emailAddress)) { // 没判断是否输入一定长度，还有是否输入格式错误
				new AlertDialog.Builder(this).setMessage(
						"订阅审核,您信息如下：\n用户编号：" + consNo + "\n用户姓名：" + consName
								+ "\n订阅方式：" + subscribeType + "\n订阅邮件地址：" + emailAddress
								+ "\n地区名称：" + cityName + "\n区县：" + areaName).setPositiveButton(
						"确定", new PowerCutInfoDialogClickListener(this)).setNegativeButton("取消",
						null).show();
			} else { // 如果email地址为空，提示输入
				Toast.makeText(this, "请输入邮件地址.....", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.reset: // 重置按钮,清空输入框的值
			emailInput.setText("");
			break;
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		skinPrefs = getSharedPreferences("skin", Context.MODE_PRIVATE);
		// 读取皮肤设置
		String skinUse = skinPrefs.getString("skin_use", "green");
		if ("green".equals(skinUse)) {
			setContentView(R.layout.bookpowercutinfo);
		} else if ("blue".equals(skinUse)) {
			setContentView(R.layout.bookpowercutinfo_blue);
		} else if ("red".equals(skinUse)) {
			setContentView(R.layout.bookpowercutinfo_red);
		}
		setInfoPrefs = this.getSharedPreferences("SET_INFO",
				Context.MODE_PRIVATE);
		consNo = setInfoPrefs.getString("CONSNO", "");
		consName = setInfoPrefs.getString("CONSNAME", "");

		args = new Bundle();
		// 设置默认的城市
		defaultCity = new CityInfo("320100", "南京市", "32401");

		// Kept for applyCity, which passes it to loadDistricts.
		context = this;

		userNumText = (TextView) findViewById(R.id.usernum); // 用户编号
		userNumText.setText(consNo);
		userNameText = (TextView) findViewById(R.id.username); // 用户姓名
		userNameText.setText(consName);
		subscribeTypeText = (TextView) findViewById(R.id.bookfuction); // 订阅方式
		emailInput = (EditText) findViewById(R.id.emailadress); // 订阅邮件
		citySpinner = (Spinner) findViewById(R.id.powercutCityId);
		areaSpinner = (Spinner) findViewById(R.id.powercutAreaId);
		sureButton = (Button) findViewById(R.id.sure); // 确认按钮
		sureButton.setOnClickListener(this);
		resetButton = (Button) findViewById(R.id.reset); // 重置按钮
		resetButton.setOnClickListener(this);
		backView = (ImageView) findViewById(R.id.back_id); // 返回
		backView.setOnClickListener(this);

		// 开启一个线程
		cityLoader = new PowerCutInfoPollThread(this);
		cityLoader.start();
		// Must exist before applyCity below, which reads its city and district lists.
		regionHelper = new RegionPicker(this, citySpinner, areaSpinner);
		// This triggers loading districts
		this.applyCity(this.defaultCity);

		// Listeners are attached only after the default city has been applied.
		citySpinner.setOnItemSelectedListener(new PowerCutInfoCitySelectedListener(this));
		areaSpinner.setOnItemSelectedListener(new PowerCutInfoItemSelectedListener(this));
	}

	
	/**
	 * HOME and BACK finish the activity, clear active and consume the event; other keys report
	 * unhandled.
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

}
