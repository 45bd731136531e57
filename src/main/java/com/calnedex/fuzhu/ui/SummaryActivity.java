/*
 * Edits the signed-in user's profile text. The field is prefilled from Data.eto's autograph, and
 * the finish menu item sends the new text with CanYouAPI.updateSummary. A status-0 reply replaces
 * Data.eto with the returned user and closes the screen. Other replies show a message and leave
 * the screen open for another try. Data.eto must be set before this screen opens, since both the
 * prefill and the submit read it.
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

/**
 * 用户简介
 */
public class SummaryActivity extends BaseActivity {
    private EditText edtUpdateName;
    private String name;
    private Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summary);
        initUI();
    }

    private void initUI() {
        setBackButton(true);
        setTitle(R.string.update_nick);
        mContext = this;
        edtUpdateName = (EditText) findViewById(R.id.edt_update_name);
        edtUpdateName.setText(Data.eto.getAutograph());
        // Puts the cursor after the prefilled text.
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
        // 加载菜单文件
        getMenuInflater().inflate(R.menu.update_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 点击事件处理
        if (item.getItemId() == R.id.action_finish) {
            // Only an empty field is refused; the text is not trimmed, so whitespace alone is sent
            // as it is.
            name = edtUpdateName.getText().toString();
            if (TextUtils.isEmpty(name)) {
                AlertToast("内容不能为空", 4);
                return false;
            }
            updateSummary(Data.eto.getId(), name);
            // The screen closes once the update is accepted.
            return true;
        }
        // Any item other than action_finish closes the screen before the superclass handles it.
        finish();
        return super.onOptionsItemSelected(item);
    }


    /**
     * 修改用户简介
     * @param id 用户ID
     * @param summary 简介
     */
    private void updateSummary(int id, final String summary) {
        CanYouAPI.updateSummary(id, summary, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Result<EtoModel> result;
                // Parse failures and a null result show a dialog rather than a toast and keep the
                // screen open.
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
                if (result.getStatus() == 0) {
                    // The returned model replaces the shared user, so later screens see the new
                    // profile text; userId is refreshed from it too.
                    login = result.getData();
                    Data.eto = login;
                    userId = login.getId();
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
