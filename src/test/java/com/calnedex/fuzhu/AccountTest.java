/*
 * Robolectric tests that drive the account flows through the real screens against the in-process
 * API server: sign in, registration with a texted code, password reset, logout, the main tabs, the
 * start notice and QR results. Helpers type into fields and click as a user would, then check
 * toasts, started intents, saved preferences, the global user in Data.eto, and the server's
 * request log and tables. The base class resets the server seed before each test and the app
 * statics after it, so every test starts signed out with the seeded users.
 */
package com.calnedex.fuzhu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calnedex.fuzhu.model.Data;
import com.calnedex.fuzhu.network.CanYouUrl;
import com.calnedex.fuzhu.ui.ContentActivity;
import com.calnedex.fuzhu.ui.EtoSettingActivity;
import com.calnedex.fuzhu.ui.LoginForWebActivity;
import com.calnedex.fuzhu.ui.MainActivity;
import com.calnedex.fuzhu.ui.MyOrderQrCodeActivity;
import com.calnedex.fuzhu.ui.RegisterActivity;
import com.calnedex.fuzhu.ui.SplashActivity;
import com.calnedex.fuzhu.ui.UpdateSecretActivity;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Iterator;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign in, register, reset password, log out, the main shell, the notice and QR results. */
public class AccountTest extends AppTest {
    /**
     * The seeded user with id 1 and nickname 小辅, as the sign-in test asserts.
     */
    static final String PHONE = "13800000001";
    static final String PASSWORD = "123456";

    /** Signs in on the login screen as a user does; returns that screen. */
    static LoginForWebActivity signIn(String phone, String password) {
        LoginForWebActivity login = start(LoginForWebActivity.class);
        type(login, R.id.edt_login_num, phone);
        type(login, R.id.edt_login_captcha, password);
        // The button enables once both fields hold any text, so even blank or malformed input
        // reaches the click and its checks.
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        click(login, R.id.btn_login);
        return login;
    }

    /** The seeded user signs in; the Main screen it starts is taken off the started list. */
    static void signedIn() {
        // nextClass consumes the started intent, so later next() calls on that screen see only
        // newer starts.
        assertEquals(MainActivity.class.getName(), nextClass(signIn(PHONE, PASSWORD)));
    }

    /** The process starts again: App.onCreate runs anew over the saved preferences. */
    static void restart() {
        // onCreate runs again on the same Application; SharedPreferences keep their contents, as
        // after a process restart.
        RuntimeEnvironment.getApplication().onCreate();
    }

    static String saved(String key) {
        // Mode 0 is MODE_PRIVATE; the result is null when the key is absent, which the logout test
        // relies on.
        return RuntimeEnvironment.getApplication().getSharedPreferences(Config.PREFERENCE_NAME, 0).getString(key, null);
    }

    private static int requestsSince(int from, String path) {
        int n = 0;
        List<String> all = server.requests();
        // Counting from the log size taken before a step isolates the requests that step caused;
        // matching is by prefix.
        for (String r : all.subList(from, all.size())) {
            if (r.startsWith(path)) n++;
        }
        return n;
    }

    @Test
    public void signInOpensMainAndFillsTheNameNextTime() {
        LoginForWebActivity login = signIn(PHONE, PASSWORD);
        assertEquals("登录成功", toast());
        // No logged request line contains the word password.
        assertFalse(server.requests().toString().contains("password"));
        assertEquals(MainActivity.class.getName(), nextClass(login));
        assertTrue(login.isFinishing());
        assertEquals(1, Data.eto.getId());
        assertEquals("小辅", Data.eto.getNickname());
        // A fresh login screen prefills the phone remembered from the last successful sign-in.
        assertEquals(PHONE, text(start(LoginForWebActivity.class), R.id.edt_login_num));
    }

    @Test
    public void signInRefusesBadInputBeforeAnyRequestAndWrongPassword() {
        // Expected toasts: a one-space phone gets the empty-phone message, 10 digits and a leading
        // 2 fail the format check, and a one-space password gets the generic empty message.
        String[][] cases = {{" ", PASSWORD, "请输入手机号"}, {"1380000000", PASSWORD, "请输入正确的手机号"},
{"23800000001", PASSWORD, "请输入正确的手机号"}, {PHONE, " ", "内容不能为空"}};
        for (String[] c : cases) {
            signIn(c[0], c[1]);
            assertEquals(c[0] + "/" + c[1], c[2], toast());
        }
        // All four refusals happened before any request left the app.
        assertTrue(server.requests().isEmpty());

        // A well-formed but wrong password reaches the server, which refuses it; the screen stays
        // open and no user is set.
        LoginForWebActivity login = signIn(PHONE, "654321");
        assertEquals("手机号或密码错误", toast());
        assertNull(next(login));
        assertFalse(login.isFinishing());
        assertEquals(0, Data.eto.getId());
    }

    @Test
    public void registerRefusesBadInputBeforeAnyRequest() {
        RegisterActivity register = start(RegisterActivity.class);
        type(register, R.id.edt_register_phone, "1390000009");
        click(register, R.id.btn_captcha);
        assertEquals("请输入正确的手机号", toast());
        // Still clickable means the countdown never started.
        assertTrue(register.findViewById(R.id.btn_captcha).isClickable());
        // Each row fills one more field correctly, so the next check in order fails: password, pay
        // password, invite code, empty code, then a three-character code.
        String[][] cases = {{"13900000009", "", "", "", "", "内容不能为空"}, {"13900000009", "pw1", "", "", "", "请输入二级密码"},
                {"13900000009", "pw1", "pay1", " ", "", "请输入邀请码"}, {"13900000009", "pw1", "pay1", "100001", " ", "请输入验证码"},
                {"13900000009", "pw1", "pay1", "100001", "123", "验证码格式不正确"}};
        for (String[] c : cases) {
            type(register, R.id.edt_register_phone, c[0]);
            type(register, R.id.edt_register_secret, c[1]);
            type(register, R.id.edt_register_2secret, c[2]);
            type(register, R.id.edt_register_invite, c[3]);
            type(register, R.id.edt_register_captcha, c[4]);
            click(register, R.id.btn_registera);
            assertEquals(c[5], toast());
        }
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void registerWithTheTextedCodeOpensMainSignedIn() {
        String phone = "13900000009";
        RegisterActivity register = start(RegisterActivity.class);
        type(register, R.id.edt_register_user, "新人");
        type(register, R.id.edt_register_phone, phone);
        click(register, R.id.btn_captcha);
        // The code request is the first logged call and carries only the phone.
        assertEquals("/api/captcha?phone=" + phone, server.requests().get(0));
        assertEquals("验证码已发送", toast());
        Button sms = register.findViewById(R.id.btn_captcha);
        String left = sms.getText().toString();
        // The countdown may already have ticked once before the text is read, hence 60 or 59.
        assertTrue(left, left.matches("(60|59)秒后重试"));
        assertFalse(sms.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // After 30 seconds the number drops by exactly 30, e.g. 60 becomes "30秒后重试".
        assertEquals(Integer.parseInt(left.substring(0, 2)) - 30 + "秒后重试", sms.getText().toString());
        // 61 seconds in total passes the end of the countdown, so the button shows the retry text
        // and is clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(register.getString(R.string.verification_again), sms.getText().toString());
        assertTrue(sms.isClickable());

        String code = server.smsCode(phone);
        type(register, R.id.edt_register_secret, "pw1234");
        type(register, R.id.edt_register_2secret, "pay123");
        type(register, R.id.edt_register_invite, "100001");
        // Adding 1 modulo 10000 and padding to four digits always gives a different code that
        // still passes the length check, e.g. "9999" becomes "0000" and "0420" becomes "0421".
        type(register, R.id.edt_register_captcha, String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        click(register, R.id.btn_registera);
        assertEquals("验证码错误", toast());
        // The seed holds six users, so a refused code added no row; the new user becomes row index
        // 6.
        assertEquals(6, server.table("user").size());
        assertFalse(register.isFinishing());

        type(register, R.id.edt_register_captcha, code);
        click(register, R.id.btn_registera);
        assertEquals(MainActivity.class.getName(), nextClass(register));
        assertTrue(register.isFinishing());
        JSONObject user = server.table("user").get(6);
        assertEquals(phone, user.getString("Phone"));
        assertEquals("新人", user.getString("Nickname"));
        assertEquals("pw1234", user.getString("Password"));
        // Invite code 100001 resolves to inviter id 1.
        assertEquals(1, user.getIntValue("InviteId"));
        assertEquals(user.getIntValue("Id"), Data.eto.getId());
        assertEquals(phone, Data.eto.getPhone());
        assertEquals(phone, text(start(LoginForWebActivity.class), R.id.edt_login_num));
        // Lowercasing also catches "Password" in any request line.
        assertFalse(server.requests().toString().toLowerCase().contains("password"));
    }

    @Test
    public void resetPasswordThenTheNewOneSignsIn() {
        LoginForWebActivity login = start(LoginForWebActivity.class);
        click(login, R.id.tv_forget);
        Intent intent = next(login);
        assertEquals(UpdateSecretActivity.class.getName(), intent.getComponent().getClassName());
        // The reset screen opens on top; login stays open beneath it.
        assertFalse(login.isFinishing());

        // Starting with the captured intent gives the screen whatever extras login sent.
        UpdateSecretActivity reset = start(UpdateSecretActivity.class, intent);
        type(reset, R.id.edt_num, PHONE);
        click(reset, R.id.btn_captcha);
        type(reset, R.id.edt_captcha, server.smsCode(PHONE));
        type(reset, R.id.edt_passward, "new888");
        server.failWith = 200; // a reply with no body
        click(reset, R.id.btn_modify);
        // A reply with no body shows the service-error toast and leaves the reset screen open for
        // another try.
        assertEquals("服务异常:(", toast());
        assertFalse(reset.isFinishing());
        server.failWith = 0;
        click(reset, R.id.btn_modify);
        assertEquals("密码修改成功", toast());
        assertTrue(reset.isFinishing());

        // The old password is now refused and the new one reaches Main.
        signIn(PHONE, PASSWORD);
        assertEquals("手机号或密码错误", toast());
        assertEquals(MainActivity.class.getName(), nextClass(signIn(PHONE, "new888")));
    }

    @Test
    public void logoutClearsTheSessionAndShowsLogin() {
        signedIn();
        // The session is saved as text holding the phone.
        assertTrue(saved("user").contains(PHONE));
        EtoSettingActivity settings = start(EtoSettingActivity.class);
        click(settings, R.id.tv_logout);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(settings.getString(R.string.msg_log_out), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // settle runs the work the confirm button posted before the checks.
        settle();
        assertEquals(LoginForWebActivity.class.getName(), nextClass(settings));
        assertTrue(settings.isFinishing());
        assertEquals(0, Data.eto.getId());
        assertNull(saved("user"));

        restart();
        // With no saved user, the splash screen routes to login after a restart.
        assertEquals(LoginForWebActivity.class.getName(), nextClass(start(SplashActivity.class)));
    }

    @Test
    public void mainTabsShowRefreshAndReloadTheUser() {
        signedIn();
        MainActivity main = start(MainActivity.class);
        // The tab strip's first child holds the tab views; tab 1's second child is the badge text.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0);
        ViewPager pager = main.findViewById(R.id.viewpager);
        TextView badge = (TextView) ((ViewGroup) tabs.getChildAt(1)).getChildAt(1);
        String before = badge.getText().toString();
        assertEquals(View.VISIBLE, badge.getVisibility());
        // A new order for user 1 with OrderStatus 2 should raise the badge count by one by the end
        // of the loop.
        server.table("order").add(new JSONObject().fluentPut("Id", 99).fluentPut("UserId", 1).fluentPut("OrderStatus", 2)
                .fluentPut("PayStatus", 1).fluentPut("CreatedOn", "2020-01-01 10:00:00"));

        // Visits tabs 1, 2, 3, then 0; refresh[i] is the extra request expected for order[i], so
        // tab 1 reloads orders, tab 3 the myeto data, and tabs 2 and 0 nothing extra.
        int[] order = {1, 2, 3, 0};
        String[] refresh = {"/api/order/userOrderList", null, "/api/user/myeto", null};
        for (int i = 0; i < order.length; i++) {
            int tab = order[i];
            // A new nickname before each click proves the user detail is fetched again on every
            // tab change.
            server.table("user").get(0).put("Nickname", "昵称" + tab);
            // Cookies are cleared each round so the check below sees that only tab 0 sets a cookie
            // for WEB_URL.
            android.webkit.CookieManager.getInstance().removeAllCookie();
            int from = server.requests().size();
            tabs.getChildAt(tab).performClick();
            settle();
            assertEquals(tab, pager.getCurrentItem());
            assertEquals("昵称" + tab, Data.eto.getNickname());
            assertEquals(1, requestsSince(from, "/api/user/detail?userId=1"));
            if (refresh[i] != null) {
                assertEquals(refresh[i], 1, requestsSince(from, refresh[i]));
            }
            // The activity tab refreshes the activity page, not the order list.
            assertEquals(tab == 1 ? 1 : 0, requestsSince(from, "/api/order/userOrderList"));
            assertEquals(tab == 0, android.webkit.CookieManager.getInstance().getCookie(CanYouUrl.WEB_URL) != null);
        }
        // The badge counts the added order: e.g. "2" becomes "3".
        assertEquals(String.valueOf(Integer.parseInt(before) + 1), badge.getText().toString());
    }

    @Test
    public void noticeShowsAtMainStartOnlyWhenThereIsOne() {
        signedIn();
        start(MainActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The notice popup opens on Main start with the seeded category 2 article.
        assertTrue(dialog instanceof ConfirmPopupView && dialog.isShowing());
        assertEquals("系统公告", ((TextView) dialog.findViewById(com.lxj.xpopup.R.id.tv_title)).getText().toString());
        assertEquals("欢迎使用，请遵守平台规则，恶意抢单将被封号。", ((TextView) dialog.findViewById(com.lxj.xpopup.R.id.tv_content)).getText().toString());
        dialog.findViewById(com.lxj.xpopup.R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());

        // Removing every category 2 article leaves no notice to show.
        for (Iterator<JSONObject> it = server.table("article").iterator(); it.hasNext(); ) {
            if (it.next().getIntValue("categoryId") == 2) it.remove();
        }
        start(MainActivity.class);
        // The notice is still requested, with page 1 and size 20.
        assertTrue(server.requests().contains("/api/article/tutorial?pageNumber=1&pageSize=20&categoryId=2"));
        // No new dialog appeared, so the latest is still the first one.
        assertTrue(dialog == ShadowDialog.getLatestDialog());
    }

    /** Hands a result to Main as the host does for a screen it started with this request code. */
    private static void deliver(MainActivity main, int request, int resultCode, Intent data) {
        // Any intent works; starting it registers the request code so the result can be routed
        // back to onActivityResult.
        Intent asked = new Intent(Intent.ACTION_GET_CONTENT);
        main.startActivityForResult(asked, request);
        // Drops the placeholder start so it is not mistaken for one the app made.
        next(main);
        shadowOf(main).receiveResult(asked, resultCode, data);
        settle();
    }

    private static Intent scanned(int type, String text) {
        return new Intent().putExtra(CodeUtils.RESULT_TYPE, type).putExtra(CodeUtils.RESULT_STRING, text);
    }

    private static Uri png(Activity activity, Bitmap bitmap, String name) throws IOException {
        File file = new File(activity.getCacheDir(), name);
        // The quality argument is ignored for lossless PNG.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void qrResultsReachingMain() throws IOException {
        signedIn();
        MainActivity main = start(MainActivity.class);
        // Request 11107 carries scan results; a plain link opens the content screen with that url.
        deliver(main, 11107, Activity.RESULT_OK, scanned(CodeUtils.RESULT_SUCCESS, "http://app.example:7000/task/7"));
        Intent content = next(main);
        assertEquals(ContentActivity.class.getName(), content.getComponent().getClassName());
        assertEquals("http://app.example:7000/task/7", content.getStringExtra("url"));

        int toasts = ShadowToast.shownToastCount();
        // Text containing both a WeChat link and QR_URL starts nothing and shows no toast.
        deliver(main, 11107, Activity.RESULT_OK, scanned(CodeUtils.RESULT_SUCCESS, "http://weixin.qq.com/q/abc" + Config.QR_URL));
        assertNull(next(main));
        assertEquals(toasts, ShadowToast.shownToastCount());
        // A bare QR_URL code asks the user to scan with WeChat instead and starts nothing.
        deliver(main, 11107, Activity.RESULT_OK, scanned(CodeUtils.RESULT_SUCCESS, Config.QR_URL + "100001"));
        assertEquals("请使用微信扫描此二维码:)", toast());
        assertNull(next(main));
        deliver(main, 11107, Activity.RESULT_OK, scanned(CodeUtils.RESULT_FAILED, null));
        assertEquals("解析二维码失败", toast());

        // The picked image is the user's own order QR code, drawn by the app's generator.
        ImageView code = start(MyOrderQrCodeActivity.class).findViewById(R.id.iv_qrcode);
        // Request 11108 carries a picked image; the user's own order QR code decodes, and its text
        // is toasted.
        Uri picked = png(main, ((BitmapDrawable) code.getDrawable()).getBitmap(), "qr.png");
        deliver(main, 11108, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals("解析结果:http://qrcode.example:7000/share/my_qrcode?userId=1", toast());
        // A plain white 300x300 image holds no code, so decoding fails.
        Bitmap blank = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        blank.eraseColor(0xffffffff);
        deliver(main, 11108, Activity.RESULT_OK, new Intent().setData(png(main, blank, "blank.png")));
        assertEquals("解析二维码失败", toast());
    }

    @Test
    public void signInShowsServerErrorAndFailedRequest() {
        // A non-numeric InviteId makes the server answer 500, whose message the toast shows.
        server.table("user").get(0).put("InviteId", "x");
        LoginForWebActivity login = signIn(PHONE, PASSWORD);
        assertTrue(toast(), toast().startsWith("error 500服务器错误"));
        assertNull(next(login));

        // A 503 failure shows the generic load-failed toast, and no user is set.
        server.failWith = 503;
        login = signIn(PHONE, PASSWORD);
        assertEquals("加载失败", toast());
        assertNull(next(login));
        assertEquals(0, Data.eto.getId());
    }
}
