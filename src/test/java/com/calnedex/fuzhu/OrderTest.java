/*
 * Covers the order tab in MainActivity, the order detail screen with its give-up, complain and pay
 * actions, and the user's fixed order QR code. logIn drives the login screen for user 1 and
 * returns the intent it started, and signIn builds MainActivity from that intent. The other
 * helpers find the order fragment, read the tab badge, move the main looper clock, decode a QR
 * bitmap with ZXing and reach rows of the server's order table. Tests change order rows on the
 * fake server mid-test, then refresh or reopen screens to check that lists, badges and toasts
 * follow.
 */
package com.calnedex.fuzhu;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calnedex.fuzhu.model.Data;
import com.calnedex.fuzhu.ui.AnotherActivity;
import com.calnedex.fuzhu.ui.BaseActivity;
import com.calnedex.fuzhu.ui.LoginForWebActivity;
import com.calnedex.fuzhu.ui.MainActivity;
import com.calnedex.fuzhu.ui.MyOrderQrCodeActivity;
import com.calnedex.fuzhu.ui.OrderDetailActivity;
import com.calnedex.fuzhu.ui.fragment.BaseFragment;
import com.calnedex.fuzhu.ui.fragment.OrderFragment;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order tab, an order's detail with its actions, and the fixed order QR code. */
public class OrderTest extends AppTest {

    /** Signs user 1 in through the login screen; gives the Main it starts. */
    static Intent logIn() {
        // Each call starts a new login screen, so it can be repeated to reload the signed-in user.
        LoginForWebActivity login = start(LoginForWebActivity.class);
        type(login, R.id.edt_login_num, "13800000001");
        type(login, R.id.edt_login_captcha, "123456");
        click(login, R.id.btn_login);
        // Callers that only need the session ignore the returned intent.
        return next(login);
    }

    static ActivityController<MainActivity> signIn() {
        // setup runs the activity through create, start and resume before the first loads are
        // settled.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, logIn()).setup();
        settle();
        return main;
    }

    static OrderFragment orderTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment) return (OrderFragment) f;
        }
        // Fails the test when MainActivity holds no order fragment.
        throw new AssertionError();
    }

    static void tap(View tab, int id) {
        tab.findViewById(id).performClick();
        settle();
    }

    /** The order tab's badge. */
    static String badge(MainActivity main) {
        // Child 0 of the tab bar holds the tab tiles.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0);
        // Tile 1's second child is taken as the order badge text.
        return ((TextView) ((ViewGroup) tabs.getChildAt(1)).getChildAt(1)).getText().toString();
    }

    static void pass(long seconds) {
        // Moving the looper clock runs every count-down tick that falls due within the span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static String decode(ImageView view) throws Exception {
        // The image must be a BitmapDrawable, or the cast throws.
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        // The pixels are copied as ARGB ints, row stride equal to the width, which is the form
        // RGBLuminanceSource takes.
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // QRCodeReader throws when it finds no code, so a blank image fails the test rather than
        // returning text.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    static OrderDetailActivity detail(int orderId) {
        return start(OrderDetailActivity.class, new Intent().putExtra("orderId", orderId));
    }

    static JSONObject order(int id) {
        // Order id n is read from list index n − 1, so the table must be ordered by id starting at
        // 1.
        return server.table("order").get(id - 1);
    }

    static void confirm() {
        // Accepts the latest alert dialog with its positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void orderTabFiltersPagesAndOpensDetail() {
        MainActivity main = signIn().get();
        OrderFragment orders = orderTab(main);
        View tab = orders.getView();
        RecyclerView list = tab.findViewById(R.id.recyclerview);
        // The default filter shows four orders, which matches the badge.
        assertEquals("4", badge(main));
        View first = row(list, 0);
        assertEquals("FZ100001", text(first, R.id.tv_order_number));
        assertEquals("广东省深圳市", text(first, R.id.tv_order_province));
        assertEquals("12.50", text(first, R.id.tv_order_amount));
        // Row 3 is the last of the four.
        assertEquals("FZ100004", text(row(list, 3), R.id.tv_order_number));

        row(list, 0).findViewById(R.id.btn_begin).performClick();
        Intent open = next(main);
        assertEquals(OrderDetailActivity.class.getName(), open.getComponent().getClassName());
        // The start button opens the detail for that row's order id.
        assertEquals(1, open.getIntExtra("orderId", 0));

        tap(tab, R.id.btn_fuzhu_succeed);
        // The succeed filter holds 24 orders, so the list pages.
        assertEquals("24", badge(main));
        assertEquals("11.50", text(row(list, 0), R.id.tv_order_amount));
        row(list, 20); // the footer after a full page asks for the next
        settle();
        assertTrue(tab.findViewById(R.id.swiperefreshlayout).isEnabled());
        list.scrollToPosition(24); // the footer: the last page was short, so paging ends
        settle();
        // 20 rows from page 1 plus 4 from page 2 give 24. Four is fewer than the page size of 20,
        // so no third page is asked for.
        assertEquals(24, list.getAdapter().getItemCount());
        assertEquals("FZ100016", text(row(list, 23), R.id.tv_order_number));
        assertTrue(server.requests().contains("/api/order/userOrderList?pageNumber=2&pageSize=20&state=3&userId=1"));
        // No request for page 3 was sent.
        assertFalse(server.requests().toString().contains("pageNumber=3"));

        tap(tab, R.id.btn_fuzhu_failed);
        assertEquals("4", badge(main));
        tap(tab, R.id.btn_fuzhu_shensu);
        // The complaint filter shows two orders, FZ100009 first.
        assertEquals("2", badge(main));
        assertEquals("FZ100009", text(row(list, 0), R.id.tv_order_number));
        // Clearing the complain flag of both listed orders empties the complaint filter on the
        // server.
        order(9).put("complain", 0);
        order(10).put("complain", 0);
        orders.onRefresh(); // what a pull on the list calls
        settle();
        // The single row is the empty placeholder, not an order.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("暂无数据", ((TextView) list.getChildAt(0)).getText().toString());
    }

    @Test
    public void orderReplyAfterLeavingMainIsDropped() {
        ActivityController<MainActivity> main = signIn();
        orderTab(main.get()).onRefresh();
        main.pause().stop().destroy();
        settle(); // the reply finds no screen and changes nothing
        // The last request is the list load that onRefresh sent, so the dropped reply really was
        // in flight.
        assertTrue(server.requests().get(server.requests().size() - 1).startsWith("/api/order/userOrderList"));
    }

    @Test
    public void countDownRunsOnlyOnOpenRows() {
        // the newest order in progress lists above the open ones: rows [status 2, status 1, status 1, status 2]
        order(1).put("CreatedOn", ago(100));
        String now = ago(0);
        order(3).put("CreatedOn", now);
        // With prices hidden, the amount views turn INVISIBLE.
        Data.showPrice = false;
        MainActivity main = signIn().get();
        View tab = orderTab(main).getView();
        RecyclerView list = tab.findViewById(R.id.recyclerview);
        // An in-progress row shows its creation time instead of a count-down.
        assertEquals(now, text(row(list, 0), R.id.tv_time_name));
        View open = row(list, 1);
        assertEquals(View.INVISIBLE, open.findViewById(R.id.tv_order_amount).getVisibility());
        String left = text(open, R.id.tv_time_name); // mm:ss above 60 s, bare seconds below
        assertTrue(left, left.matches("距离任务过期：0[1-4]:\\d\\d"));
        // The prefix is seven characters, so the minutes sit at chars 7–8 and the seconds from
        // char 10. For example, 03:20 gives 3 × 60 + 20 = 200.
        int seconds = Integer.parseInt(left.substring(7, 9)) * 60 + Integer.parseInt(left.substring(10));
        // Leaves exactly 61 seconds. With 200 remaining, 139 seconds pass and the row shows 01:01.
        pass(seconds - 61);
        assertEquals("距离任务过期：01:01", text(open, R.id.tv_time_name));
        pass(31);
        // After 31 more seconds, 30 remain and are shown as bare seconds.
        assertEquals("距离任务过期：30", text(open, R.id.tv_time_name));
        pass(31);
        // Once time runs out the text is cleared.
        assertEquals("", text(open, R.id.tv_time_name));

        tap(tab, R.id.btn_fuzhu_succeed); // rows now bound to other orders keep no count-down
        // Five seconds let any leftover tick fire on the rebound rows.
        pass(5);
        // The rows show the creation times of orders 5 and 6 untouched by any tick.
        assertEquals(order(5).getString("CreatedOn"), text(row(list, 0), R.id.tv_time_name));
        assertEquals(order(6).getString("CreatedOn"), text(row(list, 1), R.id.tv_time_name));
    }

    @Test
    public void detailShowsOrderQrAndCopiesNumber() throws Exception {
        logIn();
        OrderDetailActivity open = detail(1);
        assertEquals("FZ100001", text(open, R.id.tv_order_number));
        assertEquals("http://assist.example:7000/o/1", text(open, R.id.tv_order_time));
        // The QR image encodes the same link the text view shows.
        assertEquals("http://assist.example:7000/o/1", decode((ImageView) open.findViewById(R.id.iv_qrcode)));
        // An open order shows its count-down in the price field.
        assertTrue(text(open, R.id.tv_total_price).startsWith("距离任务过期："));
        // Order 1 offers no give-up or complain button.
        assertEquals(View.GONE, open.findViewById(R.id.btn_confirm).getVisibility());
        click(open, R.id.ll_order_num);
        // Tapping the number row copies the order number to the clipboard.
        assertEquals("FZ100001", ((ClipboardManager) open.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("订单编号复制成功", toast());

        OrderDetailActivity done = detail(5);
        assertEquals(order(5).getString("CreatedOn"), text(done, R.id.tv_total_price));
        // A finished order shows its creation time, and who finished it.
        assertEquals("系统", text(done, R.id.tv_finish_time));

        OrderDetailActivity other = detail(11); // another user's order
        // Another user's order is refused with a toast, and its fields stay empty.
        assertEquals("订单不存在", toast());
        assertEquals("", text(other, R.id.tv_order_number));
        click(other, R.id.ll_order_num);
        // Copying on an order that failed to load only repeats the refusal.
        assertEquals("订单不存在", toast());
    }

    @Test
    public void giveUpAndComplain() {
        ActivityController<MainActivity> main = signIn();
        OrderDetailActivity open = detail(3);
        // Order 3 offers give-up.
        assertEquals("放弃订单", text(open, R.id.btn_confirm));
        click(open, R.id.btn_confirm);
        confirm();
        assertEquals("已放弃该订单", toast());
        assertTrue(open.isFinishing());
        // After the confirm, the server marks order 3 with status 4.
        assertEquals(4, order(3).getIntValue("OrderStatus"));
        // A pause and resume of main reloads the tab, so the badge drops from 4 to 3.
        main.pause().resume(); // back on the order tab
        settle();
        assertEquals("3", badge(main.get()));

        OrderDetailActivity failed = detail(7);
        // Order 7 offers a complaint.
        assertEquals("投诉订单", text(failed, R.id.btn_confirm));
        click(failed, R.id.btn_confirm);
        confirm();
        assertEquals("投诉已提交，请等待平台处理", toast());
        assertTrue(failed.isFinishing());
        View tab = orderTab(main.get()).getView();
        tap(tab, R.id.btn_fuzhu_shensu);
        assertEquals("3", badge(main.get()));
        // The complained order now lists first among three under the complaint filter.
        assertEquals("FZ100007", text(row((RecyclerView) tab.findViewById(R.id.recyclerview), 0), R.id.tv_order_number));

        // Order 9 already carries a complaint, so it shows no button.
        assertEquals(View.GONE, detail(9).findViewById(R.id.btn_confirm).getVisibility());
        OrderDetailActivity late = detail(8);
        // The flag is set after the detail loaded, so the screen still offers the complaint and
        // only the server refuses it.
        order(8).put("complain", 1); // complained meanwhile: the server refuses
        click(late, R.id.btn_confirm);
        confirm();
        assertEquals("该订单不能投诉", toast());
        // A refused complaint keeps the screen open.
        assertFalse(late.isFinishing());
    }

    @Test
    public void payWithPickedImageAndOpenOtherParty() throws Exception {
        // A fixed PNG is written so the upload can be compared byte for byte.
        byte[] png = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Files.write(new File(pictures, "pay.png").toPath(), png);
        logIn();
        OrderDetailActivity open = detail(1);
        click(open, R.id.civ_mine_head);
        Intent other = next(open);
        assertEquals(AnotherActivity.class.getName(), other.getComponent().getClassName());
        // The head tap opens the other party's info, user 6.
        assertEquals(6, other.getIntExtra("id", 0));

        // On an unpaid order the QR tap starts the image picker.
        click(open, R.id.iv_qrcode);
        Intent pick = next(open);
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, pick).setup().get();
        ListView images = (ListView) ((ViewGroup) grid.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(images).performItemClick(0);
        // The picker's result is delivered to the detail by hand, as Robolectric does not route
        // it.
        shadowOf(open).receiveResult(pick, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        settle();
        JSONObject upload = server.table("upload").get(0);
        // The file the server received is byte-identical to the written PNG.
        assertArrayEquals(png, Files.readAllBytes(new File(upload.getString("file")).toPath()));
        assertEquals(2, order(1).getIntValue("PayStatus"));
        // The payment sets PayStatus 2 and links the uploaded path on the order.
        assertEquals(upload.getString("filePath"), order(1).getString("Attachment"));
        assertEquals("支付成功", toast());
        assertTrue(open.isFinishing());

        OrderDetailActivity paid = detail(2);
        click(paid, R.id.iv_qrcode);
        // On order 2 the QR tap starts no picker.
        assertNull(next(paid));
    }

    @Test
    public void fixedOrderQrCode() throws Exception {
        logIn();
        MyOrderQrCodeActivity qr = start(MyOrderQrCodeActivity.class);
        // The code encodes a share link that carries the signed-in user's id 1.
        assertEquals("http://qrcode.example:7000/share/my_qrcode?userId=1", decode((ImageView) qr.findViewById(R.id.iv_qrcode)));
    }

    static String ago(int seconds) {
        // The format matches the CreatedOn strings, so a row's displayed time can be compared with
        // this text directly.
        return LocalDateTime.now().minusSeconds(seconds).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
