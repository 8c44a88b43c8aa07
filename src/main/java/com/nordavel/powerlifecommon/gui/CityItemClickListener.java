/*
 * Handles a tap on one row of the PowerCutPost popup list, where position indexes the parent's
 * popupItems.
 */
package com.nordavel.powerlifecommon.gui;

import android.view.View;

import com.peltarex.android.bean.CityInfo;
import com.peltarex.android.region.CityLookup;

final class CityItemClickListener implements android.view.View.OnClickListener {
    CityItemClickListener(CityListAdapter parent, int position) {
        super();
        this.parent = parent;
        this.position = position;
    }

    public final void onClick(View v) {
        parent.parent.accountPopup.dismiss();
        // pendingText is built from the chosen item as userName before checkServerStatus is
        // called.
        parent.parent.pendingText = "{'userName':'"
                + this.parent.parent.popupItems[this.position].toString() + "'}";
        parent.parent.checkServerStatus();
        parent.parent.userIdInput
                .setText(this.parent.parent.popupItems[this.position]
                        .toString());
        // The item text, trimmed, is treated as a city code, and the CityInfo found is passed to
        // applyCity.
        CityInfo city = CityLookup.findCityByCode(this.parent.parent.popupItems[this.position]
                .toString().trim());
        this.parent.parent.applyCity(city);
    }

    private final int position;

    final CityListAdapter parent;

}
