/*
 * Shows order statistics for the id in Data.eto: overall totals, and per-day figures for the user
 * and the team. initUI binds the views and builds a date picker. It then requests the overall
 * figures with getMyTongji and today's daily figures with getMyTeam. Picking a date stores it in
 * selectedDate and calls getMyTeam again. Both requests parse a Result wrapper with fastjson.
 * Status 0 fills the views through setValue or setDailyValue, and any other status, bad JSON or a
 * failed request shows a dialog. getMyTeam reads selectedDate, so the field must be set before
 * each call.
 */
package com.calnedex.fuzhu.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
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
import com.calnedex.fuzhu.model.WmMyTeamTongji;
import com.calnedex.fuzhu.model.WmTongji;
import com.calnedex.fuzhu.network.CanYouAPI;
import com.calnedex.fuzhu.util.CanYouLog;
import com.calnedex.fuzhu.util.CanyouTools;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TongjiActivity extends BaseActivity {
    private TextView tvMyTongji;
    private TextView tvTotal;
    private TextView tvSucceed;
    private TextView tvSucceedFail;
    private TextView tvMyDailyTotalOrder;
    private TextView tvMyDailySucceedOrder;
    private TextView tvMyDaily;
    private TextView tvMyTeamDailyTotalOrder;
    private TextView tvMyTeamDailySucceedOrder;
    private TextView tvMyTeamDaily;
    private LinearLayout llSelectDate;
    private TextView tvDate;
    private TimePickerView pvTime;
    /**
     * Holds the day sent to myTeamTotal as a yyyy-MM-dd string. It is empty until initUI sets it
     * to today.
     */
    private String selectedDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tongji);
        setBackButton(true);
        setTitle("统计中心");
        initUI();
    }

    private void initUI() {
        tvMyTongji = findViewById(R.id.tv_mytotal);
        tvTotal = findViewById(R.id.tv_my_total);
        tvSucceed = findViewById(R.id.tv_succeed);
        tvSucceedFail = findViewById(R.id.tv_my_succeed_fail);
        tvMyDailyTotalOrder = findViewById(R.id.tv_my_daily_total);
        tvMyDailySucceedOrder = findViewById(R.id.tv_my_daily_succeed);
        tvMyDaily = findViewById(R.id.tv_my_daily);
        tvMyTeamDailyTotalOrder = findViewById(R.id.tv_my_team_total);
        tvMyTeamDailySucceedOrder = findViewById(R.id.tv_my_team_succeed);
        tvMyTeamDaily = findViewById(R.id.tv_my_team_daily);

        llSelectDate = findViewById(R.id.ll_select_date);
        tvDate = findViewById(R.id.tv_time);
        // Clicks on the date row go to onClick below, which opens the picker.
        llSelectDate.setOnClickListener(this);
        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String dateString = new SimpleDateFormat("yyyy-MM-dd").format(date);
                // Stored before getMyTeam because that method reads the field, not the local
                // string.
                selectedDate = dateString;
                tvDate.setText(dateString);
                getMyTeam();
            }
        }).build();

        // The two requests are independent and each fills only its own views, so their replies may
        // arrive in either order.
        getMyTongji();

        // Uses the device's current date and default time zone, in the same zero-padded pattern as
        // the picker.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        selectedDate = today;
        tvDate.setText(today);
        getMyTeam();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ll_select_date) {
            // Opens the picker only once it has been built in initUI.
            if (pvTime != null)
                pvTime.show();
        }
    }

    private void setValue(WmTongji value) {
        tvMyTongji.setText(CanyouTools.insertComma(value.getTotalMoney()));
        tvTotal.setText(CanyouTools.toInt(value.getTotalOrder()) + "");
        tvSucceed.setText(CanyouTools.toInt(value.getSucceedOrder()) + "");
        // Percentage of succeeded orders: 45 of 60 gives 75.0, which goes through insertComma for
        // display. No orders give 0.
        double succeedRate = CanyouTools.intNotNull(value.getTotalOrder()) > 0 ? (value.getSucceedOrder() / value.getTotalOrder()) * 100 : 0;
        tvSucceedFail.setText(CanyouTools.insertComma(succeedRate) + "%");
    }

    private void setDailyValue(WmMyTeamTongji value) {
        tvMyDailyTotalOrder.setText(CanyouTools.toInt(value.getTotalOrder()) + "");
        tvMyDailySucceedOrder.setText(CanyouTools.toInt(value.getSucceedOrder()) + "");
        // Same rate rule as setValue, applied to the user's own daily counts. A total of zero
        // shows 0.
        double myDailyRate = CanyouTools.intNotNull(value.getTotalOrder()) > 0 ? (value.getSucceedOrder() / value.getTotalOrder()) * 100 : 0;
        tvMyDaily.setText(CanyouTools.insertComma(myDailyRate) + "%");

        tvMyTeamDailyTotalOrder.setText(CanyouTools.toInt(value.getMyteamtotalOrder()) + "");
        tvMyTeamDailySucceedOrder.setText(CanyouTools.toInt(value.getMyteamsucceedOrder()) + "");
        // Same rule again for the team counts from getMyteamtotalOrder and getMyteamsucceedOrder.
        double myTeamDailyRate = CanyouTools.intNotNull(value.getMyteamtotalOrder()) > 0 ? (value.getMyteamsucceedOrder() / value.getMyteamtotalOrder()) * 100 : 0;
        tvMyTeamDaily.setText(CanyouTools.insertComma(myTeamDailyRate) + "%");
    }

    private void getMyTongji() {
        CanYouAPI.myTongji(Data.eto.getId(), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                AlertDialog(R.string.loading_error);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                CanYouLog.e(responseString);
                Result<WmTongji> info;
                try {
                    // The anonymous TypeReference subclass keeps the generic type, so data is
                    // parsed into WmTongji rather than a plain JSON object.
                    info = JSON.parseObject(responseString, new TypeReference<Result<WmTongji>>() {
                    });
                } catch (JSONException e) {
                    // Malformed JSON returns here, before any status check.
                    AlertDialog("网络数据异常:(");
                    return;
                }
                if (info == null) {
                    AlertDialog("服务异常:(");
                } else {
                    // Status 0 means success. Status 500 shows the server message after an "error
                    // 500" prefix, and any other status shows the message alone.
                    if (info.getStatus() == 0) {
                        setValue(info.getData());
                    } else if (info.getStatus() == 500) {
                        AlertDialog("error 500" + info.getMsg());

                    } else {
                        AlertDialog(info.getMsg());
                    }
                }
            }
        });
    }

    private void getMyTeam() {
        // Sends the user id with selectedDate as it is at the moment of the call.
        CanYouAPI.myTeamTotal(Data.eto.getId(), selectedDate, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                AlertDialog(R.string.loading_error);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                CanYouLog.e(responseString);
                Result<WmMyTeamTongji> info;
                try {
                    info = JSON.parseObject(responseString, new TypeReference<Result<WmMyTeamTongji>>() {
                    });
                } catch (JSONException e) {
                    AlertDialog("网络数据异常:(");
                    return;
                }
                if (info == null) {
                    AlertDialog("服务异常:(");
                } else {
                    if (info.getStatus() == 0) {
                        // Only a status-0 reply changes the six daily views. Errors leave the last
                        // values on screen.
                        setDailyValue(info.getData());
                    } else if (info.getStatus() == 500) {
                        AlertDialog("error 500" + info.getMsg());

                    } else {
                        AlertDialog(info.getMsg());
                    }
                }
            }
        });
    }
}
