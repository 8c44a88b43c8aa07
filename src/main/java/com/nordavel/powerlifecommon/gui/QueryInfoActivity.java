/*
 * Shows a grid menu with one cell per label. onCreate picks the layout from the "skin_use"
 * preference and builds one map per label, pairing icons[i] under "image" with labels[i] under
 * "text". A SimpleAdapter binds those maps into main_item cells. Clicks on the back image and on
 * grid items go to listener classes constructed with this activity, and the back or home key
 * finishes it.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class QueryInfoActivity extends BaseActivity {
	private SharedPreferences prefs;
	private Context context;
	private GridView gridView = null;
	private ImageView backImage;
	private SimpleAdapter adapter = null;
	private ArrayList items = new ArrayList();
	/**
	 * Indexed in step with labels, so it needs at least as many entries as labels, or the loop
	 * below throws ArrayIndexOutOfBoundsException.
	 */
	private int[] icons = new int[] {R.drawable.paymoneyrecord,R.drawable.chargerecord};
	private String[] labels = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = getSharedPreferences("skin", Context.MODE_PRIVATE);   
        String skinName = prefs.getString("skin_use", "green");
		if ("green".equals(skinName)) {
			setContentView(R.layout.queryinfo);
		}else if("blue".equals(skinName)){
			setContentView(R.layout.queryinfo_blue);
		}else if("red".equals(skinName)){
			setContentView(R.layout.queryinfo_red);
		}
		backImage = (ImageView)findViewById(R.id.back_id);
		gridView = (GridView) findViewById(R.id.gv);
		context = this;
		Resources resources= getResources();
		// Read from string resources, so the text follows the app's resource configuration; this
		// array's length sets how many cells the grid gets.
		labels = new String[] { resources.getString(R.string.querymoney), 
				resources.getString(R.string.querycharge)};
		this.activityStack.add(this);
		
		
		 int i = 0;
		 for (int size = labels.length; i < size; i++) {
			HashMap hm = new HashMap();
			hm.put("image", icons[i]);
			hm.put("text", labels[i]);
			items.add(hm);
		}
		 // The "from" keys and "to" view ids match by position: "image" fills menuImage_id and
		 // "text" fills menuText_id.
		 adapter = new SimpleAdapter(context, items, R.layout.main_item, new String[]{"image", "text"}, 
					 new int[]{R.id.menuImage_id, R.id.menuText_id});
		 gridView.setAdapter(adapter);
		 
		backImage.setOnClickListener(new QueryInfoFinishListener(this));
		
		//单击事件 
		gridView.setOnItemClickListener(new QueryInfoItemClickListener(this));
    }
    
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		
		// Back and home finish the activity and report the key as handled; other keys return false
		// without calling the superclass handler.
		if ((keyCode == KeyEvent.KEYCODE_BACK)||(keyCode == KeyEvent.KEYCODE_HOME)){
			finish();
			handled = true;
		}
		return handled;
	}
	
}
