/*
 * Account maintenance screen with two forms: a details form that needs name, phone, email, address
 * and the current password, and a password form that needs the old and the new password. onCreate
 * reads LOGINID and prefills phone, email and address from SET_INFO, leaving the real name empty.
 * A submit copies the trimmed inputs into package-private fields, shows dialog 7 and starts
 * UpdateUserInfoRunnable or UpdatePasswordRunnable, which take those fields from this activity.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

/**
 * 账号信息维护：修改登录账号的资料和登录密码
 */
public class MainTainMessage extends BaseActivity implements OnClickListener {
	/**
	 * Written on the main thread before Thread.start, which makes the values visible to the
	 * started runnable.
	 */
	String loginId, realName, telephone, email, address, password, oldPassword, newPassword, requestJson;
	private EditText realNameInput, telephoneInput, emailInput, addressInput, passwordInput, oldPasswordInput,
			newPasswordInput;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_id:
			finish();
			break;
		case R.id.bt_refer1: // 修改资料
			// Trimming means a field holding only spaces counts as empty.
			realName = realNameInput.getText().toString().trim();
			telephone = telephoneInput.getText().toString().trim();
			email = emailInput.getText().toString().trim();
			address = addressInput.getText().toString().trim();
			password = passwordInput.getText().toString().trim();
			// The && chain stops at the first empty field: with an empty real name only that field
			// gets the error, the later fields are not checked and nothing is sent.
			if (filled(realNameInput, realName) && filled(telephoneInput, telephone) && filled(emailInput, email)
					&& filled(addressInput, address) && filled(passwordInput, password)) {
				showDialog(7);
				new Thread(new UpdateUserInfoRunnable(this)).start();
			}
			break;
		case R.id.bt_refer2: // 修改密码
			oldPassword = oldPasswordInput.getText().toString().trim();
			newPassword = newPasswordInput.getText().toString().trim();
			if (filled(oldPasswordInput, oldPassword) && filled(newPasswordInput, newPassword)) {
				showDialog(7);
				new Thread(new UpdatePasswordRunnable(this)).start();
			}
			break;
		}
	}

	// 只在第一个为空的控件上显示警告信息
	private static boolean filled(EditText input, String text) {
		// Returns true for any non-empty text and leaves the field's current error as it is.
		if (text.length() == 0) {
			input.setError("不能为空");
			return false;
		}
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String skin = getSharedPreferences("skin", MODE_PRIVATE).getString("skin_use", "green");
		if ("green".equals(skin)) {
			setContentView(R.layout.maintainmessage);
		} else if ("blue".equals(skin)) {
			setContentView(R.layout.maintainmessage_blue);
		} else if ("red".equals(skin)) {
			setContentView(R.layout.maintainmessage_red);
		}
		SharedPreferences setInfo = getSharedPreferences("SET_INFO", MODE_PRIVATE);
		// Empty when no login id has been stored.
		loginId = setInfo.getString("LOGINID", "");
		realNameInput = (EditText) findViewById(R.id.et_real_name);
		telephoneInput = (EditText) findViewById(R.id.et_phone_number);
		emailInput = (EditText) findViewById(R.id.et_email);
		addressInput = (EditText) findViewById(R.id.et_address);
		passwordInput = (EditText) findViewById(R.id.et_password);
		oldPasswordInput = (EditText) findViewById(R.id.et_old_password);
		newPasswordInput = (EditText) findViewById(R.id.et_new_password1);
		telephoneInput.setText(setInfo.getString("BINDPHONE", ""));
		emailInput.setText(setInfo.getString("BINDEMAIL", ""));
		addressInput.setText(setInfo.getString("ADDRESS", ""));
		findViewById(R.id.back_id).setOnClickListener(this);
		findViewById(R.id.bt_refer1).setOnClickListener(this);
		findViewById(R.id.bt_refer2).setOnClickListener(this);
	}
}
