/*
 * Binds each TixianModel row's remark, comma-formatted amount and creation time into three text
 * views, passing every value through returnNull.
 */
package com.calnedex.fuzhu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnedex.fuzhu.R;
import com.calnedex.fuzhu.model.TixianModel;
import com.calnedex.fuzhu.util.CanyouTools;

import java.util.List;

public class TixianAdapter extends BaseQuickAdapter<TixianModel, BaseViewHolder> {
    public TixianAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TixianModel item) {
        helper.setText(R.id.tv_title, returnNull(item.getRemark()))
                .setText(R.id.tv_amount, returnNull("" + CanyouTools.insertComma(item.getAmount())))
                .setText(R.id.tv_time, returnNull(item.getCreatedOn()));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positions) {
        super.onBindViewHolder(holder, positions);
    }

    /**
     * Returns the given string unchanged, or the empty string in place of null; an empty input
     * comes back as it is.
     */
    public String returnNull(String name) {
        if (name == null) {
            return "";
        } else {
            return name;
        }
    }
}
