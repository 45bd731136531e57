/*
 * Edits the nickname of the account in Data.eto. The field is prefilled with the current nickname,
 * and the finish action rejects empty input or sends the text with the account id to
 * CanYouAPI.updateNick. The callback parses a Result<EtoModel> and guards against both a parse
 * error and a null result. On status 0 it replaces Data.eto with the returned model and closes the
 * screen. Unlike the brokerage screens, it writes nothing to SPUtils, so only the in-memory
 * Data.eto changes.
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

public class UpdateNickActivity extends BaseActivity {
    private Context mContext;

    private EditText edtUpdateName;
    private String name;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_nick);
        initUI();
    }

    private void initUI() {
        setBackButton(true);
        setTitle(R.string.update_nick);
        mContext = this;
        edtUpdateName = (EditText) findViewById(R.id.edt_update_name);
        edtUpdateName.setText(Data.eto.getNickname());
        // The cursor goes after the current nickname so the user can edit its end directly.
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
        // action_finish is handled here and never reaches super.
        if (item.getItemId() == R.id.action_finish) {
            name = edtUpdateName.getText().toString();
            // Only an empty string is refused; a nickname made of spaces is sent unchanged.
            if (TextUtils.isEmpty(name)) {
                AlertToast("昵称不能为空", 4);
                return false;
            }
            updateNick(Data.eto.getId(), name);
            // The screen closes once the update is accepted.
            return true;
        }
        // Every other item closes the screen here.
        finish();
        return super.onOptionsItemSelected(item);
    }

    private void updateNick(int id, String nick) {
        CanYouAPI.updateNick(id, nick, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // On failure the screen stays open with the typed name.
                Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
            }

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
                // parseObject can yield null without throwing, so this guard keeps getStatus below
                // from a null dereference.
                if (result == null) {
                    AlertDialog("服务异常:(");
                    return;
                }
                if (result.getStatus() == 0) {
                    login = result.getData();
                    // Screens that read Data.eto later show the new nickname.
                    Data.eto = login;
                    finish();
                    AlertToast(result.getMsg(), 1);
                } else if (result.getStatus() == 500) {
                    // Status 500 gets a prefix; any other non-zero status shows the server message
                    // as is.
                    AlertToast("error 500" + result.getMsg(), 3);
                } else {
                    AlertToast(result.getMsg(), 4);
                }
            }
        });
    }
}
