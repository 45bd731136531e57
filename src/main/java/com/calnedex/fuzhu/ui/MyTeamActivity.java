/*
 * Lists the current user's team members and lets the user filter that list and change per-member
 * settings on the server. Three fields, selectedDate, state and phone, hold the filter, and every
 * getDetail call sends them. The date picker, the type list and the query button each update one
 * of these fields and then call getDetail again. onResume reloads both the list and the member and
 * team totals, so coming back from a child screen refreshes them. Each update method posts one
 * change and calls getDetail on status 0, and all response handlers share the same
 * parse-then-check-status steps.
 */
package com.calnedex.fuzhu.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.loopj.android.http.TextHttpResponseHandler;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.calnedex.fuzhu.R;
import com.calnedex.fuzhu.adapter.ListItemDecoration;
import com.calnedex.fuzhu.adapter.TeamAdapterAdapter;
import com.calnedex.fuzhu.model.CanYouPage;
import com.calnedex.fuzhu.model.Data;
import com.calnedex.fuzhu.model.EtoModel;
import com.calnedex.fuzhu.model.Result;
import com.calnedex.fuzhu.model.TeamItemModel;
import com.calnedex.fuzhu.network.CanYouAPI;
import com.calnedex.fuzhu.util.CanYouLog;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyTeamActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Kept so that the anonymous listeners and the adapter subclass can build popups without
     * naming the outer class.
     */
    private Context context;
    private RecyclerView recyclerView;
    private TeamAdapterAdapter adapter;
    /**
     * Replaced, not refilled, when getDetail succeeds. The row buttons read members through this
     * field, so it must stay the same list the adapter shows.
     */
    private List<TeamItemModel> list = new ArrayList<>();
    private TextView tvDate, tvSelected, tvTotal;
    private TimePickerView pvTime;
    private LinearLayout llDate, llState;
    private ImageView ivFresh;
    /**
     * Member type filter sent to the server: -1 for all, and 0 or 1 for the other two choices, as
     * worked out in the type list's onSelect handler.
     */
    private int state = -1;
    /**
     * Both start empty and are sent as they are until the user picks a date or presses Query.
     */
    private String selectedDate = "";
    private String phone = "";
    private EditText edtPhone;
    private Button btnQuery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackButton(true);
        setTitle("我的团队");
        context = this;
        setContentView(R.layout.activity_my_team);
        initUI();
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Both requests use the signed-in user's id from Data.eto. They run independently, and
        // their responses may arrive in either order.
        getDetail(Data.eto.getId());
        getTotal(Data.eto.getId());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.update_brokerage, menu);
        return true;
    }

    /**
     * The action-bar item opens a text input. The entered text goes to updateTotalBrokerage
     * without any check, and a successful save reloads the list.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_finish) {
            new XPopup.Builder(context)
                    .asInputConfirm("设置抽成比例", null, new OnInputConfirmListener() {
                        @Override
                        public void onConfirm(String text) {
                            updateTotalBrokerage(Data.eto.getId(), text);
                        }
                    })
                    .bindLayout(R.layout.dialog_home_edit).show();
            return false;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Looks up the views and wires every control. It must run after setContentView, as onCreate
     * does it, because findViewById needs the inflated layout.
     */
    public void initUI() {

        tvDate = (TextView) findViewById(R.id.tv_date);
        tvSelected = (TextView) findViewById(R.id.tv_state);
        tvTotal = (TextView) findViewById(R.id.tv_total);
        edtPhone = (EditText)findViewById(R.id.edt_phone);

        btnQuery = (Button)findViewById(R.id.btn_query);
        btnQuery.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The phone text is read only when Query is pressed. Later reloads from the date
                // or type filters reuse the last value captured here.
                phone = edtPhone.getText().toString();
                getDetail(Data.eto.getId());
            }
        });

        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                // Stored in yyyy-MM-dd form; the same string is sent to the server and shown in
                // tvDate.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String text = sdf.format(date);
                selectedDate = text;
                tvDate.setText(text);
                // Picking a date reloads the list at once, with the new date and the existing type
                // and phone filters.
                getDetail(Data.eto.getId());
            }
        })
                .build();

        llDate = (LinearLayout) findViewById(R.id.ll_date);
        llDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvTime.show();//时间选择器
            }
        });

        llState = (LinearLayout) findViewById(R.id.ll_state);
        llState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(context)
                        .asCenterList("请选择下级类型", new String[]{"全部", "普通团队", "兼职团队"},
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        // Shifts the list index down by one: 全部 at 0 becomes -1,
                                        // 普通团队 becomes 0 and 兼职团队 becomes 1. The starting value of
                                        // -1 therefore matches the 全部 choice.
                                        state = position - 1;
                                        tvSelected.setText(text);
                                        getDetail(Data.eto.getId());
                                    }
                                })
                        .show();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new ListItemDecoration(context, 1));
        // Row buttons are wired in onBindViewHolder, after the base class binds the row, so each
        // rebind replaces their listeners. A button that is missing from the row layout is
        // skipped.
        adapter = new TeamAdapterAdapter(R.layout.list_item_team, list) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                Button btnBrokerage = holder.itemView.findViewById(R.id.btn_brokerage);
                if (btnBrokerage != null) {
                    btnBrokerage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent();
                            i.setClass(mContext, UpdateChildrenBrokerageActivity.class);
                            // The member's id goes to the child-share screen as the childId extra.
                            // When that screen closes, onResume reloads this list.
                            i.putExtra("childId", list.get(position).getId());
                            mContext.startActivity(i);
                        }
                    });
                }
                Button btnRemark = holder.itemView.findViewById(R.id.btn_remark);
                if (btnRemark != null) {
                    btnRemark.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new XPopup.Builder(context)
                                    .asInputConfirm("修改备注", null, new OnInputConfirmListener() {
                                        @Override
                                        public void onConfirm(String text) {
                                            // The entered text is sent unchanged as the remark for
                                            // this row's member.
                                            updateRemark(list.get(position).getId(), text);
                                        }
                                    })
                                    .bindLayout(R.layout.dialog_team_remark).show();

                        }
                    });
                }
                Button btnDailiBrokerage = holder.itemView.findViewById(R.id.btn_daili_brokerage);
                if (btnDailiBrokerage != null) {
                    btnDailiBrokerage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new XPopup.Builder(context)
                                    .asInputConfirm("设置分润", null, new OnInputConfirmListener() {
                                        @Override
                                        public void onConfirm(String text) {
                                            // The share input sends whatever text was entered. The
                                            // station-head buttons below send fixed values through
                                            // the same method.
                                            updateDailiBrokerage(list.get(position).getId(), text);
                                        }
                                    })
                                    .bindLayout(R.layout.dialog_team_daili_brokerage).show();

                        }
                    });
                }
                Button btnBegin = holder.itemView.findViewById(R.id.btn_begin);
                if (btnBegin != null) {
                    btnBegin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A positive dailiBrokerage marks the member as a station head. In
                            // that case confirming removes the role by sending 0; otherwise
                            // confirming grants it by sending 0.3, the amount named in the dialog
                            // text.
                            if (list.get(position).getDailiBrokerage() > 0) {
                                new XPopup.Builder(context)
                                        .asConfirm("取消站长", "确定取消该会员的站长权限吗？\n"
                                                , "取消", "确定",
                                                new OnConfirmListener() {
                                                    @Override
                                                    public void onConfirm() {
                                                        updateDailiBrokerage(list.get(position).getId(), "0");
                                                    }
                                                }, null, false)
                                        .bindLayout(R.layout.dialog_team_cancel).show();
                            } else {
                                new XPopup.Builder(context)
                                        .asConfirm("设置站长", "确定开启该会员的站长权限吗？\n开通后该会员下面的单将减少您至少0.3元的利润"
                                                , "取消", "确定",
                                                new OnConfirmListener() {
                                                    @Override
                                                    public void onConfirm() {
                                                        updateDailiBrokerage(list.get(position).getId(), "0.3");
                                                    }
                                                }, null, false)
                                        .bindLayout(R.layout.dialog_team_cancel).show();
                            }
                        }
                    });
                }
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * Fetches one page of team members using the current date, type and phone filters, and
     * replaces the adapter's data on success. An id of zero or less returns before any request is
     * made.
     */
    protected void getDetail(int userId) {
        if (userId <= 0) {
            return;
        }
        CanYouAPI.corpList(userId, selectedDate, state,phone,new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                AlertToast(R.string.loading_error, 3);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // A body that is not valid JSON shows a dialog and stops. A null parse result
                // shows a different dialog, so result is non-null below that check.
                CanYouLog.e("" + responseString);
                Result<CanYouPage<TeamItemModel>> result = null;
                try {
                    result = JSON.parseObject(responseString, new TypeReference<Result<CanYouPage<TeamItemModel>>>() {
                    });
                } catch (JSONException e) {
                    AlertDialog("网络数据异常:(");
                    return;
                }
                if (result == null) {
                    AlertDialog("服务异常:(");
                    return;
                }
                // Status 0 means success. Status 500 shows the server message with an error
                // prefix. Any other status clears Data.isRefreshedUser before showing the message.
                if (result.getStatus() == 0) {
                    // The field is reassigned so that the row buttons, which read list, see the
                    // new page.
                    list = result.getData().getList();
                    adapter.setNewData(list);
                } else if (result.getStatus() == 500) {
                    AlertToast("error 500" + result.getMsg(), 3);
                } else {
                    Data.isRefreshedUser = false;
                    AlertToast(result.getMsg(), 3);
                }
            }
        });
    }

    /**
     * Loads the invite count and team count into tvTotal. It uses getDetail's parsing and status
     * handling, but it never changes the list.
     */
    protected void getTotal(int userId) {
        if (userId <= 0) {
            return;
        }
        CanYouAPI.getTeamTotal(userId,new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                AlertToast(R.string.loading_error, 3);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                CanYouLog.e("" + responseString);
                Result<TeamItemModel> result = null;
                try {
                    result = JSON.parseObject(responseString, new TypeReference<Result<TeamItemModel>>() {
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
                    // Example: counts of 3 and 10 are shown as 我的会员：3    我的团队：10.
                    tvTotal.setText("我的会员："+result.getData().getInviteCount()+"    我的团队："+result.getData().getTeamCount());
                } else if (result.getStatus() == 500) {
                    AlertToast("error 500" + result.getMsg(), 3);
                } else {
                    Data.isRefreshedUser = false;
                    AlertToast(result.getMsg(), 3);
                }
            }
        });
    }

    /**
     * Posts the raw dialog text as the user's overall share value. Only the status of the reply is
     * checked, and status 0 reloads the list.
     */
    protected void updateTotalBrokerage(int userId, String total) {
        if (userId <= 0) {
            return;
        }
        CanYouAPI.updateTotalBrokerage(userId,total,new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                AlertToast(R.string.loading_error, 3);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                CanYouLog.e("" + responseString);
                Result<Integer> result = null;
                try {
                    result = JSON.parseObject(responseString, new TypeReference<Result<Integer>>() {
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
                    getDetail(Data.eto.getId());
                } else if (result.getStatus() == 500) {
                    AlertToast("error 500" + result.getMsg(), 3);
                } else {
                    Data.isRefreshedUser = false;
                    AlertToast(result.getMsg(), 3);
                }
            }
        });
    }

    /**
     * Posts a remark for one member. Here id is the member's id from the row, not the signed-in
     * user's id, and status 0 reloads the list with the current filters.
     */
    protected void updateRemark(int id, String remark) {
        if (id <= 0) {
            return;
        }
        CanYouAPI.updateRemark(id,remark,new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                AlertToast(R.string.loading_error, 3);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                CanYouLog.e("" + responseString);
                Result<EtoModel> result = null;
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
                    getDetail(Data.eto.getId());
                } else if (result.getStatus() == 500) {
                    AlertToast("error 500" + result.getMsg(), 3);
                } else {
                    Data.isRefreshedUser = false;
                    AlertToast(result.getMsg(), 3);
                }
            }
        });
    }

    /**
     * Sets a member's station-head share from the given string. The row dialogs send 0 to remove
     * the role, 0.3 to grant it, or any text from the share input. Success reloads the list.
     */
    protected void updateDailiBrokerage(int id, String remark) {
        if (id <= 0) {
            return;
        }
        CanYouAPI.updateDailiBrokerage(id,remark,new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                AlertToast(R.string.loading_error, 3);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                CanYouLog.e("" + responseString);
                Result<EtoModel> result = null;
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
                    getDetail(Data.eto.getId());
                } else if (result.getStatus() == 500) {
                    AlertToast("error 500" + result.getMsg(), 3);
                } else {
                    Data.isRefreshedUser = false;
                    AlertToast(result.getMsg(), 3);
                }
            }
        });
    }
}
