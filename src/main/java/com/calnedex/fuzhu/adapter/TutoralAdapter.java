/*
 * Puts each Tutoral item's title into the row's single text view; no other field of the item is
 * shown.
 */
package com.calnedex.fuzhu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnedex.fuzhu.R;
import com.calnedex.fuzhu.model.Tutoral;

import java.util.List;

public class TutoralAdapter extends BaseQuickAdapter<Tutoral, BaseViewHolder> {
    public TutoralAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tutoral item) {
        helper.setText(R.id.tv_tutoral, item.getTitle());
    }
}
