/*
 * Section adapter for MineItemGroup rows: each non-header row shows the wrapped item's title in
 * tv_mine_item_title and its icon resource in iv_icon, while convertHead leaves section headers as
 * inflated.
 */
package com.calnedex.fuzhu.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnedex.fuzhu.R;
import com.calnedex.fuzhu.ui.view.MineItemGroup;

import java.util.List;

public class MineGroup extends BaseSectionQuickAdapter<MineItemGroup, BaseViewHolder> {
    public MineGroup(int layoutResId, int sectionHeadResId, List<MineItemGroup> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MineItemGroup item) {
    }

    @Override
    protected void convert(BaseViewHolder helper, MineItemGroup item) {
        helper.setText(R.id.tv_mine_item_title,item.t.getItemTitle())
                .setImageResource(R.id.iv_icon,item.t.getItemIcon());
    }
}
