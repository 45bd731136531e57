/*
 * Collects phone, name, reason and an SMS code and submits them as an application. The captcha
 * button checks the phone, requests a code and starts a countdown on itself; the submit button
 * checks the four fields in turn and, when checkNetworkState passes, sends them with the inherited
 * userId through CanYouAPI.apply_group_push. Status 0 closes the screen; every other outcome keeps
 * the form open and shows a toast.
 */
package com.calnedex.fuzhu.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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
import com.calnedex.fuzhu.util.TimeCount;

import cz.msebera.android.httpclient.Header;

/**
 * 描述：申请地推
 */
public class ApplyGroupPushActivity extends BaseActivity{

    private EditText edtPhone;
    private EditText edtReason;
    private EditText edtName;
    private EditText edtcode;
    private Button btnCaptcha;
    private Button btnSubmit;
    /**
     * Set on each submit tap to the trimmed phone and code that were checked and sent.
     */
    private String phone;
    private String code;

    private TimeCount mTimeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_group_push);
        setBackButton(true); //标题栏左侧是否显示返回按钮
        setTitle("申请地推");
        initUI();
    }

    public void initUI() {
        edtPhone = (EditText) findViewById(R.id.edt_num);
        edtName = (EditText) findViewById(R.id.edt_name);
        edtReason = (EditText) findViewById(R.id.edt_reason);
        edtcode = (EditText) findViewById(R.id.edt_captcha);
        // Pre-fills the phone from the logged-in profile when it has one; the field stays
        // editable.
        if (Data.eto != null && Data.eto.getPhone() != null) {
            edtPhone.setText(Data.eto.getPhone());
        }
        btnCaptcha = (Button) findViewById(R.id.btn_captcha);
        btnSubmit = (Button) findViewById(R.id.btn_modify);
        // Counts 60000 ms in 1000 ms steps on the captcha button; context here is the one
        // inherited from BaseActivity.
        mTimeCount = new TimeCount(60000, 1000, btnCaptcha,context);

        btnCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone is read again at tap time, so the code goes to whatever is typed then,
                // not to the pre-filled value.
                if (CanyouTools.edtUserIsValid(context, edtPhone.getText().toString().trim())) {
                    if (checkNetworkState()) {
                        getSmsCode(edtPhone.getText().toString().trim());
                        // The countdown starts right after getSmsCode is called, without waiting
                        // for its result.
                        mTimeCount.start();
                        edtPhone.setFocusable(true);
                        edtPhone.setFocusableInTouchMode(true);
                        edtPhone.requestFocus();
                        edtPhone.requestFocusFromTouch();
                    }
                }
            }
        });


        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                code = edtcode.getText().toString().trim();
                phone = edtPhone.getText().toString().trim();
                String name = edtName.getText().toString().trim();
                String reason = edtReason.getText().toString().trim();
                // Checks run in order phone, name, reason, code; the first that fails returns, so
                // later fields are not checked on that tap.
                if (!CanyouTools.edtUserIsValid(context, phone)) {
                    return;
                }
                if (!CanyouTools.edtNameIsValid(context, name)) {
                    return;
                }
                if (!CanyouTools.edtReasonIsValid(context, reason)) {
                    return;
                }
                if (!CanyouTools.edtSmsCodeIsValid(context, code)) {
                    return;
                }
                // No request is sent when checkNetworkState returns false.
                if (checkNetworkState()) {
                    applyGroupPush(phone, name, reason, code);
                }
            }
        });


    }

    private void applyGroupPush(final String telNo, String name, String reason, String captcha) {

        CanYouAPI.apply_group_push(userId, telNo, name, reason, captcha, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                AlertToast(R.string.loading_error, 3);
            }

            // The HUD shown here is closed in onFinish, which the library calls after either the
            // success or the failure callback.
            @Override
            public void onStart() {
                super.onStart();
                showHUD(getString(R.string.submit));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Result<EtoModel> result;
                try {
                    result = JSON.parseObject(responseString,
                            new TypeReference<Result<EtoModel>>() {
                            }
                    );
                } catch (JSONException e) {
                    // An unparseable body and a null result each show a short toast and leave the
                    // form open.
                    AlertToast("网络数据异常", 2);
                    return;
                }
                if (result == null) {
                    AlertToast("服务异常", 2);
                    return;
                }
                // On status 0 finish() comes first, and the server message still shows afterwards.
                if (result.getStatus() == 0) {
                    finish();
                    AlertToast(result.getMsg(), 1);
                } else if (result.getStatus() == 500) {
                    AlertToast("error 500" + result.getMsg(), 3);
                } else {
                    AlertToast(result.getMsg(), 2);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeHUD();
            }
        });
    }
}
