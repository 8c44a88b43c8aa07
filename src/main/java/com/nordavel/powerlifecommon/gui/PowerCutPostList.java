/*
 * Lists the power-cut notices that match the search criteria passed in the intent. onCreate picks
 * a skin layout, wires the back image and row clicks, shows dialog 3 as a progress indicator,
 * builds requestJson from the extras and starts PowerCutRefreshThread. loadPowerCuts sends that
 * request to the SOAP service and turns each result into a VersionInfo plus a row map for
 * PowerCutListAdapter; it removes dialog 3 on every path. checkService probes the service
 * description URL and reports the outcome to the handler as message 100 or 101.
 */
package com.nordavel.powerlifecommon.gui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.peltarex.android.bean.VersionInfo;
import com.peltarex.android.region.DateUtil;
import com.peltarex.android.region.UrlStatusChecker;
import com.peltarex.android.webservice.SoapRequest;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PowerCutPostList extends BaseActivity{
	
	private TextView countView,areaView,dateView;
	private ImageView backButton;
   
    /**
     * Holds the VersionInfo record behind each row; listItems holds the matching display maps.
     */
    public ArrayList powerCuts = new ArrayList();
    ListView listView;
    String requestJson,responseJson;
    int pageIndex = 1;
    boolean noData=true;
    int retryCount=1;
    public ArrayList  listItems=new ArrayList();
    private String endTime, startTime,rangeName,regionName,regionId,cityId,areaId;
    /**
     * Receives the availability messages that checkService posts.
     */
    Handler handler = new PowerCutListHandler(this);
    
    private SharedPreferences prefs = null;
    
    //调用停电公告服务，解析结果并填充列表
    static void loadPowerCuts(PowerCutPostList list){
    	list.webService = new SoapRequest("http://webservice.example/services/outsideWS", list.requestJson,
    			"powerCut", "http://service.example", "jsonString");
    	list.responseJson = list.webService.getResult();
    	// A null reply, or the literal "{}" or "anyType{}", is treated as having no notices and
    	// only shows a toast.
    	if(list.responseJson != null && !"{}".equals(list.responseJson) && !"anyType{}".equals(list.responseJson)){
    		list.noData = false;
    		String response = list.responseJson;
    		try{
    			JSONArray resultSet = new JSONObject(response).getJSONArray("resultSet");
    			for(int i = 0; i < resultSet.length(); i++){
    				// VersionInfo fields are reused to carry outage data, and PowerCutPostInfo
    				// reads them back with the same mapping: for example, releaseNotes holds the
    				// city name and fileName holds the outage reason.
    				VersionInfo powerCut = new VersionInfo();
    				JSONObject item = (JSONObject) resultSet.get(i);
    				String startTime = item.get("startTime").toString();
    				String stopDate = item.get("stopDate").toString();
    				String cityName = item.get("cityName").toString();
    				String scope = item.get("scope").toString();
    				powerCut.setReleaseNotes(cityName);
    				powerCut.setFileSize(scope);
    				powerCut.setVersionName(startTime);
    				powerCut.setDownloadUrl(stopDate);
    				powerCut.setPackageName(item.get("lineName").toString());
    				powerCut.setDescription(item.get("facilityArea").toString());
    				powerCut.setFileName(item.get("poweroffReason").toString());
    				// On a first load both lists start empty, so index i in powerCuts and in
    				// listItems refers to the same notice.
    				list.powerCuts.add(i, powerCut);
    				HashMap map = new HashMap();
    				map.put("ItemTitle", "");
    				// The row text is the formatted start and stop times joined by a "to"
    				// separator; the title slot is left empty.
    				map.put("ItemText", DateUtil.formatDate(startTime) + " 至 " + DateUtil.formatDate(stopDate));
    				map.put("ItemBody", cityName + " " + scope);
    				list.listItems.add(map);
    			}
    			PowerCutListAdapter adapter = new PowerCutListAdapter(list, list.listItems, list);
    			list.listView.setAdapter(adapter);
    		}catch(JSONException e){
    			list.noData = false;
    			list.removeDialog(3);
    			Toast.makeText(list, "无法获取数据,请稍候重试......", Toast.LENGTH_SHORT).show();
    		}
    		list.removeDialog(3);
    	}else{
    		list.removeDialog(3);
    		Toast.makeText(list, "该区域暂时没有停电公告", Toast.LENGTH_SHORT).show();
    	}
    }
    
    //检测服务是否可用，并通知handler
    static boolean checkService(PowerCutPostList list){
    	boolean available = true;
    	// Only an HTTP 200 from the service description URL counts as available; the return value
    	// mirrors the message sent.
    	if(UrlStatusChecker.getResponseCode("http://webservice.example/services/outsideWS?wsdl") == 200){
    		list.handler.sendMessage(list.handler.obtainMessage(100));
    	}else{
    		list.handler.sendMessage(list.handler.obtainMessage(101));
    		available = false;
    	}
    	return available;
    }
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = getSharedPreferences("skin", Activity.MODE_PRIVATE);
		String skin = prefs.getString("skin_use", "green");
		if ("green".equals(skin)) {
			setContentView(R.layout.power_cut_post_list);
		} else if ("blue".equals(skin)) {
			setContentView(R.layout.power_cut_post_list_blue);
		} else if ("red".equals(skin)) {
			setContentView(R.layout.power_cut_post_list_red);
		}
		
		activityStack.add(this);
		
		listView = (ListView) findViewById(R.id.powerListId);
		dateView = (TextView)findViewById(R.id.tv_data_area);
		areaView = (TextView)findViewById(R.id.tv_quyu_area);
		countView = (TextView)findViewById(R.id.tv_num);
		backButton = (ImageView)findViewById(R.id.index_id);
		
		backButton .setOnClickListener(new PowerCutListCloseListener(this));
		
		listView.setOnItemClickListener(new PowerCutItemClickListener(this));
		
		showDialog(3);
		
		Intent intent = getIntent();
        Bundle bundle = intent.getExtras() ;
        startTime = bundle.getString("powercutStart");
        endTime = bundle.getString("powercutEnd");
        regionName = bundle.getString("powercutRegion");
        rangeName = bundle.getString("powercutRange");
        regionId = bundle.getString("powercutRegionId");
        cityId = bundle.getString("cityId");
        areaId = bundle.getString("areaId");
        // The request is a JSON-like string with single-quoted keys; scope carries the region id
        // and facilityArea is always blank. Any extra missing from the bundle is concatenated as
        // the text "null".
        requestJson = "{'startTime':'"+startTime+"','stopDate':'"+endTime+"','facilityArea':'','scope':'"+regionId+"','cityId':'"+cityId+"','areaId':'"+areaId+"'}";
		
		// Started after requestJson and listView are assigned; loadPowerCuts reads both.
		new PowerCutRefreshThread(this).start();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK||keyCode == KeyEvent.KEYCODE_HOME) {
			// Clears noData before finishing on Back or Home; other keys are reported as
			// unhandled.
			noData = false;
			finish() ;
			return true;
		} else {
			return  false ;
		}
	}
    
}
