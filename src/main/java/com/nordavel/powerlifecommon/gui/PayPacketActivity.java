/*
 * Builds the payment menu screen as a grid of icon and label items, with a single recharge-card
 * entry. Each item is a map whose "image" and "text" values SimpleAdapter binds to the
 * menuImage_id and menuText_id views of main_item. Item clicks go to PayPacketItemClickListener,
 * and the back image goes to PayPacketCloseListener.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class PayPacketActivity extends BaseActivity {

	private TextView titleView;
	private ImageView backButton;
	private GridView gridView;
	private Context context;
	private SimpleAdapter adapter = null;
	private ArrayList dataList = new ArrayList();
	private String[] labels = null;
	/**
	 * Parallel to labels: entry idx supplies the icon for label idx, so this array needs at least
	 * as many entries as labels.
	 */
	private int[] iconIds = {R.drawable.querypowercost};
	private SharedPreferences skinPrefs;
	
	/**
	 * 加载界面并绑定事件
	 */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		
		skinPrefs = getSharedPreferences("skin", MODE_PRIVATE);
		String skin = skinPrefs.getString("skin_use", "green");
		if ("green".equals(skin)) {
			// The query-info layouts are reused here, and the title text is replaced just below.
			setContentView(R.layout.queryinfo);
	    }
		
		if ("blue".equals(skin)) {
			setContentView(R.layout.queryinfo_blue);
		} else if ("red".equals(skin)) {
			setContentView(R.layout.queryinfo_red);
		}
		
			titleView = (TextView) this.findViewById(R.id.queryinfo_id);
			titleView.setText("缴费充值");
			backButton = (ImageView) this.findViewById(R.id.back_id);
			gridView = (GridView) this.findViewById(R.id.gv);
			this.context = this;
			this.labels = new String[] { "充值卡充值"};
			int len = this.labels.length;
			// One map per label, in label order. The item position seen by the click listener
			// therefore matches the index into labels and iconIds.
			for (int idx = 0; idx < len; idx++) {
				HashMap item = new HashMap();
				item.put("image", iconIds[idx]);
				item.put("text", labels[idx]);
				this.dataList.add(item);
			}
			
			this.adapter = new SimpleAdapter(this.context, this.dataList,
					R.layout.main_item, new String[] { "image", "text" },
					new int[] { R.id.menuImage_id, R.id.menuText_id });
			this.gridView.setAdapter(this.adapter);
			backButton.setOnClickListener(new PayPacketCloseListener(this));
			gridView.setOnItemClickListener(new PayPacketItemClickListener(this));
		
	}	

}
