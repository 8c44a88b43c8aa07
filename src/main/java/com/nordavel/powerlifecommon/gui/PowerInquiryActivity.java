/*
 * Collects an account number, password, year and month for an online query, using one of three
 * skin layouts. onCreate loads remembered accounts of type "1" from AccountDbHelper into
 * accountMap, fills the date fields with the current year and month, and attaches the listeners.
 * The four arrow images step the year or month: a press steps once immediately, and while held the
 * activity posts itself as a Runnable every 200 ms, with pressMode choosing which field moves.
 * Static helpers take the activity as an argument: submitQuery validates the input and starts
 * LoginRunnable behind dialog 5, saveAccount stores or blanks the remembered password, and
 * openQueryResult forwards the four fields to QueryInfoOnlineActivity.
 */
package com.nordavel.powerlifecommon.gui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.peltarex.android.region.AccountDbHelper;

import java.util.Calendar;
import java.util.HashMap;

public class PowerInquiryActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener, Runnable{
	/**
	 * Maps each account number to its saved password, or to the empty string when the password is
	 * not remembered.
	 */
	public HashMap accountMap;
	private ImageView queryButton,backButton,aboutButton,yearUpButton,yearDownButton,monthUpButton,monthDownButton;
	private ImageButton popupButton;
	private String currentYear,currentMonth;
	private int pressMode = 1;  //1：年增加；2:年减少；3月增加；4月减少
	private Handler handler;
	Context context;
	EditText accountInput,passwordInput,yearInput,monthInput;
	String loginResult;
	Object[] selectedAccounts;
	String loginRequest;
	boolean busy=false;
	ListView accountList;
	PopupWindow accountPopup;
	PowerInquiryAdapter accountAdapter;
	CheckBox rememberCheck;
	
	private SharedPreferences prefs = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		prefs = getSharedPreferences("skin", Activity.MODE_PRIVATE);
		String skin = prefs.getString("skin_use", "green");
		if ("green".equals(skin)) {
			setContentView(R.layout.powerinquiry_view);
		} else if ("blue".equals(skin)) {
			setContentView(R.layout.powerinquiry_view_blue);
		} else if ("red".equals(skin)) {
			setContentView(R.layout.powerinquiry_view_red);
		}
		
		activityStack.add(this);
		
		//加载历史用户信息
		accountMap = new HashMap();
    	// Only rows whose type is "1" enter accountMap; rows of other types are read and skipped.
    	AccountDbHelper accountDb=new AccountDbHelper(PowerInquiryActivity.this);
    	accountDb.open();
    	Cursor cursor=accountDb.fetchAll(new String[]{"_id","accounts","pass","type"});
    	int accountColumn=cursor.getColumnIndexOrThrow("accounts");
    	int passwordColumn=cursor.getColumnIndexOrThrow("pass");
    	int typeColumn=cursor.getColumnIndexOrThrow("type");
    	if(cursor.getCount()>0){
    		// The do-while reads the current row before advancing, so it relies on the cursor
    		// already sitting on the first row whenever getCount is above zero.
    		do{
    			String accountName=cursor.getString(accountColumn);
    			String accountPass=cursor.getString(passwordColumn);
    			if("1".equals(cursor.getString(typeColumn))){
    				accountMap.put(accountName, accountPass);
    			}
    			
    		}while(cursor.moveToNext());
    	}
    	cursor.close();
    	accountDb.close();
		
		handler = new Handler();
	    
	    yearUpButton = (ImageView)findViewById(R.id.yadd_id);
	    yearDownButton=(ImageView)findViewById(R.id.yredu);
	    monthUpButton=(ImageView)findViewById(R.id.madd_id);
	    monthDownButton=(ImageView)findViewById(R.id.mredu);
	    rememberCheck=(CheckBox)findViewById(R.id.is_rember_name_pwd);
	    yearInput = (EditText)findViewById(R.id.yval);
	    monthInput = (EditText)findViewById(R.id.mval);
	    popupButton=(ImageButton)findViewById(R.id.popupwindow);
	    aboutButton=(ImageView)findViewById(R.id.ab_id);
	    queryButton=(ImageView)findViewById(R.id.msq_query);
	    backButton=(ImageView)findViewById(R.id.back_id);
	    accountInput = (EditText)findViewById(R.id.userId_et_id);
	    passwordInput=(EditText)findViewById(R.id.userPwd_et_id);
	    context=this;
	    handler = new Handler();
	    // Restricts the account field to a numeric keyboard; checkDate later requires at least 10
	    // characters.
	    accountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
	    final Calendar calendar = Calendar.getInstance();
	    currentYear = String.valueOf(calendar.get(Calendar.YEAR));
	    Log.i("PowerInquiry", "ytear>>>"+currentYear);
	    // Calendar months start at 0, so formatMonth turns 6 into "07" for display.
	    currentMonth = formatMonth(calendar.get(Calendar.MONTH));
	    
	    yearInput.setText(currentYear);
	    monthInput.setText(currentMonth);
	    monthInput.addTextChangedListener(new MonthTextWatcher(this));
	    popupButton.setOnClickListener(new AccountPopupClickListener(this));
	    //返回
	    backButton.setOnClickListener(new InquiryCloseListener(this));
	    //提交
	    queryButton.setOnClickListener(new InquirySubmitListener(this));
	    aboutButton.setOnClickListener(new InquiryRefreshListener(this));
	    
	    yearUpButton.setOnClickListener(this);
	    yearUpButton.setOnTouchListener(this);
	    yearUpButton.setOnLongClickListener(this);
	    yearDownButton.setOnClickListener(this);
	    yearDownButton.setOnTouchListener(this);
	    yearDownButton.setOnLongClickListener(this);
	    monthUpButton.setOnClickListener(this);
	    monthUpButton.setOnTouchListener(this);
	    monthUpButton.setOnLongClickListener(this);
	    monthDownButton.setOnClickListener(this);
	    monthDownButton.setOnTouchListener(this);
	    monthDownButton.setOnLongClickListener(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK|| keyCode == KeyEvent.KEYCODE_HOME) {
			finish() ;
			return true;
		} else {
			return  false;
		}
	}
	@Override
	public void onClick(View v) {
		// Steps the field chosen by the view id; Integer.parseInt throws if that field is empty or
		// not numeric.
		String y = yearInput.getText().toString();
		String m = monthInput.getText().toString();
		switch(v.getId()){
		case R.id.yadd_id:
			y = String.valueOf(stepValue(Integer.parseInt(y), true));
			yearInput.setText(y);
			break;
		case R.id.yredu:
			y = String.valueOf(stepValue(Integer.parseInt(y), false));
			yearInput.setText(y);
			break;
		case R.id.madd_id:
			m = stepMonth(Integer.parseInt(m), true);
			monthInput.setText(m);
			break;
		case R.id.mredu:
			m = stepMonth(Integer.parseInt(m), false);
			monthInput.setText(m);
			break;
		}
	}
	/**
	 * Returns val plus or minus one; the increment changes only the local copy.
	 */
	private static int stepValue(int val, boolean inc){
		return inc ? ++val : --val ;
	}
	/**
	 * Takes a zero-based month and returns the one-based month padded to two digits: 0 gives "01",
	 * 8 gives "09", 9 gives "10" and 11 gives "12".
	 */
	private static String formatMonth(int m){
		return m>=9?String.valueOf(m+1):"0"+String.valueOf(m+1);
	}
	/**
	 * Takes a one-based month and returns its neighbour as two digits, going through formatMonth's
	 * zero-based input. Stepping up from 5 calls formatMonth(5) for "06", and stepping down from 5
	 * calls formatMonth(3) for "04". Moving up from 12 yields "01" and moving down from 1 yields
	 * "12"; in both cases the year field is stepped first.
	 */
	private String stepMonth(int m, boolean inc){
		if(m == (inc ? 12 : 1)) // 跨年时年份随之增减
			yearInput.setText(String.valueOf(stepValue(Integer.parseInt(yearInput.getText().toString()), inc)));
		return inc? (m==12? "01" : formatMonth(m)):(m==1? "12" : formatMonth(m-2));
	}
	@Override
	public boolean onLongClick(View v) {
		switch(v.getId()){
		case R.id.yadd_id:
			pressMode = 1;
			break;
		case R.id.yredu:
			pressMode = 2;
			break;
		case R.id.madd_id:
			pressMode = 3;
			break;
		case R.id.mredu:
			pressMode = 4;
			break;
		}
		return true;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		System.out.println("onTouch="+action);
		// Every touch event on one of the four arrows posts the repeat, including the release; the
		// release check below then removes it.
		if(v.getId() == R.id.yadd_id || v.getId() == R.id.yredu || v.getId() == R.id.madd_id || v.getId() == R.id.mredu )
			handler.postDelayed(this, 200);
		if(action == MotionEvent.ACTION_UP)
			handler.removeCallbacks(this);
		if(action == MotionEvent.ACTION_DOWN){
			// A press sets pressMode and steps once right away, and the repeat fires 200 ms later.
			// Because this listener returns true, the view's own click and long-click handling
			// does not run, and these direct calls take its place.
			onLongClick(v);
			onClick(v);
		}
		return true;
	}
	@Override
	public void run() {
		String y = yearInput.getText().toString();
		String m = monthInput.getText().toString();
		switch(pressMode){
		case 1:
			y = String.valueOf(stepValue(Integer.parseInt(y), true));
			yearInput.setText(y);
			break;
		case 2:
			y = String.valueOf(stepValue(Integer.parseInt(y), false));
			yearInput.setText(y);
			break;
		case 3:
			m = stepMonth(Integer.parseInt(m), true);
			monthInput.setText(m);
			break;
		case 4:
			m = stepMonth(Integer.parseInt(m), false);
			monthInput.setText(m);
			break;
		default:
		}
		// 按住不放时每200毫秒重复一次
		handler.postDelayed(this, 200);
	}
	
	/**
	 * Checks only the length: a month shorter than two characters shows a toast and fails.
	 */
	public final Boolean checkMonth(String monthText){
		boolean checked = true;
		if(monthText.length()<2){
			checked = false;
			Toast.makeText(this, "月份必填", Toast.LENGTH_SHORT).show();
		}
		return checked;
	}
	public final Boolean checkDate(){
		// The account must have at least 10 characters; the error is shown on the field itself.
		if(accountInput.length() < 10){
			accountInput.requestFocus();
			accountInput.setError("总户号不足10位，请补全");
			return false;
		}
		
		String y = yearInput.getText().toString();
		String m = monthInput.getText().toString();
		// Concatenating year and month gives one number ordered by time: year Y with month "03"
		// becomes Y*100+3, which is compared with the same number built from today. This ordering
		// holds only while the month has two digits, as formatMonth and stepMonth produce.
		int i = Integer.parseInt(y+m);
		final Calendar calendar = Calendar.getInstance();
	    final String currentYear = String.valueOf(calendar.get(Calendar.YEAR)), 
	    				currentMonth = formatMonth(calendar.get(Calendar.MONTH));
	    if(i>Integer.parseInt(currentYear+currentMonth)){
	    	Toast.makeText(this, "查询时间不能超过当前年月", Toast.LENGTH_SHORT).show();
	    	return false;
	    }
	    return true;
	}
	/**
	 * Checks only the length: a year shorter than four characters shows a toast and fails.
	 */
	public final Boolean checkYear(String yearText){
		boolean checked = true;
		if(yearText.length()<4){
			checked = false;
			Toast.makeText(this, "年份必填", Toast.LENGTH_SHORT).show();
		}
		return checked;
	}
	/**
	 * The parameter shadows the field of the same name, so the field is reached through
	 * PowerInquiryActivity.this. The account is checked before the password, and the first empty
	 * one gets focus and an error.
	 */
	public final boolean checkAccount(final String accountInput){
		if(accountInput.length() == 0){
			PowerInquiryActivity.this.accountInput.requestFocus();
			PowerInquiryActivity.this.accountInput.setError("用户名不能为空");
			return false;
		}
		if(passwordInput.length() == 0){
			passwordInput.requestFocus();
	    	passwordInput.setError("密码不能为空");
	    	return false;
		}
		return true;
	}
	
	static void closeCursor(Cursor cursor){
		cursor.close();
	}
	
	static void closeDb(AccountDbHelper dbHelper){
		dbHelper.close();
	}
	
	//根据“记住密码”选项保存或清除该账户的密码
	static void saveAccount(PowerInquiryActivity activity){
		String account = activity.accountInput.getText().toString();
		String password = activity.passwordInput.getText().toString();
		AccountDbHelper dbHelper = new AccountDbHelper(activity);
		dbHelper.open();
		// Looks up an existing row for this account; each branch below closes both the cursor and
		// the helper.
		Cursor cursor = dbHelper.fetchByAccount(new String[]{"_id"}, new String[]{account});
		int idColumn = cursor.getColumnIndexOrThrow("_id");
		// With the box checked the typed password is saved, otherwise an empty one is saved. An
		// existing row is updated by _id, and a new one is inserted with type "1" so that onCreate
		// loads it next time. accountMap is updated the same way so the current session sees the
		// change.
		if(activity.rememberCheck.isChecked()){
			if(cursor.getCount() > 0){
				int id = cursor.getInt(idColumn);
				cursor.close();
				dbHelper.updatePassword(id, password);
				dbHelper.close();
			}else{
				cursor.close();
				dbHelper.insertAccount(account, password, "1");
				dbHelper.close();
			}
			activity.accountMap.put(account, password);
		}else{
			if(cursor.getCount() > 0){
				int id = cursor.getInt(idColumn);
				cursor.close();
				dbHelper.updatePassword(id, "");
				dbHelper.close();
			}else{
				cursor.close();
				dbHelper.insertAccount(account, "", "1");
				dbHelper.close();
			}
			activity.accountMap.put(account, "");
		}
	}
	
	//打开在线查询结果页面
	static void openQueryResult(PowerInquiryActivity activity){
		// The keys year, month, account_id and pwd are the extras the result screen receives.
		Intent intent = new Intent(activity, QueryInfoOnlineActivity.class);
		intent.putExtra("year", activity.yearInput.getText().toString());
		intent.putExtra("month", activity.monthInput.getText().toString());
		intent.putExtra("account_id", activity.accountInput.getText().toString());
		intent.putExtra("pwd", activity.passwordInput.getText().toString());
		activity.startActivity(intent);
	}
	
	//校验输入后在后台线程中发起查询
	static void submitQuery(PowerInquiryActivity activity){
		String account = activity.accountInput.getText().toString();
		activity.passwordInput.getText().toString();
		// checkAccount runs before checkDate, so empty-field errors take precedence over the
		// length and date checks; dialog 5 is shown before the thread starts.
		if(activity.checkAccount(account)){
			activity.accountInput.getText().toString();
			if(activity.checkDate()){
				activity.showDialog(5);
				new Thread(new LoginRunnable(activity)).start();
			}
		}
	}
}
