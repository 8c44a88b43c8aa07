/*
 * Displays one service hall's details, taken from the intent's "Branch" string list at fixed
 * positions: 0 name, 1 address, 2 phone, and 3 and 4 the x and y coordinates kept for the map
 * button. callPhone dials a non-blank number directly, or shows a toast saying the number is
 * empty. The back and home keys finish the screen, and every key press is reported as handled.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class BranchInfoActivity extends BaseActivity {
	/**
	 * 营业厅信息显示
	 */
	String phone;
	String coordX;
	String coordY;
	private ArrayList<String> branchInfo ;
	private ImageView backButton;
	private TextView branchName;
	private TextView branchPhone ;
	private TextView branchAddress;
	private ImageButton callButton;
	private ImageButton branchMap;
	private SharedPreferences skinPrefs;

	/**
	 * 拨打电话
	 * @param context
	 * @param phone String 电话
	 */
	public static void callPhone(Context context,String phone) {
		
		// phone must not be null, because trim() is called on it. A number made only of spaces
		// counts as empty and only produces the toast.
		if (phone.trim().length()>0)
		{
			// ACTION_CALL places the call without a confirmation step and needs the CALL_PHONE
			// permission.
			Intent intent = new Intent(Intent.ACTION_CALL);
			intent.setData(Uri.parse("tel:"+ phone));
			context.startActivity(intent);

		}
		else
		{
			Toast.makeText(context, "号码为空，不能拨打！", Toast.LENGTH_SHORT).show();
		}

	}
	   @Override
	public void onCreate(Bundle savedInstanceState) {
		  super.onCreate(savedInstanceState);
		 
			skinPrefs = getSharedPreferences("skin", MODE_PRIVATE);
			String skinUse = skinPrefs.getString("skin_use", "green");
			if ("green".equals(skinUse)) {
				setContentView(R.layout.branch_info);
			} else if ("blue".equals(skinUse)) {
				setContentView(R.layout.branch_info_blue);
			} else if ("red".equals(skinUse)) {
				setContentView(R.layout.branch_info_red);
			}
			
			// Registered so that the exit menu item in BaseActivity finishes this screen too.
			activityStack.add(this);
		backButton = (ImageView) findViewById(R.id.back);
		callButton = (ImageButton) findViewById(R.id.ib_phone);
		branchMap = (ImageButton) findViewById(R.id.ib_map);
		branchName  = (TextView)findViewById(R.id.branchName);
		branchPhone = (TextView)findViewById(R.id.branchPhone);
		branchAddress = (TextView)findViewById(R.id.branchAddress);
		callButton.setOnClickListener(new BranchInfoActionClickListener(this));
		backButton.setOnClickListener(new BranchInfoCloseListener(this));
		branchMap.setOnClickListener(new BranchMapClickListener(this));
		
		// The extra must be present and hold at least five entries; a shorter list throws
		// IndexOutOfBoundsException at the get calls below.
		branchInfo = getIntent().getStringArrayListExtra("Branch");
		phone = branchInfo.get(2);
		branchName.setText(branchInfo.get(0));
		branchPhone.setText("电话："+phone);
		branchAddress.setText(branchInfo.get(1));
		coordX=branchInfo.get(3);
		coordY=branchInfo.get(4);
	
		// setOnClickListener replaces any earlier listener, so these three assignments are the
		// ones in effect.
		callButton.setOnClickListener(new BranchInfoActionListener(this));
		backButton.setOnClickListener(new BranchInfoCloseClickListener(this));
		branchMap.setOnClickListener(new BranchMapClickListener(this));
		
	}
	
	/**
	 * Returns true for every key code, so keys other than back and home also get no default
	 * handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
			
			finish();
		}
		return true;}
}
