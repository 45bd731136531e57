/*
 * Process-wide constants and mutable statics: request and result codes, SharedPreferences key
 * names, Glide RequestOptions that set only an error drawable shown when loading fails, and two
 * URL strings built from string resources.
 */
package com.calnedex.fuzhu;

import com.bumptech.glide.request.RequestOptions;

public class Config {

    public static int height;
    public static int width;
    /**
     * Mutable default page size of 20, shared by every reader of this field.
     */
    public static int pageSize=20;
    public static final int REQUEST_CODE_IMAGE=11108;
    public static final int REQUEST_CODE_QRCODE=11107;
    public static final int REQUEST_CODE_LOCATION=11109;
    public static final int REQUEST_CODE_ORDER_CARD=11110;
    public static final String PREFERENCE_USER="user";
    public static final String PREFERENCE_NAME="ETO";
    public static final String PREFERENCE_TIMESTAMP="timestamp";
    public static final String PREFERENCE_SELLER="seller";
    public static final String PREFERENCE_ADDRESS="address";
    public static final String PREFERENCE_SELECTEDPROVINCE="SELECTPROVIC";
    public static final String PREFERENCE_USERID="userid";

    /**
     * These options objects are single shared instances, so changing one of them affects every
     * load that applies it.
     */
    public static RequestOptions  GlideOptions = new RequestOptions()
            .error(R.drawable.ic_logo);
    public static RequestOptions  options = new RequestOptions()
            .error(R.drawable.ic_logo);
    public static RequestOptions  addOptions = new RequestOptions()
            .error(R.drawable.ic_add_user);
    public static RequestOptions  nopicOptions = new RequestOptions()
            .error(R.drawable.ic_logo);
    public static RequestOptions  nosmailpicOptions = new RequestOptions()
            .error(R.drawable.ic_logo);
    public static final int RESULT_CODE_NAME=11101;
    public static final int RESULT_CODE_SEX=11102;
    public static final int RESULT_CODE_NICK=11151;
    public static final int RESULT_CODE_AREA=11103;
    public static final int RESULT_CODE_ADDRESS=11104;
    public static final int RESULT_CODE_PHONE=11105;
    public static final int RESULT_CODE_CID=11106;
    public static final String REGION = "USERREG";

    public static final int ITEM_PROFILES_HEAD = 1;
    public static final int ITEM_PROFILES_FEEDBACK = 1;

    /**
     * Resolved once, when Config is first initialized, through App.mContext; if Config is touched
     * before App.onCreate has set that field, the getString call throws and class initialization
     * fails.
     */
    public static final String APP_SHARE_URL = App.mContext.getString(R.string.APP_SHARE_URL);
    /**
     * The string ends at inviteCode=, so whatever is appended to it becomes that parameter's
     * value, e.g. QR_URL + "A1" ends in inviteCode=A1.
     */
    public static final String QR_URL = App.mContext.getString(R.string.SHARE_URL) +"/customer/mine/share?inviteType=1&inviteCode=";
}
