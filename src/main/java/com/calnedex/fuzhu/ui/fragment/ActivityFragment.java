/*
 * Shows one user's daily totals for a chosen day: money, orders, users and team orders. initUI
 * binds the views, sets the selected date to yesterday, builds a date picker and requests that
 * day's figures. Picking a date updates selectedDate and the labels, then requests again. Each
 * request sends Data.eto's id and selectedDate through CanYouAPI.getAcitvity. dailyHandler parses
 * the reply and passes the model to setDailyValue, which fills the four text views.
 */
package com.calnedex.fuzhu.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.loopj.android.http.TextHttpResponseHandler;
import com.calnedex.fuzhu.R;
import com.calnedex.fuzhu.model.Data;
import com.calnedex.fuzhu.model.Result;
import com.calnedex.fuzhu.model.WmActivityModel;
import com.calnedex.fuzhu.network.CanYouAPI;
import com.calnedex.fuzhu.util.CanYouLog;
import com.calnedex.fuzhu.util.CanyouTools;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ActivityFragment extends BaseFragment implements View.OnClickListener {
    private Context       mContext;
    private TextView      tvMoney;
    private TextView      tvOrder;
    private TextView      tvUser;
    private TextView      tvChildOrder;
    private TextView      tvDateName;
    private TextView      tvDate;
    /**
     * Holds the day sent with each request, in yyyy-MM-dd form. initUI and the picker reassign it,
     * and getDailyValue reads whatever value it currently holds.
     */
    private String        selectedDate     = "";
    private TimePickerView pvTime;

    public static ActivityFragment newInstance() {
        return new ActivityFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // initUI builds the picker with mContext, so this must run before onCreateView, which the
        // fragment lifecycle ensures.
        this.mContext = context;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_activity, container, false);
        initUI(rootView);
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initUI(View view) {
        tvMoney = view.findViewById(R.id.tv_total_money);
        tvOrder = view.findViewById(R.id.tv_total_order);
        tvUser = view.findViewById(R.id.tv_total_user);
        tvChildOrder = view.findViewById(R.id.tv_child_order);
        tvDateName = view.findViewById(R.id.tv_date_name);
        tvDate = view.findViewById(R.id.tv_date);
        tvDate.setOnClickListener(this);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Subtracting one day through Calendar handles month and year boundaries: on the first day
        // of a month the result is the last day of the previous month.
        calendar.add(Calendar.DATE, -1);
        date = calendar.getTime();

        selectedDate = formatter.format(date);
        tvDate.setText(selectedDate);

        //时间选择器
        pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {


            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                // The chosen Date is formatted with the same yyyy-MM-dd pattern as the default, so
                // the server always receives the same date shape.
                ActivityFragment.this.selectedDate = formatter.format(date);//选中的日期
                tvDate.setText(ActivityFragment.this.selectedDate);
                // Unlike initUI, the picker also writes the date into tvDateName.
                tvDateName.setText(ActivityFragment.this.selectedDate);
                getDailyValue();
            }
        }).build();
        // The first fetch happens while the view is being created, so Data.eto must already be set
        // by then.
        getDailyValue();
    }


    private void setDailyValue(WmActivityModel dailyModel) {
        // A null daily money is shown as the formatted 0.0 instead of being passed to insertComma.
        // The three count fields go to CanyouTools.toInt without a null check here.
        if (dailyModel.getMyDailyMoney() == null) {
            tvMoney.setText(CanyouTools.insertComma(0.0));
        } else {
            tvMoney.setText(CanyouTools.insertComma(dailyModel.getMyDailyMoney()));
        }

        tvOrder.setText(CanyouTools.toInt(dailyModel.getSucceedOrder()));
        tvUser.setText(CanyouTools.toInt(dailyModel.getMyDailyUser()));
        tvChildOrder.setText(CanyouTools.toInt(dailyModel.getMyteamsucceedOrder()));
    }

    private void getDailyValue() {
        CanYouAPI.getAcitvity(Data.eto.getId(), selectedDate, dailyHandler);
    }

    /**
     * A parse failure or a null result shows a dialog and leaves the previous figures on screen.
     * Only status 0 updates the views. Status 500 and any other status show the server message in
     * a dialog.
     */
    TextHttpResponseHandler dailyHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            AlertDialog(R.string.loading_error);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // Logs the raw reply at error level before parsing.
            CanYouLog.e(responseString);
            Result<WmActivityModel> result;
            try{
                result = JSON.parseObject(responseString,
                        new TypeReference<Result<WmActivityModel>>() {
                        });
            } catch (JSONException e) {
                AlertDialog("网络数据异常:(");
                return;
            }

            if (null == result) {
                AlertDialog("服务异常:(");
                return;
            }
            switch (result.getStatus()) {
                case 0:
                    setDailyValue(result.getData());
                    break;
                case 500:
                    AlertDialog("error 500" + result.getMsg());
                    break;
                default:
                    AlertDialog(result.getMsg());
                    break;

            }
        }
    };

    @Override
    public void onClick(View v) {
        // Only the date label opens the picker. The message icon id and all other views do nothing
        // here.
        switch (v.getId()) {

            case R.id.iv_message:
                break;
            case R.id.tv_date:
                // pvTime is null only before initUI has run.
                if (pvTime != null) {
                    pvTime.show();
                }
                break;
            default:
                break;
        }
    }
}
