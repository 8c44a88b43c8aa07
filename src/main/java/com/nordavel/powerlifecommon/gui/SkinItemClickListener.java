/*
 * Applies the skin picked from the list. It saves the skin's code under skin_use in the activity's
 * preferences and shows a toast with its name. It then finishes every activity in
 * SkinActivity.activityStack and starts MainActivity with FROMSKIN set to true.
 */
package com.nordavel.powerlifecommon.gui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

/**
 * 皮肤列表点击事件监听器
 * 
 */
final class SkinItemClickListener implements OnItemClickListener {
	final SkinActivity activity;

	SkinItemClickListener(SkinActivity skinActivity) {
		activity = skinActivity;
	}

	/**
	 * position indexes both skinCodes and skinNames, so both arrays must follow the list row order.
	 */
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// 存储选择了哪个编号的皮肤
		activity.prefs.edit().putString("skin_use", activity.skinCodes[position]).commit();
		// 提示选择结果
		Toast.makeText(activity, activity.skinNames[position] + "皮肤设置成功！", Toast.LENGTH_SHORT).show();
		// 结束所有已打开的界面
		for (int i = 0; i < SkinActivity.activityStack.size(); i++) {
			((Activity) SkinActivity.activityStack.get(i)).finish();
		}
		// 重新进入主界面，并标记来自皮肤设置
		Intent intent = new Intent(activity, MainActivity.class);
		// The skin_use value is committed before this launch, so MainActivity can read the new
		// skin code as soon as it starts.
		intent.putExtra("FROMSKIN", true);
		activity.startActivity(intent);
	}
}
