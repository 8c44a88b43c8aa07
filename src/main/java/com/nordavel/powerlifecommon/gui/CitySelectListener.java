/*
 * Handles a choice in the city spinner on PowerCutPost. It stores the city at that position of
 * regionHelper's city list as currentCity and asks regionHelper to load its districts. It also
 * writes the city id into args under "cityId".
 */
package com.nordavel.powerlifecommon.gui;

import android.view.View;
import android.widget.AdapterView;

import com.peltarex.android.bean.CityInfo;

final class CitySelectListener implements AdapterView.OnItemSelectedListener {
	CitySelectListener(PowerCutPost parent) {
		this.parent = parent;
	}

	public final void onItemSelected(AdapterView parent, View v, int position,
			long id) {
		this.parent.currentCity = (CityInfo) this.parent.regionHelper.getCities()
				.get(position);
		// The district key is "city" followed by the city code, so code 12 gives "city12".
		String key = "city" + this.parent.currentCity.getCode();
		System.out.println("code=" + this.parent.currentCity.getId());
		this.parent.regionHelper.loadDistricts(key, this.parent.context);
		this.parent.args.putString("cityId", String
				.valueOf(this.parent.currentCity.getId()));
	}

	public final void onNothingSelected(AdapterView parent) {
	}

	final PowerCutPost parent;

}
