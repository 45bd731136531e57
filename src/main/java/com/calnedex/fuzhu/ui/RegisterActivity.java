/*
 * Registers a new account from a form with a user name, phone, SMS code, login password,
 * second-level password and invite code. The fields are checked through CanyouTools and then sent
 * with CanYouAPI.registor. The captcha button first requests an SMS for the phone and starts a
 * countdown on itself; the register button then sends the whole form. On a status-0 reply the
 * returned user becomes the shared Data.eto and is written to preferences, the phone is saved to
 * prefill the next visit, and control moves to MainActivity. The toolbar home item and the login
 * link both go back to LoginForWebActivity.
 */
package com.calnedex.fuzhu.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.calnedex.fuzhu.util.CanyouTools;
import com.calnedex.fuzhu.util.SPUtils;
import com.calnedex.fuzhu.util.TimeCount;

import cz.msebera.android.httpclient.Header;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvToLogin;
    private EditText edtUser;
    private EditText edtNum;
    private EditText edtCaptcha;
    private EditText edtSecret;
    private EditText edtPaySecret;
    private EditText edtInviteCode;
    private Button btnRegister;
    private Button btnCaptcha;

    /**
     * Trimmed phone, SMS code and invite code from the last register tap; they are refreshed on
     * every tap, even when validation then fails.
     */
    private String phone;
    private String code;
    private String inviteCode;
    /**
     * Built in initUI with the captcha button and the values 60000 and 1000; onClick starts it
     * after each SMS request.
     */
    private TimeCount mTimeCount;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLoginWindow();
        setContentView(R.layout.activity_register);
        initUI();
    }

    private void initUI() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setBackButton(false);
        setTitle("");


        btnRegister = (Button) findViewById(R.id.btn_registera);
        btnCaptcha = (Button) findViewById(R.id.btn_captcha);
        edtUser = (EditText) findViewById(R.id.edt_register_user);
        edtNum = (EditText) findViewById(R.id.edt_register_phone);
        edtSecret = (EditText) findViewById(R.id.edt_register_secret);
        edtPaySecret = (EditText) findViewById(R.id.edt_register_2secret);
        edtInviteCode = (EditText) findViewById(R.id.edt_register_invite);
        edtCaptcha = (EditText) findViewById(R.id.edt_register_captcha);
        tvToLogin = (TextView) findViewById(R.id.tv_to_login);

        tvToLogin.setOnClickListener(this);
        mTimeCount = new TimeCount(60000, 1000, btnCaptcha, context);
        // Prefills the phone with the value saveInput stored after the last successful
        // registration, or an empty string the first time.
        edtNum.setText(getInput());
        btnCaptcha.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * 注册
     *
     * @param name        登录用户名
     * @param phone       手机号码
     * @param code        验证码
     * @param inviteCode  邀请码
     * @param password    登录密码
     * @param changePassW 二级密码
     */
    private void register(String name, final String phone, String code, String inviteCode, String password, String changePassW) {
        // phone is final because the success callback reads it to save it for prefilling. onStart
        // shows the progress HUD and onFinish hides it, so the HUD closes whether the request
        // succeeds or fails.
        CanYouAPI.registor(name, phone, code, inviteCode, password, changePassW, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                AlertToast(R.string.loading_error, 3);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Result<EtoModel> result = null;
                // A JSONException means the body did not parse as Result<EtoModel>; the toast ends
                // handling, so no user is stored.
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
                    // Success keeps the user in three places: the activity's login field, the
                    // shared Data.eto, and preferences under "userid" and "user" (the whole model
                    // as JSON). finish() only schedules the close, so saving the phone, getUser
                    // and the jump to MainActivity below still run.
                    login = result.getData();
                    Data.eto = login;
                    SPUtils.put(context, "userid", login.getId());
                    SPUtils.put(context, "user", JSON.toJSONString(login));
                    finish();
                    AlertToast(result.getMsg(), 1);
                    saveInput(phone);
                    getUser(Data.eto.getId());
                    goActivity(MainActivity.class);
                } else if (result.getStatus() == 500) {
                    AlertToast("error 500" + result.getMsg(), 3);
                } else {
                    AlertToast(result.getMsg(), 2);
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                showHUD(getString(R.string.registering));
            }


            @Override
            public void onFinish() {
                super.onFinish();
                closeHUD();
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            goActivity(LoginForWebActivity.class);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_captcha:
                // The phone is validated and the network checked before any SMS is requested or
                // the countdown started.
                if (CanyouTools.edtUserIsValid(this, edtNum.getText().toString().trim())) {
                    if (checkNetworkState()) {
                        getSmsCode(edtNum.getText().toString().trim());
                        mTimeCount.start();
                        //获取焦点，跳转
                        edtCaptcha.setFocusable(true);
                        edtCaptcha.setFocusableInTouchMode(true);
                        edtCaptcha.requestFocus();
                        edtCaptcha.requestFocusFromTouch();

                    }
                }
                break;

            case R.id.btn_registera:
                code = edtCaptcha.getText().toString().trim();
                phone = edtNum.getText().toString().trim();
                String secret = edtSecret.getText().toString().trim();
                String paySecret = edtPaySecret.getText().toString().trim();
                inviteCode = edtInviteCode.getText().toString().trim();

                // The checks short-circuit in this order, so only the first failing field is
                // reported. The user name is not validated and is sent untrimmed, unlike the other
                // fields.
                if (CanyouTools.edtUserIsValid(this, phone)
                        && CanyouTools.edtSecretIsValid(this, secret)
                        && CanyouTools.edtPaySecretIsValid(this, paySecret)
                        && CanyouTools.edtNodeIsValid(this, inviteCode)
                        && CanyouTools.edtSmsCodeIsValid(this, code)) {
                    if (checkNetworkState()) {
                        register(edtUser.getText().toString(), phone, code, inviteCode, secret, paySecret);
                    }
                }
                break;
            case R.id.tv_to_login:
                goActivity(LoginForWebActivity.class);
                finish();
                break;
        }
    }

    /**
     * Stores the phone under the "input" key, which getInput later reads back into the phone
     * field.
     */
    public void saveInput(String inputs) {
        SPUtils.put(context, "input", inputs);
    }

    protected String getInput() {
        return (String) SPUtils.get(context, "input", "");
    }


}
