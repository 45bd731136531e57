/*
 * Tests for the team screens, each signed in as user 1 against fixed member data whose values the
 * assertions pin down. MyTeamActivity is checked for its member list and totals, for its phone,
 * team-type and date filters, and for its commission ratio, remark and station-master controls.
 * TongjiActivity is checked for its overall totals and its per-day rates. Each test starts the
 * activity and acts through its views, menu and dialogs. It then reads back the shown texts and,
 * through user and sent, the stored member fields and the requests that went out.
 */
package com.calnedex.fuzhu;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calnedex.fuzhu.model.Data;
import com.calnedex.fuzhu.ui.MyTeamActivity;
import com.calnedex.fuzhu.ui.TongjiActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TeamTest extends JobTest {

    /** The last digit of each row's phone, top to bottom. */
    static String phones(RecyclerView list) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            String name = text(row(list, i), R.id.tv_name);
            // A row name ends in the phone number, so "老客户  13800000002" gives "2", and a list
            // showing members 2, 3 and 4 reads "234".
            s.append(name.substring(name.length() - 1));
        }
        return s.toString();
    }

    @Test
    public void myTeamShowsMembersAndTotalsAndFilters() {
        signIn(1);
        MyTeamActivity team = start(MyTeamActivity.class);
        RecyclerView list = team.findViewById(R.id.recyclerview);
        // The signed-in user has three direct members and a team of four.
        assertEquals("我的会员：3    我的团队：4", text(team, R.id.tv_total));
        assertEquals("234", phones(list));
        View first = row(list, 0);
        assertEquals("老客户  13800000002", text(first, R.id.tv_name));
        assertEquals("邀请码：100002", text(first, R.id.tv_number));
        assertEquals("抽佣：15%", text(first, R.id.tv_brokerage));
        // The success rate is successes over orders with two decimals: 2 of 3 gives 66.67%. Row 2
        // has no orders and shows 0.00% rather than failing on the division.
        assertEquals("总做单：3\n成功单：2\n成功率：66.67%", text(first, R.id.tv_order));
        assertEquals("抽佣：10%", text(row(list, 1), R.id.tv_brokerage));
        assertEquals("总做单：0\n成功单：0\n成功率：0.00%", text(row(list, 2), R.id.tv_order));

        // The query "04" keeps only member 4, whose phone ends in 04. Querying with an empty box
        // afterwards brings all three rows back.
        type(team, R.id.edt_phone, "04");
        click(team, R.id.btn_query);
        assertEquals("4", phones(list));
        type(team, R.id.edt_phone, "");
        click(team, R.id.btn_query);
        assertEquals("234", phones(list));

        // The team-type choice filters the same list: "兼职团队" keeps member 3 and "普通团队" keeps
        // members 2 and 4.
        click(team, R.id.ll_state);
        tapText("兼职团队");
        assertEquals("兼职团队", text(team, R.id.tv_state));
        assertEquals("3", phones(list));
        click(team, R.id.ll_state);
        tapText("普通团队");
        assertEquals("24", phones(list));

        click(team, R.id.ll_date);
        // The picked day is shown in LocalDate's yyyy-MM-dd form, and only member 2 is left in the
        // list afterwards.
        pick(LocalDate.now().minusDays(20));
        assertEquals(LocalDate.now().minusDays(20).toString(), text(team, R.id.tv_date));
        assertEquals("2", phones(list));
    }

    @Test
    public void commissionRatioIsSentAndKept() {
        signIn(1);
        MyTeamActivity team = start(MyTeamActivity.class);
        // The action_finish menu item opens the commission dialog. Confirming 20 stores the ratio
        // on user 1 and sends it with userId and brokerage to update_brokerage.
        shadowOf(team).clickMenuItem(R.id.action_finish);
        confirm("20");
        assertEquals(20, user(1).getIntValue("Brokerage"));
        assertTrue(sent("/api/user/update_brokerage", "userId=1", "brokerage=20"));

        shadowOf(team).clickMenuItem(R.id.action_finish);
        // Non-numeric input is refused with a toast, and the stored ratio stays at the 20 set
        // above.
        confirm("两成");
        assertEquals("请输入正确的数值", toast());
        assertEquals(20, user(1).getIntValue("Brokerage"));
    }

    @Test
    public void remarkIsStoredAndShown() {
        signIn(1);
        MyTeamActivity team = start(MyTeamActivity.class);
        RecyclerView list = team.findViewById(R.id.recyclerview);
        // Row 1 is member 3. After the remark is stored, its name line shows the remark before the
        // phone instead of the previous name.
        tap(list, 1, R.id.btn_remark);
        confirm("同学");
        assertEquals("同学", user(3).getString("parentRemark"));
        assertEquals("同学  13800000003", text(row(list, 1), R.id.tv_name));
    }

    @Test
    public void stationMasterGrantRevokeAndProfitShare() {
        signIn(1);
        MyTeamActivity team = start(MyTeamActivity.class);
        RecyclerView list = team.findViewById(R.id.recyclerview);
        // Row 0 (member 2) is already a station master, so it offers "取消站长" and shows its profit
        // share. Row 1 is not a station master and hides its share button.
        assertEquals("取消站长", text(row(list, 0), R.id.btn_begin));
        assertEquals("分润：￥0.30", text(row(list, 0), R.id.tv_parentBrokerage));
        assertEquals("开启站长", text(row(list, 1), R.id.btn_begin));
        assertEquals(View.INVISIBLE, row(list, 1).findViewById(R.id.btn_daili_brokerage).getVisibility());

        // Granting opens a dialog titled "设置站长" that takes no input. Afterwards the row offers
        // revoking and shows the share button, which sets the share to ￥0.50.
        tap(list, 1, R.id.btn_begin);
        assertEquals("设置站长", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_title));
        confirm(null);
        assertEquals("取消站长", text(row(list, 1), R.id.btn_begin));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.btn_daili_brokerage).getVisibility());
        tap(list, 1, R.id.btn_daili_brokerage);
        confirm("0.5");
        assertEquals("分润：￥0.50", text(row(list, 1), R.id.tv_parentBrokerage));

        // Revoking member 2 resets its stored dailiBrokerage to 0 and hides its profit-share text.
        tap(list, 0, R.id.btn_begin);
        assertEquals("取消站长", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_title));
        confirm(null);
        assertEquals("开启站长", text(row(list, 0), R.id.btn_begin));
        assertEquals(0, user(2).getDoubleValue("dailiBrokerage"), 0);
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.tv_parentBrokerage).getVisibility());

        // With the signed-in account's DailiLever set to 3, a freshly started screen hides the
        // station-master button on row 1.
        Data.eto.setDailiLever(3);
        team = start(MyTeamActivity.class);
        list = team.findViewById(R.id.recyclerview);
        assertEquals(View.INVISIBLE, row(list, 1).findViewById(R.id.btn_begin).getVisibility());
    }

    @Test
    public void statisticsShowTotalsAndPickedDay() {
        signIn(1);
        TongjiActivity tongji = start(TongjiActivity.class);
        // The totals request carries the signed-in id and today's date in yyyy-MM-dd form.
        assertTrue(sent("/api/user/getMyTeamTotal", "userId=1", "time=" + LocalDate.now()));
        assertEquals("73.50", text(tongji, R.id.tv_mytotal));
        assertEquals("32", text(tongji, R.id.tv_my_total));
        assertEquals("24", text(tongji, R.id.tv_succeed));
        // 24 successes out of 32 orders gives 75.00%.
        assertEquals("75.00%", text(tongji, R.id.tv_my_succeed_fail));

        click(tongji, R.id.ll_select_date);
        pick(LocalDate.now().minusDays(1));
        assertEquals(LocalDate.now().minusDays(1).toString(), text(tongji, R.id.tv_time));
        assertEquals("3", text(tongji, R.id.tv_my_daily_total));
        assertEquals("1", text(tongji, R.id.tv_my_daily_succeed));
        // The signed-in user's own rate for that day is 1 of 3, or 33.33%. The team's rate is 2 of
        // 3, or 66.67%.
        assertEquals("33.33%", text(tongji, R.id.tv_my_daily));
        assertEquals("3", text(tongji, R.id.tv_my_team_total));
        assertEquals("2", text(tongji, R.id.tv_my_team_succeed));
        assertEquals("66.67%", text(tongji, R.id.tv_my_team_daily));
        click(tongji, R.id.ll_select_date);
        pick(LocalDate.now().minusDays(400)); // a day with no orders
        assertEquals("0.00%", text(tongji, R.id.tv_my_daily));
        assertEquals("0.00%", text(tongji, R.id.tv_my_team_daily));
        // Member 4 has no orders, and the overall rate still shows 0.00% instead of failing on a
        // zero divisor.
        signIn(4); // a member with no orders yet
        assertEquals("0.00%", text(start(TongjiActivity.class), R.id.tv_my_succeed_fail));
    }

}
