package com.calnedex.fuzhu;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnedex.fuzhu.model.Data;
import com.calnedex.fuzhu.model.EtoModel;
import com.calnedex.fuzhu.ui.MyTeamActivity;
import com.calnedex.fuzhu.ui.TongjiActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TeamTest extends AppTest {

    /** Signs in as the seed's user 1 (DailiLever 2, members 2, 3 and 4). */
    static void signIn() {
        Data.eto = JSON.parseObject(server.table("user").get(0).toJSONString(), EtoModel.class);
    }

    @After
    public void signOut() {
        Data.eto = new EtoModel();
    }

    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Types into the latest XPopup dialog's input (if given) and taps its confirm. */
    static void confirm(String input) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (input != null) {
            ((EditText) dialog.findViewById(R.id.et_input)).setText(input);
        }
        dialog.findViewById(R.id.tv_confirm).performClick();
        settle();
    }

    /** Picks the day in the latest date picker. */
    static void pick(LocalDate day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    static String phones(RecyclerView list) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            String name = text(row(list, i), R.id.tv_name);
            s.append(name.substring(name.length() - 1));
        }
        return s.toString();
    }

    /** Taps the row of the latest dialog that shows this text. */
    static void tapText(String text) {
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
        settle();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void myTeamShowsMembersAndTotalsAndFilters() {
        signIn();
        MyTeamActivity team = start(MyTeamActivity.class);
        RecyclerView list = team.findViewById(R.id.recyclerview);
        assertEquals("我的会员：3    我的团队：4", ((TextView) team.findViewById(R.id.tv_total)).getText().toString());
        assertEquals("234", phones(list));
        View first = row(list, 0);
        assertEquals("老客户  13800000002", text(first, R.id.tv_name));
        assertEquals("邀请码：100002", text(first, R.id.tv_number));
        assertEquals("抽佣：15%", text(first, R.id.tv_brokerage));
        assertEquals("总做单：3\n成功单：2\n成功率：66.67%", text(first, R.id.tv_order));
        assertEquals("抽佣：10%", text(row(list, 1), R.id.tv_brokerage));

        type(team, R.id.edt_phone, "04");
        click(team, R.id.btn_query);
        assertEquals("4", phones(list));
        type(team, R.id.edt_phone, "");
        click(team, R.id.btn_query);
        assertEquals("234", phones(list));

        click(team, R.id.ll_state);
        tapText("兼职团队");
        assertEquals("兼职团队", ((TextView) team.findViewById(R.id.tv_state)).getText().toString());
        assertEquals("3", phones(list));
        click(team, R.id.ll_state);
        tapText("普通团队");
        assertEquals("24", phones(list));

        click(team, R.id.ll_date);
        pick(LocalDate.now().minusDays(20));
        assertEquals(LocalDate.now().minusDays(20).toString(), ((TextView) team.findViewById(R.id.tv_date)).getText().toString());
        assertEquals("2", phones(list));
    }

    static void tap(RecyclerView list, int position, int id) {
        row(list, position).findViewById(id).performClick();
        settle();
    }

    /** Whether a request went to the path with all these key=value pairs, in any order. */
    static boolean sent(String path, String... params) {
        for (String r : server.requests()) {
            try {
                r = java.net.URLDecoder.decode(r, "UTF-8");
            } catch (java.io.UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
            java.util.List<String> got = java.util.Arrays.asList((r + "?").split("[?&]"));
            if (got.get(0).equals(path) && got.containsAll(java.util.Arrays.asList(params))) return true;
        }
        return false;
    }

    static JSONObject user(int id) {
        return server.table("user").get(id - 1);
    }

    @Test
    public void commissionRatioIsSentAndKept() {
        signIn();
        MyTeamActivity team = start(MyTeamActivity.class);
        shadowOf(team).clickMenuItem(R.id.action_finish);
        confirm("20");
        assertEquals(20, user(1).getIntValue("Brokerage"));
        assertTrue(sent("/api/user/update_brokerage", "userId=1", "brokerage=20"));

        shadowOf(team).clickMenuItem(R.id.action_finish);
        confirm("两成");
        assertEquals("请输入正确的数值", toast());
        assertEquals(20, user(1).getIntValue("Brokerage"));
    }

    @Test
    public void remarkIsStoredAndShown() {
        signIn();
        MyTeamActivity team = start(MyTeamActivity.class);
        RecyclerView list = team.findViewById(R.id.recyclerview);
        tap(list, 1, R.id.btn_remark);
        confirm("同学");
        assertEquals("同学", user(3).getString("parentRemark"));
        assertEquals("同学  13800000003", text(row(list, 1), R.id.tv_name));
    }

    @Test
    public void stationMasterGrantRevokeAndProfitShare() {
        signIn();
        MyTeamActivity team = start(MyTeamActivity.class);
        RecyclerView list = team.findViewById(R.id.recyclerview);
        assertEquals("取消站长", text(row(list, 0), R.id.btn_begin));
        assertEquals("分润：￥0.30", text(row(list, 0), R.id.tv_parentBrokerage));
        assertEquals("开启站长", text(row(list, 1), R.id.btn_begin));
        assertEquals(View.INVISIBLE, row(list, 1).findViewById(R.id.btn_daili_brokerage).getVisibility());

        tap(list, 1, R.id.btn_begin);
        assertEquals("设置站长", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_title));
        confirm(null);
        assertEquals("取消站长", text(row(list, 1), R.id.btn_begin));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.btn_daili_brokerage).getVisibility());
        tap(list, 1, R.id.btn_daili_brokerage);
        confirm("0.5");
        assertEquals("分润：￥0.50", text(row(list, 1), R.id.tv_parentBrokerage));

        tap(list, 0, R.id.btn_begin);
        assertEquals("取消站长", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_title));
        confirm(null);
        assertEquals("开启站长", text(row(list, 0), R.id.btn_begin));
        assertEquals(0, user(2).getDoubleValue("dailiBrokerage"), 0);
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.tv_parentBrokerage).getVisibility());

        Data.eto.setDailiLever(3);
        team = start(MyTeamActivity.class);
        list = team.findViewById(R.id.recyclerview);
        assertEquals(View.INVISIBLE, row(list, 1).findViewById(R.id.btn_begin).getVisibility());
    }

    @Test
    public void statisticsShowTotalsAndPickedDay() {
        signIn();
        TongjiActivity tongji = start(TongjiActivity.class);
        assertTrue(sent("/api/user/getMyTeamTotal", "userId=1", "time=" + LocalDate.now()));
        assertEquals("73.50", text(tongji, R.id.tv_mytotal));
        assertEquals("32", text(tongji, R.id.tv_my_total));
        assertEquals("24", text(tongji, R.id.tv_succeed));
        assertEquals("75.00%", text(tongji, R.id.tv_my_succeed_fail));

        click(tongji, R.id.ll_select_date);
        pick(LocalDate.now().minusDays(1));
        assertEquals(LocalDate.now().minusDays(1).toString(), text(tongji, R.id.tv_time));
        assertEquals("3", text(tongji, R.id.tv_my_daily_total));
        assertEquals("1", text(tongji, R.id.tv_my_daily_succeed));
        assertEquals("33.33%", text(tongji, R.id.tv_my_daily));
        assertEquals("3", text(tongji, R.id.tv_my_team_total));
        assertEquals("2", text(tongji, R.id.tv_my_team_succeed));
        assertEquals("66.67%", text(tongji, R.id.tv_my_team_daily));
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
