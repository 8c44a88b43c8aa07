/*
 * Shows the information-subscription menu: a two-cell grid whose icons come from id and whose
 * labels come from string resources, bound through a SimpleAdapter to main_item's image and text
 * views. The layout variant follows the skin_use preference. The saved CONSNO and CONSNAME are
 * read from SET_INFO into package-visible fields. Grid taps go to BookInfoItemClickListener and
 * the back image goes to BookInfoCloseClickListener.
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

public class BookInfoActivity extends BaseActivity {
	private SimpleAdapter simpleAdapter = null;
	private GridView gridView;
	private Context context;
	private ImageView backButton;
	private TextView title;
	public SharedPreferences setInfoPrefs;
	private SharedPreferences skinPrefs;
	private ArrayList datalist = new ArrayList();
	String consNo;
	String consName;
	
	/**
	 * Parallel to result: index i pairs icon i with label i. The loop length comes from result, so
	 * id needs at least as many entries.
	 */
	private int[] id = { 
			 R.drawable.powercutinfo, 
			 R.drawable.subscribeandunsubscribe
			 };

	private String[] result=null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		skinPrefs = getSharedPreferences("skin", MODE_PRIVATE);
		// Defaults to green when no skin is stored. A value other than green, blue or red sets no
		// layout, so the findViewById calls below would return null.
		String skinUse = skinPrefs.getString("skin_use", "green");
		if ("green".equals(skinUse)) {
			setContentView(R.layout.queryinfo);
		} else if ("blue".equals(skinUse)) {
			setContentView(R.layout.queryinfo_blue);
		} else if ("red".equals(skinUse)) {
			setContentView(R.layout.queryinfo_red);
		}
		setInfoPrefs = getSharedPreferences("SET_INFO", MODE_PRIVATE);
		consNo = setInfoPrefs.getString("CONSNO", "");
		consName = setInfoPrefs.getString("CONSNAME", "");
		title = (TextView) findViewById(R.id.queryinfo_id);
		title.setText("信息订阅");
		backButton = (ImageView) findViewById(R.id.back_id);
		gridView = (GridView)findViewById(R.id.gv);
        int count = 0;
        context = this;
        
        result=new String[]{this.getResources().getString(R.string.eletricityinfo),this.getResources().getString(R.string.account)};
        count = result.length;
        for (int i = 0; i < count; i++) {
                // The keys "image" and "text" must match the from array given to the SimpleAdapter
                // below, or the cells stay empty.
                HashMap hashMap = new HashMap();
                hashMap.put("image", id[i]);
                hashMap.put("text", result[i]);
                this.datalist.add(hashMap);
        }
        this.simpleAdapter = new SimpleAdapter(context, this.datalist,
                        R.layout.main_item, new String[] { "image", "text" },
                        new int[] { R.id.menuImage_id, R.id.menuText_id });
        this.gridView.setAdapter(this.simpleAdapter);
		backButton.setOnClickListener(new BookInfoCloseClickListener(this));

		gridView.setOnItemClickListener(new BookInfoItemClickListener(this));

	}
	

}
