/*
 * Changes the phone number bound to the logged-in account. initUI shows the current number from
 * loginUser in tv_phone. Tapping the captcha button validates the new number, requests a code and
 * starts the countdown on that button. Tapping modify validates the number and code and sends them
 * with userId to CanYouAPI.updatePhone. On status 0 the callback calls getUser for the same userId
 * and closes; parse errors, a null result and non-zero statuses show a message and keep the screen
 * open.
 */
package com.calnedex.fuzhu.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.TextHttpResponseHandler;
import com.calnedex.fuzhu.R;
import com.calnedex.fuzhu.model.Result;
import com.calnedex.fuzhu.network.CanYouAPI;
import com.calnedex.fuzhu.util.CanyouTools;
import com.calnedex.fuzhu.util.TimeCount;

import cz.msebera.android.httpclient.Header;

import java.util.regex.Pattern;

public class UpdateTel extends BaseActivity implements View.OnClickListener {
    private EditText etNum;
    private EditText etCaptcha;
    private Button btnCaptcha;
    private Button btnModify;
    private TextView tvPhone;

    private Context mContext;
    /**
     * Holds the current number only for the label built in initUI.
     */
    private String phone;
    private String num;
    private String captcha;
    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profiles_update_telnumber);
        initUI();
    }

    private void initUI() {
        setBackButton(true);
        setTitle(R.string.title_updatetel);
        mContext = this;
        // Read before the label is formatted, so loginUser must be non-null when this screen
        // opens.
        phone = loginUser.getPhoneNumber();
        etNum = (EditText) findViewById(R.id.edt_num);
        etCaptcha = (EditText) findViewById(R.id.edt_captcha);
        btnCaptcha = (Button) findViewById(R.id.btn_captcha);
        btnModify = (Button) findViewById(R.id.btn_modify);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        // The current number is inserted into the update_tel resource text with String.format.
        tvPhone.setText(String.format(getResources().getString(R.string.update_tel), phone));
        btnCaptcha.setOnClickListener(this);
        btnModify.setOnClickListener(this);
        CanyouTools.setButtonEnable(context, etNum, etCaptcha, btnModify);
        // Built once; each valid captcha tap calls start() on it.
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
            case R.id.btn_captcha:
                if (this.edtUserIsValid()) {
                    // The code is requested for the new number typed in the field, not for the
                    // current phone.
                    getSmsCode(etNum.getText().toString().trim());
                    timeCount.start();
                    etCaptcha.setFocusable(true);
                    etCaptcha.setFocusableInTouchMode(true);
                    etCaptcha.requestFocus();
                    etCaptcha.requestFocusFromTouch();
                }
                break;
            case R.id.btn_modify:
                // The order matters. edtUserIsValid fills num and edtCaptchaIsValid fills captcha
                // before updateTel uses them. With && short-circuiting, only the first failing
                // check shows its dialog.
                if (edtUserIsValid() && this.edtCaptchaIsValid()) {
                    // The account id comes from userId, not from Data.eto as on the profile-edit
                    // screens.
                    updateTel(userId, num, captcha);
                }
                break;
        }
    }

    private void updateTel(int id, String num, String captcha) {
        CanYouAPI.updatePhone(id, num, captcha, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A transport failure only shows a toast; no user data is refreshed and the screen
                // stays open.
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
                // parseObject can return null without throwing, so this check comes before
                // getStatus is read.
                if (result == null) {
                    AlertDialog("服务异常:(");
                    return;
                }
                if (result.getStatus() == 0) {
                    // getUser is called with the same userId before finish(), and only when the
                    // server reports status 0.
                    getUser(userId);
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

    private boolean edtCaptchaIsValid() {
        // Trimmed first, so " 1234" counts as 4 characters. "123" gets the code-error dialog, and
        // an empty field gets the empty-code dialog.
        captcha = this.etCaptcha.getText().toString().trim();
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

    private boolean edtUserIsValid() {
        // Example: "1234567890" has only 10 digits and fails, and "+12345678901" fails because of
        // the sign; only 11 digits starting with 1 pass.
        num = this.etNum.getText().toString().trim();
        if (TextUtils.isEmpty(num)) {
            AlertDialog(R.string.complainant_phone_is_empty);
            return false;
        } else if (!Pattern.compile("1[0-9]{10}").matcher(num).matches()) {
            AlertDialog(R.string.login_right_number);
            return false;
        }
        return true;
    }
}
