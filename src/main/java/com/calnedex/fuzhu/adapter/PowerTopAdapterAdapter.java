/*
 * Binds EtoModel entries to ranking rows: name, computing power with a GH/s suffix, node number, a
 * level badge chosen by setLevel, and a portrait loaded with Glide using the shared
 * nosmailpicOptions error drawable. Portraits that are non-empty and do not start with "http" are
 * read as paths under a fixed media host; all others go to Glide as given.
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

public class PowerTopAdapterAdapter extends BaseQuickAdapter<EtoModel,BaseViewHolder> {
    public PowerTopAdapterAdapter(int layoutResId, List<EtoModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EtoModel item) {
        helper.setText(R.id.tv_name,item.getName())
                .setText(R.id.tv_date,item.getComputingPowerValue()+"GH/s")
                .setText(R.id.tv_power,"节点ID："+item.getNodeNum())
                .setImageResource(R.id.iv_level,setLevel(item.getUserLevel()));
        // A portrait "a/b.png" loads from the media host plus that path, while one starting with
        // "https" also starts with "http" and loads unchanged; empty or null values take the else
        // branch too.
        if (!TextUtils.isEmpty(item.getPortrait())&&!item.getPortrait().startsWith("http")){
            Glide.with(mContext)
                    .load("http://media-bucket.example/" + item.getPortrait())
                    .apply(Config.nosmailpicOptions)
                    .into((ImageView) helper.getView(R.id.iv_head));
        }else{
            Glide.with(mContext)
                    .load(item.getPortrait())
                    .apply(Config.nosmailpicOptions)
                    .into((ImageView) helper.getView(R.id.iv_head));
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    /**
     * Maps levels 1 to 5 to badge drawables; 0, negatives and anything above 5 get the level 1
     * badge, e.g. level 7 shows img_chuji.
     */
    public int setLevel(int level){
        switch (level){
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
