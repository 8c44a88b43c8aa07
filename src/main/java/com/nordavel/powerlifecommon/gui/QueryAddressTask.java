/*
 * Worker task that sends othersId as userName in a JSON string to the consAddr SOAP operation,
 * stores the returned addr in othersNo and posts QueryAddressSuccessTask or QueryAddressFailedTask
 * to the main thread.
 */
package com.nordavel.powerlifecommon.gui;

import android.os.Handler;
import android.os.Looper;

import com.peltarex.android.webservice.SoapRequest;

import org.json.JSONException;
import org.json.JSONObject;

final class QueryAddressTask implements Runnable {
    final PayCardActivity owner;

    QueryAddressTask(PayCardActivity payCardActivity) {
        this.owner = payCardActivity;
    }

    @Override
    public final void run() {

        JSONObject request = new JSONObject();
        try {
            request.put("userName", this.owner.othersId);
        } catch (JSONException e) {

            e.printStackTrace();
            // If the request JSON cannot be built, the task returns without posting either
            // follow-up task.
            return;
        }
        // pendingText and webService live on the activity, so a second task running at the same
        // time would overwrite them.
        this.owner.pendingText = request.toString();
        this.owner.webService = new SoapRequest(
                "http://service.example/DLSH_ADM/services/outsideWS",
                this.owner.pendingText, "consAddr",
                "http://webservice.service.system.vendor.example", "jsonString");
        String resultText = this.owner.webService.getResult();

        // null, "{}" and "anyType{}" all count as no result and lead to the failure task.
        if ((resultText != null) && !"{}".equals(resultText) && !"anyType{}".equals(resultText)) {

            JSONObject resultResponse;
            try {
                resultResponse = new JSONObject(resultText);
                // A reply without addr throws JSONException, which is only printed; neither
                // follow-up task is posted then.
                this.owner.othersNo = resultResponse.getString("addr");
                new Handler(this.owner.getMainLooper()).post(new QueryAddressSuccessTask(this));

            } catch (JSONException e) {

                e.printStackTrace();
            }

        } else {
            new Handler(Looper.getMainLooper()).post(new QueryAddressFailedTask(this));
        }
    }
}
