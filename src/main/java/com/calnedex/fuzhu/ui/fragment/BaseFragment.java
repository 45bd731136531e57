/*
 * Base class for the app's fragments. It keeps login state in static fields and gives helpers for
 * navigation, toasts and a progress overlay. onCreate reads the selected province into
 * Data.selectedProvince and the registration value into userReg from shared preferences. onResume
 * copies Data.eto into login and userId, so subclasses see the current user after each resume. The
 * helpers use the Context stored in onAttach, so they work only while the fragment is attached.
 */
package com.calnedex.fuzhu.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.sdsmdg.tastytoast.TastyToast;
import com.calnedex.fuzhu.model.Data;
import com.calnedex.fuzhu.model.EtoModel;
import com.calnedex.fuzhu.model.User;

public class BaseFragment extends Fragment {
    private Context mContext;
    /**
     * userId, login, userReg and loginUser are static, so every fragment instance shares them. The
     * last fragment to resume or call getSP sets them. userId is 0 when no user is known.
     */
    public static int userId;
    protected static EtoModel login;
    public static String userReg;
    public static User loginUser;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    protected void jumpActivity(Class<?> clazz) {
        Intent intent = new Intent();
        intent.setClass(mContext, clazz);
        startActivity(intent);
    }
    /**
     * Restores login from the JSON stored under "user" in the "ETO" preferences. A missing or
     * empty entry leaves login unchanged and sets userId to 0.
     */
    protected void getSP() {
        SharedPreferences sp = mContext.getSharedPreferences("ETO", Context.MODE_PRIVATE);
        String userJson = sp.getString("user", "");

        if (!TextUtils.isEmpty(userJson)) {
            login = JSON.parseObject(userJson, EtoModel.class);
            userId = login.getId();
        } else {
            userId = 0;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Data.eto wins over the saved preferences here: a null Data.eto clears login and userId
        // even if getSP found a saved user earlier.
        if(Data.eto != null){
            login = Data.eto;
            userId = login.getId();
        } else {
            login = null;
            userId = 0;
        }
    }
    protected void getProvince() {
        SharedPreferences sp = mContext.getSharedPreferences("ETO", Context.MODE_PRIVATE);
        // The province falls back to 全国 when none is saved.
        Data.selectedProvince = sp.getString("SELECTPROVIC", "全国");
    }
    protected void getSPRgion() {
        SharedPreferences sp = mContext.getSharedPreferences("USERREG", Context.MODE_PRIVATE);
        userReg = sp.getString("reg", "");
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getProvince();
        getSPRgion();
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    public void AlertDialog(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }
    public void AlertToast(int msg, int type) {
        // getString turns the resource id into text. type picks the TastyToast style and is passed
        // through unchanged.
        TastyToast.makeText(getActivity(), getString(msg), TastyToast.LENGTH_SHORT, type);
    }
    public void AlertToast(String msg, int type) {
        TastyToast.makeText(getActivity(), msg, TastyToast.LENGTH_SHORT, type);
    }
    public void AlertDialog(int msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }


    public void goActivity(Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(mContext, cls);
        startActivity(intent);
    }

    public void goActivity(Class<?> cls, String key, String value) {
        Intent intent = new Intent(mContext, cls);
        intent.putExtra(key, value);
        startActivity(intent);
    }
    public void goActivity(Class<?> cls, String key, int value) {
        Intent intent = new Intent(mContext, cls);
        intent.putExtra(key, value);
        startActivity(intent);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

    }
    private KProgressHUD hud;
    /**
     * The overlay is created once and reused; later calls only change its label.
     */
    protected void showHUD(String msg) {
        if (hud == null) {
            hud = KProgressHUD.create(mContext)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        }
        hud.setLabel(msg);
        hud.show();
    }

    protected void closeHUD() {
        if (hud != null) {
            hud.dismiss();
            // Setting hud to null after dismissing means the next showHUD builds a new overlay.
            hud = null;
        }
    }

}
