/*
 * Holds the server addresses and request paths that CanYouAPI pairs with its parameters. The path
 * constants are relative, beginning with a slash and carrying no host, so a base address must be
 * put in front of them before a request can be made. API_DOMAIN, IMG_URL, IMG_URLs and
 * web_weixin_head are absolute addresses, and WEB_URL is loaded from a string resource. Every
 * field except WEB_URL is a String literal, which Java inlines as a compile-time constant, so only
 * reading WEB_URL initializes the class.
 */
package com.calnedex.fuzhu.network;

import com.calnedex.fuzhu.App;
import com.calnedex.fuzhu.R;

/**
 * Final so it cannot be subclassed; it holds only static fields.
 */
public final class CanYouUrl {
    /**
     * Resolved once, when the class initializes, through App.mContext. If mContext is null at that
     * moment, initialization fails with ExceptionInInitializerError, and any later access throws
     * NoClassDefFoundError.
     */
    public static final String WEB_URL = App.mContext.getString(R.string.WEB_URL);

    /*服务器的域名*/
    public static final String API_DOMAIN = "http://api.service-host.example:7000";
    /**
     * IMG_URLs and IMG_URL hold the same text as two separate constants, so changing one leaves
     * the other as it was. Both end in a slash, so a relative image name can be appended directly.
     */
    public static final String IMG_URLs = "http://images.service-host.example/";

    public static final String IMG_URL = "http://images.service-host.example/";

    /*微信*/
    public static final String web_weixin_head = "http://weixin.qq.com/q/";

    /*登陆页面
    参数phone
    参数password
    get 请求
    */
    public static final String user_login = "/api/user/login";

    /*
    * 注册
    * */

    public static final String register = "/api/user/register";
    /*
      省市区更新
    * */

    public static final String update_city = "/api/user/edit_city";
    /*
     * 我的PC矿机列表
     * 参数userId
     * get 请求
     * */
    public static final String my_pc = "/api/ufasoft/mylist";
    /*
     * 购买PC矿机
     * 参数ufasoftId
     * get 请求
     *
     * */
    public static final String buy_pc = "/api/ufasoft/buy";
    /*
     * 修改昵称
     * */
    public static final String nick = "/api/user/edit_nickname";

    /*
     * 修改微信
     * */
    public static final String edit_weichat = "/api/user/edit_weichat";

    /*
     * 修改提现
     * 参数userid
     * 参数交易密码
     * */
    public static final String pay_secret_tixian = "/api/user/edit_pay_tixian";
    /*
    * 反馈
    * 参数content
    * 参数phone
    * 参数from
    * 参数attachment
    * */

    public static final String feedback = "/api/article/feedback";


    /*修改成佣金*/
    public static final String update_brokerage = "/api/user/update_brokerage";
    /*修改下级备注*/
    public static final String update_remark = "/api/user/edit_child_remark";
    /*我的成员列表*/
    public static final String corp_List = "/api/user/corp_list";
    /*成员统计*/
    public static final String team_total = "/api/user/corp_count";


    /*修改佣金*/
    public static final String brokerage = "/api/user/edit_brokerage";
    /*修改子佣金*/
    public static final String childBrokerage = "/api/user/edit_child_brokerage";
    /*修改钱包*/
    public static final String update_wallet = "/api/user/edit_wallet";

    /**
     * Used by updateDailiBrokerage, which sends its value under the key "remark".
     */
    public static final String edit_daili_brokerage = "/api/user/edit_daili_brokerage";


    /*
    * 用户信息
    * 参数userId
    * get 请求
    * */

    public static final String user_info = "/api/user/detail";

    /*
    * 购买
    * 参数userId
    * 参数orderId
    * get 请求
    * */

    public static final String buy = "/api/order/buy";

    /*
    * 返回我的健康管家
    *
    * */

    public static final String get_my_counselor = "/api/seller/getdetail";
    /*
    * 币的列表
    * */

    public static final String coinList = "/api/coin/mylist";

    /*
    * 个人中心的页面
    * */
    public static final String m_my_health = "/customer/mine/my_health";

    /*
    * 我的订单
    * */
    public static final String m_order_list = "/customer/order";
    /*
    * 我的健康顾问
    * */
    public static final String m_counselor = "/customer/counselor";

    /*
    * 我的私人医生
    * */
    public static final String m_doctor = "/customer/private_doctor";

    /*
    * 帮助中心
    * */
    public static final String m_help_center = "/customer/help_center";
    /*
    * 消息中心
    * */
    public static final String m_message = "/customer/message";


    /*
    * 我的推广中心
    * */
    public static final String m_my_recommend = "/customer/mine/promotion?version=1";
    /*
    * web的mine中心
    * */
    public static final String web_mine_order = "/customer/order";

    /*用户信息更新*/
    public static final String user_update = "/api/client/update_info";
    /*
    * jiejin 申请
    * 参数userId
    * 参数name
    * 参数phone
    * 参数reason
    * get 请求
    * */

    public static final String apply_jiejing = "/api/user/jiejin";
    /*
    * 获取我的收益
    * 参数userId
    * get请求
    * */
    public static final String benefit = "/api/user/myeto";
    /*
    * 市场
    * */
    public static final String market = "/api/ufasoft/market";
    /*
    * 更改密码
    *
    * */
    public static final String secret = "/api/user/resetpw";
    /*
    * 上传文件写道服务器
    *
    * */

    public static final String upload_file = "/upload/app_upload";

    /**
     * Used by CanYouAPI.detail, with the item id sent as "ufasoftId".
     */
    public static final String market_detail = "/api/ufasoft/market_detail";
    /*
    * 获得验证码
    * 参数phone
    * */
    public static final String sms_code = "/api/captcha";

    public static final String delete_relation = "/api/jpush/delete";
    public static final String push_relation = "/api/jpush/relate";
    /**
     * Used by updatePhone with the keys clientId, phoneNumber and smsCode.
     */
    public static final String user_phone_update = "/api/client/updatemobile";
    public static final String get_activity_url_by_wxurl="/api/Activity/GetActivityUrlByWXUrl";
    public static final String order_center = "/api/order/order_center";

    /**
     * pay_secret changes the pay password, while pay_secret_tixian receives the same four keys
     * from tixian.
     */
    public static final String pay_secret = "/api/user/edit_pay_pw";
    public static final String pay_alipay = "/api/user/edit_alipay";

    public static final String portrait =  "/api/user/edit_portrait";
    public static final String summary =  "/api/user/edit_autograph";

    /**
     * put_sale and put_buy both take etoCount and price, but only the sale path also takes
     * smsCode.
     */
    public static final String put_sale ="/api/order/put_sale";
    public static final String put_buy ="/api/order/put_buy";
    /**
     * Used by etoOrderList with userId, type and paging.
     */
    public static final String eto_list ="/api/order/mylist";


    public static final String mark_user_info = "/api/user/certification";

    public static final String apply_group_push = "/api/user/applyGroupPush";

    /**
     * Serves orderList, which reads the user from Data.eto; user_order_list further down is the
     * path that takes userId as an argument.
     */
    public static final String order_list = "/api/order/list";

    public static final String order_info = "/api/order/order_info";
    public static final String sell = "/api/order/sale";
    public static final String freeBuy = "/api/order/freeBuy";


    public static final String pay = "/api/order/pay";


    /**
     * finishOrder posts to this confirm_pay path with only an orderId.
     */
    public static final String finishOrder = "/api/order/confirm_pay";
    public static final String give_up = "/api/order/give_up";



    public static final String getUserTotal = "/api/user/getUserTotal";
    public static final String getTeamTotal = "/api/user/getMyTeamTotal";
    public static final String getAcitvity = "/api/user/getAcitvity";

    /**
     * Used by feedbackOrder; the general feedback path above is a separate endpoint.
     */
    public static final String feed_back="/api/order/complain";

    public static final String power_list = "/api/user/computingpower_rank_list";

    public static final String pick = "/api/ufasoft/pick";

    public static final String ufasoft_run = "/api/ufasoft/run";

    public static final String recent_minprice="/api/order/recent_minprice";
    public static final String total_in_and_out="/api/user/total_in_and_out";

    public static final String share_list="/api/user/invite_rank_list";

    /**
     * Shared by tutoralList and noticeList, which differ only in the categoryId they send, 1 and
     * 2.
     */
    public static final String tutorial = "/api/article/tutorial";
    public static final String tixianList = "/api/user/tixianList";


    /**
     * Used by userOrderList with userId, state and paging from Config.pageSize.
     */
    public static final String user_order_list="/api/order/userOrderList";

    /**
     * Used by CanYouAPI.tongji with userId only.
     */
    public static final String tongji="/api/user/corp_detail";


}
