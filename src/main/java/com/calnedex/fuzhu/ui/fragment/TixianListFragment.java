/*
 * Shows a single-column, pull-to-refresh list of TixianModel records that CanYouAPI.tixianList
 * fetches for the type passed through newInstance. onCreateView reads that type, and iniUI binds
 * the adapter to the list field and sends the first request. Each successful response replaces the
 * list contents and notifies the adapter. Pull-to-refresh resets the static pageIndex and
 * load-more advances it, and both call getList again. run and getEto post an action for an id and
 * reload from page one when the server answers with status 0.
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
import com.calnedex.fuzhu.adapter.TixianAdapter;
import com.calnedex.fuzhu.model.CanYouPage;
import com.calnedex.fuzhu.model.Result;
import com.calnedex.fuzhu.model.TixianModel;
import com.calnedex.fuzhu.network.CanYouAPI;
import com.calnedex.fuzhu.ui.view.CustomLoadMoreView;
import com.calnedex.fuzhu.util.CanYouLog;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TixianListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set in onAttach, which runs before onCreateView, so iniUI can use it to build the layout
     * manager.
     */
    private Context mContext;

    /**
     * Backing list handed to the adapter; it is cleared and refilled in place, so the adapter sees
     * changes without being given a new list.
     */
    private List<TixianModel> list = new ArrayList<>();
    /**
     * Its size is compared with Config.pageSize in onLoadMoreRequested to decide whether load-more
     * has reached the end.
     */
    private List<TixianModel> newData = new ArrayList<>();

    private int type;
    /**
     * Static, so one page counter is shared by every instance of this fragment, not kept per type;
     * onRefresh resets it to 1 and onLoadMoreRequested increments it.
     */
    private static int pageIndex = 1;

    private TixianAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerview;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_tixian_list, null);
        // Requires the fragment to be created through newInstance; without arguments
        // getArguments() returns null and this line throws.
        type = getArguments().getInt("TYPE");
        iniUI(view);
        return view;
    }

    /**
     * Stores type under the TYPE key that onCreateView reads back.
     */
    public static TixianListFragment newInstance(int type) {
        TixianListFragment fragment = new TixianListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void iniUI(View view) {
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        //设置下拉刷新事件
        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        // A span count of 1 lays the grid out as a single column.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
        recyclerview.setLayoutManager(layoutManager);

        // The adapter holds the same list instance that getList clears and refills.
        adapter = new TixianAdapter(R.layout.list_item_tixian, list);
        adapter.setOnLoadMoreListener(this, recyclerview);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerview.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // The first load happens as soon as the views exist, without a pull gesture.
        getList();
    }

    @Override
    public void onRefresh() {

        // Start again from the first page.
        pageIndex = 1;

        //让上拉加载更多需要暂时的隐藏
        adapter.setEnableLoadMore(false);

        // Turns the spinner on for refreshes started from code, such as after run or getEto, not
        // only from a pull gesture.
        swipeRefreshLayout.setRefreshing(true);
        getList();

    }

    @Override
    public void onLoadMoreRequested() {
        //禁用下拉刷新
        swipeRefreshLayout.setEnabled(false);

        // Example: if Config.pageSize were 10 and newData held 7 items, the footer is ended with
        // no more to load; with 10 items the next page is requested.
        if (newData.size() < Config.pageSize) {
            //设置加载末尾为True 就是加载不出来，自动头尾
            adapter.loadMoreEnd(true);
            // Refresh is turned back on only once load-more has ended.
            swipeRefreshLayout.setEnabled(true);
        } else {
            //显示全部
            adapter.loadMoreEnd(false);
            // Advance before requesting so getList asks for the next page.
            pageIndex++;
            getList();
        }
        CanYouLog.e(pageIndex + "========================");
    }

    /**
     * Every response path stops the spinner. A success replaces the list rather than appending to
     * it, then re-enables load-more, which onRefresh turned off.
     */
    private void getList() {

        CanYouAPI.tixianList(userId, type, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                CanYouLog.e(responseString);
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.e("money=================", responseString);
                Result<CanYouPage<TixianModel>> result;

                try {
                    // On a parse error a dialog is shown and the list is left as it was.
                    result = JSON.parseObject(responseString, new TypeReference<Result<CanYouPage<TixianModel>>>() {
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

                // 0 means success; 500 gets a toast with an "error 500" prefix; any other status
                // shows the server message. Each stops the spinner.
                if (result.getStatus() == 0) {

                    list.clear();
                    list.addAll(result.getData().getList());
                    swipeRefreshLayout.setRefreshing(false);

                    // An empty result shows the empty_view layout in the recycler's parent instead
                    // of a blank list.
                    if (list.size() == 0)
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) recyclerview.getParent());

                    adapter.notifyDataSetChanged();
                    // Load-more is re-enabled only after a successful response; failure and error
                    // paths leave it as they found it.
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
     * Posts runPc for the given id. Status 0 triggers onRefresh, so the list reloads from page
     * one. A parse error or null result shows a dialog, and a network failure is only logged.
     */
    private void run(int id) {

        CanYouAPI.runPc(id, new TextHttpResponseHandler() {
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

                if (result.getStatus() == 0) {

                    onRefresh();

                } else if (result.getStatus() == 500) {

                    AlertToast("error 500" + result.getMsg(), 3);

                }

                // Every parsed, non-null result reaches this toast, so status 500 shows two toasts
                // and status 0 shows one after starting the refresh.
                AlertToast(result.getMsg(), 4);

            }
        });

    }

    /**
     * Same flow as run, but posts pick for the id.
     */
    private void getEto(int id) {

        CanYouAPI.pick(id, new TextHttpResponseHandler() {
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

                if (result.getStatus() == 0) {

                    onRefresh();

                } else if (result.getStatus() == 500) {

                    AlertToast("error 500" + result.getMsg(), 3);

                }

                AlertToast(result.getMsg(), 4);

            }
        });

    }

}
