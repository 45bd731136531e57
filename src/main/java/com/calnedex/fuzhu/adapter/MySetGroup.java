/*
 * Section adapter for settings rows built from MyInfoItemGroup: each row shows the wrapped item's
 * title, info text and icon, and convertHead leaves headers untouched.
 */
package com.calnedex.fuzhu.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnedex.fuzhu.R;
import com.calnedex.fuzhu.ui.view.MyInfoItemGroup;

import java.util.List;

public class MySetGroup extends BaseSectionQuickAdapter<MyInfoItemGroup, BaseViewHolder> {
    public MySetGroup(int layoutResId, int sectionHeadResId, List<MyInfoItemGroup> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MyInfoItemGroup item) {

    }

    @Override
    protected void convert(BaseViewHolder helper, MyInfoItemGroup item) {
        // setVisible switches between visible and invisible, so a type 4 row hides its divider yet
        // keeps its space, while a type 1 row shows it.
        helper.setText(R.id.tv_my_set_left,item.t.getTitle())
                .setText(R.id.tv_my_set_right1,item.t.getTitleInfo())
                .setImageResource(R.id.iv_item_icon,item.t.getIcon())
                .setVisible(R.id.view_line,item.t.getType()!=4);

    }
}
