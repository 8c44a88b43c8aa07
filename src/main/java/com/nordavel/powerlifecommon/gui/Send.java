/*
 * Builds an SMS query text from the starting intent's extras and shows it in an editable box
 * before sending. onCreate applies the skin layout, composes the text, and hands the send and
 * cancel buttons to listener objects that get this activity. The composed string is also kept in
 * the message field. The back and home keys close the screen.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;

public class Send extends BaseActivity {

    private EditText contentEdit;
    String message;
    private Button okButton;

    private Button backButton;

    private Bundle extras;

    private SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //=====皮肤选择 start ==========================================================================

        // 使用皮肤偏好设置
        prefs = getSharedPreferences("skin", MODE_PRIVATE);

        String use = prefs.getString("skin_use", "green");  //若未配置，默认是绿色皮肤
        if("green".equals(use))
            this.setContentView(R.layout.sendform);
        else if("blue".equals(use))
            this.setContentView(R.layout.sendform_blue);
        else if("red".equals(use))
            this.setContentView(R.layout.sendform_red);

        //=====皮肤选择 end ============================================================================

        activityStack.add(this);   //活动添加栈


        contentEdit = (EditText)this.findViewById(R.id.content);

        //发送按钮
        okButton = (Button)this.findViewById(R.id.ok);

        //取消按钮
        backButton = (Button)this.findViewById(R.id.back);


        // The starting intent must carry extras; a missing key makes getString return null, which
        // concatenates as the text "null".
        extras = this.getIntent().getExtras();


        String accountId = extras.getString("account_id");
        String password = extras.getString("password");
        String ym=extras.getString("ym");
        // Fields are joined with '#'; for example, account "A1", ym "X" and password "p" give
        // "DFCX#A1#X#p".
        message="DFCX#"+accountId+"#"+ym+"#"+password;
        contentEdit.setText(message);
        okButton.setOnClickListener(new SendSmsClickListener(this));
        backButton.setOnClickListener(new SendCloseClickListener(this));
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
