/*
 * Robolectric tests for the screens built around a WebView, plus the tutorial list, the invite
 * screen, the course page and the notice popup. The helpers drive the page lifecycle by hand:
 * web() pulls the real WebView out of its container, loaded() fires the page-finished callback,
 * and routed() feeds a URL to the WebViewClient and reports what it did. shared() reads back the
 * text of the last share chooser. Data.message and NoticeKit.mPopupWindow are statics shared
 * across tests, so clearNotice resets them after each test.
 */
package com.calnedex.fuzhu;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnedex.fuzhu.model.Data;
import com.calnedex.fuzhu.model.JPMessage;
import com.calnedex.fuzhu.model.Seller;
import com.calnedex.fuzhu.ui.ContentActivity;
import com.calnedex.fuzhu.ui.CourseActivity;
import com.calnedex.fuzhu.ui.MainActivity;
import com.calnedex.fuzhu.ui.NewUserActivity;
import com.calnedex.fuzhu.ui.NoShareContentActivity;
import com.calnedex.fuzhu.ui.ShareContentActivity;
import com.calnedex.fuzhu.ui.TuiguangActivity;
import com.calnedex.fuzhu.util.AESKit;
import com.calnedex.fuzhu.util.NoticeKit;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PageTest extends JobTest {
    /**
     * Base page address; every expected URL in the assertions is built from it, so the route and
     * cookie checks only match while the app uses the same host.
     */
    static final String WEB = "http://app.example:7000";

    @After
    public void clearNotice() {
        // Static state outlives the activity, so without this reset a popup or message left by one
        // test would break the first assertNull in noticePopupShowsMessageAndCounsellor.
        Data.message = null;
        NoticeKit.mPopupWindow = null;
    }

    /** The system WebView inside the X5 stand-in. */
    static WebView web(View root) {
        // The container under R.id.webview holds the WebView as child 0; the error overlay is
        // added to the same container, which is why homeTab counts its children.
        return (WebView) ((ViewGroup) root.findViewById(R.id.webview)).getChildAt(0);
    }

    static <T extends Activity> T open(Class<T> cls, String url) {
        // The page activities read their target address from the "url" extra.
        return start(cls, new Intent().putExtra("url", url));
    }

    /** The text handed to the share chooser the activity started last. */
    static String shared(Activity activity) {
        // next returns the intent the activity started last, or null; checking ACTION_CHOOSER
        // proves the share went through the chooser, and the wrapped intent in EXTRA_INTENT
        // carries the text.
        Intent chooser = next(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    static void loaded(View root) {
        WebView web = web(root);
        // Robolectric loads nothing, so the finish callback is invoked by hand with the current
        // URL; settle then lets posted work run, and the share menu only works after this.
        shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());
        settle();
    }

    @Test
    public void tutorialsListAndOpenTheirPage() {
        NewUserActivity tutorials = start(NewUserActivity.class);
        RecyclerView list = tutorials.findViewById(R.id.recyclerview);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("如何用微信扫码助力", text(row(list, 1), R.id.tv_tutoral));
        // The list request must carry categoryId=1.
        assertTrue(sent("/api/article/tutorial", "categoryId=1"));
        tapRow(list, 1);
        Intent page = next(tutorials);
        assertEquals(NoShareContentActivity.class.getName(), page.getComponent().getClassName());
        // Tapping row 1 opens tutorial 2, so each row's page address comes from that row's data
        // and not from its position.
        assertEquals(WEB + "/share/tutorial/2", page.getStringExtra("url"));
    }

    @Test
    public void pageWithoutShareLoadsWithCookies() {
        signIn(1);
        NoShareContentActivity page = open(NoShareContentActivity.class, WEB + "/share/message");
        assertEquals(WEB + "/share/message", shadowOf(web(page.getWindow().getDecorView())).getLastLoadedUrl());
        String cookies = CookieManager.getInstance().getCookie(WEB + "/share/message");
        // The login cookie holds user id "1" encrypted with AESKit, next to an "android" marker.
        assertTrue(cookies, cookies.contains(new AESKit().encrypt("1".getBytes())));
        assertTrue(cookies, cookies.contains("android"));
        loaded(page.getWindow().getDecorView());
        // Even once loaded, this activity keeps the share item hidden.
        assertFalse(shadowOf(page).getOptionsMenu().findItem(R.id.menu_share).isVisible());
    }

    @Test
    public void pageShareAddsInviteCodeOnceLoaded() {
        signIn(1);
        ContentActivity page = open(ContentActivity.class, WEB + "/share/notice?id=1");
        shadowOf(page).clickMenuItem(R.id.menu_share);
        // Before the page finishes loading, share only shows a toast and starts nothing.
        assertEquals("加载中，请稍后", toast());
        assertNull(next(page));
        loaded(page.getWindow().getDecorView());
        shadowOf(page).clickMenuItem(R.id.menu_share);
        // The invite code is appended with "&" because this URL already has a query; the plain URL
        // below gets "?inviteCode=1" instead.
        assertTrue(shared(page).endsWith("\n" + WEB + "/share/notice?id=1&inviteCode=1"));
        ContentActivity plain = open(ContentActivity.class, WEB + "/share/notice");
        loaded(plain.getWindow().getDecorView());
        shadowOf(plain).clickMenuItem(R.id.menu_share);
        assertTrue(shared(plain).endsWith("\n" + WEB + "/share/notice?inviteCode=1"));
    }

    @Test
    public void attachmentPageSharesItsDownloadLink() {
        ShareContentActivity page = start(ShareContentActivity.class, new Intent().putExtra("url", WEB + "/share/file/9")
                .putExtra("title", "订单说明").putExtra("down", "files/9.pdf"));
        assertEquals(WEB + "/share/file/9", shadowOf(web(page.getWindow().getDecorView())).getLastLoadedUrl());
        loaded(page.getWindow().getDecorView());
        shadowOf(page).clickMenuItem(R.id.menu_share);
        // Shared text is three lines: the title extra, a fixed tip, and the "down" path appended
        // to the image host.
        assertEquals("订单说明\n细胞云提示：如需打印请在微信pc客户端打开\nhttp://images.service-host.example/files/9.pdf", shared(page));

        page = start(ShareContentActivity.class, new Intent().putExtra("url", WEB + "/share/file/9").putExtra("downAttach", "files/9.pdf"));
        loaded(page.getWindow().getDecorView());
        shadowOf(page).clickMenuItem(R.id.menu_share);
        // With only a downAttach extra, share is refused with a toast and no intent.
        assertEquals("请进入详情页分享", toast());
        assertNull(next(page));
    }

    static String routed(MainActivity main, WebView web, String url) {
        boolean handled = shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        settle();
        Intent started = next(main);
        // Builds "handled" followed by nothing when no intent started, by short class name and url
        // extra for an explicit intent, or by action and data otherwise; for example "true
        // .ui.ContentActivity " plus the page URL.
        return handled + " " + (started == null ? "" : started.getComponent() != null ? started.getComponent().getShortClassName() + " " + started.getStringExtra("url") : started.getAction() + " " + started.getData());
    }

    @Test
    public void homeTabRoutesLinksAndShowsErrorOverlay() {
        MainActivity main = start(MainActivity.class);
        View root = main.getWindow().getDecorView();
        WebView web = web(root);
        assertEquals(WEB, shadowOf(web).getLastLoadedUrl());
        // Even signed out, the home cookie carries the "customer" marker.
        assertTrue(CookieManager.getInstance().getCookie(WEB).contains("customer"));

        // Signed out, an order link goes to the login screen with no url extra, hence "null".
        assertEquals("true .ui.LoginForWebActivity null", routed(main, web, WEB + "/customer/order/5"));
        assertEquals("true " + Intent.ACTION_DIAL + " tel:10086", routed(main, web, "tel:10086"));
        assertEquals("true " + Intent.ACTION_SENDTO + " sms:10086", routed(main, web, "sms:10086"));
        // Not handled, so the WebView loads the counselor page itself and no intent starts.
        assertEquals("false ", routed(main, web, WEB + "/customer/counselor"));
        assertEquals("true .ui.ContentActivity " + WEB + "/share/notice/1", routed(main, web, WEB + "/share/notice/1"));
        // Handled without an intent: the find link switches the pager to tab 2.
        assertEquals("true ", routed(main, web, WEB + "/customer/find#top"));
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());

        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_BAD_URL, "", WEB);
        // A bad-URL error adds no overlay.
        assertNull(root.findViewById(R.id.iv_notice_error));
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_CONNECT, "", WEB);
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_TIMEOUT, "", WEB);
        // After the connect and timeout errors, the container holds three children.
        assertEquals(3, ((ViewGroup) root.findViewById(R.id.webview)).getChildCount());
        root.findViewById(R.id.iv_notice_error).performClick();
        assertNull(root.findViewById(R.id.iv_notice_error));
        // Tapping the overlay removes it and reloads the page exactly once.
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }

    @Test
    public void homeTabOpensOrderPagesWhenSignedIn() {
        signIn(1);
        MainActivity main = start(MainActivity.class);
        WebView web = web(main.getWindow().getDecorView());
        assertTrue(CookieManager.getInstance().getCookie(WEB).contains(new AESKit().encrypt("1".getBytes())));
        // Signed in, the same order link opens ContentActivity directly.
        assertEquals("true .ui.ContentActivity " + WEB + "/customer/order/5", routed(main, web, WEB + "/customer/order/5"));
    }

    @Test
    public void inviteCodeLinkCopyAndQrCode() throws Exception {
        signIn(1);
        TuiguangActivity invite = start(TuiguangActivity.class);
        // The same invite link must reach both the clipboard and the QR code.
        String link = "http://invite.example:7000/share/register_form?userId=1";
        assertEquals("100001", text(invite, R.id.tv_inviteCode));
        click(invite, R.id.tv_click);
        assertEquals("复制成功", toast());
        assertEquals(link, ((ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        Bitmap qr = ((BitmapDrawable) ((ImageView) invite.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // Copies the ARGB pixels row by row, with a stride equal to the width, so ZXing can read
        // the image.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels);
        // Binarizes the luminance and decodes it; the decoded text must equal the invite link.
        assertEquals(link, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
    }

    @Test
    public void courseShowsItsStaticPage() {
        CourseActivity course = start(CourseActivity.class);
        assertEquals("接单教程", course.getTitle().toString());
        // The course page's content view is one TextView whose text starts with the first step.
        assertTrue(((TextView) ((ViewGroup) course.findViewById(android.R.id.content)).getChildAt(0)).getText().toString().startsWith("1. 在订单页"));
    }

    @Test
    public void noticePopupShowsMessageAndCounsellor() {
        CourseActivity host = start(CourseActivity.class);
        View anchor = host.findViewById(android.R.id.content);
        NoticeKit.popup(host, anchor, new Seller());
        // With no Data.message, popup creates no window.
        assertNull(NoticeKit.mPopupWindow);

        JPMessage message = new JPMessage();
        message.setContent("您的订单已完成");
        message.setCustomContent(new JPMessage.CustomContent());
        // Type 1 shows the counsellor block; type 2 hides it below.
        message.getCustomContent().setType(1);
        Data.message = message;
        Seller seller = new Seller();
        seller.setNickName("王顾问");
        seller.setPhoneNumber("13900000000");
        seller.setSellerNumber("A01");
        NoticeKit.popup(host, anchor, seller);
        PopupWindow popup = NoticeKit.mPopupWindow;
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        assertEquals("您的订单已完成", text(content, R.id.tv_message));
        assertEquals(View.VISIBLE, content.findViewById(R.id.layout_seller).getVisibility());
        assertEquals("顾问：王顾问", text(content, R.id.tv_name));
        assertEquals("电话：13900000000", text(content, R.id.tv_tel_number));
        assertEquals("工号：A01", text(content, R.id.tv_work_number));
        content.findViewById(R.id.civ_cancel).performClick();
        assertFalse(popup.isShowing());
        // Cancel dismisses the popup and clears Data.message, so the message must be set again
        // before the next popup.
        assertNull(Data.message);

        message.getCustomContent().setType(2);
        Data.message = message;
        NoticeKit.popup(host, anchor, seller);
        assertEquals(View.GONE, NoticeKit.mPopupWindow.getContentView().findViewById(R.id.layout_seller).getVisibility());
        message.setContent("新的通知"); // a second notice while the first still shows
        NoticeKit.popup(host, anchor, seller);
        // A second popup while one is showing still leaves a window showing, now with the new
        // text.
        assertTrue(NoticeKit.mPopupWindow.isShowing());
        assertEquals("新的通知", text(NoticeKit.mPopupWindow.getContentView(), R.id.tv_message));
    }
}
