/*
 * Robolectric tests of the account screens against the service started by standIn(): login by
 * consumer number or login id, remembered accounts, form checks, registration, password recovery
 * and change, and profile updates. The screens work on background threads, so each action is
 * followed by idleUntil, which waits for a condition such as a toast text or the screen finishing.
 * setInfo is the same SET_INFO file the screens write, so assertions read what the app stored;
 * tests that open a screen needing a logged-in user seed these values first.
 */
package com.nordavel.powerlifecommon.gui;

import static com.nordavel.powerlifecommon.gui.TestSupport.answerEveryCall;
import static com.nordavel.powerlifecommon.gui.TestSupport.fill;
import static com.nordavel.powerlifecommon.gui.TestSupport.idleUntil;
import static com.nordavel.powerlifecommon.gui.TestSupport.launch;
import static com.nordavel.powerlifecommon.gui.TestSupport.nextStarted;
import static com.nordavel.powerlifecommon.gui.TestSupport.standIn;
import static com.nordavel.powerlifecommon.gui.TestSupport.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Read through the test application, so it is the same instance the activities use and it
     * reflects their commits.
     */
    private final SharedPreferences setInfo = RuntimeEnvironment.getApplication().getSharedPreferences("SET_INFO", 0);

    @Before
    public void startStandIn() throws Exception {
        // Starts the service afresh before every test, so registrations and password changes from
        // one test never reach another.
        standIn();
    }

    /** Fills the login form (type 0: consumer number, 1: login id) and taps login. */
    private static AdministerAccountActivity login(int type, String id, String password, boolean remember) {
        // Builds a fresh screen on each call; setup() takes it through resume so that the form
        // exists.
        AdministerAccountActivity screen = Robolectric.buildActivity(AdministerAccountActivity.class).setup().get();
        ((Spinner) screen.findViewById(R.id.sp_account_type)).setSelection(type);
        // Delivers the spinner's pending selection callback before the fields are filled.
        shadowOf(Looper.getMainLooper()).idle();
        screen.userIdInput.setText(id);
        screen.passwordInput.setText(password);
        ((CheckBox) screen.findViewById(R.id.is_rember_name_pwd)).setChecked(remember);
        // Returns right after the tap; the login finishes later, so callers wait with idleUntil.
        screen.findViewById(R.id.bt_login).performClick();
        return screen;
    }

    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Consumer login with remember on: the session stores the number, the name returned by the
     * service and account type "0", and a new screen's popup lists that one account and fills both
     * fields from it.
     */
    @Test
    public void consumerLoginIsStoredAndRememberedAccountFillsTheForm() throws Exception {
        AdministerAccountActivity screen = login(0, "0100000001", "123456", true);
        idleUntil(screen::isFinishing);
        assertTrue(setInfo.getBoolean("IS_LOGIN", false));
        assertEquals("0100000001", setInfo.getString("CONSNO", null));
        assertEquals("张三", setInfo.getString("CONSNAME", null));
        assertEquals("0", setInfo.getString("ACCOUNT_TYPE", null));

        AdministerAccountActivity again = Robolectric.buildActivity(AdministerAccountActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The popup is built from remembered accounts; it has exactly one row because only this
        // login was remembered.
        again.findViewById(R.id.ib_show_popupwindow).performClick();
        assertTrue(again.popupWindow.isShowing());
        ListView list = (ListView) again.popupWindow.getContentView();
        assertEquals(1, list.getAdapter().getCount());
        // Tapping the row fills the id and, since remember was on, the saved password as well.
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals("0100000001", again.userIdInput.getText().toString());
        assertEquals("123456", again.passwordInput.getText().toString());
    }

    /**
     * Login-id login with remember off: type "1" and the bound phone are stored, and accountMap
     * keeps the id with an empty password.
     */
    @Test
    public void loginIdLoginWithoutRememberKeepsNoPassword() throws Exception {
        AdministerAccountActivity screen = login(1, "zhangsan", "abc123", false);
        idleUntil(screen::isFinishing);
        assertEquals("1", setInfo.getString("ACCOUNT_TYPE", null));
        assertEquals("zhangsan", setInfo.getString("LOGINID", null));
        assertEquals("13800000001", setInfo.getString("BINDPHONE", null));
        assertEquals("", screen.accountMap.get("zhangsan"));
    }

    /**
     * Empty fields and a wrong-length number are refused on the form, and a wrong password shows
     * the service error without logging in.
     */
    @Test
    public void loginFormRefusesEmptyAndShortInputAndShowsTheServiceError() throws Exception {
        AdministerAccountActivity screen = login(0, "", "123456", false);
        assertEquals("不能为空", screen.userIdInput.getError().toString());
        screen = login(0, "0100000001", "", false);
        assertEquals("不能为空", screen.passwordInput.getError().toString());
        // Eight digits get 位数不正确, while the ten-digit number used above is accepted.
        screen = login(0, "01000001", "123456", false);
        assertEquals("位数不正确", screen.userIdInput.getError().toString());

        // The form checks pass here; the refusal comes from the service, so the test waits for the
        // toast.
        screen = login(1, "zhangsan", "wrong", false);
        idleUntil(() -> "账户或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertFalse(setInfo.getBoolean("IS_LOGIN", false));
    }

    /**
     * When every call is answered with plain text that is not JSON, each screen shows its own
     * failure message; a JSON reply with errorcode 12 maps to a specific message.
     */
    @Test
    public void unreadableOrErrorOnlyRepliesEndInTheirMessage() throws Exception {
        answerEveryCall("系统维护中");
        login(1, "zhangsan", "abc123", false);
        idleUntil(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));

        // CorrectPassword and MainTainMessage read these ids from SET_INFO, so they are seeded
        // before those screens open.
        setInfo.edit().putString("CONSNO", "0100000001").putString("LOGINID", "zhangsan").putString("BINDPHONE", "13800000001")
                .commit();
        CorrectPassword change = Robolectric.buildActivity(CorrectPassword.class).setup().get();
        fill(change, new int[] { R.id.et_old_password, R.id.et_new_password1, R.id.et_new_password2 }, "123456", "777777",
                "777777");
        submit(change, R.id.bt_refer, "修改失败");

        MainTainMessage details = Robolectric.buildActivity(MainTainMessage.class).setup().get();
        fill(details, new int[] { R.id.et_real_name, R.id.et_email, R.id.et_address, R.id.et_password }, "张三丰",
                "zsf@example.com", "南京市", "abc123");
        submit(details, R.id.bt_refer1, "修改失败");
        fill(details, new int[] { R.id.et_old_password, R.id.et_new_password1 }, "abc123", "new456");
        submit(details, R.id.bt_refer2, "修改失败");

        ForgetPassword forgot = Robolectric.buildActivity(ForgetPassword.class).setup().get();
        fill(forgot, new int[] { R.id.et_loginaccount, R.id.et_usernumber, R.id.et_password }, "zhangsan", "0100000001",
                "123456");
        submit(forgot, R.id.bt_refer, "修改失败");
        // The same form is submitted again after the replies change, so the second message comes
        // from the errorcode alone.
        answerEveryCall("{\"errorcode\":\"12\"}");
        submit(forgot, R.id.bt_refer, "用户登陆账号(带密码)不存在");
    }

    /**
     * Registration path: the terms page loads its asset, and agreeing finishes it and starts
     * RegisterMessage. That form checks empty and mismatched fields, registers once and rejects
     * the same login account a second time; the new account then logs in.
     */
    @Test
    public void registerAfterTheTermsThenLogIn() throws Exception {
        Register terms = Robolectric.buildActivity(Register.class).setup().get();
        WebView clause = terms.findViewById(R.id.et_clause);
        assertEquals("file:///android_asset/agree.html", shadowOf(clause).getLastLoadedUrl());
        terms.findViewById(R.id.bt_agree).performClick();
        assertTrue(terms.isFinishing());
        RegisterMessage form = launch(RegisterMessage.class, nextStarted(terms, RegisterMessage.class));

        // values and ids are parallel, nine each; the second entry must repeat the first password.
        String[] values = { "lisi", "pw2", "pw2", "1100000002", "654321", "李四", "13900000002", "lisi@example.com", "无锡" };
        int[] ids = { R.id.et_login_account, R.id.et_password1, R.id.et_password2, R.id.et_user_number, R.id.et_password3,
                R.id.et_real_name, R.id.et_phone_number, R.id.et_email, R.id.et_address };
        for (int i = 0; i < ids.length; i++) {
            type(form, ids[i], values[i]);
        }
        // Clearing the email makes the empty check fail before the password comparison is reached.
        type(form, R.id.et_email, "");
        form.findViewById(R.id.bt_refer).performClick();
        assertEquals("不能为空", ((EditText) form.findViewById(R.id.et_email)).getError().toString());
        type(form, R.id.et_email, "lisi@example.com");
        type(form, R.id.et_password2, "other");
        form.findViewById(R.id.bt_refer).performClick();
        assertEquals("密码不一致", ((EditText) form.findViewById(R.id.et_password2)).getError().toString());

        type(form, R.id.et_password2, "pw2");
        form.findViewById(R.id.bt_refer).performClick();
        idleUntil(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));
        // Submitting the same data a second time hits an existing login account.
        form.findViewById(R.id.bt_refer).performClick();
        idleUntil(() -> "用户登陆账号存在".equals(ShadowToast.getTextOfLatestToast()));

        AdministerAccountActivity screen = login(1, "lisi", "pw2", false);
        idleUntil(screen::isFinishing);
        // The consumer number stored at login is the one given at registration.
        assertEquals("1100000002", setInfo.getString("CONSNO", null));
    }

    /**
     * Password recovery shows the registered password in a dialog.
     */
    @Test
    public void forgottenPasswordIsShown() throws Exception {
        ForgetPassword form = Robolectric.buildActivity(ForgetPassword.class).setup().get();
        type(form, R.id.et_loginaccount, "zhangsan");
        type(form, R.id.et_usernumber, "0100000001");
        type(form, R.id.et_password, "123456");
        form.findViewById(R.id.bt_refer).performClick();
        // The progress dialog is also an AlertDialog, so the wait skips it and takes the result
        // dialog.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(message, message.contains("您的注册密码为：abc123"));
    }

    /**
     * My-space menu: account type "0" gives one item leading to CorrectPassword, type "1" gives
     * two with the first leading to MainTainMessage, and tapping the title view clears IS_LOGIN
     * and finishes the screen.
     */
    @Test
    public void mySpaceMenuFollowsTheAccountTypeAndTheLinkLogsOut() {
        setInfo.edit().putBoolean("IS_LOGIN", true).putString("ACCOUNT_TYPE", "0").commit();
        LoginSuccess space = Robolectric.buildActivity(LoginSuccess.class).setup().get();
        GridView menu = space.findViewById(R.id.gv);
        assertEquals(1, menu.getAdapter().getCount());
        shadowOf(menu).performItemClick(0);
        nextStarted(space, CorrectPassword.class);

        setInfo.edit().putString("ACCOUNT_TYPE", "1").commit();
        space = Robolectric.buildActivity(LoginSuccess.class).setup().get();
        menu = space.findViewById(R.id.gv);
        assertEquals(2, menu.getAdapter().getCount());
        shadowOf(menu).performItemClick(0);
        nextStarted(space, MainTainMessage.class);
        // The read below uses true as its default, so IS_LOGIN must have been written as false,
        // not merely removed.
        space.findViewById(R.id.queryinfo_id).performClick();
        assertFalse(setInfo.getBoolean("IS_LOGIN", true));
        assertTrue(space.isFinishing());
    }

    /**
     * A changed query password is stored by the service, so logging in with the new password must
     * succeed.
     */
    @Test
    public void changedQueryPasswordWorksAtTheNextLogin() throws Exception {
        // CorrectPassword sends this consumer number together with the old and new passwords.
        setInfo.edit().putString("CONSNO", "0100000001").commit();
        CorrectPassword form = Robolectric.buildActivity(CorrectPassword.class).setup().get();
        type(form, R.id.et_old_password, "123456");
        type(form, R.id.et_new_password1, "777777");
        type(form, R.id.et_new_password2, "777777");
        form.findViewById(R.id.bt_refer).performClick();
        idleUntil(form::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        AdministerAccountActivity screen = login(0, "0100000001", "777777", false);
        idleUntil(screen::isFinishing);
    }

    /**
     * Profile and password updates reach the service: the stored login name changes, and the new
     * password works at the next login.
     */
    @Test
    public void loginAccountDetailsAndPasswordReachTheService() throws Exception {
        // Called again to keep a handle on the service's state for the check below.
        server.WebServiceStandIn standIn = standIn();
        setInfo.edit().putString("LOGINID", "zhangsan").putString("BINDPHONE", "13800000001").commit();
        MainTainMessage form = Robolectric.buildActivity(MainTainMessage.class).setup().get();
        // The real name is never prefilled, so the first submit stops at that field.
        form.findViewById(R.id.bt_refer1).performClick();
        assertEquals("不能为空", ((EditText) form.findViewById(R.id.et_real_name)).getError().toString());
        type(form, R.id.et_real_name, "张三丰");
        type(form, R.id.et_email, "zsf@example.com");
        type(form, R.id.et_address, "南京市");
        type(form, R.id.et_password, "abc123");
        form.findViewById(R.id.bt_refer1).performClick();
        idleUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The first entry of the service's logins array holds the name just sent.
        assertEquals("张三丰", standIn.state.getJSONArray("logins").getJSONObject(0).getString("loginName"));

        type(form, R.id.et_old_password, "abc123");
        type(form, R.id.et_new_password1, "new456");
        // Clears the earlier 修改成功 toast so that the next wait cannot pass on the old one.
        ShadowToast.reset();
        form.findViewById(R.id.bt_refer2).performClick();
        idleUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        AdministerAccountActivity screen = login(1, "zhangsan", "new456", false);
        idleUntil(screen::isFinishing);
    }
}
