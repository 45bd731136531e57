/*
 * Lets the user edit the brokerage value of the logged-in account held in Data.eto. initUI fills
 * the field from Data.eto, and choosing action_finish sends the typed text to
 * CanYouAPI.updateBrokerage, whose asynchronous callback parses a Result<EtoModel>. On status 0
 * the returned model replaces Data.eto. The stored "user" and "userid" entries are then rewritten
 * or deleted according to Data.remember, and the screen closes. Other statuses only show a
 * message.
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
import com.calnedex.fuzhu.util.SPUtils;

import cz.msebera.android.httpclient.Header;

public class UpdateBrokerageActivity extends BaseActivity {
    private Context mContext;

    private EditText edtUpdateName;
    private String name;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_brokerage);
        initUI();
    }

    private void initUI() {
        setBackButton(true);
        setTitle(R.string.update_brokerage);
        mContext = this;
        edtUpdateName = (EditText) findViewById(R.id.edt_update_name);
        // Concatenating with "" turns whatever getBrokerage returns into text for the field.
        edtUpdateName.setText(Data.eto.getBrokerage() + "");
        // Puts the cursor after the prefilled value so typing appends to it.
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
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.update_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both branches for action_finish return false directly, so super.onOptionsItemSelected is
        // reached only for other items, after finish() has run.
        if (item.getItemId() == R.id.action_finish) {
            name = edtUpdateName.getText().toString();
            // TextUtils.isEmpty checks length only, so a value made of spaces still goes to the
            // server.
            if (!TextUtils.isEmpty(name)) {
                // The text is sent as typed; nothing here parses it as a number.
                updateBrokerage(Data.eto.getId(), name);
                return false;
            } else {
                AlertToast("佣金比例不能为空", 4);
                return false;
            }
        } else {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void updateBrokerage(int id, String brokerage) {
        CanYouAPI.updateBrokerage(id, brokerage, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A transport failure leaves the screen open with the typed value, so the user can
                // tap finish again.
                Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Result<EtoModel> result;
                try {
                    // A body that is not valid JSON ends in a dialog, and no state changes.
                    result = JSON.parseObject(responseString, new TypeReference<Result<EtoModel>>() {
                    });
                } catch (JSONException e) {
                    AlertDialog("网络数据异常:(");
                    return;
                }
                if (result.getStatus() == 0) {
                    login = result.getData();
                    // Data.eto is shared with other screens, so they see the new value from here
                    // on.
                    Data.eto = login;
                    //缓存功能
                    if (Data.remember) {
                        SPUtils.put(context, "userid", userId);
                        SPUtils.put(context, "user", JSON.toJSONString(Data.eto));
                    }else{
                        SPUtils.remove(context,"user");
                        SPUtils.remove(context,"userid");
                    }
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
}
