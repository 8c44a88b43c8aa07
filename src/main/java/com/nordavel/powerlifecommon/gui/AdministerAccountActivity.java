/*
 * Login screen that can remember accounts. onCreate picks a skin layout, routes every button to
 * onClick and fills accountMap from AccountDbHelper through loadAccounts. accountMode decides
 * which stored type is listed and which type new rows get: mode 0 pairs with type "1" and mode 1
 * with type "0". onClick toggles a drop-down of saved names and validates the login fields. It
 * starts AdministerAccountLoginTask on a new thread only after the service URL answers 200.
 * saveAccount writes the current entry to the database and to accountMap.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.nordavel.powerlifecommon.R;
import com.peltarex.android.region.AccountDbHelper;
import com.peltarex.android.region.UrlStatusChecker;

import java.util.HashMap;

/**
 * 用户登录认证界面，可记住账户和密码
 */

public class AdministerAccountActivity extends BaseActivity implements OnClickListener
{
	private ImageView  backImage;
    private Intent intent;
	private Button loginButton,registerButton;//登录按钮，注册账户
	private TextView forgetPasswordLink;//忘记密码链接
	private Spinner accountTypeSpinner; //选择账户种类用户编号登录账号登录
	CheckBox rememberCheckBox;//记住密码
	private SharedPreferences skinPrefs;
	SharedPreferences configPrefs;
	String loginRequest;
	String userIdText;
	EditText userIdInput,passwordInput; //用户编号
	String loginStatus;//登录状态
	String passwordText;
	PopupWindow popupWindow;
	private ImageButton showPopupButton;
	Object[] popupItems;
	private ListView popupList;
	private AccountListAdapter popupAdapter;
	/**
	 * Maps each account name to its saved password, which is empty when the account was saved
	 * without remembering it.
	 */
	HashMap<String, String> accountMap;
	/**
	 * Only the values 0 and 1 are acted on by the load and save code. Because it starts at 0, the
	 * first load picks rows of type "1".
	 */
	int accountMode = 0;

	/**
	 * Builds a new map on every call, so calling it again after accountMode changes drops the
	 * entries of the other type. The database is opened and closed within this one call.
	 */
	final void loadAccounts() {
		accountMap = new HashMap(); //把变量存储在Map集合里面
		final AccountDbHelper accountDbHelper=new AccountDbHelper(this);
		accountDbHelper.open();
	    Cursor cs = accountDbHelper.fetchAll(new String[] { "_id","accounts","pass","type"}); 
		int accountColumn = cs.getColumnIndexOrThrow("accounts"); 
		int passwordColumn = cs.getColumnIndexOrThrow("pass"); 
		int typeColumn = cs.getColumnIndexOrThrow("type"); 

		if (cs.getCount() > 0) {
	    do {
	    	String currentAccount = cs.getString(accountColumn);//得到当前账户
	    	String currentPassword = cs.getString(passwordColumn);//得到当前密码
	    	String currentType = cs.getString(typeColumn);
	    	
	    	// Any mode other than 0 or 1 adds nothing, which leaves the map empty.
	    	if(accountMode==0){
	    		if("1".equals(currentType))
	    			accountMap.put(currentAccount, currentPassword);
	    	}else if(accountMode==1){
	    		if("0".equals(currentType))
	    			accountMap.put(currentAccount, currentPassword);
	    	}
	        } while (cs.moveToNext());
		     }
		cs.close();
		accountDbHelper.close(); 
	}

	// 保存当前输入的账户，未勾选记住密码时密码存为空
	void saveAccount() {
		String account = userIdInput.getText().toString();
		String password = passwordInput.getText().toString();
		final AccountDbHelper accountDbHelper=new AccountDbHelper(this);
		accountDbHelper.open();
		// An existing row for this account keeps its id and type and only has its password
		// replaced. Otherwise a new row is inserted, tagged "1" in mode 0 or "0" in mode 1, which
		// matches the filter in loadAccounts.
		Cursor cs = accountDbHelper.fetchByAccount(new String[] { "_id" }, new String[] { account });
		int idColumn = cs.getColumnIndexOrThrow("_id");
		if (rememberCheckBox.isChecked()) {
			if (cs.getCount() > 0) {
				int id = cs.getInt(idColumn);
				cs.close();
				accountDbHelper.updatePassword(id, password);
				accountDbHelper.close();
			} else if (accountMode == 0) {
				cs.close();
				accountDbHelper.insertAccount(account, password, "1");
				accountDbHelper.close();
			} else if (accountMode == 1) {
				cs.close();
				accountDbHelper.insertAccount(account, password, "0");
				accountDbHelper.close();
			}
			// The cursor and helper have already been closed in each branch above, so only the
			// in-memory map changes here.
			accountMap.put(account, password);
		} else {
			// Leaving the box unchecked still records the account, just with an empty password, so
			// the name stays in accountMap.
			if (cs.getCount() > 0) {
				int id = cs.getInt(idColumn);
				cs.close();
				accountDbHelper.updatePassword(id, "");
				accountDbHelper.close();
			} else if (accountMode == 0) {
				cs.close();
				accountDbHelper.insertAccount(account, "", "1");
				accountDbHelper.close();
			} else if (accountMode == 1) {
				cs.close();
				accountDbHelper.insertAccount(account, "", "0");
				accountDbHelper.close();
			}
			accountMap.put(account, "");
		}
	}
	
	@Override
	public void onClick(final View v) {
				switch (v.getId()) {
				case R.id.back_id: finish();break;
				case R.id.ib_show_popupwindow:
					// Acts as a toggle. A shown popup is dismissed and dropped, so the next click
					// builds a new PopupWindow around the same ListView. The window is as wide as
					// the user ID field and drops down beneath it.
					if(popupWindow==null){
						if(popupAdapter==null){
							// First open: the adapter and the list are created once here and
							// reused on every later open.
							popupAdapter=new AccountListAdapter(this);
							popupList=new ListView(this);
							popupWindow=new PopupWindow(popupList, userIdInput.getWidth(), LayoutParams.WRAP_CONTENT);
							popupList.setAdapter(popupAdapter);
						}else{
							// Later opens rebuild popupItems from accountMap's keys before
							// notifying the adapter.
							popupItems=accountMap.keySet().toArray();
							popupAdapter.notifyDataSetChanged();
							popupWindow=new PopupWindow(popupList, userIdInput.getWidth(), LayoutParams.WRAP_CONTENT);
						}
						popupWindow.showAsDropDown(userIdInput);
					}else{
						
						popupWindow.dismiss();
						popupWindow=null;
					}
					break;
				case R.id.bt_login: // 登录确认
					// This local shadows the field of the same name, which this method never sets.
					final String userIdText = userIdInput.getText().toString().trim();
					String userPwdText = passwordInput.getText().toString().trim();
					Boolean validation;
					// The first failing check marks its field and stops. The order is: empty ID,
					// then empty password, then (in mode 0 only) an ID whose length is not exactly
					// 10. Both values are trimmed first, so input made only of spaces counts as
					// empty.
					if (userIdText.length() == 0) {
						userIdInput.setError("不能为空");
						validation = false;
					}
					else if (userPwdText.length() == 0) {
						passwordInput.setError("不能为空");
						validation = false;
					} else if(accountMode==0&&userIdText.length()!=10) {
						userIdInput.setError("位数不正确");
						validation = false;
					} else {
						validation = true;
					}
					if (validation) {
						// Dialog 5 is shown before the reachability check. The failure branch
						// posts AccountCloseRunnable to the main looper, so it runs after this
						// handler returns.
						showDialog(5);
						if(UrlStatusChecker.getResponseCode("http://powerservice.example/DLSH_ADM/services/outsideWS?wsdl")==200){
							new Thread(new AdministerAccountLoginTask(this)).start();
						}else{
							new Handler(getMainLooper()).post(new AccountCloseRunnable(this));
							 
							 // A failed check is split into two cases. With no network at all the
							 // settings dialog from buildNetworkDialog is shown; with a working
							 // network but no 200 from the service, a toast appears.
							 if (!checkNetwork()) 
								 buildNetworkDialog().show();
							 else Toast.makeText(this, "网络异常......", Toast.LENGTH_SHORT).show();
						}
					}
					break;
				case R.id.bt_register:
					  //注册
					  startActivity(new Intent(this,Register.class));
					  // Registration replaces this screen, whereas the forgot-password screen
					  // below opens on top of it.
					  finish();
					break;
				case R.id.tv_forgetpassword: //忘记密码	
					startActivity(new Intent(this,ForgetPassword.class));
					break;
			    default: break;
				}
	}	

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// skin_use picks one of three layouts and defaults to green. Every view looked up below
		// must exist in each of those layouts.
		skinPrefs = getSharedPreferences("skin", MODE_PRIVATE);
		String skinUse= skinPrefs.getString("skin_use", "green");
		if ("green".equals(skinUse)) {
			setContentView(R.layout.administeraccount_view);
		}else if ("blue".equals(skinUse)) {
			setContentView(R.layout.administeraccount_view_blue);
		}else if ("red".equals(skinUse)) {
			setContentView(R.layout.administeraccount_view_red);
		}
		//初始化信息
		backImage=(ImageView) findViewById(R.id.back_id);
		loginButton=(Button) findViewById(R.id.bt_login);
		registerButton=(Button) findViewById(R.id.bt_register);
		rememberCheckBox=(CheckBox) findViewById(R.id.is_rember_name_pwd);
		userIdInput=(EditText) findViewById(R.id.userId_et_id);//用户账号
		passwordInput=(EditText) findViewById(R.id.userPwd_et_id);
		showPopupButton=(ImageButton) findViewById(R.id.ib_show_popupwindow);
		accountTypeSpinner=(Spinner) findViewById(R.id.sp_account_type);
		forgetPasswordLink=(TextView) findViewById(R.id.tv_forgetpassword);
		// The phone input type limits the soft keyboard to digits and phone symbols.
		userIdInput.setInputType(InputType.TYPE_CLASS_PHONE);
		//监听按钮的触发功能
		showPopupButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		backImage.setOnClickListener(this);
		forgetPasswordLink.setOnClickListener(this);
		// loadAccounts below runs before the spinner has any items, so it uses the initial
		// accountMode.
		accountTypeSpinner.setOnItemSelectedListener(new AdministerAccountItemSelectedListener(this));
		//加载方法
	    this.loadAccounts();
		// Position 0 is 用户编号 and position 1 is 登录账号.
		ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapter.add("用户编号");
		adapter.add("登录账号");
		accountTypeSpinner.setAdapter(adapter);
		accountTypeSpinner.setPrompt("选择账户类型");
		configPrefs=getSharedPreferences("SET_INFO", MODE_PRIVATE);
		intent = this.getIntent();
	}
}
