/*
 * Holds a row's TextView together with a reference to the AdministerAccountActivity that created
 * it.
 */
package com.nordavel.powerlifecommon.gui;

import android.widget.TextView;

final class AdministerAccountViewHolder {
	final AdministerAccountActivity activity;
	TextView textView;
	AdministerAccountViewHolder(final AdministerAccountActivity activity) {
		this.activity = activity;
	}
}
