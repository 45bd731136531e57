/*
 * Builds a three-column grid of twelve menu entries from three parallel arrays, and opens a screen
 * chosen by an entry's mark when that entry is tapped. initUI fills the group list from the
 * arrays, binds it to the grid through the MineGroup adapter and registers the click listener. The
 * click listener then looks up the tapped row in that same list.
 */
package com.calnedex.fuzhu.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.calnedex.fuzhu.R;
import com.calnedex.fuzhu.adapter.HomeItemDecoration;
import com.calnedex.fuzhu.adapter.MineGroup;
import com.calnedex.fuzhu.model.Data;
import com.calnedex.fuzhu.model.MineRvItem;
import com.calnedex.fuzhu.ui.view.MineItemGroup;

import java.util.ArrayList;
import java.util.List;

public class MyEspecialActivity extends BaseActivity {

    private RecyclerView recyclerview;
    private List<MineItemGroup> list = new ArrayList<>();
    private MineGroup adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_especial);
        initUI();
    }

    /**
     * Parallel arrays: items[i], touxiang[i] and marks[i] describe one entry. All three must keep
     * the same length and order, because initUI loops over items.length and uses that index for
     * the other two.
     */
    final String items[] = {"会员管理", "会员做单排行榜", "分站排行榜", "特权收益", "我的下级", "排行榜","新手教程","客服中心","固定接单码","申请兼职","解禁申请","我的特权"};
    final int[] touxiang = {R.drawable.ic_mine_tongji,R.drawable.ic_mine_zhangdan, R.drawable.ic_mine_setingmoney,R.drawable.ic_mine_tuiguang, R.drawable.ic_mine_mytuiguang,R.drawable.ic_mine_top3,R.drawable.ic_mine_new,R.drawable.ic_mine_kefu,R.drawable.ic_mine_qrcode,R.drawable.ic_apply_group_push,R.drawable.ic_jiejin,R.drawable.ic_my_especial};
    /**
     * The click listener picks its target by the mark, not by the position, so entries can be
     * reordered as long as each one keeps its mark.
     */
    final int[] marks = {1,2,3,4,5,6,7,8,9,10,11,12};


    public void initUI() {
        setBackButton(true);
        setTitle("专属特权");

        // Cleared first so that a second call to initUI does not add a duplicate set of twelve
        // entries.
        list.clear();
        for (int i = 0; i < items.length; i++) {
            MineRvItem item = new MineRvItem(items[i], touxiang[i], marks[i]);
            list.add(new MineItemGroup(item));
        }

        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        // Each row holds three columns.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerview.setLayoutManager(manager);
        recyclerview.addItemDecoration(new HomeItemDecoration());
        adapter = new MineGroup(R.layout.list_item_mine, R.layout.mine_rv_item_head, list);
        recyclerview.setAdapter(adapter);
        // Clicks are caught by an item touch listener on the RecyclerView, not set on the adapter.
        // The position it reports is used as an index into list.
        recyclerview.addOnItemTouchListener(itemClickListener);
        adapter.notifyDataSetChanged();
    }

    OnItemClickListener itemClickListener = new OnItemClickListener() {

        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Example: tapping the sixth entry gives mark 6. That opens MyTopActivity, unless the
            // user's showRank is 2, in which case a toast is shown instead.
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
                case 5:
                    goActivity(MyTeamActivity.class);
                    break;
                case 6:
                    if (Data.eto.getShowRank() == 2) {
                        AlertToast("该模块暂未开放，敬请期待", 4);
                    } else {
                        goActivity(MyTopActivity.class);
                    }
                    break;
                case 7:
                    goActivity(NewUserActivity.class);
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
            }
        }
    };

}
