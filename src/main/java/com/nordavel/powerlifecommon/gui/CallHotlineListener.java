/*
 * Dialog button listener that dials the hotline through BranchInfoActivity.callPhone, using the
 * activity held by the wrapped CustomerServiceItemClickListener; which button was pressed is
 * ignored.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.DialogInterface;

final class CallHotlineListener implements DialogInterface.OnClickListener {

	/** Used internally. */
	final CustomerServiceItemClickListener listener;

	/**
	 * Constructor of CallHotlineListener.
	 * 
	 * @param l
	 *            CustomerServiceItemClickListener
	 */
	CallHotlineListener(CustomerServiceItemClickListener l) {
		listener = l;
	}

	/** 拨打对话框所说的95598服务热线 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		BranchInfoActivity.callPhone(listener.activity, "95598");
	}

}
