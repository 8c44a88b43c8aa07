/*
 * Click listener for the city button that opens a titled list dialog of R.array.city_names and
 * keeps it in cityDialog.
 */
package com.nordavel.powerlifecommon.gui;

import android.app.AlertDialog;
import android.view.View;

final class CityPickerClickListener
    implements android.view.View.OnClickListener
{

    CityPickerClickListener(BranchQueryActivity s)
    {
        queryActivity = s;
    }

    @Override
    public final void onClick(View view)
    {
    	// The picked index goes to CityPickerItemListener, which uses it on cityBeans, so the
    	// array and cityBeans must share order and length.
    	queryActivity.cityDialog = (new AlertDialog.Builder(queryActivity)).setTitle("城市").setItems(R.array.city_names, new CityPickerItemListener(this)).show();
    }

    final BranchQueryActivity queryActivity;
}
