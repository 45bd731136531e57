/*
 * Shows a tutorial list fetched from the server and opens a tapped entry's link in
 * NoShareContentActivity. The list field is the same list handed to TutoralAdapter, so getList
 * only appends to it and notifies the adapter, and the click handler reads from it by position.
 * The request runs once, from onCreate, after initUI has created the adapter it updates.
 */
package com.calnedex.fuzhu.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.loopj.android.http.TextHttpResponseHandler;
import com.calnedex.fuzhu.R;
import com.calnedex.fuzhu.adapter.ListItemDecoration;
import com.calnedex.fuzhu.adapter.TutoralAdapter;
import com.calnedex.fuzhu.model.CanYouPage;
import com.calnedex.fuzhu.model.Result;
import com.calnedex.fuzhu.model.Tutoral;
import com.calnedex.fuzhu.network.CanYouAPI;
import com.calnedex.fuzhu.util.CanYouLog;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手教程页面
 */

public class NewUserActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private TutoralAdapter adapter;
    private List<Tutoral> list = new ArrayList<>();
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackButton(true);
        setTitle("新手教程");
        // Set before initUI, which uses it for the layout manager, the item decoration and the
        // click intents.
        context = this;
        setContentView(R.layout.activity_new_user);
        initUI();
        getList();
    }

    public void initUI() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new ListItemDecoration(context, LinearLayoutManager.VERTICAL));
        //设置Adapter
        adapter = new TutoralAdapter(R.layout.list_item_total, list);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes list, which is the adapter's backing data, so it matches
                // the row that was tapped.
                String mUrl = list.get(position).getmUrl();
                Intent intent = new Intent(context, NoShareContentActivity.class);
                // Passed under the key "url", which NoShareContentActivity reads in its initUI.
                intent.putExtra("url", mUrl);
                context.startActivity(intent);
            }
        });
    }

    /**
     * 获取新手教程列表
     */
    private void getList() {
        // Only page 1 is requested.
        CanYouAPI.tutoralList(1, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String result, Throwable throwable) {
                // A failed request is only logged; the list stays empty and no message is shown.
                CanYouLog.e(result);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String result) {
                Log.e("OrderL=================", result);
                Result<CanYouPage<Tutoral>> mResult;
                try {
                    // Parses the body as a Result wrapping a CanYouPage of Tutoral. Malformed JSON
                    // ends in a dialog and leaves the list unchanged.
                    mResult = JSON.parseObject(result,
                            new TypeReference<Result<CanYouPage<Tutoral>>>() {
                            });
                } catch (JSONException e) {
                    AlertDialog("网络数据异常:(");
                    return;
                }
                if (mResult == null) {
                    AlertDialog("服务异常:(");
                    return;
                }
                // Status 0 means success, and its rows are appended to the current list rather
                // than replacing it. Status 500 shows an "error 500" prefix before the server
                // message, and any other status shows only the message.
                if (mResult.getStatus() == 0) {
                    list.addAll(mResult.getData().getList());
                    adapter.notifyDataSetChanged();
                } else if (mResult.getStatus() == 500) {
                    AlertToast("error 500" + mResult.getMsg(), 3);
                } else {
                    AlertToast(mResult.getMsg(), 3);
                }
            }
        });
    }
}
