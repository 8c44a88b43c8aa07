/*
 * Sends a complaint from ComplaintReportActivity to the SOAP "complainInfo" operation and reports
 * the outcome on the main thread. The body carries the contact fields, the complaint text, the
 * complained party and two flags read from checkboxes. An empty reply or a parse error posts
 * ComplaintSubmitFailure. A nonzero errorcode posts ComplaintDismissDialog and calls
 * showErrorCode, and "0" posts ComplaintSubmitSuccess.
 */
package com.nordavel.powerlifecommon.gui;

import android.os.Handler;
import android.os.Looper;

import com.peltarex.android.webservice.SoapRequest;

import org.json.JSONException;
import org.json.JSONObject;

final class ComplaintSubmitTask implements Runnable {
	ComplaintSubmitTask(ComplaintReportActivity activity) {
		this.activity = activity;
	}

	final ComplaintReportActivity activity;

	public final void run() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("consNo", this.activity.consNo);
			jsonObject.put("linkMan", this.activity.complaintName);
			jsonObject.put("linkPhone", this.activity.complaintPhone);
			jsonObject.put("cplContent", this.activity.complaintText);
			// The flags are JSON booleans read straight from the checkbox states at send time.
			jsonObject.put("anonymFlag",
					this.activity.showNameComplaintBox.isChecked());
			jsonObject.put("restoreFlag",
					this.activity.returnComplaintBox.isChecked());
			jsonObject.put("cplPerDep", this.activity.complainedText);
			this.activity.webService = new SoapRequest(
					"http://service.example/DLSH_ADM/services/outsideWS",
					jsonObject.toString(), "complainInfo",
					"http://webservice.service.system.backend.example",
					"jsonString");
			String result = this.activity.webService.getResult();
			// A null reply, "{}" and the SOAP "anyType{}" empty value are all failures.
			if ((result == null) || ("{}".equals(result))
					|| ("anyType{}".equals(result))) {
				new Handler(Looper.getMainLooper()).post(new ComplaintSubmitFailure(this));
			} else {
				try {
					JSONObject resultObj = new JSONObject(result);
					String errorcode = resultObj.getString("errorcode");
					if (!"0".equals(errorcode)) {
						new Handler(Looper.getMainLooper()).post(new ComplaintDismissDialog(this));
						this.activity.showErrorCode(errorcode);
					} else {
						new Handler(Looper.getMainLooper()).post(new ComplaintSubmitSuccess(this));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					new Handler(Looper.getMainLooper()).post(new ComplaintSubmitFailure(this));
				}
			}
		} catch (JSONException e) {
			// Only a failure while building the body reaches here; it is printed and nothing is
			// posted.
			e.printStackTrace();
		}

	}
}
