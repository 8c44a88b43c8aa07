/*
 * Runs a region search on the branch query screen. It reads the trimmed keyword and builds a JSON
 * request from the selected city id and that keyword. It then starts fetchBranches on a new thread
 * and saves the city id under CITY_ID.
 */
package com.nordavel.powerlifecommon.gui;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

final class RegionSearchClickListener
    implements android.view.View.OnClickListener
{

    RegionSearchClickListener(BranchQueryActivity s)
    {
        queryActivity = s;
    }

    @Override
    public final void onClick(View view)
    {
    	queryActivity.keyword = queryActivity.cityEdit.getText().toString().trim();
        // A blank or whitespace-only keyword only sets an error on the field; no dialog is shown
        // and no request is sent.
        if(queryActivity.keyword.length() != 0)
        {
        	queryActivity.showDialog(3);
            JSONObject request = new JSONObject();
            try
            {
                // Unlike the concatenated text in CityPickerItemListener, JSONObject escapes
                // quotes in the keyword. A failed put is only printed, and the partly built
                // request is still sent.
                request.put("city", String.valueOf(queryActivity.selectedCity.getId()));
                request.put("region", queryActivity.keyword);
            } catch(JSONException e)
            {
                e.printStackTrace();
            }
            // requestJson is assigned before the worker thread is created, so the thread starts
            // with this request in place.
            queryActivity.requestJson = request.toString();
            (new Thread(new RegionQueryRunnable(this))).start();
            queryActivity.setInfoPrefs.edit().putString("CITY_ID", queryActivity.selectedCity.getId()).commit();
        } else
        {
        	queryActivity.cityEdit.setError("不能为空");
        }
    }

    final BranchQueryActivity queryActivity;
}
