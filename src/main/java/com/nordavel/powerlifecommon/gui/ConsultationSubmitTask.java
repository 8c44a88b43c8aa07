/*
 * Sends a consultation question from ConsultationProposalActivity to the SOAP "consult" operation
 * and reports the outcome on the main thread. The body holds consNo, the contact name and phone,
 * and the question text, and it is logged before sending. An empty reply or a parse error posts
 * ConsultationSubmitFailure. A nonzero errorcode posts ConsultationDismissDialog and calls
 * showErrorCode, and "0" posts ConsultationSubmitSuccess.
 */
package com.nordavel.powerlifecommon.gui;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.peltarex.android.webservice.SoapRequest;

import org.json.JSONException;
import org.json.JSONObject;

final class ConsultationSubmitTask implements Runnable {
	ConsultationSubmitTask(ConsultationProposalActivity activity) {
		this.activity = activity;
	}

	final ConsultationProposalActivity activity;

	public final void run() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("consNo", this.activity.consNo);
			jsonObject.put("linkMan", this.activity.consultationName);
			jsonObject.put("linkPhone", this.activity.consultationPhone);
			jsonObject.put("cstQuestion", this.activity.consultationText);
			Log.v("powerlife.debug", "========jsonObject:========" + jsonObject );
			this.activity.webService = new SoapRequest(
					"http://service.example/DLSH_ADM/services/outsideWS",
					jsonObject.toString(), "consult",
					"http://webservice.service.system.backend.example",
					"jsonString");
			String result = this.activity.webService.getResult();
			// A null reply, "{}" and the SOAP "anyType{}" empty value all take the failure path.
			if ((result == null) || ("{}".equals(result))
					|| ("anyType{}".equals(result))) {
				new Handler(Looper.getMainLooper()).post(new ConsultationSubmitFailure(this));
			} else {
				try {
					JSONObject resultObj = new JSONObject(result);
					String errorcode = resultObj.getString("errorcode");
					if (!"0".equals(errorcode)) {
						new Handler(Looper.getMainLooper()).post(new ConsultationDismissDialog(this));
						this.activity.showErrorCode(errorcode);
					} else{
						new Handler(Looper.getMainLooper()).post(new ConsultationSubmitSuccess(this));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					new Handler(Looper.getMainLooper()).post(new ConsultationSubmitFailure(this));
				}
			}
		} catch (JSONException e) {
			// Only a failure while building the body lands here; it is printed and no runnable is
			// posted.
			e.printStackTrace();
		}

	}
}
