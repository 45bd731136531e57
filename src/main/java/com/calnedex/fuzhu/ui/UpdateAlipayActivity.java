/*
 * Form for changing the payment account bound for withdrawals, using a phone number, an SMS code,
 * the old password, a name and an account. initUI fills the name, account and phone fields from
 * Data.eto when they are present, and sends both buttons to onClick. The code button checks the
 * phone, calls getSmsCode, starts timeCount and moves focus to the code field. The modify button
 * checks every field in turn and sends them to CanYouAPI.updateAlipay. The validators write num
 * and captcha as a side effect.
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
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.TextHttpResponseHandler;
import com.calnedex.fuzhu.R;
import com.calnedex.fuzhu.model.Data;
import com.calnedex.fuzhu.model.Result;
import com.calnedex.fuzhu.network.CanYouAPI;
import com.calnedex.fuzhu.util.CanyouTools;
import com.calnedex.fuzhu.util.TimeCount;

import cz.msebera.android.httpclient.Header;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdateAlipayActivity extends BaseActivity {
    private Context mContext;
    private EditText etNum; //电话
    private EditText etCaptcha; //验证码
    private Button btnCaptcha; //获取验证码按钮
    private Button btnModify;
    private EditText etOldSecret;
    private EditText edtAlipayName;
    private EditText edtAlipay;
    /**
     * Built in initUI with 60000, 1000 and btnCaptcha, and started on each accepted code request.
     */
    private TimeCount timeCount; //倒计时计时器
    private String num;
    /**
     * Written by edtCaptchaIsValid and read by the modify branch, so it is only current right
     * after that check passes.
     */
    private String captcha;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_alipay);
        initUI();
    }

    private void initUI() {
        setBackButton(true);
        setTitle("绑定提现支付宝");
        mContext = this;
        etNum = findViewById(R.id.edt_num);
        etCaptcha = findViewById(R.id.edt_captcha);
        btnCaptcha = findViewById(R.id.btn_captcha);
        btnModify = findViewById(R.id.btn_modify);
        etOldSecret = findViewById(R.id.edt_ole_passward);
        edtAlipayName = findViewById(R.id.edt_alipay_name);
        edtAlipay = findViewById(R.id.edt_alipay);
        // Fills the fields only when both name and account exist. The phone is filled only inside
        // that case, even if it is set on its own.
        if (Data.eto != null && Data.eto.getName() != null && Data.eto.getAlipay() != null) {
            edtAlipayName.setText(Data.eto.getName());
            edtAlipay.setText(Data.eto.getAlipay());
            if (Data.eto.getPhone() != null) {
                etNum.setText(Data.eto.getPhone());
            }
        }

        btnCaptcha.setOnClickListener(this);
        btnModify.setOnClickListener(this);
        CanyouTools.setButtonEnable(context, etNum, etCaptcha, btnModify);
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_captcha: {
                // An invalid phone shows a dialog and sends nothing, and the countdown does not
                // start.
                if (edtUserIsValid()) {
                    getSmsCode(etNum.getText().toString().trim());
                    // The countdown starts as soon as the request is sent, not when a reply
                    // arrives.
                    timeCount.start();
                    // Makes the code field focusable first, because requestFocus has no effect on
                    // a field that cannot take focus.
                    etCaptcha.setFocusable(true);
                    etCaptcha.setFocusableInTouchMode(true);
                    etCaptcha.requestFocus();
                    etCaptcha.requestFocusFromTouch();
                }
                break;
            }
            case R.id.btn_modify: {
                // The checks short-circuit in order, so only the first failing field shows a
                // dialog. edtCaptchaIsValid must stay last: it also sets captcha, which is passed
                // on below.
                if (edtUserIsValid()
                        && CanyouTools.edtSecretIsValid(context, etOldSecret.getText().toString())
                        && CanyouTools.edtSecretIsValid(context, edtAlipayName.getText().toString())
                        && CanyouTools.edtSecretIsValid(context, edtAlipay.getText().toString())
                        && edtCaptchaIsValid()) {
                    // The captcha is passed trimmed, but the password, name and account are passed
                    // exactly as typed.
                    updateAlipay(etOldSecret.getText().toString(), edtAlipayName.getText().toString(),
                            edtAlipay.getText().toString(), captcha);
                }
                break;
            }
        }
    }

    /**
     * 更改支付宝信息
     */
    private void updateAlipay(String oldSecret, String name, String alipay, String code) {
        CanYouAPI.updateAlipay(Data.eto.getId(), oldSecret,
                name, alipay, code, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A failed request only toasts. The form stays filled so the user can try again.
                Toast.makeText(mContext, getString(R.string.update_tel_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Result<Boolean> info;
                try {
                    info = JSON.parseObject(responseString, new TypeReference<Result<Boolean>>() {
                    });
                } catch (JSONException e) {
                    AlertDialog("网络数据异常:(");
                    return;
                }
                if (info == null) {
                    AlertDialog("服务异常:(");
                    return;
                }
                // Status 0 closes the screen and shows the server message. Status 500 shows the
                // message after an "error 500" prefix, and any other status shows the message
                // alone.
                if (info.getStatus() == 0) {
                    finish();
                    AlertToast(info.getMsg(), 1);
                } else if (info.getStatus() == 500) {
                    AlertToast("error 500" + info.getMsg(), 3);
                } else {
                    AlertToast(info.getMsg(), 4);
                }
            }
        });
    }

    //验证码验证
    private boolean edtCaptchaIsValid() {
        // Trimmed before checking. An empty entry shows the empty-code dialog, and "12345" fails
        // the length check because exactly 4 characters are required.
        captcha = etCaptcha.getText().toString().trim();
        if (TextUtils.isEmpty(captcha)) {
            AlertDialog(R.string.updatetel_code_isnull);
            return false;
        } else if (captcha.length() != 4) {
            AlertDialog(R.string.updatetel_code_iserror);
            return false;
        }
        return true;
    }

    //电话号码验证
    private boolean edtUserIsValid() {
        num = etNum.getText().toString().trim();
        if (TextUtils.isEmpty(num)) {
            AlertDialog(R.string.complainant_phone_is_empty);
            return false;
        }
        // matches() needs the whole trimmed text to be a 1 followed by ten digits, 11 characters
        // in all. A 10-digit entry or one with a leading + fails. The pattern is compiled again on
        // every call.
        Pattern p = Pattern.compile("1[0-9]{10}");
        Matcher m = p.matcher(num);
        if (!m.matches()) {
            AlertDialog(R.string.login_right_number);
            return false;
        }
        return true;
    }
}
