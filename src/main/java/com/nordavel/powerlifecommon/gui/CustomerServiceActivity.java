/*
 * Builds a two-entry icon grid on the shared queryinfo layout and gives it this screen's own
 * title. Each entry pairs a drawable with a string resource, and a SimpleAdapter maps the pairs
 * into main_item cells. Clicks on the back image go to CustomerServiceCloseListener and clicks on
 * grid items go to CustomerServiceItemClickListener, each of which is given this activity.
 */
package com.nordavel.powerlifecommon.gui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.nordavel.powerlifecommon.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomerServiceActivity extends BaseActivity{
	private TextView titleView;
	private ImageView backButton;
	/*菜单显示部分*/
	private GridView gridView;
	/* 定义数组来存放Button的图片 */
	private int menuIcons[] = { R.drawable.hotline,R.drawable.help };
	/* 菜单项名称数组 */
	private String menuTexts[] = null;
	private SimpleAdapter menuAdapter = null;
	AlertDialog.Builder dialogBuilder;
	/**
	 * Raw list of HashMaps, each holding the keys "image" and "text".
	 */
	private ArrayList menuItems = new ArrayList();
	private Context context;
	/*存放皮肤的变量*/
	private SharedPreferences skinPrefs;
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState); 
		
		/* 获取设置信息用来判断选择什么皮肤 */
		skinPrefs = getSharedPreferences("skin", MODE_PRIVATE);
		String skinUse = skinPrefs.getString("skin_use", "green");
		if("green".equals(skinUse))
			setContentView(R.layout.queryinfo); 
		if("blue".equals(skinUse))
			setContentView(R.layout.queryinfo_blue);
		else if("red".equals(skinUse))
			setContentView(R.layout.queryinfo_red);
		
		titleView=(TextView)findViewById(R.id.queryinfo_id);
		// Overwrites the shared layout's title view with this screen's title.
		titleView.setText("客户服务");
		backButton=(ImageView)findViewById(R.id.back_id);
		gridView=(GridView)findViewById(R.id.gv);
		
		context = this;
		
		/* 初始化menuTexts */
		menuTexts = new String[2];
		menuTexts[0] = getResources().getString(R.string.hotline); 
        menuTexts[1] = getResources().getString(R.string.help);
		
		
		//将图片和文字装入数据源
		int i, count = menuTexts.length;
		// The loop bound comes from menuTexts, so adding a text without a matching icon would
		// throw ArrayIndexOutOfBoundsException at menuIcons[i].
		for(i = 0; i < count; i++)
		{
			HashMap item = new HashMap();
			item.put("image",menuIcons[i]);
			item.put("text",menuTexts[i]);
			menuItems.add(item);  //用add()方法往ArrayList里添加数据
		}
		// Keys and view ids pair by position: "image" fills menuImage_id with the drawable id and
		// "text" fills menuText_id.
		menuAdapter = new SimpleAdapter(context,menuItems,R.layout.main_item,new String[]{"image","text"},new int[]{R.id.menuImage_id,R.id.menuText_id});
		gridView.setAdapter(menuAdapter);
		
		/*对返回键的监听*/
		backButton.setOnClickListener(new CustomerServiceCloseListener(this));
		
		/*对Grid视图的监听*/
		gridView.setOnItemClickListener(new CustomerServiceItemClickListener(this));
	}
}
