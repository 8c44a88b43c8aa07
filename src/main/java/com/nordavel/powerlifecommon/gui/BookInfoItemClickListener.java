/*
 * Turns taps on the first two rows of a list into web-service queries keyed by the activity's
 * consNo, then opens the next screen based on the JSON reply. Row 0 first asks whether a power-cut
 * record exists and opens its quit screen. If there is none, it opens the power-cut info screen
 * instead. Row 1 asks for the subscription state and opens the subscribe screen with the matching
 * extras. Each query replaces activity.webService and reads its result within the same click,
 * before any screen starts.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.peltarex.android.webservice.SoapRequest;

import org.json.JSONException;
import org.json.JSONObject;

final class BookInfoItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * Shared with the activity, which supplies consNo and consName, holds the current request and
	 * starts every screen this listener opens.
	 */
	final BookInfoActivity activity;
	/** Set by checkPowerCut, which starts each check from "not found". */
	boolean powerCutFound;
	
	
	BookInfoItemClickListener(final BookInfoActivity activity) {
		this.activity = activity;
		
		powerCutFound=false;
	}
	
	/**
	 * Queries queryPowerCut for the activity's consNo. A non-empty resultset with errorcode "0"
	 * opens QuitBookPowerCutActivity. Returns whether it did.
	 */
	private boolean checkPowerCut(){
		powerCutFound=false;
		//发送查询停电请求
		String methodName = "queryPowerCut";
		// consNo is placed between single quotes as is, so the request body depends on its exact
		// text.
		String paramString = "{'consNo':'" + activity.consNo + "'}";
		activity.webService = new SoapRequest("http://power.example/ADM/services/outsideWS",paramString, methodName,"http://webservice.service.system.example", "jsonString");		
		String jsonString = activity.webService.getResult();
		Log.d("====powercutJsonStringqery====",String.valueOf(jsonString));
		// No reply (service unreachable) counts as no record.
		if (jsonString == null)
			return false;
		//解析返回的JSON
		try {
			// A reply that is not a JSON object, or one missing "errorcode" or "resultset", throws
			// here or below and lands in the catch without opening a screen. powerCutFound stays
			// false because it is set only after startActivity.
			JSONObject result=new JSONObject(jsonString);
			
			String errorc=result.getString("errorcode");
			// Only errorcode "0" is handled. Any other code counts as no record.
			if("0".equals(errorc)){
				// resultset is first read as a string only to test for emptiness. An object value
				// gives its JSON text, so only a blank or whitespace-only string counts as empty.
				String resultset=result.getString("resultset").trim();
				Log.d("=result====", resultset);
				if(!"".equals(resultset)){
					JSONObject rset=result.getJSONObject("resultset");
					Intent intent = new Intent(activity, QuitBookPowerCutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("consNo", activity.consNo);
					// If email or id is missing from the resultset object, the exception skips
					// startActivity and the method returns false.
					bundle.putString("email", rset.getString("email"));
					bundle.putString("consName",activity.consName);
					bundle.putString("id", rset.getString("id"));
					intent.putExtras(bundle);
					activity.startActivity(intent);
					
					powerCutFound=true;
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return powerCutFound;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		// Positions other than 0 and 1 do nothing.
		switch(position){
		case 0:
			// Example: errorcode "0" with resultset "" makes checkPowerCut return false, so
			// PowerCutInfoActivity opens. A null reply, an unreadable reply or a non-"0" errorcode
			// leads to the same screen.
			if(!checkPowerCut()){
				Intent intent = new Intent(activity, PowerCutInfoActivity.class);
				activity.startActivity(intent);
			}
			break;
			
		case 1:
			String methodName = "queryChangeBill";
			String paramString = "{'consNo':'" + activity.consNo + "'}";

			activity.webService = new SoapRequest("http://power.example/ADM/services/outsideWS",paramString, methodName,"http://webservice.service.system.example", "jsonString");
			
			String jsonString = activity.webService.getResult();			
			// No reply (service unreachable): like a failed parse, no screen opens.
			if (jsonString == null)
				break;
			//解析返回的JSON
			try {
				JSONObject result=new JSONObject(jsonString);
				
				String errorc=result.getString("errorcode");
				// Any errorcode other than "0" opens nothing, the same as a parse failure.
				if("0".equals(errorc)){
					String resultset=result.getString("resultset").trim();
					Intent intent = new Intent(activity, SubscribeAndUnsubscribe.class);
					// When resultset is empty, the bundle carries alloff true and both flags
					// "off", but no consNo or consName.
					if("".equals(resultset)){
					//都未订阅
						Bundle bundle = new Bundle();
						bundle.putBoolean("alloff", true);
						bundle.putString("mobilesub", "off");
						bundle.putString("emailsub", "off");
						intent.putExtras(bundle);
						activity.startActivity(intent);
					}else{
						JSONObject rset=result.getJSONObject("resultset");
						String mobilesub=rset.getString("mobileSub");
						String emailsub=rset.getString("emailSub");
						
						//转订阅界面
						Bundle bundle = new Bundle();
						bundle.putString("consNo", activity.consNo);
						bundle.putString("mobilesub", mobilesub);
						bundle.putString("emailsub", emailsub);
						bundle.putBoolean("alloff", false);
						
						// Phone fields are copied only when mobileSub is exactly "on", and email
						// fields only when emailSub is. Any other value leaves those keys out of
						// the bundle, so the next screen must handle their absence.
						if("on".equals(mobilesub)){
							//短信已订阅
							bundle.putString("mobile", rset.getString("mobile"));
							bundle.putString("mid", rset.getString("mid"));
							bundle.putString("subscriptTime", rset.getString("subscriptTime"));
						}
						
						if("on".equals(emailsub)){
							//邮件已订阅
							bundle.putString("email", rset.getString("email"));
							bundle.putString("id", rset.getString("id"));
						}
						
						bundle.putString("consName",activity.consName);
						intent.putExtras(bundle);
						activity.startActivity(intent);
					}
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}		

			break;
		}
	}
}
