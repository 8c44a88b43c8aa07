/*
 * Handles a pick in the city dialog. It shows dialog 3, stores the chosen city and builds the
 * request text. It then starts fetchBranches on a new thread and saves the city id.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.DialogInterface;

import com.peltarex.android.bean.CityInfo;

final class CityPickerItemListener
    implements android.content.DialogInterface.OnClickListener
{

    CityPickerItemListener(CityPickerClickListener s)
    {
        cityPicker = s;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
    	cityPicker.queryActivity.showDialog(3);
    	// which is the tapped row of R.array.city_names and is used unchanged as an index into
    	// cityBeans.
    	cityPicker.queryActivity.selectedCity = (CityInfo)cityPicker.queryActivity.cityBeans.get(which);
    	cityPicker.queryActivity.cityButton.setText(cityPicker.queryActivity.selectedCity.getName());
    	// The keyword is cleared so the region field is empty; for a city id of 12, requestJson
    	// becomes {'city':'12','region':''}. It is set before the thread starts.
    	cityPicker.queryActivity.keyword = "";
    	cityPicker.queryActivity.requestJson = "{'city':'" + cityPicker.queryActivity.selectedCity.getId() + "','region':'" + cityPicker.queryActivity.keyword + "'}";
        (new Thread(new CityQueryRunnable(this))).start();
        // The id is saved under CITY_ID in setInfoPrefs after the fetch thread has started.
        cityPicker.queryActivity.setInfoPrefs.edit().putString("CITY_ID", cityPicker.queryActivity.selectedCity.getId()).commit();
    }

    final CityPickerClickListener cityPicker;
}
