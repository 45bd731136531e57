/*
 * Lets the user edit the WeChat ID of the profile held in Data.eto. initUI fills the edit box from
 * Data.eto. The finish menu action sends the new value and the profile id through
 * CanYouAPI.edit_weichat. changeYNickHandler handles the reply: it replaces Data.eto with the
 * returned profile and closes the screen only when the status is 0.
 */
package com.calnedex.fuzhu.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.TextHttpResponseHandler;
import com.calnedex.fuzhu.R;
import com.calnedex.fuzhu.model.Data;
import com.calnedex.fuzhu.model.EtoModel;
import com.calnedex.fuzhu.model.Result;
import com.calnedex.fuzhu.network.CanYouAPI;

import cz.msebera.android.httpclient.Header;

public class UpdateWeChatActivity extends BaseActivity {
    private EditText     edtUpdateName;
    private Context      mContext;
    private String       name;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_we_chat);
        initUI();
    }

    private void initUI() {
        setBackButton(true);
        setTitle("修改微信号");
        mContext = UpdateWeChatActivity.this;
        edtUpdateName = findViewById(R.id.edt_update_name);
        edtUpdateName.setText(Data.eto.getWechat());
        // Setting the selection to the text length puts the cursor after the prefilled ID, so
        // typing adds to the end instead of the start.
        edtUpdateName.setSelection(edtUpdateName.getText().length());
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
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.update_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_finish) {
            name = edtUpdateName.getText().toString();
            // TextUtils.isEmpty treats both null and "" as empty. A value of only spaces passes
            // this check and is sent as it is.
            if (TextUtils.isEmpty(name)) {
                AlertToast("微信号不能为空",  4);
                // Returning false keeps the screen open so the user can correct the value.
                return false;
            }
            updateWeChat(Data.eto.getId(), name);
            // The screen closes once the update is accepted.
            return true;
        }
        // Every other menu item ends here, so back and any other item close the screen.
        finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Parses the body as Result<EtoModel>. A parse exception and a null result each show their own
     * dialog and stop there. Status 0 stores the returned profile in the inherited login field and
     * in Data.eto before finishing, so later readers of Data.eto see the new ID. Status 500 and
     * every other status only show a toast and keep the screen open.
     */
    TextHttpResponseHandler changeYNickHandler = new TextHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            Result<EtoModel> result;
            try {
                result = JSON.parseObject(responseString, new TypeReference<Result<EtoModel>>() {
                });
            } catch (JSONException e) {
                AlertDialog("网络数据异常:(");
                return;
            }
            if (result == null) {
                AlertDialog("服务异常:(");
                return;
            }
            switch (result.getStatus()) {
                case 0:
                    login = result.getData();
                    Data.eto = login;
                    finish();
                    AlertToast(result.getMsg(), 1);
                    break;
                case 500:
                    AlertToast("error 500" + result.getMsg(),  3);
                    break;
                default:
                    AlertToast(result.getMsg(), 4);
                    break;
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // Transport and HTTP failures show a short toast and leave the entered value in place
            // for another try.
            Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
        }
    };

    private void updateWeChat(int id, String wechat) {
        CanYouAPI.edit_weichat(id, wechat, changeYNickHandler);
    }
}
