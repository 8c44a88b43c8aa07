/*
 * Screen for the SMS and email bill subscriptions of one customer number, shown in two tabs.
 * onCreate picks a layout by the saved skin, sizes the tabs, binds the views and fills the time
 * spinner and its label-to-range map. It then loads the current state from the intent extras and
 * SET_INFO preferences and attaches one listener per button. The static helpers take the activity:
 * the two check methods read and validate the typed address, and the two submit methods send a
 * SOAP request built from the activity's fields and act on its errorcode.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.peltarex.android.webservice.SoapRequest;

public class SubscribeAndUnsubscribe extends BaseActivity {	

	/**
	 * Preferences file "skin"; only skin_use is read, to choose the layout.
	 */
	private SharedPreferences skinPrefs;
	
	/**
	 * Customer name and number labels. Each tab has a plain and a query variant, and all eight get
	 * the same two values in loadSubscribeInfo.
	 */
	private TextView lineUserNameView;
	private TextView emailUserNameView;
	private TextView lineUserNameQueryView;
	private TextView emailUserNameQueryView;
	private TextView lineUserNumView;
	private TextView emailUserNumView;
	private TextView lineUserNumQueryView;
	private TextView emailUserNumQueryView;
	
	private ImageView backImageView;
	
	/**
	 * The subscribe rows become visible only when the matching extra is not "on"; the info rows
	 * are shown whenever offall is false.
	 */
	private RelativeLayout mobileSubLayout;
	private RelativeLayout mobileInfoLayout;
	private RelativeLayout emailSubLayout;
	private RelativeLayout emailInfoLayout;
	private TextView mobileValueView;
	private TextView emailValueView;
	
	EditText mobileEditText;
	EditText emailEditText;
	
	private Spinner timeSpinner;

	private Button quitLineButton;
	private Button sureLineButton;
	private Button resetLineButton;
	
	private Button quitEmailButton;
	private Button sureEmailButton;
	private Button resetEmailButton;
	
	private TabHost tabHost;
	
	private Bundle intentExtras;
	
	/**
	 * Address typed into the email field. checkEmailInput fills it and submitSubscribe sends it.
	 */
	String newEmail="";
	/**
	 * Sent as emailSub by both submit methods.
	 */
	String emailSubState = "off";
	private String emailSubExtra = "";
	/**
	 * Email and id already on record, taken from the email and id extras and sent by
	 * submitUnsubscribe.
	 */
	String subscribedEmail="";
	String userId="";
	
	/**
	 * newMobile is filled by checkMobileInput. midValue and subscribedMobile come from the mid and
	 * mobile extras and are used for unsubscribing.
	 */
	String newMobile = "";
	String midValue = "";
	String mobileSubState = "off";
	private String mobileSubExtra = "";
	String subscribedMobile="";
	/**
	 * selectedTimeKey is a spinner label used to look up timeRangeMap. subscriptTime is the stored
	 * range from the extras and is sent on unsubscribe.
	 */
	String selectedTimeKey="";
	String subscriptTime = "";
	
	/**
	 * Both stay empty when offall is true, so the labels then show nothing and consNo is sent as
	 * an empty string.
	 */
	private String consName = "";
	String consNo = "";

	/**
	 * Spinner labels. Their order is the spinner order, and each is a key in timeRangeMap, which
	 * onCreate fills.
	 */
	String[] timeSlots = {
			"上午","下去","傍晚","深夜","黎明"
	};
	
	/**
	 * Last subscribe response and last request body; the unsubscribe response is kept in a local
	 * variable instead.
	 */
	String responseJson = "";
	String requestParams;
	/**
	 * Maps each label to a range string, for example the first label to "11-14". It is a raw Map,
	 * so lookups return Object.
	 */
	Map timeRangeMap = new HashMap();
	
	/**
	 * Assigned only in loadSubscribeInfo when offall is false, so it stays null otherwise.
	 */
	public SharedPreferences setInfoPrefs	;	
	
	// 按键值对生成请求参数的JSON字符串
	private static String buildJson(String... keysAndValues) {
		// Arguments alternate key, value, key, value. The loop stops when no value follows, so a
		// trailing key is dropped: ("a","1","b") gives {"a":"1"}. A null value becomes the text
		// "null" through String.valueOf. A JSONException is only printed, and the pairs added
		// before it are kept.
		JSONObject json = new JSONObject();
		try {
			for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
				json.put(keysAndValues[i], String.valueOf(keysAndValues[i + 1]));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
	
	// 读取输入的手机号，为空时提示
	static Boolean checkMobileInput(SubscribeAndUnsubscribe activity) {
		// The trimmed text is stored in newMobile even when empty, so a later submit sends
		// whatever was read last. An all-space entry counts as empty and gets the error.
		activity.newMobile = activity.mobileEditText.getText().toString().trim();
		if(activity.newMobile.length() == 0){
			activity.mobileEditText.setError("不能为空");
		}
		return activity.newMobile.length() > 0;
	}
	
	// 提交订阅请求
	static void submitSubscribe(SubscribeAndUnsubscribe activity) {
		// Sends the newly typed addresses, so checkMobileInput or checkEmailInput must run first
		// to fill newMobile or newEmail. subscriptTime is the range for selectedTimeKey. With a
		// key not in the map, such as the initial empty string, the null lookup becomes "null".
		activity.requestParams = buildJson("consNo", activity.consNo, "email", activity.newEmail,
				"mobile", activity.newMobile, "emailSub", activity.emailSubState, "mobileSub", activity.mobileSubState,
				"subscriptTime", String.valueOf(activity.timeRangeMap.get(activity.selectedTimeKey)));
		String params = activity.requestParams;
		activity.webService = new SoapRequest("http://power-service.example/DLSH_ADM/services/outsideWS",
				params, "changeBillSubscribe", "http://webservice.service.system.dlsh.example", "jsonString");
		activity.responseJson = activity.webService.getResult();
		activity.responseJson = activity.responseJson;
		// null, "{}" and "anyType{}" all count as no answer and give the failure toast without any
		// parsing.
		if(activity.responseJson == null || "{}".equals(activity.responseJson) || "anyType{}".equals(activity.responseJson)){
			Toast.makeText(activity, "订阅失败请稍后重试......", Toast.LENGTH_SHORT).show();
		}else{
			try {
				activity.resultObject = new JSONObject(activity.responseJson);
				String errorCode = activity.resultObject.getString("errorcode");
				// Only errorcode "0" is success: toast, finish, then post DismissDialog6Runnable
				// to the main looper. Any other code goes to showErrorCode.
				if(errorCode.equals("0")){
					Toast.makeText(activity, "订阅成功......", Toast.LENGTH_SHORT).show();
					activity.finish();
					new Handler(Looper.getMainLooper()).post(new DismissDialog6Runnable(activity));
				}else{
					activity.showErrorCode(errorCode);
				}
			} catch (JSONException e) {
				// A body that is not JSON, or that has no errorcode, only prints the stack trace,
				// and the user sees no message.
				e.printStackTrace();
			}
		}
	}
	
	// 读取输入的邮箱，为空时提示
	static Boolean checkEmailInput(SubscribeAndUnsubscribe activity) {
		// Same rule as checkMobileInput, for the email field: the trimmed text is kept in newEmail
		// even when empty.
		activity.newEmail = activity.emailEditText.getText().toString().trim();
		if(activity.newEmail.length() == 0){
			activity.emailEditText.setError("不能为空");
		}
		return activity.newEmail.length() > 0;
	}
	
	/**
	 * Fills the screen from the launching intent. When offall is false it reads the customer
	 * number and name from SET_INFO and shows the SMS and email info rows with the recorded
	 * addresses. It opens a subscribe row only for a channel whose extra is not "on", and a
	 * missing extra also counts as not "on". The name and number labels are set in every case. It
	 * uses views bound in onCreate, so it must run after them.
	 */
	private void loadSubscribeInfo() {
		intentExtras = getIntent().getExtras();
		// getExtras() must return a bundle here. A missing offall reads as false and takes the
		// full load path.
		if(!intentExtras.getBoolean("offall")){
			setInfoPrefs = getSharedPreferences("SET_INFO", Context.MODE_PRIVATE);
			consNo = setInfoPrefs.getString("CONSNO", "");
			consName = setInfoPrefs.getString("CONSNAME", "");
			
			// 加载短信订阅信息
			mobileSubExtra = intentExtras.getString("mobilesub");
			if(!"on".equals(mobileSubExtra)){// 还没有订阅手机短信
				mobileSubLayout.setVisibility(View.VISIBLE);
			}
			
			// These extras are kept as given. A missing one is null, which setText shows as empty
			// and buildJson sends as "null" on unsubscribe.
			subscribedMobile= intentExtras.getString("mobile");
			midValue = intentExtras.getString("mid");
			subscriptTime = intentExtras.getString("subscriptTime");
			mobileInfoLayout.setVisibility(View.VISIBLE);
			mobileValueView.setText(subscribedMobile);
			
			// 加载邮件订阅信息
			emailSubExtra = intentExtras.getString("emailsub");
			if(!"on".equals(emailSubExtra)){// 还没有订阅邮件
				emailSubLayout.setVisibility(View.VISIBLE);
			}
			
			subscribedEmail= intentExtras.getString("email");
			userId = intentExtras.getString("id");
			emailInfoLayout.setVisibility(View.VISIBLE);
			emailValueView.setText(subscribedEmail);
		}
		lineUserNameView.setText(consName);
		lineUserNameQueryView.setText(consName);
		emailUserNameView.setText(consName);
		emailUserNameQueryView.setText(consName);
		
		lineUserNumView.setText(consNo);
		lineUserNumQueryView.setText(consNo);
		emailUserNumView.setText(consNo);
		emailUserNumQueryView.setText(consNo);
	
	}
	
	// 提交退订请求
	static void submitUnsubscribe(SubscribeAndUnsubscribe activity) {
		// Shows dialog 7 first. It then sends the addresses already on record plus the id and mid
		// extras, so nothing typed in the edit fields is used. The response is only logged and
		// parsed; it is not kept in responseJson.
		activity.showDialog(7);
		activity.requestParams = buildJson("consNo", activity.consNo, "email", activity.subscribedEmail,
				"mobile", activity.subscribedMobile, "emailSub", activity.emailSubState, "mobileSub", activity.mobileSubState,
				"subscriptTime", activity.subscriptTime, "id", activity.userId, "mid", activity.midValue);
		activity.webService = new SoapRequest("http://power-service.example/DLSH_ADM/services/outsideWS",
				activity.requestParams, "quitChangeBill", "http://webservice.service.system.dlsh.example", "jsonString");
		String response = activity.webService.getResult();
		Log.d("quitbookaccount==jsonString", String.valueOf(response));
		// Same three no-answer forms as in submitSubscribe; here the failure is posted to the main
		// looper as UnsubscribeFailedRunnable.
		if(response == null || "{}".equals(response) || "anyType{}".equals(response)){
			new Handler(Looper.getMainLooper()).post(new UnsubscribeFailedRunnable(activity));
		}else{
			try {
				String errorCode = new JSONObject(response).getString("errorcode");
				// Putting the constant first keeps a null code from throwing. A missing errorcode
				// key throws from getString instead and is only printed.
				if("0".equals(errorCode)){
					Toast.makeText(activity, "退订成功......", Toast.LENGTH_SHORT).show();
					activity.finish();
					new Handler(Looper.getMainLooper()).post(new DismissDialog7Runnable(activity));
				}else{
					activity.showErrorCode(errorCode);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Order matters here. The layout is set before any findViewById, the views are bound before
	 * loadSubscribeInfo, and timeRangeMap is filled before the spinner gets its adapter and
	 * listener.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		skinPrefs = getSharedPreferences("skin", Context.MODE_PRIVATE);	
		// skin_use defaults to green when it is unset; only green, blue and red choose a layout.
		String skinUse = skinPrefs.getString("skin_use", "green");
		if("green".equals(skinUse))
		{
			setContentView(R.layout.subscribeandunsubscribe_view);
		}
		else if("blue".equals(skinUse))
		{
			setContentView(R.layout.subscribeandunsubscribe_view_blue);
		}
		else if("red".equals(skinUse))
		{
			setContentView(R.layout.subscribeandunsubscribe_view_red);
		}
		
		tabHost = (TabHost) findViewById(R.id.TabHost01);
		tabHost.setup();
		
		tabHost.addTab(tabHost.newTabSpec("tab_1").setContent(R.id.LinearLayout1).setIndicator("        短信", null));
		tabHost.addTab(tabHost.newTabSpec("tab_2").setContent(R.id.LinearLayout2).setIndicator("        邮件", null));
		tabHost.setCurrentTab(0);
		TabWidget tabWidget = tabHost.getTabWidget();
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		int screenHeight = display.getHeight();
		// Tab sizing depends on the default display height in pixels. Exactly 1280 gives 80-pixel
		// tabs, title margins of 0 and 60 and 20sp text. Any other height gives 60-pixel tabs,
		// margins of 5 and 78 and the default text size.
		if(screenHeight!=1280)
		{
			for(int i = 0; i < tabWidget.getChildCount(); i++){
				tabWidget.setBackgroundColor(Color.WHITE);
				tabWidget.getChildAt(i).getLayoutParams().height = 60;
				TextView title  = (TextView) tabWidget.getChildAt(i).findViewById(android.R.id.title);
				RelativeLayout.LayoutParams r = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
				r.topMargin = 5;
				r.leftMargin = 78;
				title.setLayoutParams(r);
				title.setTextColor(Color.WHITE);
			}
		}
		else
		{
			for(int i = 0; i < tabWidget.getChildCount(); i++){
				tabWidget.setBackgroundColor(Color.WHITE);
				tabWidget.getChildAt(i).getLayoutParams().height = 80;
				TextView title  = (TextView) tabWidget.getChildAt(i).findViewById(android.R.id.title);
				RelativeLayout.LayoutParams r = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
				r.topMargin = 0;
				r.leftMargin = 60;
				title.setLayoutParams(r);
				title.setTextColor(Color.WHITE);
				title.setTextSize(20.0f);
			}
		}
		// 界面控件初始化
		lineUserNameView = (TextView) findViewById(R.id.tv_username_line);
		lineUserNameQueryView = (TextView) findViewById(R.id.tv_username_line_q);
		emailUserNameView = (TextView) findViewById(R.id.tv_username_email);
		emailUserNameQueryView = (TextView) findViewById(R.id.tv_username_email_q);
		
		lineUserNumView = (TextView) findViewById(R.id.tv_usernum_line);
		lineUserNumQueryView = (TextView) findViewById(R.id.tv_usernum_line_q);
		emailUserNumView = (TextView) findViewById(R.id.tv_usernum_email);
		emailUserNumQueryView = (TextView) findViewById(R.id.tv_usernum_email_q);

		mobileValueView = (TextView) findViewById(R.id.tv_phonenum_line_q);
		emailValueView = (TextView) findViewById(R.id.tv_phonenum_email_q);

		quitLineButton = (Button) findViewById(R.id.bt_quit_line);
		quitEmailButton = (Button) findViewById(R.id.bt_quit_email);
		sureLineButton = (Button) findViewById(R.id.bt_sure_line);
		resetLineButton = (Button) findViewById(R.id.bt_reset_line);
		sureEmailButton = (Button) findViewById(R.id.bt_sure_email);
		resetEmailButton = (Button) findViewById(R.id.bt_reset_email);
		
		mobileSubLayout = (RelativeLayout) findViewById(R.id.RelativeLayout1);
		mobileInfoLayout = (RelativeLayout) findViewById(R.id.RelativeLayout2);
		emailSubLayout = (RelativeLayout) findViewById(R.id.RelativeLayout3);
		emailInfoLayout = (RelativeLayout) findViewById(R.id.RelativeLayout4);
		
		mobileEditText = (EditText) findViewById(R.id.et_line);
		emailEditText = (EditText) findViewById(R.id.et_email);
		
		backImageView = (ImageView) findViewById(R.id.back_id);
		timeSpinner = (Spinner) findViewById(R.id.sp_time_line);
		// The adapter shows timeSlots in order, so spinner position i is the label timeSlots[i].
		ArrayAdapter<String> arrayAdapter=new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item,
				timeSlots);
		arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Each label maps to the range string sent as subscriptTime, for example the fourth label
		// to "22-03".
		timeRangeMap.put(timeSlots[0], "11-14");
		timeRangeMap.put(timeSlots[1], "14-18");
		timeRangeMap.put(timeSlots[2], "18-22");
		timeRangeMap.put(timeSlots[3], "22-03");
		timeRangeMap.put(timeSlots[4], "03-07");
		timeSpinner.setAdapter(arrayAdapter);
		// 时间下拉列表选择事件监听
		timeSpinner.setOnItemSelectedListener(new SubscribeSpinnerListener(this));
		
		// 界面元素加载订阅信息
		loadSubscribeInfo();
		
		backImageView.setOnClickListener(new SubscribeCloseClickListener(this));
		sureLineButton.setOnClickListener(new SubscribeClickListener(this));
		sureEmailButton.setOnClickListener(new UnsubscribeClickListener(this));
		quitLineButton.setOnClickListener(new ForceSubscribeClickListener(this));
		quitEmailButton.setOnClickListener(new ResubscribeClickListener(this));
		
		resetLineButton.setOnClickListener(new ClearMobileClickListener(this));
		resetEmailButton.setOnClickListener(new ClearEmailClickListener(this));
		
	} 
}
