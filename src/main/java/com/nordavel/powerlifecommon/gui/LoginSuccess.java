/*
 * Builds the menu screen shown after login. onCreate picks a layout by the saved skin and sets an
 * underlined account link wired to LogoutClickListener. It then fills a GridView with
 * icon-and-title items chosen by the ACCOUNT_TYPE preference: type 0 gets one entry and type 1
 * gets two. Item clicks go to LoginSuccessItemClickListener, and the back image finishes the
 * activity.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 - 类的主功能:(PowerLifeCommon查询界面类)
 - 
 */
public class LoginSuccess extends BaseActivity implements View.OnClickListener {
	
	// 页面中显示的组件
	private ImageView backButton;	// 返回按钮
	private GridView menuGrid;	// 菜单布局对象
	private TextView accountLinkView;	// 我的空间链接
	// 菜单适配对象等
	private SimpleAdapter menuAdapter = null;	// 适配菜单
	/**
	 * Holds one HashMap per menu item, with image and text keys that match the adapter's
	 * from-array.
	 */
	private ArrayList menuItems = new ArrayList();	// menuitem项的列表
	private int[] menuIcons = null;	// menuitem的图标
	private String[] menuTitles = null;	// menuitem的标题
	private Context context;	// 菜单项上下文环境
	private SharedPreferences skinPrefs;	// 皮肤颜色的参数
	SharedPreferences setInfoPrefs;	// 用户设置信息

	// 页面创建时调用的方法
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 获取皮肤名称，决定切换的界面版本
		skinPrefs = getSharedPreferences("skin", MODE_PRIVATE);
		String name = skinPrefs.getString("skin_use", "green");
		if("green".equals(name)){
			setContentView(R.layout.queryinfo);
		}
		if("blue".equals(name)){
			setContentView(R.layout.queryinfo_blue);
		}else if("red".equals(name)){
			setContentView(R.layout.queryinfo_red);
		}
		setInfoPrefs = getSharedPreferences("SET_INFO", MODE_PRIVATE);
		// 设置我的空间链接
		accountLinkView = (TextView) findViewById(R.id.queryinfo_id);
		// Html.fromHtml turns the u tag into an underline so the text looks like a link.
		accountLinkView.setText(Html.fromHtml("<u>我的空间(点击此处退出登录)</u>"));
		accountLinkView.setOnClickListener(new LogoutClickListener(this));
		backButton = (ImageView) findViewById(R.id.back_id);
		backButton.setOnClickListener(this);
		// 获取菜单布局对象
		menuGrid = (GridView) findViewById(R.id.gv);
		// 当前Activity的中下文，用于适配器显示菜单
		context = this;
		// ACCOUNT_TYPE defaults to "0", which gives the single password entry; titles and icons
		// are paired by index.
		if("0".equals(setInfoPrefs.getString("ACCOUNT_TYPE", "0"))){
			// 设置菜单Title
			menuTitles = new String[] { "查询密码修改" };
			// 设置Menu Icon
			menuIcons = new int[] { R.drawable.correctpassword };
		}else if("1".equals(setInfoPrefs.getString("ACCOUNT_TYPE", "0"))){
			// 设置菜单Title
			menuTitles = new String[] { "账号信息维护", "查询密码修改" };
			// 设置Menu Icon
			menuIcons = new int[] { R.drawable.maintainmessage, R.drawable.correctpassword };
		}
		// menuTitles and menuIcons are read in parallel, so both arrays need the same length.
		int menuSize = menuTitles.length;
		for (int i = 0; i < menuSize; i++) {
			// 每个子项的Map
			HashMap<String, Object> map = new HashMap<String, Object>();
			// 子项Map增加图片Key
			map.put("image", menuIcons[i]);
			// 子项Map增加文本Key
			map.put("text", menuTitles[i]);
			// menuItems对象存储每个子项的Map
			menuItems.add(map);
		}
		// 打包每个子项内容
		menuAdapter = 
			new SimpleAdapter(context, menuItems, 
					R.layout.main_item, new String[] { "image", "text" }, 
					new int[] { R.id.menuImage_id, R.id.menuText_id });
		// SimpleAdapter binds "image" to menuImage_id and "text" to menuText_id in each main_item
		// cell.
		menuGrid.setAdapter(menuAdapter);
		// 给每个子项添加Item监听事件
		menuGrid.setOnItemClickListener(new LoginSuccessItemClickListener(this));
	}

	// 设置监听事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_id:	// 登录返回按钮
			finish();
			break;
		default:
			break;
		}
	}
}
