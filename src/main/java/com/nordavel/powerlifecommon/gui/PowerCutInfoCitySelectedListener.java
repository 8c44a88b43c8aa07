/*
 * When a city is picked, stores it as defaultCity, records its name and id, and asks regionHelper
 * to load that city's districts.
 */
package com.nordavel.powerlifecommon.gui;

import android.view.View;
import android.widget.AdapterView;

import com.peltarex.android.bean.CityInfo;

final class PowerCutInfoCitySelectedListener implements AdapterView.OnItemSelectedListener {
    
    final PowerCutInfoActivity activity;

    PowerCutInfoCitySelectedListener(PowerCutInfoActivity powerCutInfoActivity) {

        this.activity = powerCutInfoActivity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {

        // The position indexes regionHelper.getCities(), so the spinner must be fed from that same
        // list in the same order.
        this.activity.defaultCity = ((CityInfo) this.activity.regionHelper.getCities()
                .get(position));

        // The district key is "city" followed by the code; a code of 12 gives "city12".
        String cityKey = "city" + this.activity.defaultCity.getCode();
        this.activity.cityName = this.activity.defaultCity.getName();

        this.activity.regionHelper.loadDistricts(cityKey, this.activity.context);
        // cityCode is taken from getId, while the district key above uses getCode.
        this.activity.cityCode = String.valueOf(this.activity.defaultCity.getId());
    }

    /**
     * Nothing selected leaves the previous city values in place.
     */
    @Override
    public final void onNothingSelected(
            @SuppressWarnings("rawtypes") AdapterView parent) {
    }
}
