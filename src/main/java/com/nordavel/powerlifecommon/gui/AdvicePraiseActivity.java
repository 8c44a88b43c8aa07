/*
 * Two-tab form for sending either a praise or an opinion. onCreate picks a skin layout, reads the
 * customer number and name from the SET_INFO preferences, routes the submit, reset and back views
 * to onClick, and sizes the tab bar by screen height. onClick validates the active tab's fields
 * and copies them into the activity's fields. Once the service URL answers 200, it starts
 * PraiseSubmitRunnable or OpinionSubmitRunnable on a new thread, passing the activity. The reset
 * buttons clear only their own tab's inputs.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.nordavel.powerlifecommon.R;
import com.peltarex.android.region.UrlStatusChecker;

/**
 * 表扬和意见提交界面
 */
public class AdvicePraiseActivity extends BaseActivity implements OnClickListener {
	
	/**
	 * Read from preferences in onCreate, and empty when nothing was stored.
	 */
	private String consName;
	/**
	 * Set from the trimmed inputs on every submit click, before validation, so they hold the
	 * values of the last click whether or not it passed.
	 */
	String praiseLinkName,advicePhone,praisePhone,consNo,praiseName,praiseContent,adviceLinkName,adviceContent;
	CheckBox replyCheckBox;//是否回复回复
	private TabHost tabHost;
	private Button praiseSubmitButton,adviceSubmitButton,praiseResetButton,adviceResetButton;
	private EditText praiseLinkInput;
	private EditText adviceLinkInput;
	private EditText praisePhoneInput;
	private EditText advicePhoneInput;
	private EditText praiseNameInput;
	private EditText praiseContentInput;
	private EditText adviceContentInput;
 	private ImageView backButton;
 	private SharedPreferences skinPrefs;
    public SharedPreferences configPrefs;
	
	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.back_id: finish();break;
		// Praise tab: all four fields are required. The first empty one, checked in the order
		// contact, phone, praised person, content, gets the error mark and stops the submit.
		case R.id.bt_refer1:
			//点击提交按钮处理响应
			praiseLinkName = praiseLinkInput.getText().toString().trim();//联系人名字
			praisePhone = praisePhoneInput.getText().toString().trim();  //联系人电话
			praiseName= praiseNameInput.getText().toString().trim();     //被表扬人姓名
			praiseContent= praiseContentInput.getText().toString().trim();//表扬内容
			Boolean praiseCheck;
			if (praiseLinkName.length() == 0) {
				praiseLinkInput.setError("不能为空");
				praiseCheck = false;
			} else if (praisePhone.length() == 0) {
				praisePhoneInput.setError("不能为空");
				praiseCheck = false;
			} else if (praiseName.length() == 0) {
				praiseNameInput.setError("不能为空");
				praiseCheck = false;
			} else if (praiseContent.length() == 0) {
				praiseContentInput.setError("不能为空");
				praiseCheck = false;
			} else praiseCheck = true;
	
			if (praiseCheck) {
				// Dialog 7 is shown before the reachability check and removed again on the failure
				// path. On success this method leaves it showing.
				showDialog(7);
				if(UrlStatusChecker.getResponseCode("http://powerservice.example/DLSH_ADM/services/outsideWS?wsdl")==200){
					Thread complateThread=new Thread(new PraiseSubmitRunnable(this));
					complateThread.start();
				}else{
					removeDialog(7);
					// With no network at all the settings dialog is shown. With a working network
					// while the service doesn't answer 200, a toast appears.
					if (!checkNetwork()) 
						buildNetworkDialog().show();
					else
						Toast.makeText(this, "网络异常......", Toast.LENGTH_SHORT).show();
				}
			}
		    break;
		    case R.id.bt_rewrite1:
				//重置按钮的处理响应
				praiseNameInput.setText("");
				// Only the praise tab's inputs are cleared; the opinion tab keeps its text.
				praiseLinkInput.setText("");
				praisePhoneInput.setText("");
				praiseContentInput.setText("");
				break;
		// Opinion tab: contact, phone and content are required and are checked in that order.
		case R.id.bt_refer2:
			//点击提交按钮处理响应,处理意见提交
			adviceLinkName = adviceLinkInput.getText().toString().trim();
			advicePhone = advicePhoneInput.getText().toString().trim();
			adviceContent= adviceContentInput.getText().toString().trim();//意见内容
			//初始化反馈意见的界面数据检测处理。
			Boolean adviceCheck;
			if (adviceLinkName.length() == 0) {
				adviceLinkInput.setError("不能为空");
				adviceCheck = false;
			} else if (advicePhone.length() == 0) {
				advicePhoneInput.setError("不能为空");
				adviceCheck = false;
			} else if (adviceContent.length() == 0) {
				adviceContentInput.setError("不能为空");
				adviceCheck = false;
			} else adviceCheck = true;
	
			if (adviceCheck) {
				showDialog(7);
				if(UrlStatusChecker.getResponseCode("http://powerservice.example/DLSH_ADM/services/outsideWS?wsdl")==200){
					Thread adviceThread=new Thread(new OpinionSubmitRunnable(this));
			    	adviceThread.start();
			    		
				}else{
					// Same failure handling as on the praise tab.
					removeDialog(7);
					if (!checkNetwork()) 
						buildNetworkDialog().show();
					else
						Toast.makeText(this, "网络异常......", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.bt_rewrite2:
			//重置按钮的处理响应
			adviceLinkInput.setText("");
			advicePhoneInput.setText("");
			adviceContentInput.setText("");
			break;
		default:break;
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// skin_use defaults to green. Any value other than green or blue falls back to the red
		// layout.
		skinPrefs = getSharedPreferences("skin", MODE_PRIVATE);
		String skinUse= skinPrefs.getString("skin_use", "green");
		if ("green".equals(skinUse)) {
			setContentView(R.layout.advice_praise);
		} else if ("blue".equals(skinUse)) {
			setContentView(R.layout.advice_praise_blue);
		} else if ("red".equals(skinUse)) {
			setContentView(R.layout.advice_praise_red);
		}else {
			setContentView(R.layout.advice_praise_red);
		}
			
		// 初始化相关变量和保存变量信息，设置默认的变量值
		configPrefs=getSharedPreferences("SET_INFO", MODE_PRIVATE);
		// Both values default to empty strings when SET_INFO has no entry for them.
		consNo=configPrefs.getString("CONSNO", "");//户号,默认为空
		consName=configPrefs.getString("CONSNAME", "");//户名
		praiseLinkInput=(EditText) findViewById(R.id.et_linkname_praise);
		praisePhoneInput=(EditText) findViewById(R.id.et_phone_praise);
		praiseNameInput=(EditText) findViewById(R.id.et_name_praise);
		praiseContentInput=(EditText) findViewById(R.id.et_praise);
		adviceLinkInput=(EditText) findViewById(R.id.et_linkname_advice);
		advicePhoneInput=(EditText) findViewById(R.id.et_phone_advice);
		adviceContentInput=(EditText) findViewById(R.id.et_advice);
		praiseResetButton=(Button) findViewById(R.id.bt_rewrite1);//重置
		praiseResetButton.setOnClickListener(this);
		adviceResetButton=(Button) findViewById(R.id.bt_rewrite2);//重置意见
		adviceResetButton.setOnClickListener(this);
		praiseSubmitButton=(Button) findViewById(R.id.bt_refer1);//表扬提交
		praiseSubmitButton.setOnClickListener(this);
		adviceSubmitButton=(Button) findViewById(R.id.bt_refer2);
		adviceSubmitButton.setOnClickListener(this);
		replyCheckBox=(CheckBox) findViewById(R.id.is_reply);//表示是否回复回复按钮
		backButton=(ImageView) findViewById(R.id.back_id);
		backButton.setOnClickListener(this);
		
		tabHost = (TabHost) findViewById(R.id.TabHost01);         // 获取TabHost
		// setup() must run before addTab, because this TabHost is found with findViewById instead
		// of being hosted by a TabActivity.
		tabHost.setup();			                    
		tabHost.addTab(tabHost.newTabSpec("tab_1")//添加一个Tab页，其中Content指定了Tab内容的视图Id，Indicator指定Tab标题
				.setContent(R.id.LinearLayout1)
				.setIndicator("表扬业务", null));
			
		tabHost.addTab(tabHost.newTabSpec("tab_2") 
				.setContent(R.id.LinearLayout2)
				.setIndicator("意见业务", null));
		
			
		tabHost.setCurrentTab(0);   //初始化后显示第一个Tab标签内容
			
         //获得tabhost的标签组件
		final TabWidget targetTabWidget=tabHost.getTabWidget();
		
		// Default display height in pixels. A height of exactly 1280 gets 80-high tabs with a
		// title offset of 60 and text size 20. Any other height gets 60-high tabs with an offset
		// of 78 and the default text size.
		final int targetHeight=getWindowManager().getDefaultDisplay().getHeight();
		if(targetHeight==1280){
      	
           for(int index=0;index<targetTabWidget.getChildCount();index++){
        	   // Applies to the whole widget, so repeating it for each tab has the same effect as
        	   // setting it once.
        	   targetTabWidget.setBackgroundColor(Color.WHITE); 
        	   // Changes the tab's existing LayoutParams in place. Because this runs in onCreate,
        	   // before the first layout pass, the new height is used without another layout
        	   // request.
        	   targetTabWidget.getChildAt(index).getLayoutParams().height = 80;
        	   
        	   TextView textView=(TextView) targetTabWidget.getChildAt(index).findViewById(android.R.id.title);
        	   // Swapping in RelativeLayout params positions the title only by topMargin and
        	   // leftMargin.
        	   RelativeLayout.LayoutParams rp=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);    //定义组件布局，
 				rp.topMargin=0;  //规定组件离父组件的一个顶端距离
 				rp.leftMargin=60;
 				textView.setLayoutParams(rp);	 
        	   
        	   textView.setTextColor(Color.WHITE);;//设置组件，标签上的字体颜色
        	   textView.setTextSize(20);;//设置组件，标签上的字体大小
           }		
       }else
       { 	  
     	 
 		for(int index=0;index<targetTabWidget.getChildCount();index++)
 		{
 			if(index<targetTabWidget.getChildCount())
 			{
 			   targetTabWidget.setBackgroundColor(Color.WHITE); 
 			   // Same styling with shorter tabs and a larger left offset; the text size is left
 			   // unchanged on this path.
 			   targetTabWidget.getChildAt(index).getLayoutParams().height=60;
 		     //通过它获得标签上的文本,以便为这组件更改布局参数，进而改变布局
 			   TextView textView=(TextView) targetTabWidget.getChildAt(index).findViewById(android.R.id.title);
 			   RelativeLayout.LayoutParams rp=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);    //定义组件布局，
 				rp.topMargin=5;  //规定组件离父组件的一个顶端距离
 				rp.leftMargin=78;
 				textView.setLayoutParams(rp);	 
 				//修改标签上的字体颜色
 				textView.setTextColor(Color.WHITE);
				
 			}
 	    	}
       }
 
	}	
	
}
