/*
 * Shows one month's electricity bill for an account and lets the user step to the previous or next
 * month. onCreate picks a skinned layout and reads year, month, account id and password from the
 * launching intent. It then binds every field view, hides the data panel and starts a
 * QueryInfoOnlineFetchRunnable on a new thread behind dialog 3. The month buttons first shift year
 * and month, then start a QueryInfoOnlineRefreshRunnable or QueryInfoOnlineReloadRunnable the same
 * way. fetchBillJson turns the current period and credentials into a SOAP call and returns the raw
 * JSON, and showBill parses such JSON into the views. year and month are shared state, changed in
 * onClick and read by both the request and the headings.
 */
package com.nordavel.powerlifecommon.gui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.peltarex.android.webservice.SoapRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryInfoOnlineActivity extends BaseActivity implements
		View.OnClickListener {

	TextView powerDetailText, powerDetailText2;
	String billJson;

	private String accountId = null;
	/**
	 * month is a numeric string; after any shiftMonth call it is always two digits, "01" to "12",
	 * while the value from the intent is used as given. year is parsed and rewritten only when a
	 * shift crosses a year boundary.
	 */
	String month=null,year;
	ScrollView queryScrollView;
	private Button prevMonthButton,nextMonthButton;

	// ---定义控件----

	TextView outsideUserName, powerCost, userNo, userName, userAddress,
			powerDate, thisReadTime,
			// 编号，户名，地址，月份，表示数

			// 年度阶梯电量
			firstLevelBasePower, firstLevelUsedPower,
			secondLevelBasePower, thirdLevelUsedPower,
			// 总
			lastTotal, thisTotal, powerTotal, powerPriceTotal, powerCostTotal,
			// 峰
			lastHigh, thisHigh, powerHigh, powerPriceHigh, powerCostHigh,
			// 谷
			lastLow, thisLow, powerLow, powerPriceLow, powerCostLow,
			lastSecond, thisSecond, powerSecond, powerPriceSecond,
			powerCostSecond,
			lastThird, thisThird, powerThird, powerPriceThird, powerCostThird,
			lastTransferBefore, thisTransferBefore, powerTransferBefore, powerPriceTransferBefore, powerCostTransferBefore,
			lastTransferNext, thisTransferNext, powerTransferNext, powerPriceTransferNext, powerCostTransferNext,
			lastReserve,thisReserve,powerReserve,powerPriceReserve,powerCostReserve,

			//电费合计
			lastSummation,thisSummation,powerSummation,powerPriceSummation,powerCostSummation;

	Handler messageHandler = new QueryInfoOnlineHandler(this);// 耗时任务的主线程消息传递类
	/**
	 * Sent as the pwd field of every bill request together with accountId as userName; both are
	 * set only from the launching intent in onCreate.
	 */
	private String password = null; // 用户登录密码

	// 查询电费账单
	final String fetchBillJson() {
		// json格式的返回数据
		String json = "";
		// 拼接userinfo&pwd&date的json对象jsonParams
		JSONObject jb = new JSONObject();
		// The request body carries pwd, userName and date, where date is year and month joined
		// with no separator, so a padded month such as "07" keeps the value fixed width while an
		// unpadded "7" from the intent would make it one character shorter.
		try {
			jb.put("pwd", password);
			jb.put("userName", accountId);
			jb.put("date", year + month);
			String jsonParams = jb.toString();
			Log.d("powerlife", "***jsonParams=" + year + month);
			// The response is returned synchronously into json, so this method does network work
			// and must not be called on the UI thread, where Android rejects network access.
			webService = new SoapRequest("http://powerlife-service.example/DLSH_ADM/services/outsideWS", jsonParams,
					"powerRankCost", "http://webservice.service.system.dlsh.example", "jsonString");// 远程调用方法
			json = webService.getResult();// json数据是返回的数据
			Log.d("powerlife", "***json=" + json);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// After a JSONException json is still the empty string, which showBill cannot parse and
		// therefore renders as the no-bill case.
		return json;

	}

	// 解析账单数据并填充界面，解析失败时隐藏数据层并显示无账单提示
	static void showBill(QueryInfoOnlineActivity activity, String json) {
		try {
			// Any parse error here, including the empty string returned by a failed fetch, jumps
			// straight to the catch block before a single view changes.
			activity.resultObject = new JSONObject(json);
			activity.outsideUserName.setText("\u5c0a\u656c\u7684" + activity.resultObject.getString("userName") + "\u5ba2\u6237\uff1a");
			// Provisional headline without an amount; it is overwritten below once the summation
			// fee is read, or replaced by the catch block if parsing fails later.
			activity.powerCost.setText("\u60a8" + activity.year + "\u5e74" + activity.month
					+ "\u6708\u5e94\u7f34\u7535\u8d39\u4e3a\u5143\uff0c");
			// getJSONArray throws when "list" is absent or not an array, so a response without a
			// list also ends in the catch block.
			JSONArray list = activity.resultObject.getJSONArray("list");
			// 缺少的项为空对象，读取其字段时按解析失败处理
			JSONObject totalItem = new JSONObject(), highItem = new JSONObject(), lowItem = new JSONObject(),
					secondItem = new JSONObject(), thirdItem = new JSONObject(), transferBeforeItem = new JSONObject(),
					transferNextItem = new JSONObject(), reserveItem = new JSONObject(), summationItem = new JSONObject();
			if (list != null) {
				// 按type区分各项电量
				for (int i = 0; i < list.length(); i++) {
					// Items are routed by their type string, "1" to "9"; unknown types are ignored
					// and a repeated type keeps the last item seen, e.g. two type "2" entries
					// leave the second one in highItem.
					JSONObject item = list.getJSONObject(i);
					String type = item.getString("type");
					if ("1".equals(type))
						totalItem = item;
					else if ("2".equals(type))
						highItem = item;
					else if ("3".equals(type))
						lowItem = item;
					else if ("4".equals(type))
						secondItem = item;
					else if ("5".equals(type))
						thirdItem = item;
					else if ("6".equals(type))
						transferBeforeItem = item;
					else if ("7".equals(type))
						transferNextItem = item;
					else if ("8".equals(type))
						reserveItem = item;
					else if ("9".equals(type))
						summationItem = item;
				}
				// This is the first read from the summation item, so a response with no type "9"
				// entry fails here, before any panel is made visible.
				Log.d("powerlife", "**===" + summationItem.getString("fee"));
				activity.powerCost.setText("\u60a8" + activity.year + "\u5e74" + activity.month
						+ "\u6708\u5e94\u7f34\u7535\u8d39\u4e3a" + summationItem.getString("fee") + "\u5143\u3002");
				// Panels become visible before the remaining fields are read; if a later getString
				// throws, the catch block hides them again, while views already filled keep their
				// new text.
				activity.queryScrollView.setVisibility(View.VISIBLE);
				activity.powerDetailText.setVisibility(View.VISIBLE);
				activity.powerDetailText2.setVisibility(View.VISIBLE);
				// Header fields come from the top-level object, not from the list items.
				activity.userNo.setText(activity.resultObject.getString("userNo"));
				activity.userName.setText(activity.resultObject.getString("userName"));
				activity.userAddress.setText(activity.resultObject.getString("address"));
				activity.powerDate.setText(activity.resultObject.getString("feeYearMonth"));
				activity.thisReadTime.setText(activity.resultObject.getString("thisStageWatchTime"));
				activity.firstLevelBasePower.setText(activity.resultObject.getString("yearlyLevelOneBase"));
				activity.firstLevelUsedPower.setText(activity.resultObject.getString("yearlyLevelOneUsed"));
				activity.secondLevelBasePower.setText(activity.resultObject.getString("yearlyLevelTwoBase"));
				activity.thirdLevelUsedPower.setText(activity.resultObject.getString("yearlyLevelTwoUsed"));

				// Each row fills the same five keys from its item in order: lastNum, thisNum,
				// costNum, unitPrice, fee. All are required, since getString throws on a missing
				// key, and an empty item object left for an absent type fails on its first key.
				activity.lastTotal.setText(totalItem.getString("lastNum"));
				activity.thisTotal.setText(totalItem.getString("thisNum"));
				activity.powerTotal.setText(totalItem.getString("costNum"));
				activity.powerPriceTotal.setText(totalItem.getString("unitPrice"));
				activity.powerCostTotal.setText(totalItem.getString("fee"));

				activity.lastHigh.setText(highItem.getString("lastNum"));
				activity.thisHigh.setText(highItem.getString("thisNum"));
				activity.powerHigh.setText(highItem.getString("costNum"));
				activity.powerPriceHigh.setText(highItem.getString("unitPrice"));
				activity.powerCostHigh.setText(highItem.getString("fee"));

				activity.lastLow.setText(lowItem.getString("lastNum"));
				activity.thisLow.setText(lowItem.getString("thisNum"));
				activity.powerLow.setText(lowItem.getString("costNum"));
				activity.powerPriceLow.setText(lowItem.getString("unitPrice"));
				activity.powerCostLow.setText(lowItem.getString("fee"));

				activity.lastSecond.setText(secondItem.getString("lastNum"));
				activity.thisSecond.setText(secondItem.getString("thisNum"));
				activity.powerSecond.setText(secondItem.getString("costNum"));
				activity.powerPriceSecond.setText(secondItem.getString("unitPrice"));
				activity.powerCostSecond.setText(secondItem.getString("fee"));

				activity.lastThird.setText(thirdItem.getString("lastNum"));
				activity.thisThird.setText(thirdItem.getString("thisNum"));
				activity.powerThird.setText(thirdItem.getString("costNum"));
				activity.powerPriceThird.setText(thirdItem.getString("unitPrice"));
				activity.powerCostThird.setText(thirdItem.getString("fee"));

				activity.lastTransferBefore.setText(transferBeforeItem.getString("lastNum"));
				activity.thisTransferBefore.setText(transferBeforeItem.getString("thisNum"));
				activity.powerTransferBefore.setText(transferBeforeItem.getString("costNum"));
				activity.powerPriceTransferBefore.setText(transferBeforeItem.getString("unitPrice"));
				activity.powerCostTransferBefore.setText(transferBeforeItem.getString("fee"));

				activity.lastTransferNext.setText(transferNextItem.getString("lastNum"));
				activity.thisTransferNext.setText(transferNextItem.getString("thisNum"));
				activity.powerTransferNext.setText(transferNextItem.getString("costNum"));
				activity.powerPriceTransferNext.setText(transferNextItem.getString("unitPrice"));
				activity.powerCostTransferNext.setText(transferNextItem.getString("fee"));

				activity.lastReserve.setText(reserveItem.getString("lastNum"));
				activity.thisReserve.setText(reserveItem.getString("thisNum"));
				activity.powerReserve.setText(reserveItem.getString("costNum"));
				activity.powerPriceReserve.setText(reserveItem.getString("unitPrice"));
				activity.powerCostReserve.setText(reserveItem.getString("fee"));

				activity.lastSummation.setText(summationItem.getString("lastNum"));
				activity.thisSummation.setText(summationItem.getString("thisNum"));
				activity.powerSummation.setText(summationItem.getString("costNum"));
				activity.powerPriceSummation.setText(summationItem.getString("unitPrice"));
				activity.powerCostSummation.setText(summationItem.getString("fee"));
				// A complete fill is the only way out of this method that skips the failure
				// handling below.
				return;
			}
		} catch (JSONException e) {
			// Failure path for any missing or malformed field: hides the data panel and both
			// detail texts and replaces the headline with the notice built around the requested
			// year and month.
			activity.queryScrollView.setVisibility(View.INVISIBLE);
			activity.powerDetailText.setVisibility(View.INVISIBLE);
			activity.powerDetailText2.setVisibility(View.INVISIBLE);
			activity.powerCost.setText("\u7535\u8d39\u8d26\u5355\u5206\u5355\u53cc\u6708\uff0c\u6bcf\u670810\u65e5\u4e4b\u540e\u51fa\u8d26\u5355\uff0c\u60a8"
					+ activity.year + "\u5e74" + activity.month + "\u6708\u65e0\u7535\u8d39\u8d26\u5355");
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.prev_month:
			// Integer.parseInt throws NumberFormatException for a null or non-numeric month, and
			// nothing here catches it.
			int monthValue = Integer.parseInt(month);
			// year and month are updated before the thread starts so the request uses the new
			// period; e.g. month "03" becomes "02", and "01" becomes "12" with year reduced by
			// one.
			month = shiftMonth(monthValue, false);
			showDialog(3);
			new Thread(new QueryInfoOnlineRefreshRunnable(this)).start();
			break;
		case R.id.next_month:
			monthValue = Integer.parseInt(month);
			// e.g. month "05" becomes "06", and "12" becomes "01" with year increased by one.
			month = shiftMonth(monthValue, true);
			showDialog(3);
			new Thread(new QueryInfoOnlineReloadRunnable(this)).start();
			break;
		}
	}

	/**
	 * Takes a zero-based month index and returns the one-based month as two digits: index 0 gives
	 * "01", 8 gives "09", 9 gives "10".
	 */
	private static String formatMonth(int monthIndex) {
		String month = String.valueOf(monthIndex + 1);
		if (monthIndex < 9)
			month = "0" + String.valueOf(monthIndex + 1);

		return month;
	}

	/**
	 * Works on the one-based monthValue: forward passes it unchanged to formatMonth, which adds
	 * one, and backward passes monthValue - 2, which formatMonth turns into monthValue - 1. Only
	 * the wrap cases, 12 going forward and 1 going back, change year.
	 */
	private String shiftMonth(int monthValue, boolean forward) {
		String month = null;
		if (forward) {
			if (monthValue == 12) {
				year = String.valueOf(Integer.parseInt(year) + 1);
				month = "01";
			} else
				month = formatMonth(monthValue);
		} else {
			if (monthValue == 1) {
				year = String.valueOf(Integer.parseInt(year) - 1);
				month = "12";
			} else
				month = formatMonth(monthValue - 2);
		}

		return month;
	}

	// 初始化核心逻辑填充
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The skin preference defaults to "green"; only the values green, blue and red select a
		// layout.
		String skin = getSharedPreferences("skin", Activity.MODE_PRIVATE)
				.getString("skin_use", "green");
		if ("green".equals(skin))
			setContentView(R.layout.queryinfoonline);
		else if ("blue".equals(skin))
			setContentView(R.layout.queryinfoonline_blue);
		else if ("red".equals(skin))
			setContentView(R.layout.queryinfoonline_red);

		// 提取信息
		year = getIntent().getStringExtra("year");
		// These intent extras are the only source of the period and the credentials used by the
		// first request and every later shift.
		month = getIntent().getStringExtra("month");
		accountId = getIntent().getStringExtra("account_id");
		password = getIntent().getStringExtra("pwd");

		outsideUserName = (TextView) findViewById(R.id.outsideusername);
		powerCost = (TextView) findViewById(R.id.powercost);
		userNo = (TextView) findViewById(R.id.userno);
		userName = (TextView) findViewById(R.id.username);
		userAddress = (TextView) findViewById(R.id.useraddr);
		powerDate = (TextView) findViewById(R.id.powerdate);
		thisReadTime = (TextView) findViewById(R.id.thisreadtime);
		// 电量
		firstLevelBasePower = (TextView) findViewById(R.id.firstlevelbasepower);
		firstLevelUsedPower = (TextView) findViewById(R.id.firstlevelusedpower);
		secondLevelBasePower = (TextView) findViewById(R.id.secondlevelbasepower);
		thirdLevelUsedPower = (TextView) findViewById(R.id.thirdlevelusedpower);
		lastTotal = (TextView) findViewById(R.id.lasttotal);
		thisTotal = (TextView) findViewById(R.id.thistotal);

		powerTotal = (TextView) findViewById(R.id.powertotal);

		powerPriceTotal = (TextView) findViewById(R.id.powerpricetotal);
		powerCostTotal = (TextView) findViewById(R.id.powercosttotal);

		lastHigh = (TextView) findViewById(R.id.lasthigh);
		thisHigh = (TextView) findViewById(R.id.thishigh);
		powerHigh = (TextView) findViewById(R.id.powerhigh);
		powerPriceHigh = (TextView) findViewById(R.id.powerpricehigh);
		powerCostHigh = (TextView) findViewById(R.id.powercosthigh);
		lastLow = (TextView) findViewById(R.id.lastlow);
		thisLow = (TextView) findViewById(R.id.thislow);
		powerLow = (TextView) findViewById(R.id.powerlow);
		powerPriceLow = (TextView) findViewById(R.id.powerpricelow);
		powerCostLow = (TextView) findViewById(R.id.powercostlow);
		lastSecond = (TextView) findViewById(R.id.lastsecond);
		thisSecond = (TextView) findViewById(R.id.thissecond);
		powerSecond = (TextView) findViewById(R.id.powersecond);
		powerPriceSecond = (TextView) findViewById(R.id.powerpricesecond);
		powerCostSecond = (TextView) findViewById(R.id.powercostsecond);

		lastThird = (TextView) findViewById(R.id.lastthird);
		thisThird = (TextView) findViewById(R.id.thisthird);
		powerThird = (TextView) findViewById(R.id.powerthird);
		powerPriceThird = (TextView) findViewById(R.id.powerpricethird);
		powerCostThird = (TextView) findViewById(R.id.powercostthird);

		lastTransferBefore = (TextView) findViewById(R.id.lasttransferbefore);
		thisTransferBefore = (TextView) findViewById(R.id.thistransferbefore);
		powerTransferBefore = (TextView) findViewById(R.id.powertransferbefore);
		powerPriceTransferBefore = (TextView) findViewById(R.id.powerpricetransferbefore);
		powerCostTransferBefore = (TextView) findViewById(R.id.powercosttransferbefore);

		lastTransferNext = (TextView) findViewById(R.id.lasttransfernext);
		thisTransferNext = (TextView) findViewById(R.id.thistransfernext);
		powerTransferNext = (TextView) findViewById(R.id.powertransfernext);
		powerPriceTransferNext = (TextView) findViewById(R.id.powerpricetransfernext);
		powerCostTransferNext = (TextView) findViewById(R.id.powercosttransfernext);

		lastReserve = (TextView) findViewById(R.id.lastweiyujin);
		thisReserve = (TextView) findViewById(R.id.thisweiyujin);
		powerReserve = (TextView) findViewById(R.id.powerweiyujin);
		powerPriceReserve = (TextView) findViewById(R.id.powerpriceweiyujin);
		powerCostReserve = (TextView) findViewById(R.id.powercostweiyujin);

		// 电费合计
		lastSummation = (TextView) findViewById(R.id.lastsummation);
		thisSummation = (TextView) findViewById(R.id.thissummation);
		powerSummation = (TextView) findViewById(R.id.powersummation);
		powerPriceSummation = (TextView) findViewById(R.id.powerpricesummation);
		powerCostSummation = (TextView) findViewById(R.id.powercostsummation);

		// 上下个月按钮
		prevMonthButton = (Button) findViewById(R.id.prev_month);
		nextMonthButton = (Button) findViewById(R.id.next_month);
		// Both buttons share this activity's onClick, which tells them apart by view id.
		prevMonthButton.setOnClickListener(this);
		nextMonthButton.setOnClickListener(this);

		// 用户数据层
		queryScrollView = (ScrollView) findViewById(R.id.query_include);

		powerDetailText = (TextView) findViewById(R.id.power_detail_txt);
		powerDetailText2 = (TextView) findViewById(R.id.power_detail_txt2);
		// 隐藏数据层，没取到数据之前不显示（设置是否可见属性为不可见）

		queryScrollView.setVisibility(View.INVISIBLE);

		powerDetailText.setVisibility(View.INVISIBLE);
		powerDetailText2.setVisibility(View.INVISIBLE);

		// 将此activity添加到管理器中
		activityStack.add(this);
		// All views are bound before the fetch thread starts because its result is written into
		// them. Dialog 3 is shown first, and the request runs on its own thread so onCreate
		// returns without waiting for the network.
		showDialog(3);
		new Thread(new QueryInfoOnlineFetchRunnable(this)).start();
	}
}
