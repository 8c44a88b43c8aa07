/*
 * Shows the details of one payment record taken from the launching Intent's extras. After choosing
 * a skin layout, it fills six labelled text views and wires the back image and the back or home
 * keys to finish.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

public class PayMoneyRecordDetailActivity extends BaseActivity {

	private TextView payUnitView;
	private TextView payDateView;
	private TextView payMoneyView;
	private TextView acceptMoneyView;
	private TextView payTypeView;
	private TextView disAgreeView;
	private ImageView backButton;
	private SharedPreferences skinPrefs;
	
	/**
	 * 加载界面
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		skinPrefs = getSharedPreferences("skin", MODE_PRIVATE);
		String skin = skinPrefs.getString("skin_use", "green");
		if ("green".equals(skin)) {
			setContentView(R.layout.paymoneydetail);
	    } 
        if ("blue".equals(skin)) {
			setContentView(R.layout.paymoneydetail_blue);
		} else if ("red".equals(skin)) {
			setContentView(R.layout.paymoneydetail_red);
		}
		
		backButton = (ImageView) this.findViewById(R.id.back);
		payDateView = (TextView) this.findViewById(R.id.payDate);
		payMoneyView = (TextView) this.findViewById(R.id.payMoney);
		payTypeView = (TextView) this.findViewById(R.id.payType);
		acceptMoneyView = (TextView) this.findViewById(R.id.acceptMoney);
		disAgreeView = (TextView) this.findViewById(R.id.payDisAgreeMoney);
		payUnitView = (TextView)this.findViewById(R.id.payUnit);
		
		Intent intent = this.getIntent();
		// The extra keys match the map keys that loadPayRecords stores for each record. A missing
		// extra gives null, which string concatenation shows as "null".
		payDateView.setText("票据年月：" + intent.getStringExtra("date"));
		payMoneyView.setText("实收电费：" + intent.getStringExtra("money") + "元");
		disAgreeView.setText("实收违约金：" + intent.getStringExtra("disAgreeMoney") + "元");
		acceptMoneyView.setText("收款金额：" + intent.getStringExtra("acceptMoney") + "元");
		payTypeView.setText("结算方式：" + intent.getStringExtra("type"));
		payUnitView.setText("收款单位：" + intent.getStringExtra("unit"));
		
		backButton.setOnClickListener(new PayMoneyRecordDetailCloseListener(this));
		
	}
	
	/*
     * 按钮监听 
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and home both close the screen and report the key as handled; all other keys are
		// left to default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
			this.finish();
			return true;
		} else {
			return false;
		}
	}
	
}
