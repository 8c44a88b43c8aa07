/*
 * Collects a nine-field registration form, checks it, and starts a background RegisterRunnable
 * once a web service answers with HTTP 200. onCreate must run first: it inflates the layout for
 * the saved skin and binds the fields and listeners that onClick uses. onClick dispatches on view
 * id. Back closes the screen, refer validates and submits, and rewrite clears every field. Each
 * submit copies the trimmed field values into instance strings, and the runnable is handed this
 * activity.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;
import com.peltarex.android.region.UrlStatusChecker;
import java.net.HttpURLConnection;

public class RegisterMessage extends BaseActivity implements View.OnClickListener {

	private ImageView backView;
	private Button referButton, rewriteButton;
	/**
	 * The nine inputs, all bound in onCreate; password2Edit is the confirmation field for
	 * password1Edit and is compared with it on submit.
	 */
	private EditText loginAccountEdit, password1Edit, password2Edit,
			userNumberEdit, password3Edit, realNameEdit, phoneNumberEdit,
			emailEdit, addressEdit;
	/**
	 * Trimmed snapshots taken on each submit; password2 is held in its own field further down.
	 */
	String loginAccount, password1, userNumber, password3,
			realName, phoneNumber, email, address;

	StringBuffer buffer;

    private SharedPreferences prefs;  // 使用皮肤偏好设置
    private String password2;

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.back_id:
			this.finish();
			break;
		case R.id.bt_refer:

			// Every value is trimmed, so a field holding only spaces counts as empty in the checks
			// below.
			loginAccount = loginAccountEdit.getText().toString().trim();
			password1 = password1Edit.getText().toString().trim();
			password2 = password2Edit.getText().toString().trim();
			userNumber = userNumberEdit.getText().toString().trim();
			password3 = password3Edit.getText().toString().trim();
			realName = realNameEdit.getText().toString().trim();
			phoneNumber = phoneNumberEdit.getText().toString().trim();
			email = emailEdit.getText().toString().trim();
			address = addressEdit.getText().toString().trim();

			// 只在第一个出错的控件上显示警告信息
			Boolean isValid;
			// The else-if chain stops at the first empty field in form order. For example, with
			// the account filled and password1 blank, only password1Edit shows an error, even if
			// later fields are blank too; the passwords are compared only after all nine are
			// non-empty.
			if (loginAccount.length() == 0) {
				loginAccountEdit.setError("不能为空");
				isValid = false;
			} else if (password1.length() == 0) {
				password1Edit.setError("不能为空");
				isValid = false;
			} else if (password2.length() == 0) {
				password2Edit.setError("不能为空");
				isValid = false;
			} else if (userNumber.length() == 0) {
				userNumberEdit.setError("不能为空");
				isValid = false;
			} else if (password3.length() == 0) {
				password3Edit.setError("不能为空");
				isValid = false;
			} else if (realName.length() == 0) {
				realNameEdit.setError("不能为空");
				isValid = false;
			} else if (phoneNumber.length() == 0) {
				phoneNumberEdit.setError("不能为空");
				isValid = false;
			} else if (email.length() == 0) {
				emailEdit.setError("不能为空");
				isValid = false;
			} else if (address.length() == 0) {
				addressEdit.setError("不能为空");
				isValid = false;
			} else if (!password1.equals(password2)) {
				password2Edit.setError("密码不一致");
				isValid = false;
			} else {
				isValid = true;
			}
            if (isValid)
            {
                // Dialog 7 is shown before the status check; it stays up when the worker thread
                // starts and is removed in the failure branch.
                showDialog(7);
                // Registration starts only when the status check returns exactly HTTP_OK (200);
                // any other code goes to the else branch.
                if(UrlStatusChecker.getResponseCode("http://service.example/DLSH_ADM/services/outsideWS?wsdl")== HttpURLConnection.HTTP_OK)
                {
                    new Thread(new RegisterRunnable(this)).start();
                }
                else
                {
                    removeDialog(7);
                    // If checkNetwork reports no connection, the network dialog is shown;
                    // otherwise the connection is up but the service did not answer 200, so a
                    // short toast is shown.
                    if (!checkNetwork()) {
                        buildNetworkDialog().show();
                    }
                    else
                    {
                        Toast.makeText(this,"网络异常......",Toast.LENGTH_SHORT).show();
                    }
                }
            }

			break;
		case R.id.bt_rewrite:
			// Clears the inputs only; the instance strings keep the last submitted values until
			// the next submit.
			loginAccountEdit.setText("");
			password1Edit.setText("");
			password2Edit.setText("");
			userNumberEdit.setText("");
			password3Edit.setText("");
			realNameEdit.setText("");
			phoneNumberEdit.setText("");
			emailEdit.setText("");
			addressEdit.setText("");
			break;
		default:
			break;
		}
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The skin name stored under skin_use picks one of three layouts, defaulting to green when
        // nothing was saved; the lookups below use the same ids whichever layout was set.
        prefs = getSharedPreferences("skin", MODE_PRIVATE);
        String use = prefs.getString("skin_use", "green");  //若未配置，默认是绿色皮肤
        if("green".equals(use)){
            this.setContentView(R.layout.registermessage_view);
        }
        else if("blue".equals(use)){
            this.setContentView(R.layout.registermessage_view_blue);
        }
        else if("red".equals(use)){
            this.setContentView(R.layout.registermessage_view_red);
        }

        // Views can only be found after setContentView has inflated the layout.
        backView = (ImageView) findViewById(R.id.back_id);
        referButton = (Button) findViewById(R.id.bt_refer);
        loginAccountEdit = (EditText) findViewById(R.id.et_login_account);
        password1Edit = (EditText) findViewById(R.id.et_password1);
        password2Edit = (EditText) findViewById(R.id.et_password2);
        userNumberEdit = (EditText) findViewById(R.id.et_user_number);
        password3Edit = (EditText) findViewById(R.id.et_password3);
        realNameEdit = (EditText) findViewById(R.id.et_real_name);
        phoneNumberEdit = (EditText) findViewById(R.id.et_phone_number);
        emailEdit = (EditText) findViewById(R.id.et_email);
        addressEdit = (EditText) findViewById(R.id.et_address);
        rewriteButton = (Button) findViewById(R.id.bt_rewrite);
        // This activity is the one listener for rewrite, refer and back, told apart by view id in
        // onClick.
        rewriteButton.setOnClickListener(this);
        referButton.setOnClickListener(this);
        backView.setOnClickListener(this);
    }
}
