/*
 * Shows a two-tab screen, one tab for a complaint form and one for a report form, each with four
 * text inputs, two check boxes, and submit and clear buttons. onCreate picks a layout from the
 * stored skin setting, binds the widgets, makes this activity the one click listener for all five
 * clickable views, reads the stored account number and builds and styles the tabs. onClick
 * dispatches on the view id. Clear buttons empty their tab's inputs. Submit buttons trim and check
 * the inputs, probe the web service address, and only on HTTP 200 start a background submit task
 * that is handed this activity. On any other result they remove the progress dialog and show a
 * network dialog or a toast.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.peltarex.android.region.UrlStatusChecker;
import com.nordavel.powerlifecommon.R;


//投诉举报界面
public class ComplaintReportActivity extends BaseActivity implements
		android.view.View.OnClickListener {
	private ImageView backButton;
	private Button referComplaintButton, referReportButton;// 提交投诉举报信息
	private Button rewriteComplaintButton, rewriteReportButton;// 重写投诉举报信息
	/** 投诉部分 */
	private EditText complaintNameInput, complaintPhoneInput, complainedInput,complaintInput;
	CheckBox showNameComplaintBox, returnComplaintBox;
	/** 举报部分 */
	private EditText reportNameInput, reportPhoneInput, reportedInput,reportContentInput;
	CheckBox showNameReportBox, returnReportBox;
	/**
	 * Trimmed complaint and report values from the latest submit press; they are written before
	 * validation runs, so they can hold an entry that was then rejected.
	 */
	String complaintName, complaintPhone, complainedText, complaintText;
	String reportName, reportPhone, reportedName, reportContent;
	private SharedPreferences infoPrefs;
	/**
	 * Account number read once in onCreate; it is not reread if the stored value changes while the
	 * screen is open.
	 */
	String consNo;
	private TabHost tabHost;

	private SharedPreferences skinPrefs;
	
	@Override
	public void onClick(View v) {
		// Reset to true on every click; only the two submit branches can clear it.
		boolean valid = true;
		switch (v.getId()) {
		case R.id.back_id:
			finish();
			break;
		// Clears only the four complaint text inputs; the complaint check boxes keep their state.
		case R.id.bt_rewrite1:
			complaintNameInput.setText("");
			complaintPhoneInput.setText("");
			complainedInput.setText("");
			complaintInput.setText("");
			break;
		case R.id.bt_refer1:
			complaintName = complaintNameInput.getText().toString().trim();
			complaintPhone = complaintPhoneInput.getText().toString().trim();
			complainedText = complainedInput.getText().toString().trim();
			complaintText = complaintInput.getText().toString().trim();
			// The else-if chain flags only the first empty field, in the order name, phone,
			// target, content. For example, a filled name with a blank phone and blank content
			// marks just the phone input, and content is flagged on a later press. Because values
			// are trimmed, a field of only spaces counts as empty.
			if (complaintName.length() == 0) {
				complaintNameInput.setError("不能为空");
				valid = false;
			} else if (complaintPhone.length() == 0) {
				complaintPhoneInput.setError("不能为空");
				valid = false;
			} else if (complainedText.length() == 0) {
				complainedInput.setError("不能为空");
				valid = false;
			} else if (complaintText.length() == 0) {
				complaintInput.setError("不能为空");
				valid = false;
			} 
			if (valid) {
				// Dialog 7 is shown before the probe. Both failure paths below remove it, while on
				// success this method leaves it showing.
				showDialog(7);	
				// The probe runs synchronously inside this click handler, so the handler returns
				// only after getResponseCode does. Any result other than 200 is treated as
				// failure.
				int resCode = UrlStatusChecker.getResponseCode("http://ws.example/DLSH_ADM/services/outsideWS?wsdl");
				if (resCode == 200){
					// The task is given this activity itself, not copies of the values read above.
					new Thread(new ComplaintSubmitTask(this)).start();
				}else{//提示网路异常
					removeDialog(7);
					// A false checkNetwork() leads to the dialog from buildNetworkDialog(). A true
					// result means the device check passed but the probe did not, and this gets
					// only a short toast.
					if (!checkNetwork()){
						buildNetworkDialog().show();
					}else{
						Toast.makeText(ComplaintReportActivity.this, "网络异常......", Toast.LENGTH_SHORT).show();
					}	
				}
			}
			break;
			
			
		case R.id.bt_rewrite2:
			reportNameInput.setText("");
			reportPhoneInput.setText("");
			reportedInput.setText("");
			reportContentInput.setText("");
			break;
		// Same steps as the complaint branch, field for field, for the report tab, ending in
		// ReportSubmitTask.
		case R.id.bt_refer2:
			reportName = reportNameInput.getText().toString().trim();
			reportPhone = reportPhoneInput.getText().toString().trim();
			reportedName = reportedInput.getText().toString().trim();
			reportContent = reportContentInput.getText().toString().trim();
			if (reportName.length() == 0) {
				reportNameInput.setError("不能为空");
				valid = false;
			} else if (reportPhone.length() == 0) {
				reportPhoneInput.setError("不能为空");
				valid = false;
			} else if (reportedName.length() == 0) {
				reportedInput.setError("不能为空");
				valid = false;
			}  else if (reportContent.length() == 0) {
				 reportContentInput.setError("不能为空");
				valid = false;
			} 
			if (valid) {
				showDialog(7);
				int resCode = UrlStatusChecker.getResponseCode("http://ws.example/DLSH_ADM/services/outsideWS?wsdl");
				if (resCode == 200){
					new Thread(new ReportSubmitTask(this)).start();
				}else{//提示网路异常
					removeDialog(7);
					if (!checkNetwork()){
						buildNetworkDialog().show();
					}else{
						Toast.makeText(ComplaintReportActivity.this, "网络异常......", Toast.LENGTH_SHORT).show();
					}	
				}
			}
			break;
		// Any other clicked view closes the screen, just as the back button does.
		default:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		/* 获取设置信息用来判断选择什么皮肤 */
		skinPrefs = getSharedPreferences("skin", MODE_PRIVATE);
		// The skin defaults to "green" when none is stored. The green test is a separate if, so
		// "green" sets the green layout and then fails both the blue and red tests; "blue" and
		// "red" each set only their own layout.
		String skinUse = skinPrefs.getString("skin_use", "green");
		if ("green".equals(skinUse))
			setContentView(R.layout.complaintreport_view);
		if ("blue".equals(skinUse))
			setContentView(R.layout.complaintreport_view_blue);
		else if ("red".equals(skinUse))
			setContentView(R.layout.complaintreport_view_red);

		complaintNameInput = (EditText) findViewById(R.id.et_name_complaint);// 投诉姓名
		complaintPhoneInput = (EditText) findViewById(R.id.et_phone_complaint);// 投诉手机号
		complainedInput =(EditText) findViewById(R.id.et_complainted);// 被投诉对象
		complaintInput = (EditText) findViewById(R.id.et_complaint);// 投诉内容
		reportNameInput = (EditText) findViewById(R.id.et_name_report);// 举报姓名
		reportPhoneInput = (EditText) findViewById(R.id.et_phone_report);// 举报手机号
		reportedInput = (EditText) findViewById(R.id.et_reported);// 被举报运营商
		reportContentInput = (EditText) findViewById(R.id.et_report);// 举报内容
		showNameComplaintBox = (CheckBox) findViewById(R.id.cb_showname_complaint);// 投诉是否公开传输用户姓名给企业
		returnComplaintBox = (CheckBox) findViewById(R.id.cb_return_complaint);// 投诉是否需要企业回复
		showNameReportBox = (CheckBox) findViewById(R.id.cb_showname_report);// 举报是否公开传输用户姓名给企业
		returnReportBox = (CheckBox) findViewById(R.id.cb_return_report);// 举报是否需要企业回复
		rewriteComplaintButton = (Button) findViewById(R.id.bt_rewrite1);// 重新填写投诉信息
		rewriteReportButton = (Button) findViewById(R.id.bt_rewrite2);// 重新填写举报信息
		referComplaintButton = (Button) findViewById(R.id.bt_refer1);// 提交投诉信息
		referReportButton = (Button) findViewById(R.id.bt_refer2);// 提交举报信息
		backButton = (ImageView) findViewById(R.id.back_id);

		backButton.setOnClickListener(this);
		rewriteComplaintButton.setOnClickListener(this);
		rewriteReportButton.setOnClickListener(this);
		referComplaintButton.setOnClickListener(this);
		referReportButton.setOnClickListener(this);
		
		//获取绑定用户的户号
		infoPrefs = getSharedPreferences("SET_INFO", MODE_PRIVATE);
		consNo=infoPrefs.getString("CONSNO", "");
		
		// setup() must come before addTab because this TabHost is found by id rather than hosted
		// by a TabActivity.
		tabHost = (TabHost) findViewById(R.id.TabHost01);
		tabHost.setup();
		// Tab 1 holds LinearLayout1 and tab 2 holds LinearLayout2; each indicator is text only,
		// with a null icon.
		tabHost.addTab(tabHost
				.newTabSpec("tab_1")
				.setContent(R.id.LinearLayout1)
				.setIndicator(
						"  投诉",
						null));
		tabHost.addTab(tabHost
				.newTabSpec("tab_2")
				.setContent(R.id.LinearLayout2)
				.setIndicator(
						"  举报", null));
		tabHost.setCurrentTab(0);

		TabWidget tabWidget = tabHost.getTabWidget();

		//判断屏幕是否是高分辨率
		Display display = getWindowManager().getDefaultDisplay(); 
   	 	// This is an exact match on a height of 1280 pixels; a display 1279 or 1920 high takes the
   	 	// else branch. A 1280 display gets 80-pixel tabs with titles at left margin 60 and text
   	 	// size 20. All others get 60-pixel tabs with titles at top margin 5 and left margin 78, at
   	 	// the default text size.
   	 	if(display.getHeight()== 1280){//根据分辨率大小调节图标的显示
   	 		for (int index = 0; index < tabWidget.getChildCount(); index++) {
				tabWidget.setBackgroundColor(Color.WHITE);
				tabWidget.getChildAt(index).getLayoutParams().height=80;				
				TextView tv = (TextView) tabWidget.getChildAt(index)
						.findViewById(android.R.id.title);
				// The title's layout params are replaced with wrap-content RelativeLayout params
				// that carry the margins set below.
				RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				rParams.topMargin = 0;
				rParams.leftMargin = 60;
				tv.setLayoutParams(rParams);
				tv.setTextColor(Color.WHITE);
				tv.setTextSize(20);
			}	
   	 	}else{
   	 		for (int index = 0; index < tabWidget.getChildCount(); index++) {
				tabWidget.setBackgroundColor(Color.WHITE);
				tabWidget.getChildAt(index).getLayoutParams().height=60;
				// 获取标签的文字TextView
				TextView tv = (TextView) tabWidget.getChildAt(index)
						.findViewById(android.R.id.title);
				RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				rParams.topMargin = 5;
				rParams.leftMargin = 78;
				tv.setLayoutParams(rParams);
				tv.setTextColor(Color.WHITE);
			}
   	 	}
		// Set last in onCreate; showNotice is inherited from BaseActivity.
		showNotice = true;
	}
}
