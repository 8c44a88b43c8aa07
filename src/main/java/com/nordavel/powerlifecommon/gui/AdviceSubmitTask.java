/*
 * Sends an advice entry from ConsultationProposalActivity to the SOAP "advice" operation and
 * reports the outcome on the main thread. The JSON body comes from the activity's consNo and
 * proposal fields. The SoapRequest is kept in activity.webService. An empty reply or a parse error
 * posts AdviceSubmitFailure. A nonzero errorcode posts AdviceDismissDialog and calls
 * showErrorCode, and "0" posts AdviceSubmitSuccess.
 */
package com.nordavel.powerlifecommon.gui;

import android.os.Handler;
import android.os.Looper;

import com.peltarex.android.webservice.SoapRequest;

import org.json.JSONException;
import org.json.JSONObject;

final class AdviceSubmitTask implements Runnable {
	AdviceSubmitTask(ConsultationProposalActivity activity) {
		this.activity = activity;
	}
	final ConsultationProposalActivity activity;

	public final void run() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("consNo", this.activity.consNo);
			jsonObject.put("linkMan", this.activity.proposalName);
			jsonObject.put("linkPhone", this.activity.proposalPhone);
			jsonObject.put("adcContent", this.activity.proposalContent);
			this.activity.webService = new SoapRequest(
					"http://service.example/DLSH_ADM/services/outsideWS",
					jsonObject.toString(), "advice",
					"http://webservice.service.system.backend.example",
					"jsonString");
			String result = this.activity.webService.getResult();
			// A null reply, "{}" and the SOAP "anyType{}" empty value are treated alike as
			// failure.
			if ((result == null) || ("{}".equals(result))
					|| ("anyType{}".equals(result))) {
				new Handler(Looper.getMainLooper()).post(new AdviceSubmitFailure(this));
			} else {
				try {
					JSONObject resultObj = new JSONObject(result);
					String errorcode = resultObj.getString("errorcode");
					if (!"0".equals(errorcode)) {
						new Handler(Looper.getMainLooper()).post(new AdviceDismissDialog(this));
						this.activity.showErrorCode(errorcode);
					} else{
						new Handler(Looper.getMainLooper()).post(new AdviceSubmitSuccess(this));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					new Handler(Looper.getMainLooper()).post(new AdviceSubmitFailure(this));
				}
			}
		} catch (JSONException e) {
			// Only a failure while building the request body gets here; it is printed and no
			// result runnable is posted.
			e.printStackTrace();
		}

	}
}
