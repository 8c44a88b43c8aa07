/*
 * Checks the month field of PowerInquiryActivity as the user types. Only onTextChanged acts, and
 * the other two callbacks just print.
 */
package com.nordavel.powerlifecommon.gui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

final class MonthTextWatcher implements TextWatcher {
	MonthTextWatcher(PowerInquiryActivity parent) {
		super();
		this.parent = parent;
	}

	public final void afterTextChanged(Editable s) {
		System.out.println("afterTextChanged");
	}

	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		System.out.println("beforeTextChanged");
	}

	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// Empty text or "0" shows a short toast and leaves the field unchanged.
		if (s.toString().equals("") || s.toString().equals("0")) {
			System.out.println("\u6708\u4EFD\u4E0D\u80FD\u4E3A\u7A7A\u6216\u4E3A0!");
			Toast.makeText(parent.context, "\u6708\u4EFD\u4E0D\u80FD\u4E3A\u7A7A\u6216\u4E3A0!", Toast.LENGTH_SHORT)
					.show();
		} else {
			System.out.println("\u6708\u4EFD\u6570\u5B57\u53EA\u80FD\u4ECB\u4E8E0~12\u4E4B\u95F4!");
			// A value above 12 is replaced with "12", so typing "13" resets the field. That
			// setText calls this watcher again with "12", which passes.
			if (Integer.parseInt(s.toString()) > 12) {
				parent.monthInput.setText("12");
				Toast.makeText(parent.context,
						"\u6708\u4EFD\u6570\u5B57\u53EA\u80FD\u4ECB\u4E8E0~12\u4E4B\u95F4!", Toast.LENGTH_LONG)
						.show();
			}
		}
	}

	final PowerInquiryActivity parent;

}
