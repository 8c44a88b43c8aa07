/*
 * Caches a row's TextView for PowerInquiryAdapter, so recycled rows skip findViewById.
 */
package com.nordavel.powerlifecommon.gui;

import android.widget.TextView;

final class PowerInquiryViewHolder {
	final PowerInquiryAdapter adapter;
	TextView textView;
	PowerInquiryViewHolder(PowerInquiryAdapter adapter) {
		this.adapter = adapter;
	}
}
