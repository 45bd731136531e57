/*
 * Exercises the money screens: coin in and out lists with their totals, the withdrawal form and
 * its records by state, the rankings pager, the activity tab's daily figures, and the privileges
 * hub tiles. texts reads one view's text from every row of a list by scrolling each row into
 * place. page reaches the RecyclerView of a ViewPager page through its FragmentPagerAdapter, tab
 * clicks a tab child, and row builds a server record for user 1 stamped with today. Tests sign in
 * through OrderTest's helpers and add server rows between tab switches, then check that the
 * reloaded lists show them.
 */
package com.calnedex.fuzhu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calnedex.fuzhu.ui.ApplyGroupPushActivity;
import com.calnedex.fuzhu.ui.JieJinActivity;
import com.calnedex.fuzhu.ui.MainActivity;
import com.calnedex.fuzhu.ui.MoneyActivity;
import com.calnedex.fuzhu.ui.MyEspecialActivity;
import com.calnedex.fuzhu.ui.MyOrderQrCodeActivity;
import com.calnedex.fuzhu.ui.MyTeamActivity;
import com.calnedex.fuzhu.ui.MyTopActivity;
import com.calnedex.fuzhu.ui.NewUserActivity;
import com.calnedex.fuzhu.ui.TixianActivity;
import com.calnedex.fuzhu.ui.TixianListActivity;
import com.calnedex.fuzhu.ui.TongjiActivity;
import com.calnedex.fuzhu.ui.UpdateBrokerageActivity;
import com.calnedex.fuzhu.ui.fragment.ActivityFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Money lists, withdrawal and its records, rankings, the activity tab and the privileges hub. */
public class MoneyTest extends AppTest {

    /** The texts of view id over the list's rows, scrolled through one by one. */
    static String texts(RecyclerView list, int id) {
        // Each text is followed by ';', so rows 25.50, 18.00 and 30.00 give "25.50;18.00;30.00;"
        // and an empty list gives "".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolling makes the RecyclerView bind row i, which may lie off screen.
            list.scrollToPosition(i);
            // Idling the main looper lets the layout pass that binds the row run.
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            // A row that still has no holder, or has no view with this id, is skipped without a
            // separator.
            TextView t = row == null ? null : (TextView) row.itemView.findViewById(id);
            if (t != null) sb.append(t.getText()).append(';');
        }
        return sb.toString();
    }

    /** The list on the screen's page'th page. */
    static RecyclerView page(Activity screen, int pager, int page) {
        // This relies on getItem returning the fragment whose view is in place. If getView returns
        // null, the next line throws.
        Fragment f = ((FragmentPagerAdapter) ((ViewPager) screen.findViewById(pager)).getAdapter()).getItem(page);
        return f.getView().findViewById(R.id.recyclerview);
    }

    static void tab(Activity screen, int tabs, int index) {
        ((ViewGroup) screen.findViewById(tabs)).getChildAt(index).performClick();
        // Settling lets the reload started by the tab click finish before the lists are read.
        settle();
    }

    static JSONObject row(Object... kv) {
        JSONObject r = new JSONObject();
        // kv must alternate String keys and values, and an odd count throws on kv[i + 1].
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        // UserId and CreatedOn are set last and override the same keys in kv. For example,
        // row("state", 2, "Amount", 66) gives state 2, Amount 66, UserId 1 and today's date at
        // 23:59:59, the latest time of the day, so the record lists first.
        return r.fluentPut("UserId", 1).fluentPut("CreatedOn", LocalDate.now() + " 23:59:59");
    }

    @Test
    public void moneyTotalsAndListsReloadOnTabSwitch() {
        OrderTest.signIn();
        MoneyActivity money = start(MoneyActivity.class);
        // The in total is the sum of the tab-0 amounts: 25.50 + 18.00 + 30.00 = 73.50.
        assertEquals("73.50", ((TextView) money.findViewById(R.id.tv_total)).getText().toString());
        assertEquals("25.50;18.00;30.00;", texts(page(money, R.id.vp_tab, 0), R.id.tv_amount));
        // The new out record, with the latest time of today, must head the out list after the
        // switch.
        server.table("coin").add(row("inOutFlag", 2, "Amount", 3, "Remark", "服务费"));
        tab(money, R.id.tab, 1);
        assertEquals("15.50", ((TextView) money.findViewById(R.id.tv_total)).getText().toString());
        assertEquals("服务费;提现;手续费;", texts(page(money, R.id.vp_tab, 1), R.id.tv_title));
        assertEquals("3.00;10.00;5.50;", texts(page(money, R.id.vp_tab, 1), R.id.tv_amount));
        // The tab switch that follows triggers the load that receives this failing reply.
        server.failWith = 200; // a reply with no body
        tab(money, R.id.tab, 0);
        assertEquals("服务异常:(", toast());
        // The list's parent is the SwipeRefreshLayout, and the failure must still stop its
        // spinner.
        assertFalse(((SwipeRefreshLayout) page(money, R.id.vp_tab, 0).getParent()).isRefreshing());
    }

    @Test
    public void withdrawalRefusesBadInputThenApplies() {
        // Only the login is needed here, not a running MainActivity.
        OrderTest.logIn();
        TixianActivity tixian = start(TixianActivity.class);
        // Submit stays disabled while the form is empty and becomes enabled once the number and
        // code are typed.
        assertFalse(tixian.findViewById(R.id.btn_modify).isEnabled());
        click(tixian, R.id.btn_captcha);
        // Requesting a code without a number is refused.
        assertEquals("请输入手机号", toast());
        type(tixian, R.id.edt_num, "1380000000");
        type(tixian, R.id.edt_captcha, "12");
        assertTrue(tixian.findViewById(R.id.btn_modify).isEnabled());
        click(tixian, R.id.btn_modify);
        // A ten-digit number passes the enable check but fails the format check at submit.
        assertEquals("请输入正确的手机号", toast());
        type(tixian, R.id.edt_num, "13800000001");
        click(tixian, R.id.btn_modify);
        // The password fields are still empty, so the empty-content check fires.
        assertEquals("内容不能为空", toast());
        type(tixian, R.id.edt_ole_passward, "111111");
        type(tixian, R.id.edt_passward, "123456");
        click(tixian, R.id.btn_modify);
        // A two-character code is refused as badly formed before any server check.
        assertEquals("验证码格式不正确", toast());

        click(tixian, R.id.btn_captcha);
        type(tixian, R.id.edt_captcha, server.smsCode("13800000001"));
        click(tixian, R.id.btn_modify);
        // The value typed into edt_ole_passward is refused as a wrong pay password, and the screen
        // stays open.
        assertEquals("支付密码错误", toast());
        assertFalse(tixian.isFinishing());
        type(tixian, R.id.edt_ole_passward, "654321");
        click(tixian, R.id.btn_modify);
        assertEquals("提现申请已提交", toast());
        assertTrue(tixian.isFinishing());
        // The new record follows the six records the server already held, at index 6, with state 1
        // and amount 30.
        JSONObject applied = server.table("tixian").get(6);
        assertEquals(1, applied.getIntValue("state"));
        assertEquals(30, applied.getIntValue("Amount"));
    }

    @Test
    public void withdrawalRecordsByState() {
        OrderTest.signIn();
        TixianListActivity records = start(TixianListActivity.class);
        // The first state tab lists the open withdrawals of 20.00 and 8.00.
        assertEquals("20.00;8.00;", texts(page(records, R.id.vp_tab, 0), R.id.tv_amount));
        server.table("tixian").add(row("state", 2, "Amount", 66, "Remark", "提现成功"));
        tab(records, R.id.tab, 1);
        // The added state-2 record, stamped late today, lists ahead of the existing 50.00 and
        // 30.00.
        assertEquals("66.00;50.00;30.00;", texts(page(records, R.id.vp_tab, 1), R.id.tv_amount));
        tab(records, R.id.tab, 2);
        assertEquals("驳回：支付宝账号有误;驳回：信息不全;", texts(page(records, R.id.vp_tab, 2), R.id.tv_title));
    }

    @Test
    public void rankings() {
        OrderTest.logIn();
        // Building through a controller keeps a handle so the same screen can be recreated later.
        ActivityController<MyTopActivity> screen = Robolectric.buildActivity(MyTopActivity.class).setup();
        settle();
        MyTopActivity top = screen.get();
        // On the first page, two ranked users are shown with their invite codes.
        assertEquals("邀请码：100001;邀请码：100002;", texts(page(top, R.id.vp_tab_top, 0), R.id.tv_number));
        assertEquals("2个下级;1个下级;", texts(page(top, R.id.vp_tab_top, 0), R.id.tv_date));
        assertEquals("3个下级;1个下级;", texts(page(top, R.id.vp_tab_top, 1), R.id.tv_date));
        tab(top, R.id.tab_top, 2);
        // The node page is ordered by computing power, highest first, and user 1 sits second.
        assertEquals("节点ID：100006;节点ID：100001;节点ID：100002;节点ID：100003;节点ID：100005;节点ID：100004;",
                texts(page(top, R.id.vp_tab_top, 2), R.id.tv_power));
        assertEquals("300.0GH/s", texts(page(top, R.id.vp_tab_top, 2), R.id.tv_date).split(";")[0]);

        for (int i = 0; i < 20; i++) { // twenty stronger users push user 1 to rank 21
            // Ids run 100 to 119 with power 500 to 519, all above the 300.0 at the top before.
            server.table("user").add(new JSONObject().fluentPut("Id", 100 + i).fluentPut("NodeNum", "2000" + i).fluentPut("ComputingPowerValue", 500 + i));
        }
        OrderTest.logIn();
        screen.recreate(); // as after a turn of the device
        settle();
        top = screen.get();
        tab(top, R.id.tab_top, 2);
        String[] rows = texts(page(top, R.id.vp_tab_top, 2), R.id.tv_power).split(";");
        // The twenty added users fill the list, and user 1 follows as a 21st row. The other
        // existing users no longer appear.
        assertEquals(21, rows.length);
        assertEquals("节点ID：100001", rows[20]);
    }

    @Test
    public void activityTabShowsThePickedDay() {
        // The activity tab lives in the MainActivity that signIn started.
        MainActivity main = OrderTest.signIn().get();
        View tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ActivityFragment) tab = f.getView();
        }
        String yesterday = LocalDate.now().minusDays(1).toString();
        // Until a day is picked the tab shows yesterday, as date, money, orders, users and child
        // orders in that order.
        assertEquals("[" + yesterday + ", 18.00, 1, 1, 2]", Arrays.toString(figures(tab)));
        // Tapping the date opens a dialog whose positive button is accepted unchanged, which picks
        // today.
        tab.findViewById(R.id.tv_date).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("[" + LocalDate.now() + ", 25.50, 1, 1, 1]", Arrays.toString(figures(tab)));
        // The reload must ask for today's figures for user 1.
        assertTrue(server.requests().contains("/api/user/getAcitvity?time=" + LocalDate.now() + "&userId=1"));
    }

    static String[] figures(View tab) {
        // The id order fixes the order of the returned texts, which the bracketed strings above
        // compare against.
        int[] ids = {R.id.tv_date, R.id.tv_total_money, R.id.tv_total_order, R.id.tv_total_user, R.id.tv_child_order};
        String[] s = new String[ids.length];
        for (int i = 0; i < ids.length; i++) s[i] = ((TextView) tab.findViewById(ids[i])).getText().toString();
        return s;
    }

    @Test
    public void privilegesHubOpensEachTile() {
        OrderTest.logIn();
        MyEspecialActivity hub = start(MyEspecialActivity.class);
        RecyclerView tiles = hub.findViewById(R.id.recyclerview);
        // The hub has twelve tiles. A null entry means that tile must start nothing.
        Class<?>[] opens = {TongjiActivity.class, MoneyActivity.class, UpdateBrokerageActivity.class, null, MyTeamActivity.class, MyTopActivity.class,
                NewUserActivity.class, null, MyOrderQrCodeActivity.class, ApplyGroupPushActivity.class, JieJinActivity.class, null};
        for (int i = 0; i < opens.length; i++) {
            tapRow(tiles, i);
            Intent started = next(hub);
            // The message numbers tiles from one so a failure names the tile.
            assertEquals("tile " + (i + 1), opens[i] == null ? null : opens[i].getName(), started == null ? null : started.getComponent().getClassName());
        }
        // Raising ShowRank on user 1's row, followed by a fresh login, turns the rankings tile,
        // index 5, into a refusal.
        server.table("user").get(0).put("ShowRank", 2);
        OrderTest.logIn();
        tapRow(tiles, 5);
        assertNull(next(hub));
        // The ranking screen no longer starts, and a not-yet-open toast is shown instead.
        assertEquals("该模块暂未开放，敬请期待", toast());
    }
}
