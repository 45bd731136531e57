/*
 * Holds app-wide state in public static fields, readable and writable from anywhere. This covers
 * the user, the current EtoModel, the selected client, the coupon, location strings and UI flags.
 * Adapters read eto and showPrice while binding. getInstance lazily builds a single instance,
 * which is needed only to reach the instance field region.
 */
package com.calnedex.fuzhu.model;

import com.lzy.imagepicker.bean.ImageItem;

public class Data {

    private static Data instance;
    public static User user;
    public static EtoModel eto;
    public static String alias;
    public static Coupon coupon;
    public static Contact selectedClient;
    public static JPMessage message;
    public static boolean hasUnRedMessage;
    public static Boolean isChanged;//user是否修改过
    public static boolean remember = true;
    public static boolean selectTable = false;
    public static boolean needUpdateRelation = false;
    public static boolean needRefreshLogin = false;
    public static boolean needRefreshPay = false;
    public static String area = "";
    public static String city = "";
    public static String adCode = "";
    public static String province = "";
    public static String selectedProvince = "";
    public static boolean firstVisitMain = true;//是否是第一次访问首页
    public static boolean isBind = false;
    public static boolean isAnimEnd = false;
    public static String rongIMToken = "";//融云的token
    public static boolean showPrice = true;//是否显示金额
    public static boolean isRefreshedUser = false;
    public static String regId = null;
    public static User editUser;//正在修改的user
    public static String headUrl;//头像
    public static ImageItem imageItem;
    public static Seller seller;


    private Data() {

    }
    /**
     * The outer check skips locking once the instance exists; the inner check, under the class
     * lock, keeps two threads from both creating one.
     */
    public static Data getInstance() {
        if (instance == null) {
            synchronized (Data.class) {
                if (instance == null) {
                    instance = new Data();
                }
            }
        }
        return instance;
    }
    public String region;
    /**
     * True exactly when the static user is non-null, returned as a boxed Boolean.
     */
    public Boolean isLogined() {
        if (user != null) {
            return true;
        }
        return false;
    }
}
