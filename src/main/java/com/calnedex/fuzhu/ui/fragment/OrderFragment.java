/*
 * Shows the current user's orders in a paged list, filtered by one of four tab buttons that each
 * store a state code and restart loading from page one. Every load goes through getList, which
 * sends the id from Data.eto, the state and pageIndex to CanYouAPI.userOrderList. On a status 0
 * reply, getList replaces the rows when pageIndex is 1 and appends them on later pages.
 * Pull-to-refresh, tab clicks and onResume all reach onRefresh, which resets pageIndex to 1. The
 * adapter's load-more callback advances pageIndex only when the last page came back full. The list
 * field is handed to the adapter, so the callback changes it in place and then notifies the
 * adapter.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.loopj.android.http.TextHttpResponseHandler;
import com.calnedex.fuzhu.Config;
import com.calnedex.fuzhu.R;
import com.calnedex.fuzhu.adapter.WmOrderAdapter;
import com.calnedex.fuzhu.model.BuyModel;
import com.calnedex.fuzhu.model.CanYouPage;
import com.calnedex.fuzhu.model.Data;
import com.calnedex.fuzhu.model.Result;
import com.calnedex.fuzhu.network.CanYouAPI;
import com.calnedex.fuzhu.ui.MainActivity;
import com.calnedex.fuzhu.ui.OrderDetailActivity;
import com.calnedex.fuzhu.ui.view.CustomLoadMoreView;
import com.calnedex.fuzhu.util.CanYouLog;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private WmOrderAdapter adapter;
    /**
     * Rows passed to the adapter when it is built; getList clears and refills this same list and
     * then calls notifyDataSetChanged.
     */
    private List<BuyModel> list = new ArrayList<>();
    /**
     * Holds only the rows of the most recent successful reply; onLoadMoreRequested compares its
     * size with Config.pageSize to decide whether another page may exist.
     */
    private List<BuyModel> newData = new ArrayList<>();
    /**
     * Static, so one page counter is shared by every OrderFragment instance; onRefresh resets it
     * to 1 and onLoadMoreRequested increments it.
     */
    private static int pageIndex = 1;
    private EditText edtSearch;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Context mContext;
    private RecyclerView recyclerview;
    private Button btnFuzhuIng,btnFuzhusucceed, btnFuzhuFailed, btnFuzhuShensu;


    /**
     * State code for the selected tab, sent with every request; it starts at 2, the value the
     * btnFuzhuIng button sets, and the tab buttons set 2, 3, 4 or 10.
     */
    private int state = 2;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_order, null);
        // iniUI ends by calling getList, so a first request starts while the view is created, and
        // onResume then requests page 1 again through onRefresh.
        iniUI(view);
        return view;
    }

    public static OrderFragment newInstance() {
        return new OrderFragment();
    }

    private void iniUI(View view) {
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(this);
        btnFuzhuIng = (Button) view.findViewById(R.id.btn_fuzhu_ing);
        btnFuzhusucceed = (Button) view.findViewById(R.id.btn_fuzhu_succeed);
        btnFuzhuFailed = (Button) view.findViewById(R.id.btn_fuzhu_failed);
        btnFuzhuShensu = (Button) view.findViewById(R.id.btn_fuzhu_shensu);
        // Each of the four tab listeners gives its own button the selected background and accent
        // text, resets the other three to normal backgrounds and white text, stores its state code
        // and reloads from page 1 via onRefresh.
        btnFuzhuIng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnFuzhuIng.setBackgroundResource(R.drawable.im_left_selected);
                btnFuzhusucceed.setBackgroundResource(R.drawable.im_center_normal);
                btnFuzhuFailed.setBackgroundResource(R.drawable.im_center_normal);
                btnFuzhuShensu.setBackgroundResource(R.drawable.im_right_normal);
                btnFuzhuIng.setTextColor(getResources().getColor(R.color.colorAccent));
                btnFuzhusucceed.setTextColor(getResources().getColor(R.color.white));
                btnFuzhuFailed.setTextColor(getResources().getColor(R.color.white));
                btnFuzhuShensu.setTextColor(getResources().getColor(R.color.white));
                state = 2;
                onRefresh();
            }
        });
        btnFuzhusucceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnFuzhuIng.setBackgroundResource(R.drawable.im_left_normal);
                btnFuzhusucceed.setBackgroundResource(R.drawable.im_center_selected);
                btnFuzhuFailed.setBackgroundResource(R.drawable.im_center_normal);
                btnFuzhuShensu.setBackgroundResource(R.drawable.im_right_normal);
                btnFuzhuIng.setTextColor(getResources().getColor(R.color.white));
                btnFuzhusucceed.setTextColor(getResources().getColor(R.color.colorAccent));
                btnFuzhuFailed.setTextColor(getResources().getColor(R.color.white));
                btnFuzhuShensu.setTextColor(getResources().getColor(R.color.white));
                state = 3;
                onRefresh();
            }
        });
      btnFuzhuFailed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btnFuzhuIng.setBackgroundResource(R.drawable.im_left_normal);
                    btnFuzhusucceed.setBackgroundResource(R.drawable.im_center_normal);
                    btnFuzhuFailed.setBackgroundResource(R.drawable.im_center_selected);
                    btnFuzhuShensu.setBackgroundResource(R.drawable.im_right_normal);
                    btnFuzhuIng.setTextColor(getResources().getColor(R.color.white));
                    btnFuzhusucceed.setTextColor(getResources().getColor(R.color.white));
                    btnFuzhuFailed.setTextColor(getResources().getColor(R.color.colorAccent));
                    btnFuzhuShensu.setTextColor(getResources().getColor(R.color.white));
                    state = 4;
                    onRefresh();
                }
            });
        btnFuzhuShensu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnFuzhuIng.setBackgroundResource(R.drawable.im_left_normal);
                btnFuzhusucceed.setBackgroundResource(R.drawable.im_center_normal);
                btnFuzhuFailed.setBackgroundResource(R.drawable.im_center_normal);
                btnFuzhuShensu.setBackgroundResource(R.drawable.im_right_selected);
                btnFuzhuIng.setTextColor(getResources().getColor(R.color.white));
                btnFuzhusucceed.setTextColor(getResources().getColor(R.color.white));
                btnFuzhuFailed.setTextColor(getResources().getColor(R.color.white));
                btnFuzhuShensu.setTextColor(getResources().getColor(R.color.colorAccent));
                state = 10;
                onRefresh();
            }
        });
        recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        // A grid with a single column, so rows lay out as one vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
        recyclerview.setLayoutManager(layoutManager);
        // Anonymous subclass that adds per-row bindings after the base adapter's own binding in
        // super.onBindViewHolder.
        adapter = new WmOrderAdapter(R.layout.list_item_product, list) {
            @Override
            public void onBindViewHolder(final BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                // Views are looked up by id and can be null when the item layout lacks them, hence
                // the null checks below.
                final Button button = (Button) holder.itemView.findViewById(R.id.btn_begin);
                ImageView ivVip = (ImageView) holder.itemView.findViewById(R.id.iv_vip);
                TextView tvTimeName = (TextView) holder.itemView.findViewById(R.id.tv_time_name);

                // Only order status 2, 3 or 4 sets an icon; for any other status the ImageView is
                // left unchanged.
                if(ivVip != null &&list.get(position).getOrderStatus()==2) {//助力进行中

                    ivVip.setImageResource(R.drawable.ic_order_fuzhu_ing);
                }else   if(ivVip != null &&list.get(position).getOrderStatus()==3){//助力成功

                    ivVip.setImageResource(R.drawable.ic_order_fuzhu_succeed);
                }else   if(ivVip != null &&list.get(position).getOrderStatus()==4){//助力失败

                    ivVip.setImageResource(R.drawable.ic_order_fuzhu_failed);
                }

                if (button != null) {
                    button.setText("查看订单");

                    // The click reads list.get(position) at click time, using the position
                    // captured when this row was bound, and passes that order's id under the key
                    // orderId.
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goActivity(OrderDetailActivity.class, "orderId", list.get(position).getId());
                        }
                    });
                }
            }
        };

        // Registers this fragment as the load-more callback for the RecyclerView;
        // CustomLoadMoreView draws the footer.
        adapter.setOnLoadMoreListener(this, recyclerview);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerview.setAdapter(adapter);

        recyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        adapter.notifyDataSetChanged();
        getList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 every time the fragment resumes, including when coming back from
        // OrderDetailActivity.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Resetting first makes getList treat the reply as page 1 and clear the old rows.
        pageIndex = 1;
        // adapter stays null until iniUI has run, so a call before then does nothing.
        if (adapter != null) {
            // Load-more is switched off during the refresh so a footer request cannot increment
            // pageIndex while page 1 loads; getList switches it back on after a status 0 reply.
            adapter.setEnableLoadMore(false);
            swipeRefreshLayout.setRefreshing(true);
            getList();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled while a page is being appended. It is re-enabled at the end of
        // the data or once the page is in.
        swipeRefreshLayout.setEnabled(false);

        // If Config.pageSize were 10, a last reply of 7 rows means no further page, so loading
        // ends; a reply of 10 rows means another page may exist, so pageIndex goes from n to n+1
        // and the next page is requested.
        if (newData.size() < Config.pageSize) {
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
        // Captures the tab at request time so onSuccess can tell that the user switched tabs while
        // this request was in flight.
        final int requestState = state;
        // Data.eto must already be set, because its id is read on every request.
        CanYouAPI.userOrderList(Data.eto.getId(), state, pageIndex, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString, Throwable throwable) {
                CanYouLog.e(responseString);
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(int arg0, Header[] arg1, String arg2) {
                Log.e("BUY================", arg2);
                // A reply for a tab that is no longer selected is dropped.
                if (requestState != state) {
                    return;
                }

                // fastjson parses the body into a Result wrapping a page of BuyModel rows; the
                // TypeReference carries the nested generic types into the parser.
                Result<CanYouPage<BuyModel>> result = null;
                try {
                    result = JSON.parseObject(arg2, new TypeReference<Result<CanYouPage<BuyModel>>>() {
                    });
                } catch (JSONException ex) {
                    AlertDialog("网络数据异常:(");
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }

                // A null result is reported with its own dialog, separate from malformed JSON.
                if (result == null) {
                    AlertDialog("服务异常:(");
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                // Status 0 is the only path that changes the rows and re-enables load-more and
                // pull-to-refresh.
                if (result.getStatus() == 0) {
                    newData.clear();
                    // Relies on result.getData() and its list being non-null whenever status is 0.
                    newData.addAll(result.getData().getList());
                    // On page 1 the old rows are dropped, so a refresh or tab switch replaces
                    // rather than appends; the empty view is set only when page 1 comes back with
                    // no rows.
                    if (pageIndex == 1) {
                        list.clear();

                        if (newData.size() == 0) {
                            adapter.setEmptyView(R.layout.empty_view, (ViewGroup) recyclerview.getParent());
                        }
                    }

                    list.addAll(newData);
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).setDot(1, result.getData().getTotalRow());
                    }
                    swipeRefreshLayout.setRefreshing(false);
                    adapter.notifyDataSetChanged();
                    // The page is in: load-more and pull-to-refresh work again.
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreComplete();
                    swipeRefreshLayout.setEnabled(true);
                } else if (result.getStatus() == 500) {
                    // Error statuses only show a toast and stop the spinner; the rows and the
                    // load-more state stay as they were.
                    AlertToast("error 500" + result.getMsg(), 3);
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    AlertToast(result.getMsg(), 3);
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });

    }

}
