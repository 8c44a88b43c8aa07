/*
 * A dialog button handler whose click does nothing, for buttons that need a listener object but no
 * action of their own.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/**
 * 空对话框按钮点击事件
 * 
 */
final class EmptyDialogClickListener implements OnClickListener {
	final BaseActivity activity;

	EmptyDialogClickListener(BaseActivity baseActivity) {
		activity = baseActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 空操作
	}
}
