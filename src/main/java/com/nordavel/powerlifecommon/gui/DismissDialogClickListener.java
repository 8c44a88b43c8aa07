/*
 * A dialog button handler that closes the dialog whose button was pressed, whatever the button
 * index; the stored activity plays no part in the click.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/**
 * 
 * 对话框取消按钮点击事件监听器
 */
final class DismissDialogClickListener implements OnClickListener {
	final BaseActivity activity;

	DismissDialogClickListener(BaseActivity baseActivity) {
		activity = baseActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
