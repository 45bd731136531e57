/*
 * Checks the Mine tab of MainActivity and the screens it leads to: header text and balances, the
 * avatar pick and upload, the grid tiles, the settings list with cache clearing, and the personal
 * info rows. page finds a tab's root view by fragment class inside a started MainActivity. tab
 * switches the bottom tab after letting a second pass on the main looper. Each test signs a user
 * in first, then compares views with the fake server's tables and with the static fields of Data.
 */
package com.calnedex.fuzhu;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calnedex.fuzhu.model.Data;
import com.calnedex.fuzhu.model.EtoModel;
import com.calnedex.fuzhu.ui.AnotherActivity;
import com.calnedex.fuzhu.ui.ApplyGroupPushActivity;
import com.calnedex.fuzhu.ui.EtoSettingActivity;
import com.calnedex.fuzhu.ui.FeedBackActivity;
import com.calnedex.fuzhu.ui.JieJinActivity;
import com.calnedex.fuzhu.ui.MainActivity;
import com.calnedex.fuzhu.ui.MoneyActivity;
import com.calnedex.fuzhu.ui.MyOrderQrCodeActivity;
import com.calnedex.fuzhu.ui.MyTeamActivity;
import com.calnedex.fuzhu.ui.NewUserActivity;
import com.calnedex.fuzhu.ui.PaySecretActivity;
import com.calnedex.fuzhu.ui.TongjiActivity;
import com.calnedex.fuzhu.ui.TuiguangActivity;
import com.calnedex.fuzhu.ui.UpdateAlipayActivity;
import com.calnedex.fuzhu.ui.UpdateBrokerageActivity;
import com.calnedex.fuzhu.ui.UpdateNickActivity;
import com.calnedex.fuzhu.ui.UpdateSecretActivity;
import com.calnedex.fuzhu.ui.UpdateWeChatActivity;
import com.calnedex.fuzhu.ui.fragment.MineFragment;
import com.calnedex.fuzhu.ui.fragment.OrderFragment;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab, its avatar and grid, settings, personal info. */
public class MineTest extends AppTest {

    /**
     * The search runs over the fragments the manager holds at call time, so it only works after
     * the activity has been started.
     */
    static View page(MainActivity main, Class<?> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.getView();
        }
        // Returns null when no attached fragment is an instance of cls.
        return null;
    }

    /** A tab tap, a second after the last touch (two taps on one tile within 300 ms would be a double tap). */
    static void tab(MainActivity main, int index) {
        // Advancing the looper clock a full second keeps this tap outside the double-tap window
        // even when tab is called several times in a row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0)).getChildAt(index).performClick();
        // The tap's work is settled before callers read the page.
        settle();
    }

    @Test
    public void mineHeaderAndBalances() {
        signIn(1);
        View mine = page(start(MainActivity.class), MineFragment.class);
        // The header reads from user 1's server record.
        assertEquals("小辅13800000001", text(mine, R.id.tv_mine_name));
        assertEquals("邀请码：100001", text(mine, R.id.tv_mine_id));
        // The iv_daili badge is visible for user 1 and gone for user 2, as checked further down.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_daili).getVisibility());
        // coin in 73.5 - out 15.5; open withdrawals 20 + 8
        assertEquals("￥58.00", text(mine, R.id.tv_card_vip));
        // tv_card_vip carries the net 58.00 and tv_card_coin the 28.00 still in open withdrawals.
        assertEquals("￥28.00", text(mine, R.id.tv_card_coin));

        // A second user needs a fresh MainActivity, so the Mine page is looked up again.
        signIn(2);
        mine = page(start(MainActivity.class), MineFragment.class);
        assertEquals(View.GONE, mine.findViewById(R.id.iv_daili).getVisibility());
        // User 2 has 8.00 net and no open withdrawals.
        assertEquals("￥8.00", text(mine, R.id.tv_card_vip));
        assertEquals("￥0.00", text(mine, R.id.tv_card_coin));
    }

    @Test
    public void avatarPickedUploadedAndSet() throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The size check below ties the upload to this very file.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "head.png"))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        signIn(1);
        MainActivity main = start(MainActivity.class);
        page(main, MineFragment.class).findViewById(R.id.civ_mine_head).performClick();
        // The avatar tap must start the image picker, which is checked by class name.
        Intent pick = next(main);
        assertEquals(ImageGridActivity.class.getName(), pick.getComponent().getClassName());
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, pick).setup().get();
        // The click goes through the list's shadow at position 0.
        shadowOf((ListView) ((ViewGroup) grid.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(0);
        // Robolectric does not route results between activities, so the picker's result is
        // delivered to main by hand.
        shadowOf(main).receiveResult(pick, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        settle();
        // The stored path links the upload to the user row, to Data.eto and to the toast that
        // follow.
        String path = server.table("upload").get(0).getString("filePath");
        assertEquals(new File(dir, "head.png").length(), server.table("upload").get(0).getLongValue("size"));
        assertEquals(path, server.table("user").get(0).getString("Portrait"));
        assertEquals(path, Data.eto.getPortrait());
        assertEquals("头像修改成功", toast());
        // Data.imageItem is expected to be cleared once the avatar is set.
        assertNull(Data.imageItem);
    }

    @Test
    public void gridTilesOpenScreensAndTile12TogglesPrices() {
        signIn(1);
        MainActivity main = start(MainActivity.class);
        RecyclerView grid = (RecyclerView) page(main, MineFragment.class).findViewById(R.id.recyclerview);
        // The array order maps tile index to screen: tile 0 is TongjiActivity, and so on through
        // tile 10, JieJinActivity.
        Class<?>[] screens = {TongjiActivity.class, MoneyActivity.class, UpdateBrokerageActivity.class, TuiguangActivity.class,
                MyTeamActivity.class, AnotherActivity.class, NewUserActivity.class, FeedBackActivity.class,
                MyOrderQrCodeActivity.class, ApplyGroupPushActivity.class, JieJinActivity.class};
        for (int i = 0; i < screens.length; i++) {
            tapRow(grid, i);
            // Each tap must start exactly the listed screen.
            assertEquals(screens[i].getName(), nextClass(main));
        }
        // The orders list is captured once and reused after each tab switch.
        RecyclerView orders = (RecyclerView) page(main, OrderFragment.class).findViewById(R.id.recyclerview);
        // Data.showPrice starts true, so the first tap of tile 12 turns it false and the second
        // turns it back to true.
        for (boolean shown : new boolean[]{false, true}) {
            // Tab index 3 is selected before the tile tap and index 1 before reading the order
            // row, so each check follows a real tab switch.
            tab(main, 3);
            tapRow(grid, 11);
            // Tile 12 starts no screen and only flips the flag.
            assertNull(next(main));
            assertEquals(shown, Data.showPrice);
            tab(main, 1);
            View amount = orders.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_order_amount);
            // A hidden amount is INVISIBLE rather than GONE, so the row keeps its layout.
            assertEquals(shown ? View.VISIBLE : View.INVISIBLE, amount.getVisibility());
        }
    }

    @Test
    public void settingsRowsVersionAndCache() throws Exception {
        signIn(1);
        MainActivity main = start(MainActivity.class);
        page(main, MineFragment.class).findViewById(R.id.iv_message).performClick();
        // The settings screen is started from the intent the message icon produced.
        EtoSettingActivity settings = start(EtoSettingActivity.class, next(main));
        assertEquals("当前版本：1.0(1)", ((TextView) settings.findViewById(R.id.tv_version)).getText().toString());
        Class<?>[] screens = {UpdateNickActivity.class, UpdateSecretActivity.class, PaySecretActivity.class, UpdateAlipayActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // The first four settings rows open the four editors in array order.
            tapRow((RecyclerView) settings.findViewById(R.id.rv_set), i);
            assertEquals(screens[i].getName(), nextClass(settings));
        }

        Context app = RuntimeEnvironment.getApplication();
        // A file two levels deep checks that clearing reaches nested directories.
        File nested = new File(app.getCacheDir(), "img/a/b.tmp");
        nested.getParentFile().mkdirs();
        new FileOutputStream(nested).close();
        EtoSettingActivity.deleteCache(app);
        // Worked path: cache/img/a/b.tmp has the parent a, whose parent is img. The img directory
        // itself must be gone, so the delete is recursive.
        assertFalse(nested.getParentFile().getParentFile().exists());
        assertEquals("缓存已清除", toast());
    }

    @Test
    public void personalInfoRowsCopyAndEditors() {
        signIn(1);
        AnotherActivity info = start(AnotherActivity.class);
        RecyclerView rows = (RecyclerView) info.findViewById(R.id.recyclerview);
        // The right-hand values of user 1's six info rows, in row order.
        String[] values = {"官方平台", "fz_kefu", "官方运营", "fz_xiaofu", "张三", "zhangsan@example.com"};
        for (int i = 0; i < values.length; i++) {
            assertEquals(values[i], text(rows.findViewHolderForAdapterPosition(i).itemView, R.id.tv_my_item_right1));
        }
        assertEquals("小辅", text(info.getWindow().getDecorView(), R.id.tv_mine_login));
        // Row 1 copies the superior's WeChat id to the clipboard instead of opening a screen.
        tapRow(rows, 1);
        ClipboardManager cm = (ClipboardManager) info.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("fz_kefu", cm.getText().toString());
        assertEquals("上级微信号复制成功，您可以打开微信去粘贴啦", toast());
        tapRow(rows, 3);
        assertEquals(UpdateWeChatActivity.class.getName(), nextClass(info));
        // Rows 4 and 5 both open UpdateAlipayActivity.
        tapRow(rows, 4);
        assertEquals(UpdateAlipayActivity.class.getName(), nextClass(info));
        tapRow(rows, 5);
        assertEquals(UpdateAlipayActivity.class.getName(), nextClass(info));
        tapRow(rows, 0);
        // Row 0 starts nothing.
        assertNull(next(info));

        // another user, named by the "id" extra (as the order detail opens it)
        info = start(AnotherActivity.class, new Intent().putExtra("id", 2));
        // Passing id 2 shows user 2's info instead of the signed-in user's.
        rows = (RecyclerView) info.findViewById(R.id.recyclerview);
        assertEquals("阿明", text(info.getWindow().getDecorView(), R.id.tv_mine_login));
        assertEquals("fz_xiaofu", text(rows.findViewHolderForAdapterPosition(1).itemView, R.id.tv_my_item_right1));
        // Row 2's value differs between the two users, as does the name.
        assertEquals("辅助代理", text(rows.findViewHolderForAdapterPosition(2).itemView, R.id.tv_my_item_right1));
    }
}
