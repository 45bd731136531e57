/*
 * Submits a withdrawal request: the user enters a phone, an SMS code and two secrets. The captcha
 * button validates the phone, requests an SMS code for it and starts a countdown on itself. The
 * modify button validates the phone, both secrets and the code, then calls CanYouAPI.tixian with
 * the id of the shared Data.eto. The validators store the phone and the code in num and captcha as
 * they check them, and the submit path reads captcha from there. A status-0 reply closes the
 * screen.
 */
package com.calnedex.fuzhu.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.TextHttpResponseHandler;
import com.calnedex.fuzhu.R;
import com.calnedex.fuzhu.model.Data;
import com.calnedex.fuzhu.model.Result;
import com.calnedex.fuzhu.network.CanYouAPI;
import com.calnedex.fuzhu.util.CanyouTools;
import com.calnedex.fuzhu.util.TimeCount;

import cz.msebera.android.httpclient.Header;

import java.util.regex.Pattern;

public class TixianActivity extends BaseActivity {
    private EditText etNum;
    private EditText etCaptcha;
    private EditText etSecret;
    private EditText etOldSecret;
    private Button btnCaptcha;
    private Button btnModify;

    /**
     * Set by edtUserIsValid and edtCaptchaIsValid; captcha is the value tixian sends.
     */
    private String num;
    private String captcha;
    private Context mContext;

    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian);
        initUI();


    }

    private void initUI() {
        setBackButton(true);
        setTitle("提现");
        mContext = this;

        etNum = (EditText) findViewById(R.id.edt_num);
        etCaptcha = (EditText) findViewById(R.id.edt_captcha);
        btnCaptcha = (Button) findViewById(R.id.btn_captcha);
        btnModify = (Button) findViewById(R.id.btn_modify);
        etSecret = (EditText) findViewById(R.id.edt_passward);
        etOldSecret = (EditText) findViewById(R.id.edt_ole_passward);
        btnCaptcha.setOnClickListener(this);
        btnModify.setOnClickListener(this);

        CanyouTools.setButtonEnable(context, etNum, etCaptcha, btnModify);

        // The countdown gets the captcha button and the values 60000 and 1000, and is started on
        // each valid captcha tap.
        timeCount = new TimeCount(60000, 1000, btnCaptcha, this);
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_captcha:
                // Only the phone format is checked here; no network check is made before the code
                // is requested.
                if (edtUserIsValid()) {
                    //请求发送验证码
                    getSmsCode(etNum.getText().toString().trim());
                    timeCount.start();
                    //获取焦点，跳转
                    etCaptcha.setFocusable(true);
                    etCaptcha.setFocusableInTouchMode(true);
                    etCaptcha.requestFocus();
                    etCaptcha.requestFocusFromTouch();
                }
                break;
            case R.id.btn_modify:
                // edtCaptchaIsValid must stay last in this chain: it fills the captcha field that
                // updateSecret then reads. The phone is only validated, not sent; the request uses
                // the Data.eto id. The secrets are not trimmed.
                if (edtUserIsValid() && CanyouTools.edtSecretIsValid(context, etSecret.getText().toString()) && CanyouTools.edtSecretIsValid(context, etOldSecret.getText().toString()) && edtCaptchaIsValid()) {
                    // Arguments follow tixian's order: the old-secret field first, then the secret
                    // field, then the checked code.
                    tixian(etOldSecret.getText().toString(), etSecret.getText().toString(), captcha);
                }
                break;
        }
    }


    /**
     * 提现
     *
     * @param oldSecret 二级密码
     * @param newSecret 登录密码
     * @param captcha   验证码
     */
    private void tixian(String oldSecret, final String newSecret, final String captcha) {
        // The user id comes from Data.eto, which must be set when this request is sent.
        CanYouAPI.tixian(Data.eto.getId(), oldSecret, newSecret, captcha, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(mContext, getString(R.string.update_tel_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Only the status and message decide the outcome; the Boolean data is not read.
                Result<Boolean> result = JSON.parseObject(responseString, new TypeReference<Result<Boolean>>() {
                });

                // Status 0 closes the screen with the server message; 500 shows it with the "error
                // 500" prefix; any other status shows it alone.
                if (result.getStatus() == 0) {
                    finish();
                    AlertToast(result.getMsg(), 1);
                } else if (result.getStatus() == 500) {
                    AlertToast("error 500" + result.getMsg(), 3);
                } else {
                    AlertToast(result.getMsg(), 4);
                }
            }
        });
    }


    /**
     * 验证输入框的验证码是否有效
     */
    private boolean edtCaptchaIsValid() {
        //获取输入框内容
        captcha = etCaptcha.getText().toString().trim();
        // The trimmed code must be exactly four characters: "1234" passes, while "" and "12345"
        // each open a dialog with their own message and return false.
        if (TextUtils.isEmpty(captcha)) {
            AlertDialog(R.string.updatetel_code_isnull);
            return false;
        } else if (captcha.length() != 4) {
            AlertDialog(R.string.updatetel_code_iserror);
            return false;
        }
        return true;
    }

    /**
     * 验证输入框的输入手机号
     */
    private boolean edtUserIsValid() {
        //获取输入框内容
        num = etNum.getText().toString().trim();
        if (TextUtils.isEmpty(num)) {
            AlertDialog(R.string.complainant_phone_is_empty);
            return false;
        } else if (!Pattern.compile("1[0-9]{10}").matcher(num).matches()) {
            AlertDialog(R.string.login_right_number);
            return false;
        } else {
            return true;
        }
    }


}
