/*
 * Runnable started on a new thread by CityPickerItemListener; it reaches the query activity
 * through the listener chain and calls fetchBranches with it.
 */
package com.nordavel.powerlifecommon.gui;

final class CityQueryRunnable
    implements Runnable
{

    CityQueryRunnable(CityPickerItemListener s)
    {
        cityItemListener = s;
    }

    @Override
    public final void run()
    {
        BranchQueryActivity.fetchBranches(cityItemListener.cityPicker.queryActivity);
    }

    final CityPickerItemListener cityItemListener;
}
