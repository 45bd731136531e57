/*
 * Robolectric tests for the profile edit screens. Each test signs in user 1, fills in a screen,
 * submits it and checks the toast, whether the screen finishes, the server's user record, the
 * cached Data.eto and what a reopened screen shows. Setting server.failWith forces failing
 * responses and must be set back to 0 before the next submit. done presses the finish menu item,
 * code requests an SMS code and reads it back from the server, and infoRow reloads the personal
 * info list.
 */
package com.calnedex.fuzhu;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnedex.fuzhu.model.Data;
import com.calnedex.fuzhu.model.EtoModel;
import com.calnedex.fuzhu.ui.AnotherActivity;
import com.calnedex.fuzhu.ui.CertificationActivity;
import com.calnedex.fuzhu.ui.MyTeamActivity;
import com.calnedex.fuzhu.ui.PaySecretActivity;
import com.calnedex.fuzhu.ui.SummaryActivity;
import com.calnedex.fuzhu.ui.UpdateAlipayActivity;
import com.calnedex.fuzhu.ui.UpdateBrokerageActivity;
import com.calnedex.fuzhu.ui.UpdateChildrenBrokerageActivity;
import com.calnedex.fuzhu.ui.UpdateNickActivity;
import com.calnedex.fuzhu.ui.UpdateTel;
import com.calnedex.fuzhu.ui.UpdateWeChatActivity;
import com.calnedex.fuzhu.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile edit screens and what they store. */
public class ProfileTest extends AppTest {
    /**
     * User 1's stored phone; the UpdateAlipayActivity screen prefills it, and UpdateTel shows it
     * as the current number.
     */
    private static final String PHONE = "13800000001";

    static void done(Activity screen) {
        // Submit lives in the options menu; settle lets the request and its toast complete before
        // the test asserts.
        shadowOf(screen).clickMenuItem(R.id.action_finish);
        settle();
    }

    /** The personal info row as the next load of the user shows it. */
    static String infoRow(int row) {
        // A fresh AnotherActivity reloads the user, so the row shows stored data; row 3 holds the
        // WeChat id, and rows 4 and 5 the payment name and account.
        RecyclerView rows = (RecyclerView) start(AnotherActivity.class).findViewById(R.id.recyclerview);
        return ((TextView) rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_my_item_right1)).getText().toString();
    }

    /** Asks for a code to the phone in edt_num and returns the code the stand-in sent. */
    static String code(Activity screen) {
        click(screen, R.id.btn_captcha);
        // The code is looked up by the phone typed in edt_num, so it matches the number the screen
        // sent it to.
        return server.smsCode(text(screen, R.id.edt_num));
    }

    @Test
    public void nickname() {
        signIn(1);
        UpdateNickActivity nick = start(UpdateNickActivity.class);
        assertEquals("小辅", text(nick, R.id.edt_update_name));
        type(nick, R.id.edt_update_name, "");
        done(nick);
        assertEquals("昵称不能为空", toast());
        assertFalse(nick.isFinishing());
        type(nick, R.id.edt_update_name, "小辅二号");
        // A 500 response leaves the screen open; failWith goes back to 0 so the retry succeeds.
        server.failWith = 500;
        done(nick);
        assertFalse(nick.isFinishing());
        server.failWith = 0;
        done(nick);
        assertEquals("昵称修改成功", toast());
        assertTrue(nick.isFinishing());
        assertEquals("小辅二号", user(1).getString("Nickname"));
        assertEquals("小辅二号", Data.eto.getNickname());
        // A newly opened screen prefills the saved nickname.
        assertEquals("小辅二号", text(start(UpdateNickActivity.class), R.id.edt_update_name));
    }

    @Test
    public void wechatId() {
        signIn(1);
        UpdateWeChatActivity wechat = start(UpdateWeChatActivity.class);
        assertEquals("fz_xiaofu", text(wechat, R.id.edt_update_name));
        type(wechat, R.id.edt_update_name, "");
        done(wechat);
        assertEquals("微信号不能为空", toast());
        type(wechat, R.id.edt_update_name, "fz_new");
        done(wechat);
        assertEquals("微信号修改成功", toast());
        assertEquals("fz_new", Data.eto.getWechat());
        assertEquals("fz_new", infoRow(3));
    }

    @Test
    public void payPassword() {
        signIn(1);
        PaySecretActivity pay = start(PaySecretActivity.class);
        type(pay, R.id.edt_num, PHONE);
        String code = code(pay);
        assertEquals("验证码已发送", toast());
        // After sending, the code button stops being clickable.
        assertFalse(pay.findViewById(R.id.btn_captcha).isClickable());
        type(pay, R.id.edt_ole_passward, "000000");
        type(pay, R.id.edt_passward, "111111");
        type(pay, R.id.edt_captcha, code);
        click(pay, R.id.btn_modify);
        assertEquals("原支付密码错误", toast());
        type(pay, R.id.edt_ole_passward, "654321");
        // Picks a code sure to differ from the real one: "1111" if the real code is "0000",
        // otherwise "0000".
        type(pay, R.id.edt_captcha, code.equals("0000") ? "1111" : "0000");
        click(pay, R.id.btn_modify);
        assertEquals("验证码错误", toast());
        // The failed attempts leave the stored pay password unchanged.
        assertEquals("654321", user(1).getString("PayPassword"));
        type(pay, R.id.edt_captcha, code);
        click(pay, R.id.btn_modify);
        assertEquals("支付密码修改成功", toast());
        assertTrue(pay.isFinishing());
        assertEquals("111111", user(1).getString("PayPassword"));
    }

    @Test
    public void alipay() {
        signIn(1);
        UpdateAlipayActivity alipay = start(UpdateAlipayActivity.class);
        assertEquals("张三", text(alipay, R.id.edt_alipay_name));
        assertEquals(PHONE, text(alipay, R.id.edt_num));
        type(alipay, R.id.edt_alipay_name, "李四");
        type(alipay, R.id.edt_alipay, "lisi@example.com");
        type(alipay, R.id.edt_captcha, code(alipay));
        type(alipay, R.id.edt_ole_passward, "000000");
        click(alipay, R.id.btn_modify);
        // A wrong pay password blocks the binding even with a valid code.
        assertEquals("支付密码错误", toast());
        type(alipay, R.id.edt_ole_passward, "654321");
        click(alipay, R.id.btn_modify);
        assertEquals("支付宝绑定成功", toast());
        assertTrue(alipay.isFinishing());
        assertEquals("李四", infoRow(4));
        assertEquals("lisi@example.com", infoRow(5));
    }

    /** The SMS screens check phone, then their other fields, then the code, each with its message and no request. */
    @Test
    public void smsScreensRefuseBadInput() {
        signIn(1);
        PaySecretActivity pay = start(PaySecretActivity.class);
        click(pay, R.id.btn_captcha);
        assertEquals("请输入手机号", toast());
        type(pay, R.id.edt_num, "2380000000");
        click(pay, R.id.btn_captcha);
        // A number starting with 2 is refused before any code is sent, and the button stays
        // clickable.
        assertEquals("请输入正确的手机号", toast());
        assertTrue(pay.findViewById(R.id.btn_captcha).isClickable());
        // the submit button waits for a phone and a code
        assertFalse(pay.findViewById(R.id.btn_modify).isEnabled());
        // Each row gives phone, new password, old password, code and the expected toast; the
        // checks run phone first, then the two passwords, then the code, so "123" only fails once
        // the rest is valid.
        String[][] steps = {
                {"1380000000", "111111", "654321", "1234", "请输入正确的手机号"},
                {PHONE, "", "654321", "1234", "内容不能为空"},
                {PHONE, "111111", "", "1234", "内容不能为空"},
                {PHONE, "111111", "654321", "123", "验证码格式不正确"}};
        for (String[] s : steps) {
            type(pay, R.id.edt_num, s[0]);
            type(pay, R.id.edt_passward, s[1]);
            type(pay, R.id.edt_ole_passward, s[2]);
            type(pay, R.id.edt_captcha, s[3]);
            // The button is enabled once a phone and a code are typed, even if they are invalid.
            assertTrue(pay.findViewById(R.id.btn_modify).isEnabled());
            click(pay, R.id.btn_modify);
            assertEquals(s[4], toast());
        }

        UpdateAlipayActivity alipay = start(UpdateAlipayActivity.class);
        type(alipay, R.id.edt_captcha, "1234");
        type(alipay, R.id.edt_ole_passward, "654321");
        type(alipay, R.id.edt_alipay, "");
        click(alipay, R.id.btn_modify);
        assertEquals("内容不能为空", toast());

        UpdateTel tel = start(UpdateTel.class);
        type(tel, R.id.edt_num, "23900000009");
        type(tel, R.id.edt_captcha, "1234");
        click(tel, R.id.btn_modify);
        assertEquals("请输入正确的手机号", toast());
        type(tel, R.id.edt_num, "13900000009");
        type(tel, R.id.edt_captcha, "123");
        click(tel, R.id.btn_modify);
        assertEquals("验证码格式不正确", toast());
        // None of the refusals above reached the server.
        assertEquals("[]", server.requests().toString());
    }

    @Test
    public void ownBrokerage() {
        signIn(1);
        UpdateBrokerageActivity brokerage = start(UpdateBrokerageActivity.class);
        assertEquals("10", text(brokerage, R.id.edt_update_name));
        type(brokerage, R.id.edt_update_name, "");
        done(brokerage);
        assertEquals("佣金比例不能为空", toast());
        type(brokerage, R.id.edt_update_name, "1x");
        done(brokerage);
        // "1x" is not a number and is refused.
        assertEquals("请输入正确的数值", toast());
        assertFalse(brokerage.isFinishing());
        type(brokerage, R.id.edt_update_name, "12");
        done(brokerage);
        assertEquals("佣金比例设置成功", toast());
        assertTrue(brokerage.isFinishing());
        assertEquals(12, user(1).getIntValue("Brokerage"));
        // The cached "user" preference JSON is rewritten with the new brokerage.
        assertTrue(((String) SPUtils.get(brokerage, "user", "")).contains("\"brokerage\":12"));
        assertEquals("12", text(start(UpdateBrokerageActivity.class), R.id.edt_update_name));
    }

    @Test
    public void memberBrokerageFromMyTeam() {
        signIn(1);
        // Built through a controller so the list can later be paused and resumed to reload.
        ActivityController<MyTeamActivity> team = Robolectric.buildActivity(MyTeamActivity.class).setup();
        settle();
        RecyclerView rows = (RecyclerView) team.get().findViewById(R.id.recyclerview);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_brokerage).performClick();
        // The intent the team row started carries the member to edit.
        UpdateChildrenBrokerageActivity child = start(UpdateChildrenBrokerageActivity.class, next(team.get()));
        type(child, R.id.edt_update_name, "");
        done(child);
        assertEquals("佣金比例不能为空", toast());
        type(child, R.id.edt_update_name, "20");
        done(child);
        assertEquals("下级佣金比例设置成功", toast());
        assertEquals(20, server.table("user").get(1).getIntValue("ParentBrokerage"));
        // Pause and resume make the team list reload, so the row shows the new rate.
        team.pause().resume();
        settle();
        TextView shown = (TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_brokerage);
        assertEquals("抽佣：20%", shown.getText().toString());

        // Member 6 is not under user 1, so the change is refused.
        child = start(UpdateChildrenBrokerageActivity.class, new Intent().putExtra("childId", 6));
        type(child, R.id.edt_update_name, "20");
        done(child);
        assertEquals("该用户不是您的下级", toast());
    }

    @Test
    public void phoneNumberStartedDirectly() {
        signIn(1);
        UpdateTel tel = start(UpdateTel.class);
        assertEquals("当前绑定手机号：" + PHONE, text(tel, R.id.tv_phone));
        type(tel, R.id.edt_num, "13900000009");
        String code = code(tel);
        // Same wrong-code choice as in payPassword.
        type(tel, R.id.edt_captcha, code.equals("0000") ? "1111" : "0000");
        click(tel, R.id.btn_modify);
        assertEquals("验证码错误", toast());
        type(tel, R.id.edt_captcha, code);
        click(tel, R.id.btn_modify);
        assertEquals("手机号修改成功", toast());
        assertEquals("13900000009", user(1).getString("Phone"));
        assertEquals("13900000009", Data.eto.getPhone());
    }

    @Test
    public void signatureStartedDirectly() {
        signIn(1);
        SummaryActivity summary = start(SummaryActivity.class);
        // An empty signature is refused before any request.
        done(summary);
        assertEquals("内容不能为空", toast());
        type(summary, R.id.edt_update_name, "努力助力");
        server.failWith = 500;
        done(summary);
        assertFalse(summary.isFinishing());
        server.failWith = 0;
        done(summary);
        assertEquals("签名修改成功", toast());
        assertTrue(summary.isFinishing());
        assertEquals("努力助力", user(1).getString("Autograph"));
        assertEquals("努力助力", Data.eto.getAutograph());
        assertEquals("努力助力", text(start(SummaryActivity.class), R.id.edt_update_name));
    }

    @Test
    public void certificationStartedDirectly() {
        signIn(1);
        CertificationActivity cert = start(CertificationActivity.class);
        int[] ids = {R.id.edt_certifi_name, R.id.edt_certifi_idnumber, R.id.edt_zhifubao, R.id.edt_weixin, R.id.edt_bank};
        String[] values = {"王五", "110101199001011234", "wangwu@example.com", "wx_wangwu", "6222020000000000"};
        // Each pass submits with one more field filled; every pass is refused without a request,
        // until all five are filled after the loop.
        for (int i = 0; i < ids.length; i++) {
            int sent = server.requests().size();
            click(cert, R.id.btn_update);
            assertEquals("请填写完整信息", toast());
            assertEquals(sent, server.requests().size());
            type(cert, ids[i], values[i]);
        }
        click(cert, R.id.btn_update);
        assertEquals("认证信息已提交", toast());
        assertTrue(cert.isFinishing());
        // Server keys pair with values by index, matching the order of ids.
        String[] keys = {"Name", "IdNum", "Alipay", "Wechat", "CardNum"};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(values[i], user(1).getString(keys[i]));
        }
        assertEquals("110101199001011234", Data.eto.getIdNum());
    }
}
