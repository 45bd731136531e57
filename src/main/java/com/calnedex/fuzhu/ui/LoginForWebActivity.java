/*
 * Login screen that sends a phone number and code through CanYouAPI.login after validation and a
 * network check. On status 0 the returned EtoModel goes into the inherited login and userId fields
 * and the shared static Data.eto, the phone number is saved through SPUtils under "input" so the
 * next visit prefills it, getUser is called and MainActivity opens in place of this screen. The
 * toolbar home button is hidden and answers only with a prompt. Tapping the ll_get row flips the
 * shared Data.remember flag and its check icon.
 */
package com.calnedex.fuzhu.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.TextHttpResponseHandler;
import com.calnedex.fuzhu.R;
import com.calnedex.fuzhu.model.Data;
import com.calnedex.fuzhu.model.EtoModel;
import com.calnedex.fuzhu.model.Result;
import com.calnedex.fuzhu.network.CanYouAPI;
import com.calnedex.fuzhu.util.CanYouLog;
import com.calnedex.fuzhu.util.CanyouTools;
import com.calnedex.fuzhu.util.SPUtils;

import cz.msebera.android.httpclient.Header;

/**
 * 登录界面
 *
 */

public class LoginForWebActivity extends BaseActivity implements View.OnClickListener {
    private Button btnLogin;
    private EditText edtNum, edtCaptcha;
    private TextView tvForget, tvToRegister;
    private String phone;
    private String code;
    private LinearLayout llGet;
    private ImageView ivGet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The login window setup runs before the layout is inflated.
        setLoginWindow();
        setContentView(R.layout.activity_login);
        initUI();
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // No back arrow is shown; onOptionsItemSelected also blocks the home action.
        setBackButton(false);
        setTitle("");
        btnLogin = (Button) findViewById(R.id.btn_login);
        edtNum = (EditText) findViewById(R.id.edt_login_num);
        edtCaptcha = (EditText) findViewById(R.id.edt_login_captcha);
        tvToRegister = (TextView) findViewById(R.id.tv_to_register);
        tvForget = (TextView) findViewById(R.id.tv_forget);
        tvToRegister.setOnClickListener(this);
        tvForget.setOnClickListener(this);
        // Prefilled with the last successful login name, or empty on first use.
        edtNum.setText(getInput());
        btnLogin.setOnClickListener(this);
        CanyouTools.setButtonEnable(context, edtNum, edtCaptcha, btnLogin);
        llGet = (LinearLayout) findViewById(R.id.ll_get);
        ivGet = (ImageView) findViewById(R.id.iv_get);
        llGet.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // A home tap shows a prompt and does not reach super, so the screen cannot be left that
        // way before logging in.
        if (id == android.R.id.home) {
            AlertToast("请先登录", 4);
            return false;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * 登陆
     */
    private void login(final String username, String password) {
        CanYouAPI.login(
                username,
                password,
                new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        AlertToast(R.string.loading_error, 3);
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        Result<EtoModel> result;
                        CanYouLog.e(responseString);
                        try {
                            result = JSON.parseObject(responseString, new TypeReference<Result<EtoModel>>() {
                            });
                        } catch (JSONException e) {
                            AlertToast("网络数据异常", 2);
                            return;
                        }
                        if (result == null) {
                            AlertToast("服务异常", 2);
                            return;
                        }
                        if (result.getStatus() == 0) {
                            // The logged-in account is stored in the inherited fields and in
                            // Data.eto, which other screens read for the account id.
                            login = result.getData();
                            Data.eto = login;
                            userId = login.getId();
                            AlertToast(result.getMsg(), 1);
                            // The name is saved only after a successful login, so failed attempts
                            // do not change the prefill.
                            saveInput(username);
                            getUser(Data.eto.getId());
                            goActivity(MainActivity.class);
                            finish();
                        } else if (result.getStatus() == 500) {
                            AlertToast("error " + result.getStatus() + result.getMsg(), 3);
                        } else {
                            AlertToast(result.getMsg(), 2);
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        showHUD(getString(R.string.logining));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        closeHUD();
                    }
                }
        );
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // The code field is checked by edtSecretIsValid and sent as the password argument
                // of login.
                code = edtCaptcha.getText().toString().trim();
                phone = edtNum.getText().toString().trim();
                if (CanyouTools.edtUserIsValid(this, phone)
                        && CanyouTools.edtSecretIsValid(this, code)
                        && checkNetworkState()) {
                    login(phone, code);
                }
                break;
            case R.id.ll_get:
                // Each tap flips Data.remember and shows the matching checked or unchecked icon.
                if (Data.remember) {
                    Data.remember = false;
                    ivGet.setImageResource(R.drawable.ic_order_uncheck);
                } else {
                    Data.remember = true;
                    ivGet.setImageResource(R.drawable.ic_order_check);
                }
                break;
            case R.id.tv_to_register:
                // Register replaces this screen, while the forgot-password screen opens on top of
                // it.
                goActivity(RegisterActivity.class);
                finish();
                break;
            case R.id.tv_forget:
                goActivity(UpdateSecretActivity.class);
                break;
        }
    }

    /**
     * 保存最后一次登录的用户名
     */
    public void saveInput(String input) {
        // The name is stored under the "input" key that getInput reads back.
        SPUtils.put(context, "input", input);
    }

    /**
     * 获取最后一次登录的用户名
     */
    protected String getInput() {
        // An empty string is returned when nothing has been saved yet.
        return (String) SPUtils.get(context, "input", "");
    }


}
