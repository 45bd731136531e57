package com.calnedex.fuzhu.ui;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.loopj.android.http.TextHttpResponseHandler;
import com.sdsmdg.tastytoast.TastyToast;
import com.calnedex.fuzhu.R;
import com.calnedex.fuzhu.model.Data;
import com.calnedex.fuzhu.model.EtoModel;
import com.calnedex.fuzhu.model.Result;
import com.calnedex.fuzhu.model.User;
import com.calnedex.fuzhu.network.CanYouAPI;
import com.calnedex.fuzhu.network.HttpKit;
import com.calnedex.fuzhu.util.SPUtils;

import cz.msebera.android.httpclient.Header;

/**
 * Base for the app's screens, the twin of BaseFragment: the shared login fields, toast, progress
 * and navigation helpers, and the account calls several screens share.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected Context context;
    /**
     * 0 means no signed-in user.
     */
    public static int userId;
    protected static EtoModel login;
    public static User loginUser;
    private KProgressHUD hud;

    /**
     * A user saved while "remember" was on is restored when Data.eto has no id yet, so a cold start
     * goes on signed in.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        if (Data.eto == null || Data.eto.getId() <= 0) {
            String userJson = (String) SPUtils.get(this, "user", "");
            if (!TextUtils.isEmpty(userJson)) {
                Data.eto = JSON.parseObject(userJson, EtoModel.class);
            }
        }
        setLogin();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setLogin();
    }

    /**
     * The shared login fields follow Data.eto, as in BaseFragment.onResume.
     */
    private static void setLogin() {
        login = Data.eto;
        userId = login != null ? login.getId() : 0;
        if (userId > 0) {
            loginUser = new User();
            loginUser.setId(userId);
            loginUser.setPhoneNumber(login.getPhone());
        } else {
            loginUser = null;
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Shows or hides the action bar's up arrow. Does nothing on a screen without an action bar.
     */
    protected void setBackButton(boolean show) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(show);
        }
    }

    /**
     * Drops the window's action bar, for screens that set their own Toolbar. Call before
     * setContentView.
     */
    protected void setLoginWindow() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void AlertDialog(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void AlertDialog(int msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * type is passed straight to TastyToast as its style.
     */
    public void AlertToast(int msg, int type) {
        TastyToast.makeText(this, getString(msg), TastyToast.LENGTH_SHORT, type);
    }

    public void AlertToast(String msg, int type) {
        TastyToast.makeText(this, msg, TastyToast.LENGTH_SHORT, type);
    }

    public void goActivity(Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        startActivity(intent);
    }

    protected void showHUD(String msg) {
        if (hud == null) {
            hud = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        }
        hud.setLabel(msg);
        hud.show();
    }

    /**
     * With no HUD showing this does nothing.
     */
    protected void closeHUD() {
        if (hud != null) {
            hud.dismiss();
            hud = null;
        }
    }

    protected boolean checkNetworkState() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return true;
        }
        AlertToast("网络未连接，请检查网络设置", 3);
        return false;
    }

    /**
     * Asks the server to text a code to phone and shows its reply.
     */
    protected void getSmsCode(String phone) {
        CanYouAPI.getSmsCode(phone, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                AlertToast(R.string.loading_error, 3);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Result<Object> result;
                try {
                    result = JSON.parseObject(responseString, new TypeReference<Result<Object>>() {
                    });
                } catch (JSONException e) {
                    AlertToast("网络数据异常", 2);
                    return;
                }
                if (result == null) {
                    AlertToast("服务异常", 2);
                    return;
                }
                AlertToast(result.getMsg(), result.getStatus() == 0 ? 1 : 3);
            }
        });
    }

    /**
     * Reloads the user into Data.eto and, while "remember" is on, saves it. The reply touches no
     * view, since callers finish right after.
     */
    protected void getUser(int uid) {
        if (uid <= 0) {
            return;
        }
        CanYouAPI.getUser(uid, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                AlertToast(R.string.loading_error, 3);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Data.imageItem = null;
                Result<EtoModel> model = null;
                try {
                    model = JSON.parseObject(responseString, new TypeReference<Result<EtoModel>>() {
                    });
                } catch (JSONException e) {
                    AlertDialog("网络数据异常:(");
                    return;
                }
                if (model == null) {
                    AlertDialog("服务异常:(");
                    return;
                }
                if (model.getStatus() == 0) {
                    Data.eto = model.getData();
                    setLogin();
                    if (Data.remember) {
                        SPUtils.put(context, "userid", userId);
                        SPUtils.put(context, "user", JSON.toJSONString(Data.eto));
                    } else {
                        SPUtils.remove(context, "user");
                        SPUtils.remove(context, "userid");
                    }
                } else if (model.getStatus() == 500) {
                    AlertToast("error 500" + model.getMsg(), 3);
                } else {
                    Data.isRefreshedUser = false;
                    AlertToast(model.getMsg(), 3);
                }
            }
        });
    }

    /**
     * Clears the session: a blank user as at start, no saved user and no cookies.
     */
    protected void logout() {
        Data.eto = new EtoModel();
        login = null;
        userId = 0;
        loginUser = null;
        SPUtils.remove(context, "user");
        SPUtils.remove(context, "userid");
        HttpKit.clearCookie();
    }
}
