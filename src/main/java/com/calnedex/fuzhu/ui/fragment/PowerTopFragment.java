/*
 * Shows a ranking list of EtoModel entries fetched from CanYouAPI.powerList, reloading the whole
 * list on each pull-to-refresh. initUI shows the spinner and calls onRefresh, which only delegates
 * to getPower. The reply callback replaces the rows in place and stops the spinner once parsing
 * succeeds. When Data.eto's getComputingPowerRank() is greater than 20, that entry is appended
 * after the fetched rows.
 */
package com.calnedex.fuzhu.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.TextHttpResponseHandler;
import com.calnedex.fuzhu.R;
import com.calnedex.fuzhu.adapter.PowerTopAdapterAdapter;
import com.calnedex.fuzhu.model.Data;
import com.calnedex.fuzhu.model.EtoModel;
import com.calnedex.fuzhu.model.Result;
import com.calnedex.fuzhu.network.CanYouAPI;
import com.calnedex.fuzhu.util.CanYouLog;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PowerTopFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Rows handed to the adapter; getPower clears and refills this same list instead of assigning
     * a new one.
     */
    private List<EtoModel> list = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerview;
    private PowerTopAdapterAdapter adapter;
    private Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    public static PowerTopFragment newInstance() {
        return new PowerTopFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_power_top, container, false);
        initUI(view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Nothing reloads here, so data is fetched only from initUI and on pull-to-refresh.
     */
    @Override
    public void onResume() {
        super.onResume();

    }

    private void initUI(View view) {
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new PowerTopAdapterAdapter(R.layout.list_item_powertop, list);
        recyclerview.setAdapter(adapter);
        // setRefreshing only shows the spinner and does not fire the refresh listener, so
        // onRefresh is called explicitly to start the first load.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    private void getPower() {

        CanYouAPI.powerList(new TextHttpResponseHandler() {
            @Override
            public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                swipeRefreshLayout.setRefreshing(false);
                AlertToast(R.string.loading_error, 3);
            }

            @Override
            public void onSuccess(int arg0, Header[] arg1, String arg2) {
                CanYouLog.e("top" + arg2);
                Result<List<EtoModel>> result = null;
                try {
                    result = JSON.parseObject(arg2, new TypeReference<Result<List<EtoModel>>>() {
                    });
                } catch (JSONException ex) {
                    AlertDialog("网络数据异常:(");
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }

                if (result == null) {
                    AlertDialog("服务异常:(");
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }

                // Status 0 replaces every row with the server's list.
                if (result.getStatus() == 0) {
                    list.clear();
                    list.addAll(result.getData());

                    // The emptiness check runs before Data.eto may be appended, so an empty
                    // ranking still gets the empty view even if one row is then added.
                    if (list.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) recyclerview.getParent());
                    }

                    // With a getComputingPowerRank() of 35, Data.eto becomes the final row; a
                    // value of 20 or less adds nothing.
                    if (Data.eto.getComputingPowerRank() > 20) {
                        list.add(Data.eto);
                    }
                    adapter.notifyDataSetChanged();
                } else if (result.getStatus() == 500) {
                    AlertToast("error 500" + result.getMsg(), 3);
                } else {
                    AlertDialog(result.getMsg());
                }
                // Reached after any parsed status, so the spinner stops whatever the result was.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

    }

    @Override
    public void onRefresh() {
        // Each pull-to-refresh fetches the full list again; this screen does no paging.
        getPower();
    }
}
