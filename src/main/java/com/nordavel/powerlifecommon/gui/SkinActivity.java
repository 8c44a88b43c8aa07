/*
 * Lists the available skins and lets the user pick one. The screen styles itself with the current
 * skin and loads skin names and codes from resource arrays. It shows the names through
 * SkinInfoAdapter and hands item clicks and the home icon to listener objects that are given this
 * activity. prefs, skinNames and skinCodes are package-visible fields.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

///////////////////////////////////////////////////////////////////////////////////////////////////
// 皮肤选择界面
///////////////////////////////////////////////////////////////////////////////////////////////////
public class SkinActivity extends BaseActivity{

    private ListView skinListView;
    private ImageView homeView;
    SharedPreferences prefs;
    String[] skinNames;
    String[] skinCodes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = getSharedPreferences("skin", MODE_PRIVATE);
        String use = prefs.getString("skin_use", "green");  //若未配置，默认是绿色皮肤
        if("green".equals(use)){
            this.setContentView(R.layout.skin_list_green);
        }
        else if("blue".equals(use)){
            this.setContentView(R.layout.skin_list_blue);
        }
        else if("red".equals(use)){
            this.setContentView(R.layout.skin_list_red);
        }
        // Registered on activityStack after the layout is set, as the other screens do.
        activityStack.add(this);
        skinListView = (ListView)this.findViewById(R.id.skinlistview);  //需要加载的列表
        homeView = (ImageView)this.findViewById(R.id.index_id);  //返回图标
        // The adapter receives only the names array; the codes array stays on the activity as a
        // field.
        skinNames = this.getResources().getStringArray(R.array.skins);  //获得皮肤名称
        skinCodes = this.getResources().getStringArray(R.array.skincode); //获得皮肤颜色
        SkinInfoAdapter skinInfoAdapter = new SkinInfoAdapter(this, skinNames, this);  //实例化自定义适配器
        skinListView.setAdapter(skinInfoAdapter); //添加适配器
        //为图片按钮添加点击事件
        homeView.setOnClickListener(new SkinCloseClickListener(this));
        // Item clicks go to a listener holding this activity, which exposes the preferences and
        // both arrays.
        skinListView.setOnItemClickListener(new SkinItemClickListener(this)); //设置选项点击的事件监听
    }
}
