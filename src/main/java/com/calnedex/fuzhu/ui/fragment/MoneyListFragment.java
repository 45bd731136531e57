/*
 * Lists money records of one type in a pull-to-refresh, load-more list. newInstance stores the
 * type in the arguments, onCreateView reads it, and iniUI wires the views and makes the first
 * getList call. A refresh resets the page counter and disables load-more until a successful
 * response turns it back on; a load-more disables refresh until it ends. Each successful response
 * replaces the whole list. run and getEto post one action for a txid and reload from page 1 on
 * success.
 */
package com.calnedex.fuzhu.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.TextHttpResponseHandler;
import com.calnedex.fuzhu.Config;
import com.calnedex.fuzhu.R;
import com.calnedex.fuzhu.adapter.EtoMoneyListAdapter;
import com.calnedex.fuzhu.model.MoneyModel;
import com.calnedex.fuzhu.model.Result;
import com.calnedex.fuzhu.network.CanYouAPI;
import com.calnedex.fuzhu.ui.view.CustomLoadMoreView;
import com.calnedex.fuzhu.util.CanYouLog;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class MoneyListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private EtoMoneyListAdapter adapter;
    private RecyclerView recyclerview;
    private List<MoneyModel> list = new ArrayList<>();
    /**
     * Static, so one page counter is shared by every instance of this fragment and keeps its value
     * after an instance is destroyed; onRefresh resets it to 1.
     */
    private static int pageIndex = 1;
    /**
     * Compared with Config.pageSize in onLoadMoreRequested to decide whether another page exists;
     * starts empty from the constructor.
     */
    private List<MoneyModel> newData;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Context mContext;
    /**
     * Record type read from the "TYPE" argument and sent with every list request.
     */
    private int type;

    public MoneyListFragment() {
        newData = new ArrayList<MoneyModel>();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_working, null);
        // Arguments are required: a fragment made with the bare constructor has none, and getInt
        // on a null Bundle throws, so create it through newInstance.
        type = getArguments().getInt("TYPE");
        iniUI(view);
        return view;
    }

    public static MoneyListFragment newInstance(int type) {
        MoneyListFragment fragment = new MoneyListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void iniUI(View view) {
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        // A one-column grid, which lays out like a plain vertical list.
        GridLayoutManager manager = new GridLayoutManager(mContext, 1);
        recyclerview.setLayoutManager(manager);
        adapter = new EtoMoneyListAdapter(R.layout.list_item_money, list);
        // Binds the load-more callback to this RecyclerView; CustomLoadMoreView draws the footer.
        adapter.setOnLoadMoreListener(this, recyclerview);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Data loads as soon as the views exist, without waiting for a swipe.
        getList();
    }

    @Override
    public void onRefresh() {
        // The spinner is switched on here by hand because run and getEto also call this method,
        // not only the swipe gesture.
        pageIndex = 1;
        adapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        swipeRefreshLayout.setRefreshing(true);
        getList();

    }

    @Override
    public void onLoadMoreRequested() {
        //上拉加载时禁用下拉刷新
        swipeRefreshLayout.setEnabled(false);
        // Fewer entries than a page means nothing more to load: with 3 entries and a page size
        // above 3, loadMoreEnd(true) ends loading and refresh is enabled again at once. Otherwise
        // the footer stays, pageIndex goes up by one and getList runs.
        if (newData.size() < Config.pageSize) {
            //不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd(true);
            swipeRefreshLayout.setEnabled(true);
        } else {
            adapter.loadMoreEnd(false);
            pageIndex++;
            getList();
        }
        CanYouLog.e(pageIndex + "========================");
    }

    private void getList() {
        // Sends userId and type. Every branch of both callbacks stops the refresh spinner, so it
        // never keeps spinning after a response.
        CanYouAPI.conList(userId, type, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                CanYouLog.e(responseString);
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.e("money=================", responseString);
                Result<List<MoneyModel>> result;
                try {
                    result = JSON.parseObject(responseString, new TypeReference<Result<List<MoneyModel>>>() {
                    });
                } catch (JSONException e) {
                    AlertDialog("网络数据异常:(");
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                if (result == null) {
                    AlertDialog("服务异常:(");
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                if (result.getStatus() == 0) {
                    // Clearing before addAll makes each response replace the list rather than
                    // append to it.
                    list.clear();
                    list.addAll(result.getData());
                    if (list.size() == 0) {
                        // An empty response shows the empty_view layout in the RecyclerView's
                        // parent.
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) recyclerview.getParent());
                    }
                    swipeRefreshLayout.setRefreshing(false);
                    adapter.notifyDataSetChanged();
                    // Turns load-more back on after onRefresh switched it off.
                    adapter.setEnableLoadMore(true);
                } else if (result.getStatus() == 500) {
                    AlertToast("error 500" + result.getMsg(), 3);
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    AlertToast(result.getMsg(), 3);
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Posts a runPc action for txid; on status 0 the list reloads from page 1 through onRefresh,
     * which also shows the spinner. A network failure is only logged.
     */
    private void run(int txid) {
        CanYouAPI.runPc(txid, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                CanYouLog.e(responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.e("runpc=================", responseString);
                Result<Boolean> result;
                try {
                    result = JSON.parseObject(responseString, new TypeReference<Result<Boolean>>() {
                    });
                } catch (JSONException e) {
                    AlertDialog("网络数据异常:(");
                    return;
                }
                if (result == null) {
                    AlertDialog("服务异常:(");
                    return;
                }
                // Status 0 reloads the list from page 1. The toast after the branches shows the
                // server message for every status but 500, which has its own.
                if (result.getStatus() == 0) {
                    onRefresh();
                } else if (result.getStatus() == 500) {
                    AlertToast("error 500" + result.getMsg(), 3);
                    return;
                }
                AlertToast(result.getMsg(), 4);
            }
        });
    }

    /**
     * Same response handling as run, but it sends the pick request for txid.
     */
    private void getEto(int txid) {
        CanYouAPI.pick(txid, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                CanYouLog.e(responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.e("runpc=================", responseString);
                Result<Boolean> result;
                try {
                    result = JSON.parseObject(responseString, new TypeReference<Result<Boolean>>() {
                    });
                } catch (JSONException e) {
                    AlertDialog("网络数据异常:(");
                    return;
                }
                if (result == null) {
                    AlertDialog("服务异常:(");
                    return;
                }
                // Status 0 reloads the list from page 1. The toast after the branches shows the
                // server message for every status but 500, which has its own.
                if (result.getStatus() == 0) {
                    onRefresh();
                } else if (result.getStatus() == 500) {
                    AlertToast("error 500" + result.getMsg(), 3);
                    return;
                }
                AlertToast(result.getMsg(), 4);
            }
        });
    }
}
