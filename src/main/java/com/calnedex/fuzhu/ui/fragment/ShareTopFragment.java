/*
 * Lists a ranking of users fetched by CanYouAPI.shareList for the period passed to newInstance.
 * newInstance stores the period in the arguments, onCreate reads it back, and onCreateView builds
 * the list and starts the first load with the spinner on. Each load or swipe sends the request,
 * parses the reply into a Result of EtoModel rows, replaces the rows in place and stops the
 * spinner.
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
import com.calnedex.fuzhu.adapter.TopAdapterAdapter;
import com.calnedex.fuzhu.model.EtoModel;
import com.calnedex.fuzhu.model.Result;
import com.calnedex.fuzhu.network.CanYouAPI;
import com.calnedex.fuzhu.util.CanYouLog;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * Invite ranking of one period (2 last week, 3 last month), reloaded whole on every refresh.
 */
public class ShareTopFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * The adapter is built on this same list object, so every reload clears and refills it rather
     * than assigning a new one; a new list would leave the adapter showing the old rows.
     */
    private List<EtoModel> list = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerview;
    private TopAdapterAdapter adapter;
    /**
     * Set in onAttach, which runs before onCreateView, so initUI can use it for the layout
     * manager.
     */
    private Context mContext;
    private int type;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    public static ShareTopFragment newInstance(int type) {
        ShareTopFragment fragment = new ShareTopFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments bundle from newInstance; a fragment made with the bare constructor
        // has none and fails here.
        type = getArguments().getInt("TYPE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_power_top, container, false);
        initUI(view);
        return view;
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
        adapter = new TopAdapterAdapter(R.layout.list_item_top, list);
        recyclerview.setAdapter(adapter);
        // Calling onRefresh directly does not show the spinner as a swipe does, so it is turned on
        // first.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    private void getShare() {
        CanYouAPI.shareList(type, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                swipeRefreshLayout.setRefreshing(false);
                AlertToast(R.string.loading_error, 3);
            }

            @Override
            public void onSuccess(int arg0, Header[] arg1, String arg2) {
                CanYouLog.e("share" + arg2);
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

                if (result.getStatus() == 0) {
                    // Rows of a status-0 reply replace the old ones whole; no paging is kept.
                    list.clear();
                    list.addAll(result.getData());
                    // The empty layout goes to the adapter only after a reply with no rows.
                    if (list.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) recyclerview.getParent());
                    }
                    adapter.notifyDataSetChanged();
                } else if (result.getStatus() == 500) {
                    AlertToast("error 500" + result.getMsg(), 3);
                } else {
                    AlertDialog(result.getMsg());
                }
                // Stops the spinner after any parsed reply, whatever its status; failures and
                // parse errors stop it on their own paths above.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        getShare();
    }
}
