/*
 * Shows the inbox messages from a fixed sender number as a list of message bodies. onCreate
 * applies the skin layout and queries the SMS inbox provider with an address filter. It lets the
 * activity manage the returned cursor and binds the body column to each row's text view through
 * SimpleCursorAdapter. The back icon and the back and home keys close the screen.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

public class SmsInBoxActivity extends BaseActivity{

    private ListAdapter adapter = null;
    private ListView messageList;
    private ImageView prePageView;
    private SharedPreferences prefs ;  //SharedPreferences管理
    private static final Uri inboxUri = Uri.parse("content://sms/inbox");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = getSharedPreferences("skin", MODE_PRIVATE);
        String use = prefs.getString("skin_use", "green");  //若未配置，默认是绿色皮肤
        if("green".equals(use)){
            this.setContentView(R.layout.smsinbox);
        }
        else if("blue".equals(use)){
            this.setContentView(R.layout.smsinbox_blue);
        }
        else if("red".equals(use)){
            this.setContentView(R.layout.smsinbox_red);
        }
        activityStack.add(this);  //活动添加栈
        messageList = (ListView) findViewById(R.id.mess_lv_id);
        prePageView = (ImageView) findViewById(R.id.prePage);
        // The number is bound as a selection argument rather than concatenated into the clause;
        // address=? matches it exactly, so an address stored in another form is not listed.
        String[] selectionArgs = { "95598" };
        String selection = "address=?";
        ContentResolver cr = getContentResolver();
        // A null projection returns all columns, including _id, which SimpleCursorAdapter
        // requires; a null sort order uses the provider's default order.
        Cursor cursor = cr.query(inboxUri, null, selection, selectionArgs, null);

        // The activity takes over the cursor's lifecycle, deactivating it on stop and closing it
        // on destroy.
        this.startManagingCursor(cursor);
        //根据资源文件中定义的smsitem.xml，控制list每一项的展示格式
        String[] from = { "body"};
        int[] to = { R.id.mess_tv_id };
        // Each row inflates smsitem, and the "body" column of that row is written into mess_tv_id.
        adapter = new SimpleCursorAdapter(this, R.layout.smsitem, cursor, from, to);
        messageList.setAdapter(adapter);
        prePageView.setOnClickListener(new SmsInBoxCloseClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home finish the activity and return true; any other key returns false without
        // calling super.onKeyDown.
        boolean handled = false;
        if((keyCode ==KeyEvent.KEYCODE_BACK)||(keyCode == KeyEvent.KEYCODE_HOME)){
            handled = true;
            this.finish();
        }
        return handled;
    }
}
