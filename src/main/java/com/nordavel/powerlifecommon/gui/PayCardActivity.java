/*
 * Shows a prepaid-card recharge screen with two tabs, one for the stored account and one for
 * another account. onCreate picks a skin layout, fills the stored account number and name from the
 * SET_INFO preferences, styles the tabs and routes every button to onClick. For the own account,
 * onClick checks the 18-character password and calls startRecharge. For another account, a first
 * button checks the 10-character id, probes the service and starts QueryAddressTask. A second
 * button then checks its own password and recharges the id that the first step saved in othersId.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.peltarex.android.region.UrlStatusChecker;

import org.apache.http.HttpStatus;

public class PayCardActivity extends BaseActivity implements View.OnClickListener {

	TextView username1View;
	TextView usernum1View;
	private EditText passwordEdit;
	EditText password1Edit;
	private TextView userNumView;
	private TextView userNameView;
	private Button rechangeButton;
	Button rechange1Button;
	private String passwordValue;
	EditText othersIdEdit;
	/**
	 * Dialog id passed to showDialog and removeDialog; every path that shows it must remove it
	 * again with this same id.
	 */
	static final int RECHANGE_DIALOG_DISPLAY = 7;
	public SharedPreferences setInfoPrefs;
	private String consNo;
	private String consName;
	/**
	 * Assigned only in the rechange1 branch of onClick, and read later by the rechange2 branch, so
	 * the id check must run first.
	 */
	String othersId;
	String othersNo;
	Button rechange2Button;
	TextView userIdText;
	TextView usernameTextView1;
	TextView usernumTextView1;
	private ImageView backButton;
	private String password1Value;
	TextView passwordTextView1;
	public boolean enabled = true;
	public long timeoutMillis = 1000000000L;
	private SharedPreferences skinPrefs;
	
	/**
	 * 加载界面
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The skin value picks one of three layouts; a missing preference falls back to "green",
		// the default layout.
		skinPrefs = getSharedPreferences("skin", MODE_PRIVATE);
		String skin = skinPrefs.getString("skin_use", "green");
		if ("green".equals(skin)) {
			setContentView(R.layout.paycard);
		} else if ("blue".equals(skin)) {
			setContentView(R.layout.paycard_blue);
		} else if ("red".equals(skin)) {
			setContentView(R.layout.paycard_red);
		}
		
		setInfoPrefs = getSharedPreferences("SET_INFO", MODE_PRIVATE);
		// Missing keys yield empty strings, so the account fields show blank rather than failing.
		consNo = setInfoPrefs.getString("CONSNO", "");
		consName = setInfoPrefs.getString("CONSNAME", "");
		userNumView = (TextView) this.findViewById(R.id.usernum);
		userNumView.setText(consNo);
		userNameView = (TextView) this.findViewById(R.id.username);
		userNameView.setText(consName);
		passwordEdit = (EditText) this.findViewById(R.id.password);
		othersIdEdit = (EditText) this.findViewById(R.id.othersId);
		// Key events on the other-account id field go to PayCardMaxLengthKeyListener, which
		// receives this activity.
		othersIdEdit.setOnKeyListener(new PayCardMaxLengthKeyListener(this));
		rechangeButton = (Button) this.findViewById(R.id.rechange);
		rechangeButton.setOnClickListener(this);
		rechange1Button = (Button) this.findViewById(R.id.rechange1);
		rechange1Button.setOnClickListener(this);
		
		backButton = (ImageView) this.findViewById(R.id.back_id);
		backButton.setOnClickListener(this);
		
		userIdText = (TextView) this.findViewById(R.id.userId_text);
		usernumTextView1 = (TextView)this.findViewById(R.id.usernum_text1);
		usernum1View = (TextView) this.findViewById(R.id.usernum1);
		usernameTextView1 = (TextView)this.findViewById(R.id.username_text1);
		username1View = (TextView) this.findViewById(R.id.username1);
		passwordTextView1 =(TextView)this.findViewById(R.id.password_text1);
		password1Edit = (EditText)this.findViewById(R.id.password1);
		rechange2Button = (Button) this.findViewById(R.id.rechange2);
		rechange2Button.setOnClickListener(this);
	
		TabHost mTabHost = (TabHost) this.findViewById(R.id.pay);
		// setup() has to run before addTab when the TabHost is found with findViewById rather than
		// hosted by a TabActivity.
		mTabHost.setup();
		mTabHost.addTab(mTabHost.newTabSpec("myself")
		.setIndicator("给自己充值").setContent(R.id.myself));
		mTabHost.addTab(mTabHost.newTabSpec("others")
		.setIndicator("给他人充值").setContent(R.id.others));
		mTabHost.setCurrentTab(0);
		mTabHost.setOnTabChangedListener(new PayCardTabChangeListener(this));
		
		TabWidget tabWidget = mTabHost.getTabWidget();
		// Screens exactly 1280 pixels tall get 80-pixel tabs with titles at left margin 60, top
		// margin 0 and text size 20. Every other height gets 60-pixel tabs with titles at left
		// margin 78 and top margin 5, and keeps the default text size.
		if(this.getWindowManager().getDefaultDisplay().getHeight()==1280){
		for(int i=0;i<tabWidget.getChildCount();i++){
			tabWidget.setBackgroundColor(Color.WHITE);
			tabWidget.getChildAt(i)
	          		 .getLayoutParams().height =80;
			// The title is found under the framework id android.R.id.title inside each tab
			// indicator and is given new RelativeLayout parameters.
			TextView tv = (TextView)tabWidget.getChildAt(i)
          		 						 .findViewById(android.R.id.title);
			LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.topMargin = 0;
			lp.leftMargin = 60;
			tv.setLayoutParams(lp);
			tv.setTextColor(Color.WHITE);
			tv.setTextSize(20);
          }
	}else{
	for(int i=0;i<tabWidget.getChildCount();i++){
		tabWidget.setBackgroundColor(Color.WHITE);
		tabWidget.getChildAt(i)
          		 .getLayoutParams().height =60;
		TextView tv = (TextView)tabWidget.getChildAt(i)
          		 						 .findViewById(android.R.id.title);
		LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.topMargin = 5;
		lp.leftMargin = 78;
		tv.setLayoutParams(lp);
		tv.setTextColor(Color.WHITE);
    }
}

	}
	
	/**
	 * 事件绑定
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_id:
			finish();
			break;
		case R.id.rechange:
			// validateInput(0) also stores the trimmed password in passwordValue, which
			// startRecharge then receives.
			if (validateInput(0)) {
				startRecharge(consNo, passwordValue);
			}
			break;
		case R.id.rechange1:
			boolean idFlag = true;
			// The trimmed text is kept in the field, not a local variable, so the later rechange2
			// click can recharge this account.
			othersId = othersIdEdit.getText().toString().trim();
			// Checks run in order: empty text gives "cannot be empty" and any other length than 10
			// gives the wrong-length error. Either one stops before the dialog is shown.
			if (othersId.length() == 0) {
				othersIdEdit.setError("不能为空");
				idFlag = false;
			} else if (othersId.length() != 10) {
				othersIdEdit.setError("用户编号位数不正确");
				idFlag = false;
			}
			if (idFlag) {
				showDialog(RECHANGE_DIALOG_DISPLAY);
				// The query thread starts only if the service WSDL answers HTTP 200. On any other
				// result the dialog is removed, and the user sees either the network dialog (when
				// checkNetwork is false) or a short toast.
				if (UrlStatusChecker
						.getResponseCode("http://power-service.example/DLSH_ADM/services/outsideWS?wsdl") == HttpStatus.SC_OK) {
					new Thread(new QueryAddressTask(this)).start();
				} else {
					removeDialog(RECHANGE_DIALOG_DISPLAY);
					if (!checkNetwork()) {
						buildNetworkDialog().show();
					} else {
						Toast.makeText(this, "网络异常......",
								Toast.LENGTH_SHORT).show();
					}
				}
			} 
			break;
		case R.id.rechange2:
			if (validateInput(1)) {
				startRecharge(othersId, password1Value);
			}
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * Index 0 checks the own-account password field and index 1 the other-account one. Each trims
	 * its text into a field for the later recharge call and returns false with an inline error
	 * when the text is empty or not exactly 18 characters. Any other index returns true without
	 * checking anything.
	 */
	private boolean validateInput(int index) {
		boolean result = true;
		switch (index) {
		case 0:
			passwordValue = passwordEdit.getText().toString().trim();
			if (passwordValue.length() == 0) {
				passwordEdit.setError("不能为空");
				result = false;
			} else if (passwordValue.length() != 18) {
				passwordEdit.setError("密码位数不正确");
				result = false;
			}
			break;
		case 1:
			password1Value = password1Edit.getText().toString().trim();
			if (password1Value.length() == 0) {
				password1Edit.setError("不能为空");
				result = false;
			} else if (password1Value.length() != 18) {
				password1Edit.setError("密码位数不正确");
				result = false;
			}
			break;
		}
		return result;
	}
	
	/**
	 * 开始充值
	 * @param consNo 户号
	 * @param consPwd 密码
	 */
	private void startRecharge(String consNo, String consPwd) {
		// The progress dialog is shown before the probe. The failure branch removes it, so it does
		// not stay on screen when no RechargeTask starts.
		showDialog(RECHANGE_DIALOG_DISPLAY);
		if (UrlStatusChecker
				.getResponseCode("http://power-service.example/DLSH_ADM/services/outsideWS?wsdl") == HttpStatus.SC_OK) {
			new Thread(new RechargeTask(this, consNo, consPwd)).start();
		} else {
			removeDialog(RECHANGE_DIALOG_DISPLAY);
			if (!checkNetwork()) {
				buildNetworkDialog().show();
			} else {
				Toast.makeText(this, "网络异常......",
						Toast.LENGTH_SHORT).show();
			}
		}
	} 

	
}
