/*
 * Shows a screen whose only control is a back button. onCreate picks the green, blue or red layout
 * from the "skin_use" preference, with green as the default. It then registers this activity as
 * the back image's click listener, and onClick finishes the activity when back_id is clicked.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

//用电查询->历史查询界面
public class QueryHistoryCost extends BaseActivity implements View.OnClickListener {
	private SharedPreferences prefs;
	private ImageView backImage;

	@Override
	public void onClick(View v) { 
		// Clicks on any view other than back_id match no case and do nothing.
		switch (v.getId()) {
			case R.id.back_id:
				finish();
				break;  	
		} 
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	 super.onCreate(savedInstanceState);
	 
		prefs = getSharedPreferences("skin", Context.MODE_PRIVATE);
		String skinName = prefs.getString("skin_use", "green");
		if ("green".equals(skinName)) {
			setContentView(R.layout.queryhistorycost_view);
		}else if("blue".equals(skinName)){
			setContentView(R.layout.queryhistorycost_view_blue);
		}else if("red".equals(skinName)){
			setContentView(R.layout.queryhistorycost_view_red);
		}
	    backImage = (ImageView)findViewById(R.id.back_id);
	    
	    backImage.setOnClickListener(this); 
}
}
