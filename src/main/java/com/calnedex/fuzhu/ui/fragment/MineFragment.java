/*
 * Shows the signed-in user's profile page: name, invite code and avatar from the global Data.eto,
 * two balance figures fetched from the server, and a three-column grid of twelve menu cells.
 * initUI builds the grid once per view from three parallel arrays. Each onResume refreshes the
 * profile through loginUI and then requests balances with getBenifit, whose callback writes them
 * through setCardValue. Button and icon taps go through onClick. Grid taps go through
 * itemClickListener, which picks an action by each item's mark rather than by its label.
 */
package com.calnedex.fuzhu.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.loopj.android.http.TextHttpResponseHandler;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.calnedex.fuzhu.Config;
import com.calnedex.fuzhu.R;
import com.calnedex.fuzhu.adapter.HomeItemDecoration;
import com.calnedex.fuzhu.adapter.MineGroup;
import com.calnedex.fuzhu.imageloader.GlideImageLoader;
import com.calnedex.fuzhu.model.BenifitCount;
import com.calnedex.fuzhu.model.Data;
import com.calnedex.fuzhu.model.MineRvItem;
import com.calnedex.fuzhu.model.Result;
import com.calnedex.fuzhu.network.CanYouAPI;
import com.calnedex.fuzhu.ui.AnotherActivity;
import com.calnedex.fuzhu.ui.ApplyGroupPushActivity;
import com.calnedex.fuzhu.ui.EtoSettingActivity;
import com.calnedex.fuzhu.ui.FeedBackActivity;
import com.calnedex.fuzhu.ui.JieJinActivity;
import com.calnedex.fuzhu.ui.MoneyActivity;
import com.calnedex.fuzhu.ui.MyOrderQrCodeActivity;
import com.calnedex.fuzhu.ui.MyTeamActivity;
import com.calnedex.fuzhu.ui.NewUserActivity;
import com.calnedex.fuzhu.ui.NoShareContentActivity;
import com.calnedex.fuzhu.ui.TixianActivity;
import com.calnedex.fuzhu.ui.TixianListActivity;
import com.calnedex.fuzhu.ui.TongjiActivity;
import com.calnedex.fuzhu.ui.TuiguangActivity;
import com.calnedex.fuzhu.ui.UpdateBrokerageActivity;
import com.calnedex.fuzhu.ui.view.MineItemGroup;
import com.calnedex.fuzhu.util.CanYouLog;
import com.calnedex.fuzhu.util.CanyouTools;

import cz.msebera.android.httpclient.Header;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Half the side of the square avatar crop box; onClick doubles it, so the crop frame is 400 by
     * 400.
     */
    private static int head_radius = 200;
    private MineGroup adapter;
    private RecyclerView recyclerview;
    /**
     * Grid items built by initUI; the adapter shows this list and itemClickListener indexes it by
     * tapped position, so both rely on the same order.
     */
    private List<MineItemGroup> list = new ArrayList<>();
    private TextView tvCardVip;
    private TextView tvCardCoin;
    private CircleImageView civHead;
    private TextView tvMineName;
    private TextView tvMineId;
    private TextView tvMinePower;
    private LinearLayout llCardVip;
    private LinearLayout llCardCoin;
    private Button btnTixian;
    private Button btnTixianRecord;
    private Context mContext;

    private String bank = "", portri = "";
    /**
     * 选择图片请求码
     */
    public static final int IMAGE_PICKER = 100;
    private ImagePicker imagePicker;
    private String showUrl = "";
    private ImageView ivLevel;
    private ImageView ivDaili;
    private ImageView ivMessage;
    private ImageView ivNotice;

    /**
     * items, touxiang and marks are parallel: index i of each gives one cell's label, icon and
     * mark. All three hold twelve entries; if items grows without the other two, initUI throws
     * ArrayIndexOutOfBoundsException.
     */
    final String[] items = {"统计中心", "余额明细", "佣金比设置", "邀请好友", "我的团队", "个人信息", "新手教程", "意见反馈", "固定接单码", "申请兼职", "解禁申请", "显示/隐藏价格"};
    final int[] touxiang = {R.drawable.ic_mine_tongji, R.drawable.ic_mine_zhangdan,
            R.drawable.ic_mine_setingmoney, R.drawable.ic_mine_tuiguang,
            R.drawable.ic_mine_mytuiguang, R.drawable.ic_mine_top3,
            R.drawable.ic_mine_new, R.drawable.ic_mine_kefu,
            R.drawable.ic_mine_qrcode, R.drawable.ic_apply_group_push, R.drawable.ic_jiejin, R.drawable.ic_my_especial};
    /**
     * Marks are the keys itemClickListener switches on, so a cell's action follows its mark, not
     * its index; reordering items and touxiang while moving marks with them keeps each action with
     * its label.
     */
    final int[] marks = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};

    public MineFragment() {
    }

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        initUI(view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the fragment, so profile and balances reflect changes made in
        // the activities it opened; Data.eto must be set here, since its id is read for
        // getBenifit.
        loginUI();
        getBenifit(Data.eto.getId());
    }

    private void initUI(View view) {
        // list is a field that outlives the view, and onCreateView runs again when the view is
        // re-created; without this clear each run would append another twelve cells.
        list.clear();
        for (int i = 0; i < items.length; i++) {
            MineRvItem item = new MineRvItem(items[i], touxiang[i], marks[i]);
            list.add(new MineItemGroup(item));
        }
        btnTixian = (Button) view.findViewById(R.id.btn_tixian);
        btnTixian.setOnClickListener(this);
        btnTixianRecord = (Button) view.findViewById(R.id.btn_tixian_record);
        btnTixianRecord.setOnClickListener(this);
        tvCardVip = (TextView) view.findViewById(R.id.tv_card_vip);
        tvCardCoin = (TextView) view.findViewById(R.id.tv_card_coin);
        civHead = (CircleImageView) view.findViewById(R.id.civ_mine_head);
        civHead.setOnClickListener(this);
        ivMessage = (ImageView) view.findViewById(R.id.iv_message);
        ivMessage.setOnClickListener(this);
        ivNotice = (ImageView) view.findViewById(R.id.iv_notice);
        ivNotice.setOnClickListener(this);
        ivLevel = (ImageView) view.findViewById(R.id.iv_level);
        ivDaili = (ImageView) view.findViewById(R.id.iv_daili);
        tvMineName = (TextView) view.findViewById(R.id.tv_mine_name);
        tvMineId = (TextView) view.findViewById(R.id.tv_mine_id);
        tvMinePower = (TextView) view.findViewById(R.id.tv_mine_power);
        recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        recyclerview.setLayoutManager(manager);
        recyclerview.addItemDecoration(new HomeItemDecoration());
        adapter = new MineGroup(R.layout.list_item_mine, R.layout.mine_rv_item_head, list);
        recyclerview.setAdapter(adapter);
        // Item taps are caught by a touch listener on the RecyclerView, not by a listener set on
        // the adapter.
        recyclerview.addOnItemTouchListener(itemClickListener);
        adapter.notifyDataSetChanged();
    }

    /**
     * Fetches the balance summary for the given id; the request is asynchronous, and the result
     * only reaches the screen from onSuccess.
     */
    private void getBenifit(int id) {
        CanYouAPI.getBenefit(id, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                AlertDialog(R.string.loading_error);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                CanYouLog.e(responseString + "benefit==================");
                Result<BenifitCount> result;
                try {
                    // A malformed body throws JSONException and shows a dialog; a null result gets
                    // a dialog of its own.
                    result = JSON.parseObject(responseString, new TypeReference<Result<BenifitCount>>() {
                    });
                } catch (JSONException e) {
                    AlertDialog("网络数据异常:(");
                    return;
                }
                if (result == null) {
                    AlertDialog("服务异常:(");
                    return;
                }
                // Status 0 carries data: the sum goes to the first card and the frozen amount to
                // the second, both passed through CanyouTools.insertComma. Status 500 prefixes the
                // server message with an error code; any other status shows the message as is.
                if (result.getStatus() == 0) {
                    setCardValue("" + CanyouTools.insertComma(result.getData().getSumEto()),
                            "" + CanyouTools.insertComma(result.getData().getFrozenEto()));
                    CanYouLog.e(result.getData().getSumEto() + "benefitModel==================");
                } else if (result.getStatus() == 500) {
                    AlertDialog("error 500" + result.getMsg());
                } else {
                    AlertDialog(result.getMsg());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_tixian:
                goActivity(TixianActivity.class);
                break;
            case R.id.btn_tixian_record:
                goActivity(TixianListActivity.class);
                break;
            case R.id.civ_mine_head:
                // ImagePicker is a shared singleton, so these settings (single image, rectangular
                // crop, Glide loader) stay in force for later picker use until changed.
                imagePicker = ImagePicker.getInstance();
                imagePicker.setStyle(CropImageView.Style.RECTANGLE);
                imagePicker.setMultiMode(false);
                imagePicker = ImagePicker.getInstance();
                imagePicker.setImageLoader(new GlideImageLoader());//设置图片加载器
                imagePicker.setFocusHeight(head_radius * 2);//裁剪框的高度
                imagePicker.setFocusWidth(head_radius * 2);//裁剪框的宽度
                // Clearing drops any earlier selection so the picker opens empty; the chosen image
                // comes back with request code IMAGE_PICKER.
                ImagePicker.getInstance().clear();
                startActivityForResult(new Intent(getActivity(), ImageGridActivity.class), IMAGE_PICKER);//启动图片选择器
                break;
            case R.id.iv_message:
                jumpActivity(EtoSettingActivity.class);
                break;
            case R.id.iv_notice://跳转公告
                // Opens a web page in NoShareContentActivity, passing its address in the "url"
                // extra and starting it from the attached context.
                Intent intent1 = new Intent(mContext, NoShareContentActivity.class);
                intent1.putExtra("url", "http://app.example:7000/share/message");
                mContext.startActivity(intent1);
                break;
        }
    }

    /**
     * Looks up the tapped cell's mark in list and opens the matching activity through goActivity.
     * Mark 12 does not navigate; it flips the static Data.showPrice flag. A mark outside 1 to 12
     * does nothing.
     */
    OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            switch (list.get(position).t.getMark()) {
                case 1:
                    goActivity(TongjiActivity.class);
                    break;
                case 2:
                    goActivity(MoneyActivity.class);
                    break;
                case 3:
                    goActivity(UpdateBrokerageActivity.class);
                    break;
                case 4:
                    goActivity(TuiguangActivity.class);
                    break;
                case 5:
                    goActivity(MyTeamActivity.class);
                    break;
                case 6:
                    goActivity(AnotherActivity.class);
                    break;
                case 7:
                    goActivity(NewUserActivity.class);
                    break;
                case 8:
                    goActivity(FeedBackActivity.class);
                    break;
                case 9:
                    goActivity(MyOrderQrCodeActivity.class);
                    break;
                case 10:
                    goActivity(ApplyGroupPushActivity.class);
                    break;
                case 11:
                    goActivity(JieJinActivity.class);
                    break;
                case 12:
                    Data.showPrice=!Data.showPrice;
                    break;
            }
        }
    };

    public void setCardValue(String vip, String coin) {
        // The benefit callback can arrive after the fragment is detached, and isAdded() skips the
        // write then. Both values get a currency sign, so "1,234" shows as ￥1,234.
        if (isAdded()) {
            tvCardVip.setText("￥" + vip);
            tvCardCoin.setText("￥" + coin);
        }
    }

    /**
     * Only level 1 shows the badge, with its drawable set each time; every other value hides it,
     * so levels 0 and 2 look the same.
     */
    public void setDaili(int level) {
        if (level != 1) {
            ivDaili.setVisibility(View.GONE);
        } else {
            ivDaili.setVisibility(View.VISIBLE);
            ivDaili.setBackgroundResource(R.drawable.ic_jianzhi);
        }
    }

    /**
     * Levels 1 to 5 each pick a badge background; any other value leaves the last one in place, so
     * a 0 after a 3 still shows the level-3 badge.
     */
    public void setLevel(int level) {
        switch (level) {
            case 5:
                ivLevel.setBackgroundResource(R.drawable.img_kuangzhu);
                break;
            case 4:
                ivLevel.setBackgroundResource(R.drawable.img_huangjin);
                break;
            case 3:
                ivLevel.setBackgroundResource(R.drawable.img_baiyin);
                break;
            case 2:
                ivLevel.setBackgroundResource(R.drawable.img_qingtong);
                break;
            case 1:
                ivLevel.setBackgroundResource(R.drawable.img_chuji);
                break;
        }

    }

    public void loginUI() {
        if (Data.eto != null) {//登录成功的状态
            // With no user set nothing changes, so the views keep their layout defaults or the
            // previous values.
            setDaili(Data.eto.getSuperLevel());
            // Nickname and phone are joined with no separator between them.
            tvMineName.setText(Data.eto.getNickname() + Data.eto.getPhone());//得到用户的一些基本信息
            tvMineId.setText("邀请码：" + Data.eto.getNodeNum());
            //设置头像
            if (!TextUtils.isEmpty(Data.eto.getPortrait()) && !Data.eto.getPortrait().startsWith("http")) {
                // A non-empty portrait not starting with "http" is treated as a path under the
                // image host, so "u/5.png" gets the host prefix; a full address or an empty value
                // goes to Glide unchanged.
                Glide.with(mContext).load("http://images.example/" + Data.eto.getPortrait()).apply(Config.nosmailpicOptions).into(civHead);
            } else {
                Glide.with(mContext).load(Data.eto.getPortrait()).apply(Config.nosmailpicOptions).into(civHead);
            }

        }
    }

}
