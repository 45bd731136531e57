/*
 * Shows one user's profile: a header with portrait and nickname over a six-row list of titled
 * values. onCreate starts getDetail with the intent's "id" extra, falling back to the logged-in
 * user's id, then builds the views. The success callback stores the parsed EtoModel in another and
 * calls refresh, which rebuilds list from items through getValue and redraws. Row taps copy the
 * superior's contact value or open the screens that edit the user's own details.
 */
package com.calnedex.fuzhu.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.loopj.android.http.TextHttpResponseHandler;
import com.calnedex.fuzhu.Config;
import com.calnedex.fuzhu.R;
import com.calnedex.fuzhu.adapter.AnotherGroup;
import com.calnedex.fuzhu.adapter.ListItemDecoration;
import com.calnedex.fuzhu.model.Data;
import com.calnedex.fuzhu.model.EtoModel;
import com.calnedex.fuzhu.model.MyBasicInfoItem;
import com.calnedex.fuzhu.model.Result;
import com.calnedex.fuzhu.network.CanYouAPI;
import com.calnedex.fuzhu.ui.view.MyInfoItemGroup;
import com.calnedex.fuzhu.util.CanyouTools;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class AnotherActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvMineLogin;
    private ImageView ivMineLogin;
    private TextView tvMine;
    private RecyclerView recyclerView;
    private List<MyInfoItemGroup> list = new ArrayList<>();
    private AnotherGroup adapter;
    /**
     * The activity itself, set in onCreate before initUI uses it for the layout manager, divider
     * and Glide.
     */
    private Context context;

    /**
     * Profile from the last successful response; null until then, and getValue returns empty
     * strings while it is.
     */
    private EtoModel another;

    /**
     * A title's index is the position that getValue and the click switch both use, so reordering
     * these needs both updated.
     */
    final String[] items = {"我的上级", "上级微信", "我的账户",
            "我的微信", "真实姓名", "支付宝号"};
    int anotherId = 1;
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setBackButton(true); //标题栏左侧是否显示返回按钮
        setTitle("个人信息");
        context = this;

        // Only starts the request; refresh, which needs the adapter from initUI, runs later from
        // the response callback.
        getDetail(getIntent().getIntExtra("id", Data.eto.getId()));

        setContentView(R.layout.activity_another);
        initUI();

    }


    public void initUI() {
        tvMineLogin = (TextView) findViewById(R.id.tv_mine_login);
        ivMineLogin = (ImageView) findViewById(R.id.profile_image);

        tvMine = (TextView) findViewById(R.id.toolbar_title);
        tvMineLogin.setOnClickListener(this);
        ivMineLogin.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // 添加分割线。
        recyclerView.addItemDecoration(new ListItemDecoration(context, LinearLayoutManager.VERTICAL));

        // The adapter reads the list field itself, so refresh mutates that same list instead of
        // replacing it.
        adapter = new AnotherGroup(R.layout.my_basic_info_item, R.layout.mine_rv_item_head, list);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions match items indices: 1 copies the row's value, 3 opens the first
                // update screen, 4 and 5 share the second, and 0 and 2 do nothing.
                switch (position) {
                    case 1:
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // Copies the text shown in the row, which getValue filled from the
                        // inviter's contact field.
                        cm.setText(list.get(position).t.getTitleInfo());
                        Toast.makeText(AnotherActivity.this, "上级微信号复制成功，您可以打开微信去粘贴啦", Toast.LENGTH_LONG).show();
                        break;
                    case 3:
                        goActivity(UpdateWeChatActivity.class);
                        break;
                    case 4:
                    case 5:
                        goActivity(UpdateAlipayActivity.class);
                        break;
                }
            }
        });
    }


    private void refresh() {
        // Cleared first so a repeated response replaces the six rows instead of appending six
        // more.
        list.clear();
        for (int i = 0; i < items.length; i++) {
            MyBasicInfoItem myBasicInfoItem = new MyBasicInfoItem();
            myBasicInfoItem.setTitle(items[i]);
            myBasicInfoItem.setTitleInfo(getValue(i));
            list.add(new MyInfoItemGroup(myBasicInfoItem));
        }
        adapter.notifyDataSetChanged();

        // The header views are set through runOnUiThread so these updates run on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A non-empty portrait without an "http" prefix is treated as a path on the image
                // host, so "a/b.jpg" becomes the host URL followed by "a/b.jpg"; full URLs and
                // empty values load unchanged.
                if (!TextUtils.isEmpty(another.getPortrait()) && !another.getPortrait().startsWith("http")) {
                    Glide.with(context).load("http://images.example/" + another.getPortrait()).apply(Config.nosmailpicOptions).into(ivMineLogin);
                } else {
                    Glide.with(context).load(another.getPortrait()).apply(Config.nosmailpicOptions).into(ivMineLogin);
                }
                tvMineLogin.setText(another.getNickname());
            }
        });
    }

    private String getValue(int position) {
        if (another == null) {
            return "";
        }
        // Rows 0 and 2 turn level numbers into labels through returnLever; the other rows pass
        // text through noNullAndEmpty.
        switch (position) {
            case 0:
                return "" + returnLever(another.getInviterDailiLever());
            case 1:
                return CanyouTools.noNullAndEmpty(another.getInviterWeChart());
            case 2:
                return "" + returnLever(another.getDailiLever());
            case 3:
                return CanyouTools.noNullAndEmpty(another.getWechat());
            case 4:
                return CanyouTools.noNullAndEmpty(another.getName());
            case 5:
                return CanyouTools.noNullAndEmpty(another.getAlipay());
        }
        return "";
    }

    /**
     * 获取用户详情
     */
    protected void getDetail(int id) {
        // Zero or negative ids send nothing, so the list stays empty.
        if (id <= 0) {
            return;
        }
        CanYouAPI.getUser(id, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                AlertToast(R.string.loading_error, 3);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {

                // Cleared on every successful HTTP response, before the body is even parsed.
                Data.imageItem = null;
                Result<EtoModel> result;
                try {
                    result = JSON.parseObject(responseString,
                            new TypeReference<Result<EtoModel>>() {
                            }
                    );
                } catch (JSONException e) {
                    AlertDialog("网络数据异常:(");
                    return;
                }
                if (result == null) {
                    AlertDialog("服务异常:(");
                    return;
                }
                // Status 0 shows the profile; 500 toasts with an "error 500" prefix; any other
                // status also clears Data.isRefreshedUser before toasting the server message.
                if (result.getStatus() == 0) {
                    another = result.getData();
                    refresh();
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
     * Levels 0, 1 and 2 have fixed labels; anything else, e.g. 5 or -1, gets the default label.
     */
    private String returnLever(int lever) {
        switch (lever) {
            case 0:
                return "后台系统";
            case 1:
                return "官方平台";
            case 2:
                return "官方运营";
            default:
                return "辅助代理";
        }
    }
}
