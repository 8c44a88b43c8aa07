/*
 * Shows a fault-report form prefilled with the account number and name from the SET_INFO
 * preferences and today's date, then validates it and sends it to a SOAP web service. onCreate
 * picks a layout by skin, wires one click listener to the buttons and the date field, and starts
 * InformTroublePollThread. stopRunning clears the running flag when onDestroy runs, and
 * checkServiceAndNotify probes the service address and posts message 100 or 101 to statusHandler.
 * On submit, onClick builds a single-quoted JSON-like string, calls the service and reads
 * errorcode from the reply to show success, an error code or a retry toast.
 */
package com.nordavel.powerlifecommon.gui;

import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

import com.peltarex.android.region.UrlStatusChecker;
import com.peltarex.android.webservice.SoapRequest;

/**
 - 故障报修界面
 * 
 */
public class InformTroubleActivity extends BaseActivity implements View.OnClickListener {
	
	private TextView userNumView;	// 用户编号TextView
	private TextView userNameView;	// 用户名TextView
	private ImageView backButton;	// 返回按钮
	private EditText linkManInput;	// 联系人输入
	private EditText phoneInput;	// 电话输入
	EditText dateInput;	// 日期输入
	private EditText addressInput;	// 地址输入
	private EditText descriptionInput;	// 故障说明
	private Button referButton;
	private Button rewriteButton;
	private String linkMan;	// 联系人
	private String faultDate;	// 故障时间
	private String phone;	// 故障电话
	private String address;	// 故障地点
	private String faultDesc;	// 故障说明
	/**
	 * Inserted into the request without escaping.
	 */
	private String busiTypeCode = "故障报修";	// 业务类型代码											
	private String consNo;	
	private String responseJson;
	private String consName;
	Calendar calendar;
	private SharedPreferences skinPrefs;
	public SharedPreferences setInfoPrefs;
	private InformTroublePollThread backgroundThread;
	/**
	 * Cleared by stopRunning when the activity is destroyed.
	 */
	boolean running = true;
	int retryCount = 1;
	/**
	 * Receives messages 100 and 101 from checkServiceAndNotify.
	 */
	Handler statusHandler = new InformTroubleHandler(this);
	String pickedDate;

	// 停止后台轮询
	static void stopRunning(InformTroubleActivity activity) {
		activity.running = false;
	}

	// 检查服务地址后通知界面
	static boolean checkServiceAndNotify(InformTroubleActivity activity) {
		// The returned value is whether message 100 (service up) or 101 was queued.
		if (UrlStatusChecker.getResponseCode("http://service.example/DLSH_ADM/services/outsideWS?wsdl") == 200) {
			// A response code of exactly 200 selects message 100; any other value selects 101.
			return activity.statusHandler.sendMessage(activity.statusHandler.obtainMessage(100));
		}
		return activity.statusHandler.sendMessage(activity.statusHandler.obtainMessage(101));
	}

	@Override
	public void onDestroy() {
		// Clears the running flag before teardown.
		stopRunning(this);
		super.onDestroy();
	}

	// 转义JSON字符串中的反斜杠和单引号
	private static String escapeJsonValue(String value) {
		// Backslashes are doubled first so the ones added before quotes are not doubled again:
		// it's becomes it\'s and a\b becomes a\\b.
		return value.replace("\\", "\\\\").replace("'", "\\'");
	}
	
	// 故障报修界面的OnCreate方法
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The skin name picks one of three layouts.
		skinPrefs = getSharedPreferences("skin", MODE_PRIVATE);
		// Falls back to green when no skin has been saved.
		String name = skinPrefs.getString("skin_use", "green");
		if("green".equals(name)){
			setContentView(R.layout.informtrouble);
		}else if("blue".equals(name)){
			setContentView(R.layout.informtrouble_blue);
		}else if("red".equals(name)){
			setContentView(R.layout.informtrouble_red);
		}
		setInfoPrefs = getSharedPreferences("SET_INFO", MODE_PRIVATE);
		// 获得用户编号和用户姓名
		consNo = setInfoPrefs.getString("CONSNO", "");
		consName = setInfoPrefs.getString("CONSNAME", "");
		Calendar now = Calendar.getInstance();
		userNumView = (TextView) findViewById(R.id.usernum);
		userNameView = (TextView) findViewById(R.id.username);
		userNumView.setText(consNo);
		userNameView.setText(consName);
		// 联系人输入
		linkManInput = (EditText) findViewById(R.id.linkman);
		// 电话输入
		phoneInput = (EditText) findViewById(R.id.phone);
		// 日期输入
		dateInput = (EditText) findViewById(R.id.time);
		// TYPE_NULL keeps the soft keyboard from opening; the date is chosen through the picker
		// that a click on this field opens.
		dateInput.setInputType(InputType.TYPE_NULL);
		// Months and days are not zero-padded, so month index 2 and day 5 appear as 3 and 5.
		dateInput.setText(new StringBuilder()
			.append(now.get(Calendar.YEAR)).append("-")
			// 月是0-11
			.append((now.get(Calendar.MONTH) + 1)).append("-")
			.append(now.get(Calendar.DAY_OF_MONTH)).toString());
		dateInput.setOnClickListener(this);
		// 故障定位输入
		addressInput = (EditText) findViewById(R.id.address);
		// 故障描述输入
		descriptionInput = (EditText) findViewById(R.id.troubleinfo);
		// 报修返回Button		
		backButton = (ImageView) findViewById(R.id.back_id);
		backButton.setOnClickListener(this);
		referButton = (Button) findViewById(R.id.bt_refer);
		referButton.setOnClickListener(this);
		rewriteButton = (Button) findViewById(R.id.bt_rewrite);
		rewriteButton.setOnClickListener(this);
		backgroundThread = new InformTroublePollThread(this);
		backgroundThread.start();
	}

	// 按钮监听方法
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_refer:
			// 取得输入内容，并去除左右空格
			linkMan = linkManInput.getText().toString().trim();
			faultDate = dateInput.getText().toString().trim();
			phone = phoneInput.getText().toString().trim();
			address = addressInput.getText().toString().trim();
			faultDesc = descriptionInput.getText().toString().trim();
			// Only the first empty field in the order contact, phone, address, description gets an
			// error mark; the date is not checked.
			boolean valid = true;
			if(linkMan.length() == 0){
				linkManInput.setError("不能为空");
				valid = false;
			}else if(phone.length() == 0){
				phoneInput.setError("不能为空");
				valid = false;
			}else if(address.length() == 0){
				addressInput.setError("不能为空");
				valid = false;
			}else if(faultDesc.length() == 0){
				descriptionInput.setError("不能为空");
				valid = false;
			}
			if(valid){
				// Dialog 6 stays up during the service call; each failure path removes it, while
				// on success DismissInformDialogRunnable is posted instead.
				showDialog(6);
				// Values are wrapped in single quotes, so user text goes through escapeJsonValue
				// while busiTypeCode and consNo are inserted as they are.
				String paramJson = "{'busiTypeCode':'"+busiTypeCode+"',"+
						"'consNo':'"+consNo+"',"+
						"'faultAddress':'"+escapeJsonValue(address)+"',"+
						"'linkPhone':'"+escapeJsonValue(phone)+
						"','faultDesc':'" + escapeJsonValue(faultDesc) + "',"+
						"'linkMan':'" + escapeJsonValue(linkMan) + "',"+
						"'faultDate':'" + escapeJsonValue(faultDate) +"'}";
				Log.d("Troubleparems", paramJson);
				webService = new SoapRequest(
						"http://service.example/DLSH_ADM/services/outsideWS", paramJson, 
						"bugRepairs", 
						"http://webservice.service.system.dlsh.example", "jsonString");
				responseJson = webService.getResult();
				Log.d("TroublejsonString", String.valueOf(responseJson));
				// Null, an empty string and the literal anyType{} all count as no answer.
				if (responseJson == null || "".equals(responseJson) || 
						"anyType{}".equals(responseJson)) {
					removeDialog(6);
					Toast.makeText(this, "报修失败请稍后重试......", Toast.LENGTH_SHORT).show();
				} else {
					try {
						resultObject = new JSONObject(responseJson);
						// getString throws JSONException when errorcode is missing, and the catch
						// below treats that like no answer.
						String errorcode = resultObject.getString("errorcode");
						if (errorcode.equals("0")) {
							Toast.makeText(this, "报修成功......", Toast.LENGTH_SHORT).show();
							// Posting to the main looper runs the runnable after this click
							// handling returns.
							Handler handler = new Handler(this.getMainLooper());
							handler.post(new DismissInformDialogRunnable(this));
						}else {
							removeDialog(6);
							// The raw error code string is passed on for display.
							showErrorCode(errorcode);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						removeDialog(6);
						Toast.makeText(this, "报修失败请稍后重试......", Toast.LENGTH_SHORT).show();
					}
				}
			}
			break;
		case R.id.bt_rewrite:
			// Clears four inputs but leaves the date as it is.
			linkManInput.setText("");
			phoneInput.setText("");
			addressInput.setText("");
			descriptionInput.setText("");
			break;
		case R.id.back_id:
			finish();
			break;
		case R.id.time:
			// The picker opens on the current date, not on the date in the field;
			// InformDateSetListener receives the choice.
			calendar = Calendar.getInstance();
			// 新建一个日期设置选择对象
			new DatePickerDialog(this, new InformDateSetListener(this), calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
			break;
		default:
			break;
		}
	}
}
