/*
 * Binds each EtoModel row with its name, invite code and invitee count, then loads the portrait
 * with Glide using Config.nosmailpicOptions.
 */
package com.calnedex.fuzhu.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnedex.fuzhu.Config;
import com.calnedex.fuzhu.R;
import com.calnedex.fuzhu.model.EtoModel;

import java.util.List;

public class TopAdapterAdapter extends BaseQuickAdapter<EtoModel, BaseViewHolder> {
    public TopAdapterAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EtoModel item) {
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_number, "邀请码：" + item.getNodeNum())
                .setText(R.id.tv_date, item.getInviteCount() + "个下级");
        // relative portrait paths are resolved against the image host
        if (!TextUtils.isEmpty(item.getPortrait()) && !item.getPortrait().startsWith("http")) {
            // A portrait such as "a/1.png" becomes the fixed host prefix followed by "a/1.png".
            Glide.with(mContext).load("http://media.example/" + item.getPortrait()).apply(Config.nosmailpicOptions).into((ImageView) helper.getView(R.id.iv_head));
        }else {
            // Null or empty portraits, and any path starting with "http" (which includes "https"),
            // go to Glide unchanged.
            Glide.with(mContext).load(item.getPortrait()).apply(Config.nosmailpicOptions).into((ImageView) helper.getView(R.id.iv_head));
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positions) {
        super.onBindViewHolder(holder, positions);
    }

    /**
     * Same mapping as the team adapter: levels 1 to 5 pick five badges, and any other value gets
     * the level-1 badge.
     */
    public int setLevel(int lever) {
        switch (lever) {
            case 1:
                return R.drawable.img_chuji;
            case 2:
                return R.drawable.img_qingtong;
            case 3:
                return R.drawable.img_baiyin;
            case 4:
                return R.drawable.img_huangjin;
            case 5:
                return R.drawable.img_kuangzhu;
            default:
                return R.drawable.img_chuji;
        }
    }
}
