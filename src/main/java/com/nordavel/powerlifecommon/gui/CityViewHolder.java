/*
 * Holds a popup row's TextView so that CityListAdapter can rebind recycled rows without looking
 * views up again.
 */
package com.nordavel.powerlifecommon.gui;

import android.widget.TextView;

final class CityViewHolder {
	CityViewHolder(CityListAdapter parent) {
		super();
		this.parent = parent;
	}

	TextView label;
	final CityListAdapter parent;

}
