/*
 * Lets the signed-in user change the payment password after SMS verification. A valid phone number
 * is required before a code is requested, and each request starts a TimeCount on the code button.
 * The change is sent only when the phone, both password fields and a 4-character code pass their
 * checks. The server status then decides whether the screen closes or an error is shown.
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

import java.util.regex.Pattern;

public class PaySecretActivity extends BaseActivity {
    /**
     * Set by edtUserIsValid to the trimmed phone text, even when validation fails.
     */
    private String num;
    private EditText etSecret;
    private Context mContext;
    private EditText etCaptcha;
    private EditText etNum;
    private EditText etOldSecret;
    /**
     * Trimmed code text from the last call to edtCaptchaIsValid, stored before its checks run.
     */
    private String captcha;
    private Button btnCaptcha;
    private TimeCount timeCount;
    private Button btnModify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_secret);
        initUI();
    }

    private void initUI() {
        setBackButton(true);
        setTitle("修改支付密码");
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
        // Built once with 60000 and 1000 and the code button; started on every valid code request.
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
                // The SMS request and the countdown only start when the phone passes; otherwise
                // edtUserIsValid has already shown its dialog.
                if (edtUserIsValid()) {
                    getSmsCode(etNum.getText().toString().trim());
                    timeCount.start();
                    // Moves focus to the code field so the code can be typed straight away.
                    etCaptcha.setFocusable(true);
                    etCaptcha.setFocusableInTouchMode(true);
                    etCaptcha.requestFocus();
                    etCaptcha.requestFocusFromTouch();
                }
                break;
            case R.id.btn_modify:
                // The checks short-circuit in this order: phone, new secret, old secret, code.
                // Only the first failure shows a dialog. edtCaptchaIsValid also sets captcha, and
                // updateSecret reads that field, so it must stay in this condition.
                if (edtUserIsValid() && CanyouTools.edtSecretIsValid(context, etSecret.getText().toString()) && CanyouTools.edtSecretIsValid(context, etOldSecret.getText().toString()) && edtCaptchaIsValid()) {
                    updateSecret(etOldSecret.getText().toString(), etSecret.getText().toString(), captcha);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends old and new passwords and the code for the current user. Transport failure toasts the
     * update error; status 0 closes the screen and toasts the message; 500 and other statuses
     * toast with different type codes; a parse failure or null result shows a dialog.
     */
    private void updateSecret(String oldPassword, String newPassword, String code) {
        CanYouAPI.updatePaySecret(Data.eto.getId(), oldPassword, newPassword, code, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(mContext, getString(R.string.update_tel_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Result<Boolean> result;
                try {
                    result = JSON.parseObject(responseString, new TypeReference<Result<Boolean>>() {
                    });
                } catch (JSONException e) {
                    AlertDialog("网络数据异常:(");
                    return;
                }
                if (result == null) {
                    AlertDialog("服务异常:(");
                    return;
                }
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
     * Stores the trimmed code, then requires it to be non-empty and exactly 4 characters long: "
     * 1234 " passes as "1234", "12345" fails the length check.
     */
    private boolean edtCaptchaIsValid() {
        captcha = etCaptcha.getText().toString().trim();
        if (TextUtils.isEmpty(captcha)) {
            AlertDialog(R.string.updatetel_code_isnull);
            return false;
        }
        if (captcha.length() != 4) {
            AlertDialog(R.string.updatetel_code_iserror);
            return false;
        }
        return true;
    }

    /**
     * Requires the whole trimmed text to be 1 followed by ten digits: "12345678901" passes,
     * "1234567890" (ten digits) fails; empty and malformed input each show their own dialog.
     */
    private boolean edtUserIsValid() {
        num = etNum.getText().toString().trim();
        if (TextUtils.isEmpty(num)) {
            AlertDialog(R.string.complainant_phone_is_empty);
            return false;
        }
        if (!Pattern.compile("1[0-9]{10}").matcher(num).matches()) {
            AlertDialog(R.string.login_right_number);
            return false;
        }
        return true;
    }

}
