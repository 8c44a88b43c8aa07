/*
 * Sends a report from ComplaintReportActivity to the SOAP "reportInfo" operation and reports the
 * outcome on the main thread. The body carries the contact fields, the report content, the
 * reported party and two checkbox flags. An empty reply or a parse error posts
 * ReportSubmitFailure. A nonzero errorcode posts ReportDismissDialog and calls showErrorCode, and
 * "0" posts ReportSubmitSuccess.
 */
package com.nordavel.powerlifecommon.gui;

import android.os.Handler;
import android.os.Looper;

import com.peltarex.android.webservice.SoapRequest;

import org.json.JSONException;
import org.json.JSONObject;

final class ReportSubmitTask implements Runnable {
	ReportSubmitTask(ComplaintReportActivity activity) {
		this.activity = activity;
	}

	final ComplaintReportActivity activity;

	public final void run() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("consNo", this.activity.consNo);
			jsonObject.put("linkMan", this.activity.reportName);
			jsonObject.put("linkPhone", this.activity.reportPhone);
			jsonObject.put("rrtContent", this.activity.reportContent);
			// The flags are JSON booleans taken from the checkbox states at the moment of sending.
			jsonObject.put("anonymFlag",
					this.activity.showNameReportBox.isChecked());
			jsonObject.put("restoreFlag",
					this.activity.returnReportBox.isChecked());
			jsonObject.put("involvePerDep", this.activity.reportedName);
			this.activity.webService = new SoapRequest(
					"http://service.example/DLSH_ADM/services/outsideWS",
					jsonObject.toString(), "reportInfo",
					"http://webservice.service.system.backend.example",
					"jsonString");
			String result = this.activity.webService.getResult();
			// A null reply, "{}" and the SOAP "anyType{}" empty value all take the failure path.
			if ((result == null) || ("{}".equals(result))
					|| ("anyType{}".equals(result))) {
				new Handler(Looper.getMainLooper()).post(new ReportSubmitFailure(this));
			} else {
				try {
					JSONObject resultObj = new JSONObject(result);
					String errorcode = resultObj.getString("errorcode");
					if (!"0".equals(errorcode)) {
						new Handler(Looper.getMainLooper()).post(new ReportDismissDialog(this));
						this.activity.showErrorCode(errorcode);
					} else {
						new Handler(Looper.getMainLooper()).post(new ReportSubmitSuccess(this));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					new Handler(Looper.getMainLooper()).post(new ReportSubmitFailure(this));
				}
			}
		} catch (JSONException e) {
			// Only a failure while building the body reaches here; it is printed and no runnable
			// is posted.
			e.printStackTrace();
		}

	}
}
