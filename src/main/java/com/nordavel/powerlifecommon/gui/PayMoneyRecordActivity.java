/*
 * Lists the stored account's payment records for roughly the past year. onCreate builds a JSON
 * request from the SET_INFO account number and a start and stop year-month, then starts
 * PayMoneyRecordPollThread. The static helpers let outside code do two things: checkServiceStatus
 * posts message 100 or 101 to the handler depending on whether the service WSDL answers HTTP 200,
 * and loadPayRecords calls getUserPayment and fills the list. Progress dialog 3 is shown in
 * onCreate and dismissed by loadPayRecords.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.peltarex.android.region.DateFormatter;
import com.peltarex.android.region.UrlStatusChecker;
import com.peltarex.android.webservice.SoapRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpStatus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayMoneyRecordActivity extends BaseActivity {
    
	ListView recordList;
	boolean running = true;
	int retryCount = 1;
	HashMap<String, String> recordMap;
	/**
	 * Holds one map per record, with the keys date, type, money, unit, acceptMoney and
	 * disAgreeMoney that the adapter receives.
	 */
	List records = new ArrayList();
	Handler handler = new PayMoneyRecordHandler(this);
	/**
	 * Built once in onCreate and sent as the jsonString parameter of every getUserPayment call.
	 */
	String requestJson = "";
	private String startDate = "";
	private String stopDate = "";
	private ImageView homeButton;
	private SharedPreferences skinPrefs;
	
	/**
	 * 调用接口获取缴费记录并显示
	 */
	static void loadPayRecords(PayMoneyRecordActivity activity) {
		// Replaces the activity's webService on every call with a fresh SOAP request to
		// getUserPayment carrying the current requestJson.
		activity.webService = new SoapRequest("http://power-service.example/DLSH_ADM/services/outsideWS",
				activity.requestJson, "getUserPayment", "http://webservice.service.system.dlsh.example", "jsonString");
		String result = activity.webService.getResult();
		// A null result, "{}" or "anyType{}" all count as no records: the user sees a toast and
		// the list is left as it was.
		if (result != null && !"{}".equals(result) && !"anyType{}".equals(result)) {
			try {
				JSONArray jsonArray = new JSONObject(result).getJSONArray("resultset");
				// The old list is cleared only after the response parses as an object with a
				// resultset array. If an item lacks a key, the JSONException goes to the catch and
				// the user sees a retry toast.
				activity.records.clear();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject item = (JSONObject) jsonArray.get(i);
					String date = item.get("date").toString();
					String settleMode = item.get("settleMode").toString();
					String edAmt = item.get("edAmt").toString();
					String deptNo = item.get("DeptNo").toString();
					String amount = item.get("amount").toString();
					String edPenalty = item.get("edPenalty").toString();
					HashMap map = new HashMap();
					map.put("date", date);
					map.put("type", settleMode);
					map.put("money", edAmt);
					map.put("unit", deptNo);
					map.put("acceptMoney", amount);
					map.put("disAgreeMoney", edPenalty);
					activity.records.add(map);
				}
				activity.removeDialog(3);
				// A new adapter is built over the refilled list each time rather than reusing the
				// previous one.
				PayMoneyRecordAdapter adapter = new PayMoneyRecordAdapter(activity, activity, activity.records);
				activity.recordList.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			} catch (JSONException e) {
				activity.removeDialog(3);
				Toast.makeText(activity, "无法获取数据,请稍候重试......", Toast.LENGTH_SHORT)
						.show();
			}
			activity.removeDialog(3);
		} else {
			activity.removeDialog(3);
			Toast.makeText(activity, "暂时没有缴费记录", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 检查接口是否可用并通知界面
	 */
	static boolean checkServiceStatus(PayMoneyRecordActivity activity) {
		if (UrlStatusChecker
				.getResponseCode("http://power-service.example/DLSH_ADM/services/outsideWS?wsdl") == HttpStatus.SC_OK) {
			// Returns whether the message was queued. What 100 (service reachable) and 101 (not
			// reachable) trigger is up to PayMoneyRecordHandler.
			return activity.handler.sendMessage(activity.handler.obtainMessage(100));
		}
		return activity.handler.sendMessage(activity.handler.obtainMessage(101));
	}
	
    /**
     * 加载界面
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        skinPrefs = getSharedPreferences("skin", MODE_PRIVATE);
		String skin = skinPrefs.getString("skin_use", "green");
		if ("green".equals(skin)) {
			setContentView(R.layout.paymoneyrecord_list);	
	    }
		if ("blue".equals(skin)) {
			setContentView(R.layout.paymoneyrecord_list_blue);
		} else if ("red".equals(skin)) {
			setContentView(R.layout.paymoneyrecord_list_red);
		}
        // Dialog 3 stays up until loadPayRecords removes it.
        showDialog(3);
        
        recordList = (ListView)this.findViewById(R.id.paymoneylistview);
        
        homeButton = (ImageView) this.findViewById(R.id.index_id);
        homeButton.setOnClickListener(new PayMoneyRecordCloseListener(this));

		recordList.setOnItemClickListener(new PayMoneyRecordItemClickListener(this));
		
		try {
    		Calendar date = Calendar.getInstance();  
 			int year = date.get(Calendar.YEAR);    
 			int month = date.get(Calendar.MONTH);
			// The window runs from the same month one year earlier to the current month. For
			// example, with Calendar.MONTH at 2, formatMonth gets 3, startDate is the previous
			// year followed by that month and stopDate the current year followed by it.
			startDate = String.valueOf(year - 1)
    					+ DateFormatter.formatMonth(month + 1);
			stopDate = String.valueOf(year)
						+ DateFormatter.formatMonth(month + 1);
    		SharedPreferences setInfoPrefs = this.getSharedPreferences("SET_INFO", MODE_PRIVATE);
    		String consNo = setInfoPrefs.getString("CONSNO", "");
    		JSONObject json = new JSONObject();
    		json.put("startDate", startDate);
    		json.put("stopDate", stopDate);
    		json.put("consNo", consNo);
    		requestJson = json.toString();
    		new PayMoneyRecordPollThread(this).start();
        } catch (Exception e) {
        }
    }
    
    /*
     * 按钮监听 
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
			// running is cleared before finish on back or home.
			this.running = false;
			this.finish();
			return true;
		} else {
			return false;
		}
	}
    
}
