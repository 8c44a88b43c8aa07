/*
 * Shows the customer's top-up records for the last twelve months. onCreate picks the skin layout,
 * shows progress dialog 3, builds requestJson from the saved CONSNO and a month range, and starts
 * ChargeRecordPollThread. fetchChargeRecords calls the getFullAccount operation through
 * SoapRequest, turns the resultset array into date/type/money maps in records, and binds them with
 * ChargeRecordAdapter. checkService reports availability to ChargeRecordHandler as message 100 or
 * 101.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.peltarex.android.region.DateFormatter;
import com.peltarex.android.region.UrlStatusChecker;
import com.peltarex.android.webservice.SoapRequest;

public class ChargeRecordActivity extends BaseActivity {
    /**
     * Set to false when back or home finishes the screen.
     */
    boolean active = true;//线程运行标志
    /**
     * Built during field initialisation on the main thread, so its messages are handled on the
     * main looper.
     */
    Handler handler = new ChargeRecordHandler(this);
    int retryCount = 1;
    private ImageView backButton;
    ListView recordList;
    String requestJson = "";
    List records = new ArrayList();
    private String startDate = "";
    private String stopDate = "";

    private SharedPreferences skinPrefs;

    // 调用缴费记录查询服务并显示结果
    static void fetchChargeRecords(ChargeRecordActivity activity) {
        activity.webService = new SoapRequest("http://powerservice.example/DLSH_ADM/services/outsideWS",
                activity.requestJson, "getFullAccount", "http://webservice.service.system.example", "jsonString");
        String result = activity.webService.getResult();
        // Uses the same empty-reply test as the branch query: null, "{}" and "anyType{}" all mean
        // there are no records.
        if (result != null && !"{}".equals(result) && !"anyType{}".equals(result)) {
            try {
                // The key is the lowercase "resultset", and org.json key lookup is case-sensitive.
                JSONArray items = new JSONObject(result).getJSONArray("resultset");
                // Cleared before filling, so a repeated query replaces the records instead of
                // adding to them.
                activity.records.clear();
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = (JSONObject) items.get(i);
                    // Each item needs topupDate, topupChannel and topupAmt; a missing key sends
                    // the whole reply to the catch branch.
                    String date = item.get("topupDate").toString();
                    String type = item.get("topupChannel").toString();
                    String money = item.get("topupAmt").toString();
                    HashMap hashmap = new HashMap();
                    hashmap.put("date", date);
                    hashmap.put("type", type);
                    hashmap.put("money", money);
                    activity.records.add(hashmap);
                }
                activity.removeDialog(3);
                ChargeRecordAdapter adapter = new ChargeRecordAdapter(activity, activity, activity.records);
                activity.recordList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                activity.removeDialog(3);
                Toast.makeText(activity, "暂时未查询到您所需要的信息", Toast.LENGTH_SHORT).show();
            }
            activity.removeDialog(3);
        } else {
            activity.removeDialog(3);
            Toast.makeText(activity, "暂时没有缴费记录", Toast.LENGTH_SHORT).show();
        }
    }

    // 检查服务是否可用，并通知处理器（100：可用，101：不可用）
    static boolean checkService(ChargeRecordActivity activity) {
        boolean available = true;
        if (UrlStatusChecker.getResponseCode("http://powerservice.example/DLSH_ADM/services/outsideWS?wsdl") == 200) {
            activity.handler.sendMessage(activity.handler.obtainMessage(100));
        } else {
            activity.handler.sendMessage(activity.handler.obtainMessage(101));
            available = false;
        }
        return available;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        skinPrefs = getSharedPreferences("skin", MODE_PRIVATE);
        String skinUse = skinPrefs.getString("skin_use", "green");
        if ("green".equals(skinUse)) {
            setContentView(R.layout.chargerecord_list);
        } else if ("blue".equals(skinUse)) {
            setContentView(R.layout.chargerecord_list_blue);
        } else if ("red".equals(skinUse)) {
            setContentView(R.layout.chargerecord_list_red);
        }
        showDialog(3);
        recordList = (ListView) findViewById(R.id.chargerecordlistview);

        backButton = (ImageView) findViewById(R.id.index_id);
        backButton.setOnClickListener(new ChargeRecordCloseListener(this));

        try {
            Calendar ca = Calendar.getInstance();//得到当前日期  
            int year = ca.get(Calendar.YEAR);//获取年份  
            int month = ca.get(Calendar.MONTH);//获取月份  
            // Calendar.MONTH counts from zero, hence month + 1. In year Y with month index 2
            // (March), the start is Y-1 followed by formatMonth(3) and the stop is Y followed by
            // formatMonth(3).
            startDate = String.valueOf(year - 1) + DateFormatter.formatMonth(month + 1);
            stopDate = String.valueOf(year) + DateFormatter.formatMonth(month + 1);
            SharedPreferences infoPrefs = getSharedPreferences("SET_INFO", MODE_PRIVATE);
            String consNo = infoPrefs.getString("CONSNO", "");
            JSONObject jsonobj = new JSONObject();
            jsonobj.put("startDate", startDate);
            jsonobj.put("stopDate", stopDate);
            jsonobj.put("consNo", consNo);
            // The keys startDate, stopDate and consNo form the body sent with getFullAccount.
            requestJson = jsonobj.toString();
            new ChargeRecordPollThread(this).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override  //捕捉手机返回键和home按键
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back and home return false, so the framework still handles them.
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            active = false;
            finish();
            ret = true;
        }

        return ret;
    }
}
