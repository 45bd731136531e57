/*
 * Section adapter that binds each MyInfoItemGroup row by putting the wrapped item's title in the
 * left text view and its title info in the right one; convertHead sets nothing, so section headers
 * keep their inflated content.
 */
package com.calnedex.fuzhu.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnedex.fuzhu.R;
import com.calnedex.fuzhu.ui.view.MyInfoItemGroup;

import java.util.List;

public class AnotherGroup extends BaseSectionQuickAdapter<MyInfoItemGroup, BaseViewHolder> {
    public AnotherGroup(int layoutResId, int sectionHeadResId, List<MyInfoItemGroup> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MyInfoItemGroup item) {

    }

    @Override
    protected void convert(BaseViewHolder helper, MyInfoItemGroup item) {
        helper.setText(R.id.tv_my_item_left,item.t.getTitle())
                .setText(R.id.tv_my_item_right1,item.t.getTitleInfo());

    }
}
