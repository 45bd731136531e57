/*
 * Runs the identity-verification form: five text fields are checked, four of their values go into
 * a working copy of the current user, and the copy is posted together with the bank text through
 * CanYouAPI.certifi. The server's reply is parsed as a Result<Boolean>. On status 0 the user is
 * reloaded by id and the screen closes. A progress HUD spans the whole request.
 */
package com.calnedex.fuzhu.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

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

public class CertificationActivity extends BaseActivity {
    public static final int IMAGE_PICKER = 100;
    private EditText edtCertifiName,edtCertifiIdnumber,edtZhifubao,edtWeixin,edtBank;
    private ImageView ivPhoto;
    private String bank="";
    private String portri="";
    private String showUrl="";
    // A copy, so that Data.eto keeps its values until the server accepts and the user is reloaded.
    private EtoModel certifiUser=JSON.parseObject(JSON.toJSONString(Data.eto), EtoModel.class);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        setBackButton(true);
        setTitle("实名认证");
        initUI();
    }

    /**
     * The activity itself is the button's click listener, so presses on btn_update arrive in
     * onClick below.
     */
    public void initUI(){

        Button btnUpdate = (Button) findViewById(R.id.btn_update);
        btnUpdate.setOnClickListener(this);

        ivPhoto= (ImageView) findViewById(R.id.iv_qrcode);
        edtCertifiName= (EditText) findViewById(R.id.edt_certifi_name);
        edtCertifiIdnumber= (EditText) findViewById(R.id.edt_certifi_idnumber);
        edtZhifubao= (EditText) findViewById(R.id.edt_zhifubao);
        edtWeixin= (EditText) findViewById(R.id.edt_weixin);
        edtBank= (EditText) findViewById(R.id.edt_bank);

    }
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_update:
                // The && chain stops at the first field that fails edtCertifi, so later fields are
                // not checked in that pass.
                if(CanyouTools.edtCertifi(context,edtCertifiName.getText().toString())
                        && CanyouTools.edtCertifi(context,edtCertifiIdnumber.getText().toString())
                        && CanyouTools.edtCertifi(context,edtZhifubao.getText().toString())
                        && CanyouTools.edtCertifi(context,edtWeixin.getText().toString())
                        && CanyouTools.edtCertifi(context,edtBank.getText().toString())){
                    // Only name, ID number, WeChat and Alipay are written to the model; the bank
                    // text is not stored on it and travels as a separate request argument.
                    certifiUser.setName(edtCertifiName.getText().toString());
                    certifiUser.setIdNum(edtCertifiIdnumber.getText().toString());
                    certifiUser.setWechat(edtWeixin.getText().toString());
                    certifiUser.setAlipay(edtZhifubao.getText().toString());
                    certifi(certifiUser,edtBank.getText().toString(),portri);
                }
                break;
            default:
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * The handler's onStart and onFinish bracket the request, so the HUD opened in onStart is
     * closed after either onSuccess or onFailure.
     */
    private void certifi(EtoModel eto,String bank,String portrait){
        CanYouAPI.certifi(eto, bank, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                AlertToast("加载失败",3);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Result<Boolean> result;
                try {
                    // The TypeReference keeps the generic Boolean type through parsing. Malformed
                    // JSON returns here, before any status is read.
                    result = JSON.parseObject(responseString, new TypeReference<Result<Boolean>>() {});
                } catch (JSONException e) {
                    AlertDialog("网络数据异常:(");
                    return;
                }
                // A body that parses to no object gets its own dialog instead of a null
                // dereference on getStatus.
                if (result == null) {
                    AlertDialog("服务异常:(");
                    return;
                }
                // Data.eto still holds the old values here, but its id is what getUser needs to
                // reload the user. The message toast below still runs after finish().
                if(result.getStatus()==0){
                    getUser(Data.eto.getId());
                    finish();
                }else if(result.getStatus()==500){
                    // The return skips the generic message toast, so only this prefixed text
                    // appears for status 500.
                    AlertToast("error 500"+result.getMsg(),3);
                    return;
                }
                // Shown for every status but 500, which has its own.
                AlertToast(result.getMsg(),4);

            }

            @Override
            public void onStart() {
                super.onStart();
                showHUD(getString(R.string.updating));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeHUD();
            }
        });

    }
}
