/*
 * Collects a login account, a user number and a password, and handles both the clear button and
 * the submit button in onClick. Submit trims the three fields and flags the first empty one. Only
 * when all three are filled does it probe the service address. On HTTP 200 it starts
 * FindPasswordTask on a new thread with this activity; on anything else it removes the progress
 * dialog and reports a network problem.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.peltarex.android.region.UrlStatusChecker;
import com.nordavel.powerlifecommon.R;

//忘记密码Activity
public class ForgetPassword extends BaseActivity implements OnClickListener {
	private Button referButton, rewriteButton;
	private EditText loginAccountInput, userNumberInput, passwordInput;
	/**
	 * Assigned on each submit press, before validation.
	 */
	String loginAccount, userNumber, password,draftText;

	private SharedPreferences skinPrefs;
	
	@Override
	public void onClick(View v) {
		// There is no default branch, so other view ids are ignored; this screen wires no back
		// button.
		switch (v.getId()) {
		case R.id.bt_rewrite:
			loginAccountInput.setText("");
			userNumberInput.setText("");
			passwordInput.setText("");
			
			break;
		case R.id.bt_refer:
			boolean valid = true;
			
			  loginAccount = loginAccountInput.getText().toString().trim();
			  userNumber = userNumberInput.getText().toString().trim();
			  password = passwordInput.getText().toString().trim();
			// Only the first blank field, in order account, user number, password, gets an error.
			// For example, a blank account and blank password flag just the account.
			if (loginAccount.length() == 0) {
				loginAccountInput.setError("不能为空");
				valid = false;
			} else if (userNumber.length() == 0) {
				userNumberInput.setError("不能为空");
				valid = false;
			} else if (password.length() == 0) {
				passwordInput.setError("不能为空");
				valid = false;
			} 
			if (valid) {
				// Dialog 7 stays up on success; both failure paths below remove it.
				showDialog(7);
				// A blocking probe inside the click handler; only a result of 200 starts the task.
				int resCode = UrlStatusChecker.getResponseCode("http://ws.example/DLSH_ADM/services/outsideWS?wsdl");
				if (resCode == 200){
					new Thread(new FindPasswordTask(this)).start();
				}else{//提示网路异常
					removeDialog(7);
					// A false checkNetwork() shows the network dialog; otherwise a short toast
					// reports that the probe failed.
					if (!checkNetwork()){
						buildNetworkDialog().show();
					}else{
						Toast.makeText(ForgetPassword.this, "网络异常......", Toast.LENGTH_SHORT).show();
					}	
				}		
			}
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		/* 获取设置信息用来判断选择什么皮肤 */
		skinPrefs = getSharedPreferences("skin", MODE_PRIVATE);
		String skinUse = skinPrefs.getString("skin_use", "green");
		if("green".equals(skinUse))
			setContentView(R.layout.forgetpassword_view);
		// Defaults to "green"; because the green test is a separate if, each skin value sets at
		// most one layout.
		if("blue".equals(skinUse))
			setContentView(R.layout.forgetpassword_view_blue);
		else if("red".equals(skinUse))
			setContentView(R.layout.forgetpassword_view_red);
		
		referButton = (Button) findViewById(R.id.bt_refer);
		rewriteButton = (Button) findViewById(R.id.bt_rewrite);
		loginAccountInput = (EditText) findViewById(R.id.et_loginaccount);
		userNumberInput = (EditText) findViewById(R.id.et_usernumber);
		passwordInput = (EditText) findViewById(R.id.et_password);

		referButton.setOnClickListener(this);
		rewriteButton.setOnClickListener(this);

	}
}
