/*
 * Shared base for the app's screens. It turns numeric service result codes into toasts, checks
 * whether mobile data or wifi is up and offers the wireless settings when neither is, and builds
 * the progress dialogs that subclasses request by id (3 loading, 5 login, 6 upload, 7 processing).
 * It also supplies the options menu for the update check, the about box, the skin choice and exit.
 * Subclasses add themselves to the static activityStack so that exit can finish every screen
 * before ending the process. Each resume registers a fresh SMS receiver that the next pause
 * unregisters, so those two callbacks must stay paired.
 */
package com.nordavel.powerlifecommon.gui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.peltarex.android.webservice.SoapRequest;
import com.solvefen.UpdateChecker;

public class BaseActivity extends Activity {
    public ArrayList list = new ArrayList();
    public Bundle state1 = new Bundle();
    public SharedPreferences settings;
    public Boolean showNotice = true;
    public String resultText = "";
    private TextView noticeMessage;
    public SMSReceiver smsReceiver;
    public JSONObject resultObject;
    public SoapRequest webService;
    public String pendingText;
    /**
     * Static, so the value is shared by every screen in the process rather than held per instance.
     */
    public static Boolean isExit = false;
    /**
     * A raw list shared by all screens; subclasses add themselves in onCreate, and the exit menu
     * item casts each entry to Activity and finishes it.
     */
    public static List activityStack = new ArrayList();

    /**
     * Toast needs a thread with a looper, so the message is posted to the main looper; this lets
     * worker threads report errors through showErrorCode.
     */
    private void showToast(String info) {
        new Handler(Looper.getMainLooper()).post(new ToastMessageRunnable(this, info));

    }

    //显示错误码
    public final void showErrorCode(String resultCode) {
        // Integer.parseInt throws NumberFormatException on null or non-numeric input. Codes with
        // no case, such as 0 or 3, match nothing and show no toast. For example, "10" reaches case
        // 10 and shows the wrong-account-or-password message.
        switch (Integer.parseInt(resultCode)) {
            case 1:
                showToast("查询参数错误");

                break;
            case 2:

                showToast("结果异常");

                break;
            case 10:

                showToast("账户或密码错误");

                break;
            case 11:

                showToast("用户登陆账号存在");

                break;
            case 12:

                showToast("用户登陆账号(带密码)不存在");

                break;
            case 13:

                showToast("用户编号(带密码)不存在");

                break;
            case 14:

                showToast("用户编号(带密码)存在");

                break;
            case 15:

                showToast("用户编号绑定标志");

                break;
            case 16:

                showToast("用户编号注册错误");

                break;
            case 17:

                showToast("密码修改失败");

                break;
            case 18:

                showToast("用户登陆账号和用户编号不匹配");

                break;
            case 21:

                showToast("停电信息订阅失败");

                break;
            case 22:

                showToast("电费账单订阅失败");

                break;
            case 23:

                showToast("退订停电信息订阅失败");

                break;
            case 24:

                showToast("退订电费账单订阅失败");

                break;
            case 25:

                showToast("重复订阅");

                break;
            case 32:

                showToast("充值失败");

                break;
            case 33:

                showToast("用户编号不存在");

                break;
            case 34:

                showToast("充值卡不存在");

                break;
            case 35:

                showToast("充值卡已经使用");

                break;
            case 36:

                showToast("充值卡超过有效期");

                break;
            case 37:

                showToast("充值卡状态无效");

                break;
            case 41:

                showToast("故障报修保存失败");

                break;
            case 42:

                showToast("建议保存失败");

                break;
            case 43:

                showToast("投诉保存失败");

                break;
            case 44:

                showToast("咨询保存失败");

                break;
            case 45:

                showToast("表扬保存失败");

                break;
            case 46:

                showToast("举报保存失败");

                break;
            case 47:

                showToast("意见保存失败");

                break;
            case -1:
                showToast("未知错误");
                break;
        }
    }

    /**
     * Returns true when either radio is CONNECTED or CONNECTING, so a link that is still coming up
     * counts as available. For example, wifi DISCONNECTED with mobile CONNECTING gives gprs =
     * true, so the method returns true and shows no dialog.
     */
    public final boolean checkNetwork() {
        boolean gprs = false;
        boolean wifi = false;

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);


        // A device without a mobile-data (or wifi) radio has no info for that type.
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        State mobileState = mobileInfo == null ? State.UNKNOWN : mobileInfo.getState();
        State wifiState = wifiInfo == null ? State.UNKNOWN : wifiInfo.getState();

        if (mobileState == State.CONNECTED
                || mobileState == State.CONNECTING)
            gprs = true;
        if (wifiState == State.CONNECTED
                || wifiState == State.CONNECTING)
            wifi = true;

        // The non-short-circuit | on two booleans gives the same result as ||; the settings prompt
        // appears only when both flags are false.
        if (!(gprs | wifi))
            buildNetworkDialog().show();
        return gprs | wifi;
    }

    /**
     * Returns the builder rather than a shown dialog, so the caller must call show(), as
     * checkNetwork does.
     */
    public final AlertDialog.Builder buildNetworkDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("网络未连接，是否配置无线网络？");
        builder.setPositiveButton("确认", new OpenWirelessSettingsListener(this));
        builder.setNegativeButton("取消", new DismissDialogClickListener(this));
        return builder;
    }

    /**
     * showDialog(id) in subclasses reaches this the first time an id is used; the dialog is then
     * cached until removeDialog(id). Ids other than 3, 5, 6 and 7 go to the framework default,
     * which yields no dialog.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        ProgressDialog progressDialog;

        switch (id) {
            case 3:
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("数据加载中...");
                dialog = progressDialog;
                break;
            case 6:
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("数据上传中...");
                dialog = progressDialog;
                break;
            case 7:
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("处理中...");
                dialog = progressDialog;
                break;
            case 5:
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("登录中...");
                dialog = progressDialog;
                break;
            default:
                dialog = super.onCreateDialog(id);
                break;
        }

        return dialog;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Every subclass gets the same menu resource, and returning true makes it visible.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return false at the end, while unknown ids are passed to the framework.
        switch (item.getItemId()) {
            case R.id.check:
                new UpdateChecker(this, true).checkUpdate();
                Toast.makeText(this, "正在检查版本更新，请稍后...", Toast.LENGTH_SHORT).show();
                break;
            case R.id.about:
                WebView view = new WebView(this);
                String mimeType = "text/html";
                String encoding = "utf-8";
                String html = "";

                String versionName;
                // If the package lookup fails, the stack trace is printed and no about dialog
                // appears.
                try {
                    PackageManager pkgManager = getPackageManager();
                    PackageInfo packageInfo = pkgManager.getPackageInfo(
                            getPackageName(), 0);
                    versionName = packageInfo.versionName;
                    // The meta tag declares the same mime type and charset that are passed to
                    // loadDataWithBaseURL, so the Chinese text renders as UTF-8.
                    html = "<meta http-equiv=\"content-type\" content=\""
                            + mimeType + "; charset=" + encoding +
                            "\" /><h1>示例能源掌上营业厅 " + versionName +
                            "</h1><p>&copy; 2011 示例能源公司， 版权所有。</p>" +
                            "<p>客服电话：400-000-0000</p>";
                    view.loadDataWithBaseURL("", html, mimeType, encoding, "");

                    new AlertDialog.Builder(this).
                            setTitle(R.string.about_action).setView(view).
                            setPositiveButton(R.string.ok_action,
                                    new EmptyDialogClickListener(this)).
                            show();

                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.exit:
            	// The current screen is added to the list so that it is finished too;
            	// System.exit(0) then ends the whole process, so the break that follows is never
            	// reached.
            	activityStack.add(this);
            	for(int i=0;i<activityStack.size();i++){
            		Activity activity = (Activity)activityStack.get(i);
            		activity.finish();
            	}
                System.exit(0);
                break;

            case R.id.skin:
                Intent intent = new Intent(this,SkinActivity.class);
                startActivity(intent);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return false;
    }


    /**
     * Unregisters the receiver created in onResume; this relies on onResume having run first for
     * this instance.
     */
    @Override
    protected void onPause() {

        unregisterReceiver(smsReceiver);

        super.onPause();
    }

    @Override
    protected void onResume() {

        // A new receiver is made on every resume, so each pause unregisters exactly the one
        // registered here.
        smsReceiver = new SMSReceiver();
        IntentFilter filter = new IntentFilter(
                "android.provider.Telephony.SMS_RECEIVED");
        registerReceiver(smsReceiver, filter);
        super.onResume();
        // When showNotice is true, the layout must contain bottom_notice; otherwise findViewById
        // returns null and setText throws. Subclasses without that view must clear showNotice
        // before onResume runs.
        if (showNotice) {
            noticeMessage = (TextView) findViewById(R.id.bottom_notice);
            settings = getSharedPreferences("SET_INFO", MODE_PRIVATE);
            // Falls back to the "no notice yet" text when NOTICE_NAME has never been saved.
            String notice = settings.getString("NOTICE_NAME", "暂无公告");

            noticeMessage.setText(notice);
            noticeMessage.setOnClickListener(new OpenNoticeClickListener(this));
        }
    }

}
