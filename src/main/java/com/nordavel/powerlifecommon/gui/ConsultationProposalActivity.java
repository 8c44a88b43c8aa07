/*
 * Shows a two-tab screen, one tab for a consultation question and one for a suggestion, each with
 * name, phone and content inputs plus submit and clear buttons. onCreate chooses the layout from
 * the saved skin, binds the widgets, makes this activity the click listener for all five clickable
 * views, reads the stored account number, and builds tabs styled for the display height. onClick
 * trims and checks one form and then probes the service address. Only on HTTP 200 does it start
 * ConsultationSubmitTask or AdviceSubmitTask with this activity. Otherwise it removes the progress
 * dialog and tells the user about the network.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.peltarex.android.region.UrlStatusChecker;
import com.nordavel.powerlifecommon.R;


//咨询建议Activity
public class ConsultationProposalActivity extends BaseActivity implements
		android.view.View.OnClickListener {

	private ImageView backButton;
	private Button referConsultButton, referProposalButton;// 提交咨询建议信息
	private Button rewriteConsultButton, rewriteProposalButton;// 重写咨询建议信息
	/** 咨询部分 */
	private EditText consultationNameInput, consultationPhoneInput,consultationInput;
	/** 建议部分 */
	private EditText proposalNameInput, proposalPhoneInput, proposalInput;

	/**
	 * Trimmed values from the most recent submit press; they are assigned before the empty checks,
	 * so they may hold a rejected entry.
	 */
	String consultationText, proposalContent, consultationName, proposalName,consultationPhone,proposalPhone;

	private SharedPreferences infoPrefs;
	String consNo;
	private TabHost tabHost;

	private SharedPreferences skinPrefs;

	@Override
	public void onClick(View v) {
		// Starts true on each click; only a failed submit check sets it false.
		boolean valid = true;
		switch (v.getId()) {
		case R.id.back_id:
			finish();
			break;
		// Resets only the three consultation inputs.
		case R.id.bt_rewrite1:
			consultationNameInput.setText("");
			consultationPhoneInput.setText("");
			consultationInput.setText("");
			break;
		case R.id.bt_refer1:// 提交咨询信息
			consultationName = consultationNameInput.getText().toString().trim();
			consultationPhone = consultationPhoneInput.getText().toString().trim();
			consultationText = consultationInput.getText().toString().trim();
			// The first empty field wins. With name and phone filled and the question blank, only
			// consultationInput gets the error. Input made only of spaces is empty after trimming.
			if (consultationName.length() == 0) {
				consultationNameInput.setError("不能为空");
				valid = false;
			} else if (consultationPhone.length() == 0) {
				consultationPhoneInput.setError("不能为空");
				valid = false;
			} else if (consultationText.length() == 0) {
				consultationInput.setError("不能为空");
				valid = false;
			} 
			if (valid) {
				// Shown before the probe and removed only on the failure path; on success this
				// method leaves dialog 7 up.
				showDialog(7);
				// A blocking call inside the click handler; every code except 200 goes to the
				// failure branch.
				int resCode = UrlStatusChecker.getResponseCode("http://ws.example/DLSH_ADM/services/outsideWS?wsdl");
				if (resCode == 200){
					new Thread(new ConsultationSubmitTask(this)).start();
				}else{//提示网路异常
					removeDialog(7);
					// A false checkNetwork() shows the network dialog; a true one means only the
					// probe failed, so a short toast is shown.
					if (!checkNetwork()){
						buildNetworkDialog().show();
					}else{
						Toast.makeText(ConsultationProposalActivity.this, "网络异常......", Toast.LENGTH_SHORT).show();
					}	
				}
			}
			break;
		case R.id.bt_rewrite2:
			proposalNameInput.setText("");
			proposalPhoneInput.setText("");
			proposalInput.setText("");
			break;
		// Same sequence as the consultation branch, applied to the suggestion tab and ending in
		// AdviceSubmitTask.
		case R.id.bt_refer2:// 提交建议信息
			proposalName = proposalNameInput.getText().toString().trim();
			proposalPhone = proposalPhoneInput.getText().toString().trim();
			proposalContent = proposalInput.getText().toString().trim();
			if (proposalName.length() == 0) {
				proposalNameInput.setError("不能为空");
				valid = false;
			} else if (proposalPhone.length() == 0) {
				proposalPhoneInput.setError("不能为空");
				valid = false;
			} else if (proposalContent.length() == 0) {
				proposalInput.setError("不能为空");
				valid = false;
			} 
			if (valid) {
				showDialog(7);
				int resCode = UrlStatusChecker.getResponseCode("http://ws.example/DLSH_ADM/services/outsideWS?wsdl");
				if (resCode == 200){
					new Thread(new AdviceSubmitTask(this)).start();
				}else{//提示网路异常
					removeDialog(7);
					if (!checkNetwork()){
						buildNetworkDialog().show();
					}else{
						Toast.makeText(ConsultationProposalActivity.this, "网络异常......", Toast.LENGTH_SHORT).show();
					}	
				}
			}
			break;
		// Other view ids are ignored here, whereas the complaint screen finishes on them.
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		/* 获取设置信息用来判断选择什么皮肤 */
		skinPrefs = getSharedPreferences("skin", MODE_PRIVATE);
		// Defaults to "green". The green check is a separate if, so "green" loads the green layout
		// and then fails both later checks.
		String skinUse = skinPrefs.getString("skin_use", "green");
		if ("green".equals(skinUse))
			setContentView(R.layout.consultationproposal_view);
		if ("blue".equals(skinUse))
			setContentView(R.layout.consultationproposal_view_blue);
		else if ("red".equals(skinUse))
			setContentView(R.layout.consultationproposal_view_red);

		consultationNameInput = (EditText) findViewById(R.id.et_name_consultation);// 咨询姓名
		consultationPhoneInput = (EditText) findViewById(R.id.et_phone_consultation);// 咨询手机号
		consultationInput = (EditText) findViewById(R.id.et_consultation);// 咨询问题
		proposalNameInput = (EditText) findViewById(R.id.et_name_proposal);// 建议姓名
		proposalPhoneInput = (EditText) findViewById(R.id.et_phone_proposal);// 建议手机号
		proposalInput = (EditText) findViewById(R.id.et_proposal);// 建议内容
		rewriteConsultButton = (Button) findViewById(R.id.bt_rewrite1);// 重新填写咨询信息
		rewriteProposalButton = (Button) findViewById(R.id.bt_rewrite2);// 重新填写建议信息
		referConsultButton = (Button) findViewById(R.id.bt_refer1);// 提交咨询信息
		referProposalButton = (Button) findViewById(R.id.bt_refer2);// 提交建议信息
		backButton = (ImageView) findViewById(R.id.back_id);

		backButton.setOnClickListener(this);
		rewriteConsultButton.setOnClickListener(this);
		rewriteProposalButton.setOnClickListener(this);
		referConsultButton.setOnClickListener(this);
		referProposalButton.setOnClickListener(this);
		
		//获取绑定用户的户号
		infoPrefs = getSharedPreferences("SET_INFO", MODE_PRIVATE);
		// Read once at creation, from the same SET_INFO key the other screens use.
		consNo=infoPrefs.getString("CONSNO", "");
		
		
		// setup() is required before addTab when the TabHost comes from findViewById.
		tabHost = (TabHost) findViewById(R.id.TabHost01);
		tabHost.setup();
		tabHost.addTab(tabHost
				.newTabSpec("tab_1")
				.setContent(R.id.LinearLayout1)
				.setIndicator(
						"  咨询",
						null));
		tabHost.addTab(tabHost
				.newTabSpec("tab_2")
				.setContent(R.id.LinearLayout2)
				.setIndicator(
						"  建议",
						null));
		tabHost.setCurrentTab(0);

		TabWidget tabWidget = tabHost.getTabWidget();

		//判断屏幕是否是高分辨率
		Display display = getWindowManager().getDefaultDisplay(); 
   	 	// Only a height of exactly 1280 pixels gets 80-pixel tabs with size-20 titles at left
   	 	// margin 60; any other height gets 60-pixel tabs with titles at top 5 and left 78.
   	 	if(display.getHeight()== 1280){//根据分辨率大小调节图标的显示
   	 		for (int index = 0; index < tabWidget.getChildCount(); index++) {
				tabWidget.setBackgroundColor(Color.WHITE);
				tabWidget.getChildAt(index).getLayoutParams().height=80;				
				TextView tv = (TextView) tabWidget.getChildAt(index)
						.findViewById(android.R.id.title);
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
		// Inherited flag, set after all layout work in onCreate.
		showNotice = true;
	}
}
