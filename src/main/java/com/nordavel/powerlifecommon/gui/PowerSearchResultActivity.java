/*
 * Fetches one month's electricity bill for an account and shows it on one screen. onCreate picks
 * the layout from the "skin" preferences and binds the text views. It then shows dialog 3, starts
 * a PowerSearchResultRetryThread and builds a single-quoted JSON request from the intent's
 * account, password and "ym" values. The static loadPowerCost sends that request to the SOAP
 * service and, depending on the reply, shows a notice, shows a toast, or fills the bill views.
 * checkService probes the service description and posts message 100 or 101 to the handler. Both
 * static helpers read and write the activity's fields directly, so requestJson, yearMonth and the
 * views must be set before they run.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

import org.json.JSONObject;

import com.peltarex.android.region.UrlStatusChecker;
import com.peltarex.android.webservice.SoapRequest;

//用电查询界面
public class PowerSearchResultActivity extends BaseActivity{

	 private ImageView backImage = null;
	 private ImageView prePageImage = null;
	 private ImageView indexImage = null;
	
	 int queryState = 1;
	 
	 RelativeLayout dataLayout;
	 
	 TextView userNameText;
	 TextView nowMonthText;
	 TextView nowPeakText;
	 TextView nowLowText;
	 TextView preMonthText;
	 TextView prePeakText;
	 TextView preLowText;
	 TextView powerSumText;
	 TextView peakSumText;
	 TextView lowSumText;
	 TextView youText;
	 TextView peakPriceText;
	 TextView lowPriceText;
	 TextView totalFeeText;
	 TextView peakFeeText;
	 TextView lowFeeText;
	 TextView noticeText;
	 
	 	/**
	 	 * Starts true; set false once loadPowerCost gets any non-null reply, and when the back or
	 	 * home key closes the screen.
	 	 */
	 	boolean loading = true;
		String accountId;
		String password;
		String requestJson = null;
		String responseText;
		JSONObject resultJson;
		int retryCount = 1;
		SoapRequest soapClient;
		/**
		 * Comes from the "ym" extra as digits: characters 0-4 are parsed as the year and 4-6 as
		 * the month, so a month part of "07" becomes 7.
		 */
		String yearMonth;
		Calendar calendar;
		private PowerSearchResultRetryThread loadThread;
		

		
		 /**
		  * Receives the 100 and 101 messages that checkService posts.
		  */
		 Handler handler = new PowerSearchResultHandler(this);
		 
		 private SharedPreferences prefs;

		// Calls the power cost web service and fills the bill views with the result
		static void loadPowerCost(PowerSearchResultActivity activity) {
			// Each call builds a new SoapRequest that passes the current requestJson as the
			// jsonString parameter of the powerCost operation; the reply text, or null, is kept in
			// responseText.
			activity.soapClient = new SoapRequest("http://powerservice.example/DLSH_ADM/services/outsideWS",
					activity.requestJson, "powerCost", "http://webservice.service.powerservice.example", "jsonString");
			activity.responseText = activity.soapClient.getResult();
			// On a null reply the dialog is dismissed and a toast is shown, and loading is left
			// unchanged.
			if (activity.responseText == null) {
				activity.removeDialog(3);
				Toast.makeText(activity, "\u65e0\u6cd5\u83b7\u53d6\u6570\u636e,\u8bf7\u7a0d\u5019\u91cd\u8bd5......", Toast.LENGTH_SHORT).show();
			} else {
				activity.loading = false;
				try {
					// An empty JSON object hides the data area and puts the year and month parsed
					// from yearMonth into the notice text.
					if ("{}".equals(activity.responseText)) {
						activity.dataLayout.setVisibility(View.GONE);
						activity.noticeText.setVisibility(View.VISIBLE);
						activity.removeDialog(3);
						activity.noticeText.setText("\u5c0a\u656c\u7684\u5ba2\u6237\uff1a                                                                       \u7535\u8d39\u8d26\u5355\u5206\u5355\u53cc\u6708\uff0c\u6bcf\u670810\u65e5\u4e4b\u540e\u51fa\u8d26\u5355\uff0c\u60a8"
								+ Integer.parseInt(activity.yearMonth.substring(0, 4)) + "\u5e74"
								+ Integer.parseInt(activity.yearMonth.substring(4, 6)) + "\u6708\u65e0\u7535\u8d39\u8d26\u5355");
					} else {
						activity.removeDialog(3);
						// The literal reply "1" shows a toast instead of being parsed. Any other
						// reply must be a JSON object holding every key read below, with exactly
						// this capitalisation, because getString throws on a missing key and the
						// catch then shows the retry toast.
						if (!"1".equals(activity.responseText)) {
							activity.resultJson = new JSONObject(activity.responseText);
							activity.userNameText.setText(activity.resultJson.getString("userName") + "\u5ba2\u6237");
							activity.nowPeakText.setText(activity.resultJson.getString("nowPeak"));
							activity.preMonthText.setText(activity.resultJson.getString("preMonth"));
							activity.prePeakText.setText(activity.resultJson.getString("prePeak"));
							activity.powerSumText.setText(activity.resultJson.getString("powerSum"));
							activity.peakSumText.setText(activity.resultJson.getString("PeakSum"));
							activity.peakPriceText.setText(activity.resultJson.getString("PeakPrice"));
							activity.totalFeeText.setText(activity.resultJson.getString("totalFee"));
							activity.peakFeeText.setText(activity.resultJson.getString("PeakFee"));
							activity.noticeText.setVisibility(View.GONE);
							activity.dataLayout.setVisibility(View.VISIBLE);
							// Combines the parsed year and month with the TotalMoney value into
							// one sentence.
							activity.youText.setText("\u60a8" + Integer.parseInt(activity.yearMonth.substring(0, 4)) + "\u5e74"
									+ Integer.parseInt(activity.yearMonth.substring(4, 6)) + "\u6708\u5e94\u7f34\u7535\u8d39\u4e3a"
									+ activity.resultJson.getString("TotalMoney") + "\u5143,\u7535\u91cf");
							activity.nowLowText.setText(activity.resultJson.getString("nowLow"));
							activity.preLowText.setText(activity.resultJson.getString("preLow"));
							activity.lowSumText.setText(activity.resultJson.getString("LowSum"));
							activity.lowPriceText.setText(activity.resultJson.getString("LowPrice"));
							activity.lowFeeText.setText(activity.resultJson.getString("LowFee"));
							activity.nowMonthText.setText(activity.resultJson.getString("nowMonth"));
						} else {
							activity.removeDialog(3);
							Toast.makeText(activity, "\u7528\u6237\u540d\u6216\u5bc6\u7801\u9519\u8bef......", Toast.LENGTH_SHORT).show();
						}
					}
				} catch (Exception e) {
					activity.removeDialog(3);
					Toast.makeText(activity, "\u65e0\u6cd5\u83b7\u53d6\u6570\u636e,\u8bf7\u7a0d\u5019\u91cd\u8bd5......", Toast.LENGTH_SHORT).show();
				}
			}
		}

		// Checks that the service description is reachable and notifies the handler
		static boolean checkService(PowerSearchResultActivity activity) {
			boolean available = true;
			// Only status 200 posts message 100 and returns true; any other code posts 101 and
			// returns false.
			if (UrlStatusChecker.getResponseCode("http://powerservice.example/DLSH_ADM/services/outsideWS?wsdl") == 200) {
				activity.handler.sendMessage(activity.handler.obtainMessage(100));
			} else {
				activity.handler.sendMessage(activity.handler.obtainMessage(101));
				available = false;
			}
			return available;
		}

		// Escapes backslashes and single quotes for the single-quoted request JSON
		private static String escapeJson(String value) {
			if (value == null) {
				return null;
			}
			// Backslashes are doubled first so that the backslashes added before quotes are not
			// doubled again, e.g. a'b becomes a\'b and a\b becomes a\\b. A null value passes
			// through and is concatenated into requestJson as the text null.
			return value.replace("\\", "\\\\").replace("'", "\\'");
		}

		 @Override
			public void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				prefs = getSharedPreferences("skin", Context.MODE_PRIVATE);
				// Defaults to green; a value other than green, blue or red matches no branch and
				// sets no layout.
				String skinName = prefs.getString("skin_use", "green");
				if ("green".equals(skinName)) {
					setContentView(R.layout.powersearchresult_view);
				}else if("blue".equals(skinName)){
					setContentView(R.layout.powersearchresult_view_blue);
				}else if("red".equals(skinName)){
					setContentView(R.layout.powersearchresult_view_red);
				}
				this.activityStack.add(this);		
				prePageImage = (ImageView)findViewById(R.id.prePage);
				indexImage = (ImageView)findViewById(R.id.index_id);
				userNameText = (TextView)findViewById(R.id.userName_id);
				nowPeakText = (TextView)findViewById(R.id.nowPeak);
				nowLowText = (TextView)findViewById(R.id.nowLow);
				preMonthText = (TextView)findViewById(R.id.preMonth);
				prePeakText = (TextView)findViewById(R.id.prePeak);
				preLowText = (TextView)findViewById(R.id.preLow);
				powerSumText = (TextView)findViewById(R.id.powerSum);
				peakSumText = (TextView)findViewById(R.id.PeakSum);
				lowSumText = (TextView)findViewById(R.id.LowSum);
				peakPriceText = (TextView)findViewById(R.id.PeakPrice);
				lowPriceText = (TextView)findViewById(R.id.LowPrice);
				totalFeeText = (TextView)findViewById(R.id.totalFee);
				peakFeeText = (TextView)findViewById(R.id.PeakFee);
				lowFeeText = (TextView)findViewById(R.id.LowFee);
				youText = (TextView)findViewById(R.id.you_id);
				nowMonthText = (TextView)findViewById(R.id.nowMonth);
				dataLayout = (RelativeLayout)findViewById(R.id.rl1);
				noticeText = (TextView)findViewById(R.id.notice);
				backImage = (ImageView)findViewById(R.id.back_id); 
				// Every outcome of loadPowerCost removes dialog 3.
				showDialog(3);
				 // The thread is given the activity before accountId, password, yearMonth and
				 // requestJson are assigned below, so it may see them still unset while onCreate
				 // is running.
				 loadThread = new PowerSearchResultRetryThread(this);
				loadThread.start();
				Bundle args = this.getIntent().getExtras();
				accountId = args.getString("account_id"); 
				password=args.getString("password");
				yearMonth=args.getString("ym");
				
				calendar = Calendar.getInstance();
				// Calendar months are zero-based, hence the minus one: month digits "07" are
				// stored as 6 and read back as 7 in the log. The day is set to 1.
				calendar.set(Integer.parseInt(yearMonth.substring(0,4)), Integer.parseInt(yearMonth.substring(4,6))-1, 1);
				Log.v("PowerSearchResultActivity", "====================" +calendar.get(Calendar.YEAR)+" "+(calendar.get(Calendar.MONTH)+1) +" "+calendar.get(Calendar.DATE));
				// The request JSON uses single quotes, which is why escapeJson escapes ' rather
				// than double quotes; the keys are pwd, userName and date.
				requestJson = "{'pwd':'"+escapeJson(password)+"','userName':'"+escapeJson(accountId)+"','date':'"+escapeJson(yearMonth)+"'}";
			    backImage.setOnClickListener(new PowerSearchResultFinishListener(this));						
				prePageImage.setOnClickListener(new PowerSearchResultPrevMonthListener(this));
				indexImage.setOnClickListener(new PowerSearchResultNextMonthListener(this));
				
			}
			/**
			 * Back and home both clear loading and finish the activity; any other key returns
			 * false without calling the superclass handler.
			 */
			public boolean onKeyDown(int keyCode, KeyEvent event) {
				boolean handled = false;
				if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
					loading = false;
					finish();
					handled = true;
				}

				return handled;
			}
			
}
