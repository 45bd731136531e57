/*
 * Builds and sends the app's server requests. Each static method packs its arguments into a loopj
 * RequestParams under the exact key names the server reads, then passes them to HttpKit along with
 * a path constant from CanYouUrl and the caller's AsyncHttpResponseHandler. Every method is void,
 * so replies reach the caller only through that handler. Most calls go through HttpKit.get;
 * sign-up, login, password, pay-password, withdrawal, Alipay and file upload use HttpKit.post with
 * a Context. updateCity and orderList read the shared Data holder instead of parameters, so
 * Data.eto must be set before they run.
 */
package com.calnedex.fuzhu.network;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.calnedex.fuzhu.App;
import com.calnedex.fuzhu.Config;
import com.calnedex.fuzhu.model.Data;
import com.calnedex.fuzhu.model.EtoModel;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Keeps no fields, so each call builds its own RequestParams and no state is shared between
 * requests.
 */
public class CanYouAPI {
    /**
     * Posts all six sign-up fields in one request, including both the login password and a
     * separate pay password. The key names, such as nodeNum and payPassword, are sent exactly as
     * written here.
     */
    public static void registor(String nickname, String phone, String smscode, String nodeNum, String password, String payPassword, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("nickname", nickname);
        requestParams.put("phone", phone);
        requestParams.put("smscode", smscode);
        requestParams.put("nodeNum", nodeNum);
        requestParams.put("password", password);
        requestParams.put("payPassword", payPassword);
        HttpKit.post(App.mContext, CanYouUrl.register, requestParams, asyncHttpResponseHandler);
    }

    /**
     * Sends the same userId, phone, name and reason keys as apply_jiejin, plus an SMS code, but to
     * the apply_group_push path.
     */
    public static void apply_group_push(int userId, String phone, String name, String reason, String smscode, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", userId);
        requestParams.put("phone", phone);
        requestParams.put("name", name);
        requestParams.put("reason", reason);
        requestParams.put("smscode", smscode);
        HttpKit.get(CanYouUrl.apply_group_push, requestParams, asyncHttpResponseHandler);
    }

    /**
     * Targets the path constant spelled apply_jiejing, and sends no SMS code.
     */
    public static void apply_jiejin(int userId, String phone, String name, String reason, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", userId);
        requestParams.put("phone", phone);
        requestParams.put("name", name);
        requestParams.put("reason", reason);
        HttpKit.get(CanYouUrl.apply_jiejing, requestParams, asyncHttpResponseHandler);
    }

    /**
     * Every call sends "from" as the fixed value 1. The attachment goes as a plain string value,
     * not as a file part; upLoadFile is the method that puts a File.
     */
    public static void feedback(String content, String phone, String attachment, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("content", content);
        requestParams.put("phone", phone);
        requestParams.put("from", 1);
        requestParams.put("attachment", attachment);

        HttpKit.get(CanYouUrl.feedback, requestParams, asyncHttpResponseHandler);
    }

    /**
     * The paged lists below take currentPage and Config.pageSize. This one is fixed to pageNumber
     * 1 and pageSize 1000, so callers get a single page and never page through.
     */
    public static void tixianList(int userId, int state, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", userId);
        requestParams.put("state", state);
        requestParams.put("pageNumber", 1);
        requestParams.put("pageSize", 1000);
        HttpKit.get(CanYouUrl.tixianList, requestParams, asyncHttpResponseHandler);
    }

    /**
     * Identifies the order by orderId alone; no userId is sent.
     */
    public static void giveUp(int orderId, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("orderId", orderId);
        HttpKit.get(CanYouUrl.give_up, requestParams, asyncHttpResponseHandler);
    }

    /**
     * Sends an empty parameter set; the server reply depends only on the path.
     */
    public static void market(AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        HttpKit.get(CanYouUrl.market, requestParams, asyncHttpResponseHandler);
    }

    /**
     * Identifies the account by phone plus SMS code rather than by userId, and is sent by POST.
     */
    public static void updateSecret(String phone, String password, String smscode, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("phone", phone);
        requestParams.put("password", password);
        requestParams.put("smscode", smscode);
        HttpKit.post(App.mContext, CanYouUrl.secret, requestParams, asyncHttpResponseHandler);
    }

    /**
     * The nickName argument goes under the lowercase key "nickname".
     */
    public static void updateNick(int userId, String nickName, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", userId);
        requestParams.put("nickname", nickName);
        HttpKit.get(CanYouUrl.nick, requestParams, asyncHttpResponseHandler);
    }

    /**
     * Sends its string under the key "nickname", the same key updateNick uses, but to the
     * edit_weichat path.
     */
    public static void edit_weichat(int userId, String nickName, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", userId);
        requestParams.put("nickname", nickName);
        HttpKit.get(CanYouUrl.edit_weichat, requestParams, asyncHttpResponseHandler);
    }

    /**
     * The brokerage is a String, so the caller's formatting reaches the server unchanged; for
     * example, "0.05" is sent as exactly those characters.
     */
    public static void updateBrokerage(int userId, String brokerage, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", userId);
        requestParams.put("brokerage", brokerage);
        HttpKit.get(CanYouUrl.brokerage, requestParams, asyncHttpResponseHandler);
    }

    /**
     * The child's id goes under the key "childId", not "childUserId".
     */
    public static void updateChildBrokerage(int userId, int childUserId, String brokerage, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", userId);
        requestParams.put("childId", childUserId);
        requestParams.put("brokerage", brokerage);
        HttpKit.get(CanYouUrl.childBrokerage, requestParams, asyncHttpResponseHandler);
    }

    /**
     * Sends the current pay password, the new one and the SMS code together by POST to the
     * pay_secret path.
     */
    public static void updatePaySecret(int userId, String paySecret, String newPassword, String code, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", userId);
        requestParams.put("payPassword", paySecret);
        requestParams.put("newPayPassword", newPassword);
        requestParams.put("smscode", code);
        HttpKit.post(App.mContext, CanYouUrl.pay_secret, requestParams, asyncHttpResponseHandler);
    }

    /**
     * Uses the same four keys as updatePaySecret, but posts them to the pay_secret_tixian path
     * instead.
     */
    public static void tixian(int userId, String paySecret, String newPassword, String code, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", userId);
        requestParams.put("payPassword", paySecret);
        requestParams.put("newPayPassword", newPassword);
        requestParams.put("smscode", code);

        HttpKit.post(App.mContext, CanYouUrl.pay_secret_tixian, requestParams, asyncHttpResponseHandler);
    }

    /**
     * Posts the pay password together with the new Alipay name and account and the SMS code.
     */
    public static void updateAlipay(int userId, String payPassword, String alipayName, String alipay, String code, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", userId);
        requestParams.put("payPassword", payPassword);
        requestParams.put("alipayName", alipayName);
        requestParams.put("alipay", alipay);
        requestParams.put("smscode", code);
        HttpKit.post(App.mContext, CanYouUrl.pay_alipay, requestParams, asyncHttpResponseHandler);
    }

    /**
     * Reads Data.eto, Data.province and Data.city at call time rather than taking parameters. If
     * Data.eto is null, getId() throws a NullPointerException before any request is sent.
     */
    public static void updateCity(AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", Data.eto.getId());
        requestParams.put("province", Data.province);
        requestParams.put("city", Data.city);
        HttpKit.get(CanYouUrl.update_city, requestParams, asyncHttpResponseHandler);
    }

    /**
     * The summary text is sent under the key "autograph".
     */
    public static void updateSummary(int userId, String summary, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", userId);
        requestParams.put("autograph", summary);
        HttpKit.get(CanYouUrl.summary, requestParams, asyncHttpResponseHandler);
    }

    /**
     * Pages with the caller's currentPage and the app-wide Config.pageSize; status selects which
     * entries the server lists.
     */
    public static void getMyPc(int userId, int status, int currentPage, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", userId);
        requestParams.put("status", status);
        requestParams.put("pageNumber", currentPage);
        requestParams.put("pageSize", Config.pageSize);
        HttpKit.get(CanYouUrl.my_pc, requestParams, asyncHttpResponseHandler);
    }

    /**
     * Sent by POST with App.mContext, carrying only phone and password.
     */
    public static void login(String phone, String password, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("phone", phone);
        requestParams.put("password", password);
        HttpKit.post(App.mContext, CanYouUrl.user_login, requestParams, asyncHttpResponseHandler);
    }

    /**
     * eto must be non-null. Name, ID number, Alipay and WeChat are copied from the model at call
     * time, while the bank card comes from its own argument. Note the key "aliPay" has a capital
     * P.
     */
    public static void certifi(EtoModel eto, String bankNumber, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", eto.getId());
        requestParams.put("name", eto.getName());
        requestParams.put("idNum", eto.getIdNum());
        requestParams.put("aliPay", eto.getAlipay());
        requestParams.put("wechat", eto.getWechat());
        requestParams.put("bankCard", bankNumber);
        HttpKit.get(CanYouUrl.mark_user_info, requestParams, asyncHttpResponseHandler);
    }

    /**
     * The id is sent under "ufasoftId"; runPc and pick use the same key.
     */
    public static void detail(int id, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("ufasoftId", id);
        HttpKit.get(CanYouUrl.market_detail, requestParams, asyncHttpResponseHandler);
    }

    /**
     * Sends both the buyer's userId and the ufasoftId of the item.
     */
    public static void buyPc(int userId, int ufasoftId, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", userId);
        requestParams.put("ufasoftId", ufasoftId);
        HttpKit.get(CanYouUrl.buy_pc, requestParams, asyncHttpResponseHandler);
    }

    /**
     * Sends an empty parameter set, like market and powerList.
     */
    public static void orderCenter(AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        HttpKit.get(CanYouUrl.order_center, requestParams, asyncHttpResponseHandler);
    }

    /**
     * Count and price are Strings sent verbatim under "etoCount" and "price". The SMS code goes
     * under camel-case "smsCode", while registor and the password calls use lowercase "smscode".
     */
    public static void putSale(int userId, String count, String price, String smscode, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", userId);
        requestParams.put("etoCount", count);
        requestParams.put("price", price);
        requestParams.put("smsCode", smscode);
        HttpKit.get(CanYouUrl.put_sale, requestParams, asyncHttpResponseHandler);
    }

    /**
     * Sends the same keys as putSale without an SMS code, to the put_buy path.
     */
    public static void putBuy(int userId, String count, String price, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", userId);
        requestParams.put("etoCount", count);
        requestParams.put("price", price);
        HttpKit.get(CanYouUrl.put_buy, requestParams, asyncHttpResponseHandler);
    }

    /**
     * Takes only userId and calls the getUserTotal path.
     */
    public static void myTongji(int userId, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", userId);
        HttpKit.get(CanYouUrl.getUserTotal, requestParams, asyncHttpResponseHandler);
    }

    /**
     * The time string is sent as given; any date format is decided by the caller.
     */
    public static void myTeamTotal(int userId, String time, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", userId);
        requestParams.put("time", time);
        HttpKit.get(CanYouUrl.getTeamTotal, requestParams, asyncHttpResponseHandler);
    }

    /**
     * Sends userId and time in the same shape as myTeamTotal, but to the getAcitvity path.
     */
    public static void getAcitvity(int userId, String time, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", userId);
        requestParams.put("time", time);
        HttpKit.get(CanYouUrl.getAcitvity, requestParams, asyncHttpResponseHandler);
    }

    /**
     * Takes userId from Data.eto, so Data.eto must be non-null. state is sent as "inOrOut",
     * content as "searchKey" and type as "orderType", with paging from Config.pageSize.
     */
    public static void orderList(int state, String content, int type, int currentPage, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", Data.eto.getId());
        requestParams.put("inOrOut", state);
        requestParams.put("searchKey", content);
        requestParams.put("orderType", type);
        requestParams.put("pageNumber", currentPage);
        requestParams.put("pageSize", Config.pageSize);
        HttpKit.get(CanYouUrl.order_list, requestParams, asyncHttpResponseHandler);
    }

    /**
     * Unlike orderList, this takes userId as an argument and sends state under "state".
     */
    public static void userOrderList(int userId, int state, int currentPage, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", userId);
        requestParams.put("state", state);
        requestParams.put("pageNumber", currentPage);
        requestParams.put("pageSize", Config.pageSize);
        HttpKit.get(CanYouUrl.user_order_list, requestParams, asyncHttpResponseHandler);
    }

    /**
     * Sends only the ufasoftId to the ufasoft_run path.
     */
    public static void runPc(int id, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("ufasoftId", id);
        HttpKit.get(CanYouUrl.ufasoft_run, requestParams, asyncHttpResponseHandler);
    }

    /**
     * Sends only the ufasoftId to the pick path.
     */
    public static void pick(int id, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("ufasoftId", id);
        HttpKit.get(CanYouUrl.pick, requestParams, asyncHttpResponseHandler);
    }

    /**
     * Sends both userId and orderId, so the server can tell which user takes which order.
     */
    public static void buy(int userId, int orderId, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", userId);
        requestParams.put("orderId", orderId);
        HttpKit.get(CanYouUrl.buy, requestParams, asyncHttpResponseHandler);
    }

    /**
     * Sends only userId; there is no order or item id.
     */
    public static void freeBuy(int userId, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", userId);
        HttpKit.get(CanYouUrl.freeBuy, requestParams, asyncHttpResponseHandler);
    }

    /**
     * Sends userId, orderId and the code under camel-case "smsCode", matching putSale.
     */
    public static void sell(int userId, int orderId, String smscode, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", userId);
        requestParams.put("orderId", orderId);
        requestParams.put("smsCode", smscode);
        HttpKit.get(CanYouUrl.sell, requestParams, asyncHttpResponseHandler);
    }

    /**
     * Calls the order_info path with both the userId and the orderId.
     */
    public static void orderDetail(int userId, int orderId, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", userId);
        requestParams.put("orderId", orderId);
        HttpKit.get(CanYouUrl.order_info, requestParams, asyncHttpResponseHandler);
    }

    /**
     * Pages with Config.pageSize; type selects the list kind.
     */
    public static void etoOrderList(int userId, int type, int currentPage, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", userId);
        requestParams.put("type", type);
        requestParams.put("pageNumber", currentPage);
        requestParams.put("pageSize", Config.pageSize);
        HttpKit.get(CanYouUrl.eto_list, requestParams, asyncHttpResponseHandler);
    }

    /**
     * The img string goes under "attachment" as text, the same key feedback uses.
     */
    public static void pay(int userId, int orderId, String img, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", userId);
        requestParams.put("orderId", orderId);
        requestParams.put("attachment", img);
        HttpKit.get(CanYouUrl.pay, requestParams, asyncHttpResponseHandler);
    }

    /**
     * Calls the confirm_pay path with only the orderId.
     */
    public static void finishOrder(int orderId, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("orderId", orderId);
        HttpKit.get(CanYouUrl.finishOrder, requestParams, asyncHttpResponseHandler);
    }

    /**
     * Sends the picture path as a string under "portrait"; no file bytes are attached here.
     */
    public static void portrait(int userId, String path, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", userId);
        requestParams.put("portrait", path);
        HttpKit.get(CanYouUrl.portrait, requestParams, asyncHttpResponseHandler);
    }

    /**
     * Takes only userId and calls the benefit path.
     */
    public static void getBenefit(int userId, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", userId);
        HttpKit.get(CanYouUrl.benefit, requestParams, asyncHttpResponseHandler);
    }

    /**
     * The state argument is sent under "inOutFlag".
     */
    public static void conList(int userId, int state, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", userId);
        requestParams.put("inOutFlag", state);
        HttpKit.get(CanYouUrl.coinList, requestParams, asyncHttpResponseHandler);
    }

    /**
     * Calls the feed_back path, which is a different path from the one feedback uses.
     */
    public static void feedbackOrder(int userId, int orderId, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", userId);
        requestParams.put("orderId", orderId);
        HttpKit.get(CanYouUrl.feed_back, requestParams, asyncHttpResponseHandler);
    }

    /**
     * The superLever argument goes under the key spelled "supperLever"; selectedDate and phone are
     * sent as given.
     */
    public static void corpList(int userId, String selectedDate, int superLever, String phone, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", userId);
        requestParams.put("selectedDate", selectedDate);
        requestParams.put("supperLever", superLever);
        requestParams.put("phone", phone);
        HttpKit.get(CanYouUrl.corp_List, requestParams, asyncHttpResponseHandler);
    }

    /**
     * Calls team_total, which differs from the getTeamTotal path that myTeamTotal uses.
     */
    public static void getTeamTotal(int userId, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", userId);
        HttpKit.get(CanYouUrl.team_total, requestParams, asyncHttpResponseHandler);
    }

    /**
     * Sends the brokerage string to update_brokerage, a different path from updateBrokerage's.
     */
    public static void updateTotalBrokerage(int userId, String brokerage, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", userId);
        requestParams.put("brokerage", brokerage);
        HttpKit.get(CanYouUrl.update_brokerage, requestParams, asyncHttpResponseHandler);
    }

    /**
     * Sends the remark text under "remark" to the edit_child_remark path.
     */
    public static void updateRemark(int userId, String remark, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", userId);
        requestParams.put("remark", remark);
        HttpKit.get(CanYouUrl.update_remark, requestParams, asyncHttpResponseHandler);
    }

    /**
     * Sends its string under "remark", the same key as updateRemark, but to the
     * edit_daili_brokerage path.
     */
    public static void updateDailiBrokerage(int userId, String remark, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", userId);
        requestParams.put("remark", remark);
        HttpKit.get(CanYouUrl.edit_daili_brokerage, requestParams, asyncHttpResponseHandler);
    }

    /**
     * Sends an empty parameter set to the power_list path.
     */
    public static void powerList(AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        HttpKit.get(CanYouUrl.power_list, requestParams, asyncHttpResponseHandler);
    }

    /**
     * The type argument is sent under "period".
     */
    public static void shareList(int type, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("period", type);
        HttpKit.get(CanYouUrl.share_list, requestParams, asyncHttpResponseHandler);
    }

    /**
     * Uses its own key names, sending userId as "clientId", phone as "phoneNumber" and the code as
     * "smsCode".
     */
    public static void updatePhone(int userId, String phone, String smscode, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("clientId", userId);
        requestParams.put("phoneNumber", phone);
        requestParams.put("smsCode", smscode);
        HttpKit.get(CanYouUrl.user_phone_update, requestParams, asyncHttpResponseHandler);
    }

    /**
     * Takes only the phone number and calls the sms_code path.
     */
    public static void getSmsCode(String phone, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("phone", phone);
        HttpKit.get(CanYouUrl.sms_code, requestParams, asyncHttpResponseHandler);
    }

    /**
     * Takes only userId and calls the user_info path.
     */
    public static void getUser(int userId, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", userId);
        HttpKit.get(CanYouUrl.user_info, requestParams, asyncHttpResponseHandler);
    }

    /**
     * Sends the request only for an existing, non-empty file. For a missing path, or a file of
     * length 0, it calls the handler's onFailure directly on the caller's thread, with status 0,
     * null headers, a null body and a FileNotFoundException naming the path.
     */
    public static void upLoadFile(Context mContext, String path, AsyncHttpResponseHandler asyncHttpResponseHandler) throws Exception {
        File file = new File(path);
        if (file.exists() && file.length() > 0) {
            RequestParams requestParams = new RequestParams();
            // Puts the File object itself under "filename", so the library sends its bytes as a
            // file part.
            requestParams.put("filename", file);
            HttpKit.post(mContext, CanYouUrl.upload_file, requestParams, asyncHttpResponseHandler);
        } else {
            // No request is made on this branch, so this is the only response the handler
            // receives.
            asyncHttpResponseHandler.onFailure(0, null, null, new FileNotFoundException(path));
        }
    }

    /**
     * Takes only userId and calls the total_in_and_out path.
     */
    public static void incomeTotal(int userId, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", userId);
        HttpKit.get(CanYouUrl.total_in_and_out, requestParams, asyncHttpResponseHandler);
    }

    /**
     * Sends an empty parameter set to the recent_minprice path.
     */
    public static void recent_price(AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        HttpKit.get(CanYouUrl.recent_minprice, requestParams, asyncHttpResponseHandler);
    }

    /**
     * The walet argument is sent under "wallet".
     */
    public static void updateWalet(int userId, String walet, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", userId);
        requestParams.put("wallet", walet);
        HttpKit.get(CanYouUrl.update_wallet, requestParams, asyncHttpResponseHandler);
    }

    /**
     * Sends the fixed categoryId 1 to the tutorial path; noticeList uses the same path with
     * categoryId 2.
     */
    public static void tutoralList(int currentPage, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("categoryId", 1);
        requestParams.put("pageNumber", currentPage);
        requestParams.put("pageSize", Config.pageSize);
        HttpKit.get(CanYouUrl.tutorial, requestParams, asyncHttpResponseHandler);
    }

    /**
     * Identical to tutoralList except for categoryId 2.
     */
    public static void noticeList(int currentPage, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("categoryId", 2);
        requestParams.put("pageNumber", currentPage);
        requestParams.put("pageSize", Config.pageSize);
        HttpKit.get(CanYouUrl.tutorial, requestParams, asyncHttpResponseHandler);
    }

    /**
     * Takes only userId and calls the tongji path.
     */
    public static void tongji(int userId, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", userId);
        HttpKit.get(CanYouUrl.tongji, requestParams, asyncHttpResponseHandler);
    }
}
