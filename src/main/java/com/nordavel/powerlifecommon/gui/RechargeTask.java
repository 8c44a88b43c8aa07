/*
 * Worker task that sends a consumer number and card password as JSON to the onlinePay SOAP
 * operation and posts one main-thread task based on the reply: no usable reply gives
 * RechargeFailedTask, errorcode "0" gives RechargeSuccessTask, and any other code gives
 * RechargeErrorTask followed by showErrorCode. It shares pendingText and webService with the
 * activity, so only one request at a time keeps them consistent.
 */
package com.nordavel.powerlifecommon.gui;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.peltarex.android.webservice.SoapRequest;

import org.json.JSONException;
import org.json.JSONObject;

final class RechargeTask implements Runnable {
    /**
     * Fixed at construction, so each recharge attempt needs a new task.
     */
    private final String consNo;
    private final String cardPass;
    final PayCardActivity owner;

    RechargeTask(PayCardActivity payCardActivity, String consNo, String cardPass) {
        this.owner = payCardActivity;
        this.consNo = consNo;
        this.cardPass = cardPass;
    }

    @Override
    public final void run() {

        JSONObject request = new JSONObject();
        try {
            request.put("consNo", this.consNo);
            request.put("cardPass", this.cardPass);
        } catch (JSONException e) {

            e.printStackTrace();
            // If the request JSON cannot be built, the task returns without posting any follow-up
            // task.
            return;
        }
        this.owner.pendingText = request.toString();
        this.owner.webService = new SoapRequest(
                "http://service.example/DLSH_ADM/services/outsideWS", this.owner.pendingText, "onlinePay",
                "http://webservice.service.system.vendor.example", "jsonString");

        Log.v("free.lang", "========parems:=========" + this.consNo);
        String resultText = this.owner.webService.getResult();

        // null, "{}" and "anyType{}" are treated as no reply and lead to RechargeFailedTask.
        if ((resultText != null) && !"{}".equals(resultText) && !"anyType{}".equals(resultText)) {
            try {

                JSONObject resultResponse = new JSONObject(resultText);
                // A reply missing errorcode throws JSONException, which is only printed; nothing
                // is posted then.
                String errorCode = resultResponse.getString("errorcode");

                // The code is compared as a string, so only exactly "0" counts as success; "00" or
                // " 0" go to the error branch.
                if (!"0".equals(errorCode)) {
                    new Handler(Looper.getMainLooper()).post(new RechargeErrorTask(this));

                    // showErrorCode is called from this worker thread, right after the dialog
                    // removal is posted.
                    this.owner.showErrorCode(errorCode);
                } else {
                    new Handler(Looper.getMainLooper()).post(new RechargeSuccessTask(this));
                }

            } catch (JSONException e) {

                e.printStackTrace();
            }

        } else {
            new Handler(Looper.getMainLooper()).post(new RechargeFailedTask(this));
        }
    }
}
