/*
 * Reacts to a choice in the district spinner on PowerCutPost. It takes the district at the chosen
 * position of regionHelper's district list and stores it as currentCity. It then writes that
 * district's id into the parent's args bundle under "areaId", and that bundle later goes out with
 * the search.
 */
package com.nordavel.powerlifecommon.gui;

import android.view.View;
import android.widget.AdapterView;

import com.peltarex.android.bean.CityInfo;

final class AreaSelectListener implements AdapterView.OnItemSelectedListener {
	AreaSelectListener(PowerCutPost parent) {
		this.parent = parent;
	}

	public final void onItemSelected(AdapterView parent, View v, int position,
			long id) {
		this.parent.currentCity = (CityInfo) this.parent.regionHelper.getDistricts().get(
				position);
		System.out.println("city222=" + this.parent.currentCity.getId());
		this.parent.args.putString("areaId", String
				.valueOf(this.parent.currentCity.getId()));
	}

	public final void onNothingSelected(AdapterView parent) {
	}

	final PowerCutPost parent;

}
