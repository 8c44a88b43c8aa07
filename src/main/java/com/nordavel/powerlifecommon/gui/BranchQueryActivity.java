/*
 * Lets the user pick a city and lists that city's service halls, fetched from a SOAP web service.
 * onCreate loads the cities string array, splitting each entry on '@' into a CityInfo. If SET_INFO
 * holds a saved CITY_ID, it shows dialog 3, builds requestJson for that city and starts
 * BranchQueryPollThread. fetchBranches sends requestJson through SoapRequest, and parseBranches
 * turns the resultSet array into branchItems maps. List setup and failure messages are posted back
 * to the main looper, and checkService reports service availability to BranchQueryHandler.
 */
package com.nordavel.powerlifecommon.gui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.peltarex.android.bean.CityInfo;
import com.peltarex.android.region.DebugLog;
import com.peltarex.android.region.UrlStatusChecker;
import com.peltarex.android.webservice.SoapRequest;

/**
 * 查询网点信息界面
 */
public class BranchQueryActivity extends BaseActivity {
    public SharedPreferences setInfoPrefs;
    Button cityButton;
    EditText cityEdit;
    private Context context;
    ArrayList cityBeans;
    CityInfo selectedCity = null;
    public Dialog cityDialog;
    ArrayList branchInfo;
    String response;
    String requestJson;
    private String cityId;
    private ImageButton searchButton;
    ListView branchList;
    boolean firstLoad = true;
    private SharedPreferences skinPrefs;
    String keyword = "";

    //重试次数
    int retryCount = 1;
    //网点列表项
    public ArrayList branchItems = new ArrayList();
    Handler handler;
    /**
     * The handler is created in the constructor, which runs on the main thread, so its messages
     * are handled there.
     */
    public BranchQueryActivity() {
        cityBeans = new ArrayList();
        handler = new BranchQueryHandler(this);
    }

    // 调用网点查询服务，有结果时解析，否则提示无数据
    static void fetchBranches(BranchQueryActivity activity) {
        activity.webService = new SoapRequest("http://powerservice.example/DLSH_ADM/services/outsideWS",
                activity.requestJson, "area", "http://webservice.service.system.example", "jsonString");
        activity.response = activity.webService.getResult();
        // A null reply, "{}" or the SOAP empty form "anyType{}" all count as no data. Either way,
        // dialog 3 is removed.
        if (activity.response != null && !"{}".equals(activity.response) && !"anyType{}".equals(activity.response)) {
            activity.parseBranches(activity.response);
            activity.removeDialog(3);
        } else {
            activity.removeDialog(3);
            new Handler(Looper.getMainLooper()).post(new BranchNoDataRunnable(activity));
        }
        // Cleared after the first attempt whether or not any data came back.
        activity.firstLoad = false;
    }

    /**
     * Each resultSet element must have name, phone, address, x and y. One missing key throws
     * JSONException, and the whole parse goes to the failure runnable.
     */
    final void parseBranches(String jsonResult) {
        try {
            JSONObject jsonobj = new JSONObject(jsonResult);
            JSONArray items = jsonobj.getJSONArray("resultSet");
            HashMap hashmap;
            // The list is cleared before filling, so a new search replaces the old rows instead of
            // appending to them.
            branchItems.clear();
            for (int i = 0; i < items.length(); i++) {
                JSONObject v = (JSONObject) items.get(i);
                String branchName, branchPhone, branchAddress, branchX, branchY;
                branchName = v.get("name").toString();
                branchPhone = v.get("phone").toString();
                branchAddress = v.get("address").toString();
                branchX = v.get("x").toString();
                branchY = v.get("y").toString();
                hashmap = new HashMap();
                hashmap.put("branchName", branchName);
                hashmap.put("branchAddress", branchAddress);
                hashmap.put("branchPhone", branchPhone);
                hashmap.put("X", branchX);
                hashmap.put("Y", branchY);
                branchItems.add(hashmap);
            }
            removeDialog(3);
            // The list is set up through the main looper because this method may run on the thread
            // that made the request.
            new Handler(Looper.getMainLooper()).post(new BranchListSetupRunnable(this));
        } catch (JSONException e) {
            removeDialog(3);
            new Handler(Looper.getMainLooper()).post(new BranchFetchFailedRunnable(this));
        }

    }

    // 检查服务是否可用，并通知处理器（100：可用，101：不可用）
    static boolean checkService(BranchQueryActivity activity) {
        boolean available = true;
        // Only an HTTP 200 from the WSDL address counts as available. Any other code, including a
        // redirect, sends 101 and returns false.
        if (UrlStatusChecker.getResponseCode("http://powerservice.example/DLSH_ADM/services/outsideWS?wsdl") == 200) {
            activity.handler.sendMessage(activity.handler.obtainMessage(100));
        } else {
            activity.handler.sendMessage(activity.handler.obtainMessage(101));
            available = false;
        }
        return available;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        skinPrefs = getSharedPreferences("skin", MODE_PRIVATE);
        String skinUse = skinPrefs.getString("skin_use", "green");
        if ("green".equals(skinUse)) {
            setContentView(R.layout.querybusinesshall);
        } else if ("blue".equals(skinUse)) {
            setContentView(R.layout.querybusinesshall_blue);
        } else if ("red".equals(skinUse)) {
            setContentView(R.layout.querybusinesshall_red);
        }

        branchList = (ListView) findViewById(R.id.lv_Branch);
        cityButton = (Button) findViewById(R.id.chose_city);
        searchButton = (ImageButton) findViewById(R.id.ib_search);
        cityEdit = (EditText) findViewById(R.id.tv_city);
        context = this;
        String[] cities = getResources().getStringArray(R.array.cities);
        // Empties the list so that the entries added below are the only ones.
        cityBeans.removeAll(cityBeans);
        for (String city : cities) {
            // Each array entry is split on '@', and the resulting parts are passed whole to
            // CityInfo.
            String[] cityInfo = city.split("@");
            cityBeans.add(new CityInfo(cityInfo));
        }

        setInfoPrefs = getSharedPreferences("SET_INFO", MODE_PRIVATE);
        // An empty default means no saved city, so nothing is queried until the user picks one
        // with the city button.
        cityId = setInfoPrefs.getString("CITY_ID", "");
        DebugLog.logDebug("powerlife", "city_id>>>" + cityId);
        // 添加Activity到堆栈
        activityStack.add(this);
        if (!cityId.equals("") && cityBeans != null){
        	int size = cityBeans.size();
            for (int i = 0; i < size; i++) {
                CityInfo ci = (CityInfo) cityBeans.get(i);
                // Every matching entry starts its own query thread, so city ids are expected to be
                // unique. For example, a saved id "21" gives requestJson
                // {'city':'21','region':''}.
                if (ci.getId().equals(cityId)) {
                    this.showDialog(3);
                    selectedCity = (CityInfo) cityBeans.get(i);
                    cityButton.setText(selectedCity.getName());
                    requestJson = "{'city':'" + selectedCity.getId() + "','region':''}";
                    new BranchQueryPollThread(this).start();
                }
            }
        }
        branchList.setOnItemClickListener(new BranchItemClickListener(this));
        cityButton.setOnClickListener(new CityPickerClickListener(this));
        searchButton.setOnClickListener(new RegionSearchClickListener(this));
    }

}
