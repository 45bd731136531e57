/*
 * Sets the brokerage of a subordinate account, identified by the "childId" intent extra, on behalf
 * of the account in Data.eto. The field starts without a value set in code. action_finish sends
 * the typed text, the caller's id and childId to CanYouAPI.updateChildBrokerage. The callback
 * follows the same path as the own-brokerage screen: on status 0 the returned EtoModel replaces
 * Data.eto, the "user" and "userid" entries are saved or removed by Data.remember, and the screen
 * closes.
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

public class UpdateChildrenBrokerageActivity extends BaseActivity {
    private Context mContext;

    private EditText edtUpdateName;
    private String name;
    /**
     * Read once in onCreate before initUI and used by every update request from this screen.
     */
    private int childId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_brokerage);
        // Without the extra this is 0, and 0 is then sent as the child id.
        childId = getIntent().getIntExtra("childId", 0);
        initUI();
    }

    private void initUI() {
        setBackButton(true);
        setTitle("设置下级佣金比例");
        mContext = this;
        edtUpdateName = (EditText) findViewById(R.id.edt_update_name);
        // No value is set in code, so the cursor lands at the end of whatever text the layout
        // gives the field.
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
        // The finish action returns false on both paths; any other item calls finish() and then
        // passes to super.
        if (item.getItemId() == R.id.action_finish) {
            name = edtUpdateName.getText().toString();
            // Whitespace-only input passes this check because only length is tested.
            if (!TextUtils.isEmpty(name)) {
                // The first argument is the logged-in account's own id; the child's id travels
                // separately in childId.
                updateChildBrokerage(Data.eto.getId(), name);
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

    private void updateChildBrokerage(int id, String brokerage) {
        CanYouAPI.updateChildBrokerage(id, childId, brokerage, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // On a failed request nothing is cached or closed, and the typed value stays for
                // another try.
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
                if (result.getStatus() == 0) {
                    // The response model replaces the logged-in account in Data.eto, even though
                    // the change targeted a child account.
                    login = result.getData();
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
