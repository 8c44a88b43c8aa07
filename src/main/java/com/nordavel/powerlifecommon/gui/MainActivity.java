/*
 * Main menu screen: onCreate picks the layout by the saved skin, fills a thirteen-item grid whose
 * clicks go to MainMenuItemClickListener, shows the ad view and starts two background jobs.
 * refreshMenu rebuilds the grid from SET_INFO, so the fifth item reads 我的空间 once IS_LOGIN is true
 * and 用户登录 otherwise. onScore shows the points in a dialog, and the back key asks before leaving.
 */
package com.nordavel.powerlifecommon.gui;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import cn.immob.sdk.ScoreListener;

import net.youmi.android.banner.AdView;

/**
 - 主界面：功能菜单
 */
public class MainActivity extends BaseActivity implements ScoreListener {
	SharedPreferences setInfo;	// 用户设置信息
	Handler handler = new MainHandler(this);
	String appId = "";	// 积分墙应用ID
	private GridView menuGrid;	// 菜单布局对象
	private int[] menuIcons = { R.drawable.querypowercost, R.drawable.powercutinfo, R.drawable.branch,
			R.drawable.recharge, R.drawable.maintainmessage, R.drawable.refresh, R.drawable.chargerecord,
			R.drawable.refresh, R.drawable.hotline, R.drawable.offers, R.drawable.recommend,
			R.drawable.adwall, R.drawable.score };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityStack.add(this);
		setInfo = getSharedPreferences("SET_INFO", MODE_PRIVATE);
		// Only green, blue and red have layouts; green applies when no skin has been saved.
		String skin = getSharedPreferences("skin", MODE_PRIVATE).getString("skin_use", "green");
		if ("green".equals(skin)) {
			setContentView(R.layout.main);
		} else if ("blue".equals(skin)) {
			setContentView(R.layout.main_blue);
		} else if ("red".equals(skin)) {
			setContentView(R.layout.main_red);
		}
		menuGrid = (GridView) findViewById(R.id.gv);
		refreshMenu();
		menuGrid.setOnItemClickListener(new MainMenuItemClickListener(this));
		// run is called directly, so the ad setup happens on the main thread during onCreate,
		// unlike the two jobs below, which get their own threads.
		new AdShowRunnable(this, (AdView) findViewById(R.id.adLayout)).run();
		new Thread(new SplashDelayRunnable(this)).start();
		// 公告页面已关闭，删除公告临时文件
		new Thread(new DeleteFileRunnable(this, "notice.html")).start();
	}

	// 按当前登录状态重建菜单
	void refreshMenu() {
		// Titles and menuIcons are parallel arrays of thirteen; the loop indexes menuIcons by
		// title position, so both must keep the same length and order. IS_LOGIN is read on every
		// call, so calling this again after a login change updates the fifth item.
		String[] menuTitles = { "电费查询", "停电公告", "营业网点", "充值卡充值",
				setInfo.getBoolean("IS_LOGIN", false) ? "我的空间" : "用户登录", "刷新", "记录查询",
				"刷新", "客户服务", "精品推荐", "应用推荐", "广告墙", "我的积分" };
		ArrayList<HashMap<String, Object>> menuItems = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < menuTitles.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("image", menuIcons[i]);
			map.put("text", menuTitles[i]);
			menuItems.add(map);
		}
		// A new adapter replaces the old one, so positions seen by MainMenuItemClickListener stay
		// 0 to 12.
		menuGrid.setAdapter(new SimpleAdapter(this, menuItems, R.layout.main_item,
				new String[] { "image", "text" }, new int[] { R.id.menuImage_id, R.id.menuText_id }));
	}

	// 积分查询的结果
	@Override
	public void onScore(int points) {
		// Closes dialog 7 before the result dialog appears.
		removeDialog(7);
		new AlertDialog.Builder(this).setTitle("我的积分").setMessage("您当前的积分为：" + points)
				.setPositiveButton("确定", new MainNoOpListener(this)).show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this).setTitle("提示").setMessage("确定退出掌上电力营业厅吗？")
					.setPositiveButton("确定", new ExitConfirmListener(this))
					.setNegativeButton("取消", new ExitCancelListener(this)).show();
			// Returning true consumes the back key, so the activity stays open until the exit
			// dialog's confirm listener acts.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
