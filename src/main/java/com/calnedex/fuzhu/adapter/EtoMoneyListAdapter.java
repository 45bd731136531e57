/*
 * Binds each MoneyModel to a row showing its remark, its amount formatted by
 * CanyouTools.insertComma, and its creation time, passing each through returnNull so setText gets
 * text.
 */
package com.calnedex.fuzhu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnedex.fuzhu.R;
import com.calnedex.fuzhu.model.MoneyModel;
import com.calnedex.fuzhu.util.CanyouTools;

import java.util.List;

public class EtoMoneyListAdapter extends BaseQuickAdapter<MoneyModel,BaseViewHolder> {
    public EtoMoneyListAdapter(int layoutResId, List<MoneyModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoneyModel item) {
        // Because of the + "" concatenation, returnNull never receives null for the amount.
        helper.setText(R.id.tv_title, returnNull(item.getRemark()))
                .setText(R.id.tv_amount, returnNull(CanyouTools.insertComma(item.getAmount())+""))
                .setText(R.id.tv_time, returnNull(item.getCreatedOn()));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    /**
     * Returns "" for null and any other string unchanged.
     */
    public String returnNull (String  mString){
        if (mString==null){
            mString="";
        }
        return mString;

    }
}
