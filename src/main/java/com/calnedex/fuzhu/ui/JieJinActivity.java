/*
 * Submits an application through CanYouAPI.apply_jiejin with the account id from Data.eto plus a
 * phone number, name and reason typed on this screen. On submit the three fields are read trimmed
 * and checked in turn by CanyouTools validators, then the network state, and the request is sent
 * only when all pass. A progress HUD covers the request; status 0 closes the screen with the
 * server message, 500 shows an error with the status, and other statuses show the message.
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

import cz.msebera.android.httpclient.Header;

public class JieJinActivity extends BaseActivity {
    private EditText edtPhone;
    private EditText edtName;
    private EditText edtReason;
    private Button btnSubmit;
    /**
     * Overwritten from the phone field on every submit tap.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jie_jin);
        setBackButton(true);
        setTitle("账号解禁");
        initUI();
    }

    /**
     * 初始化UI
     */
    public void initUI() {
        edtPhone = (EditText) findViewById(R.id.edt_num);
        edtName = (EditText) findViewById(R.id.edt_name);
        edtReason = (EditText) findViewById(R.id.edt_reason);
        btnSubmit = (Button) findViewById(R.id.btn_modify);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone = edtPhone.getText().toString().trim();
                String name = edtName.getText().toString().trim();
                String reason = edtReason.getText().toString().trim();
                // The checks short-circuit left to right, so the first failing validator stops the
                // rest and the network check runs last.
                if (CanyouTools.edtUserIsValid(context, phone)
                        && CanyouTools.edtNameIsValid(context, name)
                        && CanyouTools.edtReasonIsValid(context, reason)
                        && checkNetworkState()) {
                    applyJieJin(phone, name, reason);
                }
            }
        });
    }

    /**
     * 申请解禁
     */
    private void applyJieJin(final String phone, final String name, final String reason) {
        // The account id comes from the shared Data.eto, which LoginForWebActivity sets on a
        // successful login.
        CanYouAPI.apply_jiejin(
                Data.eto.getId(),
                phone,
                name,
                reason,
                new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        AlertToast(R.string.loading_error, 3);
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        Result<EtoModel> result;
                        try {
                            // The result is parsed with EtoModel data, but only its status and
                            // message are used here.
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
                        // Status 0 finishes the screen and shows the server message; other
                        // statuses keep the form open for another try.
                        if (result.getStatus() == 0) {
                            finish();
                            AlertToast(result.getMsg(), 1);
                        } else if (result.getStatus() == 500) {
                            AlertToast("error " + result.getStatus() + result.getMsg(), 3);
                        } else {
                            AlertToast(result.getMsg(), 2);
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The HUD shows the submit string until onFinish closes it, on success or
                        // failure.
                        showHUD(getString(R.string.submit));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        closeHUD();
                    }
                });

    }
}
