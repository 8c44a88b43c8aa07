/*
 * Lets the user change the password. onCreate loads the skin's layout, reads the stored account
 * number, and wires the back, submit and clear buttons to onClick. A submit checks that all three
 * fields are filled and that the new password equals its confirmation. It then probes the service
 * address and, on HTTP 200, runs PasswordChangeTask on a new thread with this activity; any other
 * result removes the progress dialog and reports a network problem.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.peltarex.android.region.UrlStatusChecker;
import com.nordavel.powerlifecommon.R;

//修改密码界面
public class CorrectPassword extends BaseActivity implements OnClickListener {
	private Button referButton, rewriteButton;
	private EditText oldPasswordInput, newPasswordInput, confirmPasswordInput;
	String oldPasswordText, newPasswordText, draftText;
	private String confirmPasswordText;
	private SharedPreferences infoPrefs;
	String consNo;

	private SharedPreferences skinPrefs;

	private ImageView backButton;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_id:
			finish();
			break;
		case R.id.bt_rewrite:
			oldPasswordInput.setText("");
			newPasswordInput.setText("");
			confirmPasswordInput.setText("");
			break;
		case R.id.bt_refer:
			boolean valid = true;
			oldPasswordText = oldPasswordInput.getText().toString().trim();
			newPasswordText = newPasswordInput.getText().toString().trim();
			confirmPasswordText = confirmPasswordInput.getText().toString()
					.trim();
			// The checks run in order and stop at the first failure, so the match test is reached
			// only when all three fields are non-empty.
			if (oldPasswordText.length() == 0) {
				oldPasswordInput.setError("不能为空");
				valid = false;
			} else if (newPasswordText.length() == 0) {
				newPasswordInput.setError("不能为空");
				valid = false;
			} else if (confirmPasswordText.length() == 0) {
				confirmPasswordInput.setError("不能为空");
				valid = false;
			} else if (!newPasswordText.equals(confirmPasswordText)) {
				confirmPasswordInput.setError("密码不一致");
				valid = false;
			}
			if (valid) {
				showDialog(7);
				// A synchronous probe; any code other than 200 takes the failure branch below.
				int resCode = UrlStatusChecker.getResponseCode("http://ws.example/DLSH_ADM/services/outsideWS?wsdl");
				if (resCode == 200){
					new Thread(new PasswordChangeTask(this)).start();
				}else{//提示网路异常
					removeDialog(7);
					// A false checkNetwork() shows the network dialog; otherwise only a toast
					// reports the failed probe.
					if (!checkNetwork()){
						buildNetworkDialog().show();
					}else{
						Toast.makeText(CorrectPassword.this, "网络异常......", Toast.LENGTH_SHORT).show();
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
		if ("green".equals(skinUse))
			setContentView(R.layout.correctpassword_view);
		if ("blue".equals(skinUse))
			setContentView(R.layout.correctpassword_view_blue);
		else if ("red".equals(skinUse))
			setContentView(R.layout.correctpassword_view_red);

		infoPrefs = getSharedPreferences("SET_INFO", MODE_PRIVATE);
		// Read before the widgets are bound; it is not refreshed later in this class.
		consNo = infoPrefs.getString("CONSNO", "");
		backButton = (ImageView) findViewById(R.id.back_id);
		referButton = (Button) findViewById(R.id.bt_refer);
		rewriteButton = (Button) findViewById(R.id.bt_rewrite);
		oldPasswordInput = (EditText) findViewById(R.id.et_old_password);
		newPasswordInput = (EditText) findViewById(R.id.et_new_password1);
		confirmPasswordInput = (EditText) findViewById(R.id.et_new_password2);
		backButton.setOnClickListener(this);
		referButton.setOnClickListener(this);
		rewriteButton.setOnClickListener(this);
	}
}
