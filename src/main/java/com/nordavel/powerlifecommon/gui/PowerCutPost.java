/*
 * Shows a power-cut query form with city and district spinners, a region name, a customer id and a
 * date range that defaults to today through tomorrow. onCreate reads saved accounts of type "1"
 * from the local database into accountMap, fills the dates and hands the inputs to listener
 * classes that get this activity. When SET_INFO holds a saved id, it builds pendingText from it,
 * probes the service, whose result goes to PowerCutPostHandler, and applies the city found for
 * that id. loadAddress sends pendingText to the consAddr operation and writes the returned address
 * into the region input.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.peltarex.android.region.AccountDbHelper;
import com.peltarex.android.region.CityLookup;
import com.peltarex.android.region.RegionPicker;
import com.peltarex.android.region.UrlStatusChecker;
import com.peltarex.android.bean.CityInfo;

public class PowerCutPost extends BaseActivity {
	RegionPicker regionHelper; // 获得城市和区县列表信息
	private Spinner citySpinner; // 城市下拉项
	private Spinner areaSpinner; // 区域名下拉项
	private ImageButton popupButton;//

	/**
	 * The same stored value is used as the customer id in the input and request, and as the code
	 * passed to CityLookup.
	 */
	private String savedCityId;

	Context context;
	Calendar calendar;
	EditText beginDateInput, endDateInput, regionInput, userIdInput;// 开始时间
																	// 结束时间
																	// 区域名
																	// 用户标识
	CheckBox cloudyCheck;
	/**
	 * Carries the chosen "cityId" and "areaId" that applyCity stores.
	 */
	Bundle args;
	CityInfo currentCity = null; // 当前城市
	String beginDate = null;
	String endDate = null;
	/**
	 * Starts true and is set false once loadAddress has filled in an address.
	 */
	boolean canQuery = true;

	private SharedPreferences skinPrefs;
	private ImageView queryButton;// 查询按钮
	private ImageView indexButton;
	public SharedPreferences setInfoPrefs;

	/**
	 * Set current city
	 */
	void applyCity(CityInfo info) {
		String areaId;
		// Loads the city's districts, stores the city id, selects its list position by id (0 if
		// not found) and stores the first district's id as areaId.
		regionHelper.loadDistricts("city" + info.getCode(), context);
		args.putString("cityId", String.valueOf(info.getId()));
		int j = 0;
		for (int i = 0; i < regionHelper.getCities().size(); i++) {
			if (((CityInfo) regionHelper.getCities().get(i)).getId().equals(
					info.getId())) {
				j = i; // 设置当前的区域的id
				break;
			}
		}
		Log.v("free.lang", "j:============" + j);
		this.citySpinner.setSelection(j);
		areaId = String.valueOf(((CityInfo) this.regionHelper.getDistricts().get(0))
				.getId());
		args.putString("areaId", areaId);

	}

	// 根据用户标识获取用电地址
	void loadAddress() {
		webService = new com.peltarex.android.webservice.SoapRequest(
				"http://95598.js.sgcc.com.cn/DLSH_ADM/services/outsideWS", pendingText,
				"consAddr", "http://webservice.service.system.dlsh.example", "jsonString");
		addressJson = webService.getResult();
		Log.v("free.lang", "=consAddrJson:==" + addressJson);
		// A null reply, "{}" and "anyType{}" all count as no data and get the retry toast.
		if (addressJson != null && !"{}".equals(addressJson) && !"anyType{}".equals(addressJson)) {
			try {
				addressResult = new JSONObject(addressJson);
				address = addressResult.getString("addr");
				regionInput.setText(address);
				// Dialog 3 is removed on every path, whether the lookup succeeds, fails to parse
				// or returns nothing.
				removeDialog(3);
				canQuery = false;
			} catch (JSONException e) {
				e.printStackTrace();
				removeDialog(3);
				Toast.makeText(this, "无法获取数据,请稍候重试......", Toast.LENGTH_SHORT).show();
			}
		} else {
			removeDialog(3);
			Toast.makeText(this, "无法获取数据,请稍候重试......", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 查询服务器状态
	 */
	final boolean checkServerStatus() {
		boolean connected = false; // 判断是否被连接上标志
		String url = "http://95598.js.sgcc.com.cn/DLSH_ADM/services/outsideWS?wsdl";
		int responseCode = UrlStatusChecker.getResponseCode(url);
		// Both outcomes go to the handler (100 for HTTP 200, 101 otherwise), and the returned flag
		// repeats the same result to the caller.
		Message message = new Message();
		if (responseCode == 200) {
			connected = true;
			message.what = 100;// 可以连接上
			handler.sendMessage(message);
		} else {
			Log.v("free.lang", "=========onCreateAlertDialog==========");
			message.what = 101;
			handler.sendMessage(message);

		}
		return connected;
	}

	/**
	 * Field initializers run before onCreate, so the handler exists before checkServerStatus is
	 * first called from there.
	 */
	private Handler handler = new PowerCutPostHandler(this);

	String addressJson;
	String address;
	JSONObject addressResult;
	ListView accountList; // 账户列表
	PopupWindow accountPopup; // 客户账号弹框窗口
	/**
	 * Maps account number to password, built only from rows whose type is "1"; a repeated number
	 * keeps the last row's password.
	 */
	public HashMap accountMap;
	private TextWatcher userIdWatcher = new PowerCutPostPhoneWatcher(this);

	Object[] popupItems;
	CityListAdapter popupAdapter;

	@SuppressWarnings("unchecked")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		skinPrefs = getSharedPreferences("skin", Context.MODE_PRIVATE);
		// 读取皮肤设置
		String skinUse = skinPrefs.getString("skin_use", "green");
		if ("green".equals(skinUse)) {
			setContentView(R.layout.power_cut_post);
		} else if ("blue".equals(skinUse)) {
			setContentView(R.layout.power_cut_post_blue);
		} else if ("red".equals(skinUse)) {
			setContentView(R.layout.power_cut_post_red);
		}
		BaseActivity.activityStack.add(this);
		accountMap = new HashMap(); // 读取保存的客户账号
		AccountDbHelper powerHelper = new AccountDbHelper(this);
		powerHelper.open();
		Cursor cursor = powerHelper.fetchAll(new String[] { "_id", "accounts", "pass", "type" });
		int indexNum = cursor.getColumnIndexOrThrow("accounts");
		int indexPass = cursor.getColumnIndexOrThrow("pass");
		int indexType = cursor.getColumnIndexOrThrow("type");

		// The do-while reads the current row before moving, so the cursor must already be on its
		// first row; the count check skips an empty table.
		if (cursor.getCount() > 0) {
			do {
				String tempNum = cursor.getString(indexNum); // 电费账号
				String tempPass = cursor.getString(indexPass); // 密码
				String tempType = cursor.getString(indexType); // 客户类型
				if ("1".equals(tempType))
					accountMap.put(tempNum, tempPass);
			} while (cursor.moveToNext());
		}
		// Cursor and database are closed before the views are set up, since only the map is kept.
		cursor.close();
		powerHelper.close();
		args = new Bundle();
		calendar = Calendar.getInstance();
		citySpinner = (Spinner) findViewById(R.id.powercutCityId); // 城市下拉项
		areaSpinner = (Spinner) findViewById(R.id.powercutAreaId); // 地区名下拉项
		popupButton = (ImageButton) findViewById(R.id.popupwindow); // 展开输入框
		userIdInput = (EditText) findViewById(R.id.et_user_id);// 用户标识输入框
		beginDateInput = (EditText) findViewById(R.id.ev_begindata);// 开始日期输入框
		// TYPE_NULL keeps the keyboard from opening; the dates change only through the click
		// listeners set below.
		beginDateInput.setInputType(InputType.TYPE_NULL); // 设置不可输入
		// Calendar months are zero-based, hence the +1, and one-digit month and day get a leading
		// zero: month index 2 and day 5 give yyyy-03-05.
		String myYear = String.valueOf(calendar.get(Calendar.YEAR));// 提取当前年份
		String myMontch = String
				.valueOf(calendar.get(Calendar.MONTH) + 1); // 提取当前月份
		String myDay = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));// 提取当前日期
		String currentDateString;
		if (myMontch.length() == 1)
			currentDateString = myYear + "-0"
					+ (calendar.get(Calendar.MONTH) + 1);
		else
			currentDateString = myYear + "-"
					+ (calendar.get(Calendar.MONTH) + 1);

		if (myDay.length() == 1)
			currentDateString += "-0" + calendar.get(Calendar.DAY_OF_MONTH);
		else
			currentDateString += "-" + calendar.get(Calendar.DAY_OF_MONTH);

		beginDateInput.setText(currentDateString); // 设置默认当天时间
		endDateInput = (EditText) findViewById(R.id.ev_enddata);// 结束日期输入框
		endDateInput.setInputType(InputType.TYPE_NULL); // 设置不可输入
		// Adding one day rolls over month and year as needed, so the end date is always the day
		// after the start date.
		calendar.add(Calendar.DATE, 1);
		myYear = String.valueOf(calendar.get(Calendar.YEAR));// 提取结束时间年份
		myMontch = String.valueOf(calendar.get(Calendar.MONTH) + 1); // 提取结束时间月份

		myDay = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));// 提取结束时间日期
		if (myMontch.length() == 1)
			currentDateString = myYear + "-0"
					+ (calendar.get(Calendar.MONTH) + 1);
		else
			currentDateString = myYear + "-"
					+ (calendar.get(Calendar.MONTH) + 1);

		if (myDay.length() == 1)
			currentDateString += "-0" + calendar.get(Calendar.DAY_OF_MONTH);
		else
			currentDateString += "-" + calendar.get(Calendar.DAY_OF_MONTH);

		endDateInput.setText(currentDateString); // 设置默认明天时间

		regionInput = (EditText) findViewById(R.id.powercutRegionId); // 区域名称输入框
		cloudyCheck = (CheckBox) findViewById(R.id.cloudy_query);
		queryButton = (ImageView) findViewById(R.id.powercutQueryId); // 查询按钮
		indexButton = (ImageView) findViewById(R.id.index_id); // 返回按钮
		// Must be set before applyCity, which passes it to loadDistricts.
		context = this;

		// 设定开始时间
		beginDateInput.setOnClickListener(new PowerCutPostDateClickListener(this));
		// 设定结束时间
		endDateInput.setOnClickListener(new EndDateClickListener(this));
		// 展开输入框
		popupButton.setOnClickListener(new CityPopupClickListener(this));

		userIdInput.addTextChangedListener(userIdWatcher);
		regionHelper = new RegionPicker(this, citySpinner, areaSpinner);
		setInfoPrefs = this.getSharedPreferences("SET_INFO",
				Context.MODE_PRIVATE);
		savedCityId = setInfoPrefs.getString("POWERCUTPOST_CITY_ID", "");
		if (!savedCityId.equals("")) {
			// The saved id is wrapped as {'userName':'<id>'} and kept as the body loadAddress will
			// send.
			pendingText = "{\'userName\':\'" + savedCityId + "\'}";
			checkServerStatus();
			userIdInput.setText(savedCityId); // 设置客户户号
			this.applyCity(CityLookup.findCityByCode(savedCityId));
		}

		// Spinner listeners are attached after any saved city is applied.
		citySpinner.setOnItemSelectedListener(new CitySelectListener(this));
		areaSpinner.setOnItemSelectedListener(new AreaSelectListener(this));
		// 设定查询
		queryButton.setOnClickListener(new SubmitClickListener(this));
		indexButton.setOnClickListener(new PowerCutCloseListener(this));
	}

}
