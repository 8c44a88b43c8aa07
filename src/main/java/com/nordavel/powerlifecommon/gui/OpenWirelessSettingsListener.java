/*
 * A dialog confirm handler that opens the system wireless settings screen. The dialog and button
 * index are not read, and the calling activity stays underneath.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.provider.Settings;

/**
 * 
 * 开启无线网络设置对话框确认按钮的监听器
 */
final class OpenWirelessSettingsListener implements OnClickListener {
	final BaseActivity activity;

	OpenWirelessSettingsListener(BaseActivity baseActivity) {
		activity = baseActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 开启无线网络设置界面
		activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	}
}
