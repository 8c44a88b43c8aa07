/*
 * Business menu screen: onCreate picks the skin layout, retitles it and fills a four-item grid
 * whose clicks go to OperationItemClickListener, while the back view goes to
 * OperationCloseListener.
 */
package com.nordavel.powerlifecommon.gui;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 业务办理：故障报修、咨询建议、投诉举报、表扬意见
 */
public class OperationActivity extends BaseActivity {
	/**
	 * menuIcons and menuTexts are parallel; the loop runs over menuTexts and indexes menuIcons, so
	 * each icon must sit at its text's position.
	 */
	private int[] menuIcons = { R.drawable.informtrouble, R.drawable.consultation, R.drawable.complaint,
			R.drawable.praise };
	private String[] menuTexts = { "故障报修", "咨询建议", "投诉举报", "表扬意见" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String skin = getSharedPreferences("skin", MODE_PRIVATE).getString("skin_use", "green");
		if ("green".equals(skin)) {
			// The queryinfo layouts are shared, and their title view is overwritten with 业务办理
			// after the layout is set.
			setContentView(R.layout.queryinfo);
		} else if ("blue".equals(skin)) {
			setContentView(R.layout.queryinfo_blue);
		} else if ("red".equals(skin)) {
			setContentView(R.layout.queryinfo_red);
		}
		((TextView) findViewById(R.id.queryinfo_id)).setText("业务办理");
		ArrayList<HashMap<String, Object>> menuItems = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < menuTexts.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("image", menuIcons[i]);
			map.put("text", menuTexts[i]);
			menuItems.add(map);
		}
		GridView gridView = (GridView) findViewById(R.id.gv);
		// The keys "image" and "text" map, in order, onto menuImage_id and menuText_id in
		// main_item.
		gridView.setAdapter(new SimpleAdapter(this, menuItems, R.layout.main_item, new String[] { "image", "text" },
				new int[] { R.id.menuImage_id, R.id.menuText_id }));
		gridView.setOnItemClickListener(new OperationItemClickListener(this));
		findViewById(R.id.back_id).setOnClickListener(new OperationCloseListener(this));
	}
}
