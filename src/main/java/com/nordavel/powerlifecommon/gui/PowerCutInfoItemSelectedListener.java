/*
 * When a district is picked, stores it in defaultCity and records its name and id as areaName and
 * areaCode.
 */
package com.nordavel.powerlifecommon.gui;

import android.view.View;
import android.widget.AdapterView;

import com.peltarex.android.bean.CityInfo;

final class PowerCutInfoItemSelectedListener implements AdapterView.OnItemSelectedListener {
    
    final PowerCutInfoActivity activity;

    PowerCutInfoItemSelectedListener(PowerCutInfoActivity powerCutInfoActivity) {

        this.activity = powerCutInfoActivity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {

        // The position indexes regionHelper.getDistricts(), which the city listener reloads, so
        // this spinner must show that current list. defaultCity is overwritten with the district
        // object.
        this.activity.defaultCity = ((CityInfo) this.activity.regionHelper.getDistricts().get(position));
        this.activity.areaName = this.activity.defaultCity.getName();
        this.activity.areaCode = String.valueOf(this.activity.defaultCity.getId());
    }

    /**
     * Nothing selected leaves the previous district values in place.
     */
    @Override
    public final void onNothingSelected(
            @SuppressWarnings("rawtypes") AdapterView parent) {
    }
}
