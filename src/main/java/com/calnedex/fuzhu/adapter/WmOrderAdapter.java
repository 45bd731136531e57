/*
 * Shows BuyModel orders, each row with its order number, province plus city, and an amount shown
 * or hidden by the global Data.showPrice flag. Rows with status 1 get a live countdown in their
 * time view, driven by one OrderTimeCount per position. Each countdown is kept in countDownMap and
 * also tagged onto the view, so it can be found from either side. Other rows show their creation
 * time instead, and cancelAllTimers stops every held countdown.
 */
package com.calnedex.fuzhu.adapter;

import android.util.SparseArray;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnedex.fuzhu.R;
import com.calnedex.fuzhu.model.BuyModel;
import com.calnedex.fuzhu.model.Data;
import com.calnedex.fuzhu.util.CanyouTools;
import com.calnedex.fuzhu.util.OrderTimeCount;

import java.util.List;

public class WmOrderAdapter extends BaseQuickAdapter<BuyModel, BaseViewHolder> {
    /**
     * A reference to the list passed to the constructor; onBindViewHolder reads status and times
     * from it by position.
     */
    private List<BuyModel> list;
       public WmOrderAdapter(int layoutResId, List data) {
        super(layoutResId, data);
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyModel item) {
        helper.setText(R.id.tv_order_number, returnNull(item.getOrderNum()))
                .setText(R.id.tv_order_province, returnNull(item.getProvince())+returnNull(item.getCity()));
        // Status 1 shows the order amount; any other status shows the ReallyAmount value.
        if (item.getOrderStatus() == 1) {
            helper.setText(R.id.tv_order_amount, ""+CanyouTools.insertComma(item.getOrderAmount())).setVisible(R.id.tv_order_amount, Data.showPrice);
        } else {
            helper.setText(R.id.tv_order_amount, ""+CanyouTools.insertComma(item.getReallyAmount())).setVisible(R.id.tv_order_amount, Data.showPrice);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positions) {
        // The base binding runs convert first, so the texts are set before the timer logic below.
        super.onBindViewHolder(holder, positions);
        // A timer already held for this position is cancelled and dropped before a new one is
        // made.
        if (countDownMap != null && positions < list.size()) {
            if (countDownMap.get(positions) != null) {
                countDownMap.get(positions).cancel();
                countDownMap.remove(positions);
            }
        }
        TextView textView = holder.itemView.findViewById(R.id.tv_time_name);
        if (textView != null) {
            // A recycled row may still carry the timer of the row it showed before.
            if (textView.getTag() instanceof OrderTimeCount) {
                ((OrderTimeCount) textView.getTag()).cancel();
            }
            if (list.get(positions).getOrderStatus() == 1) {
                // remaining time of a 300-second order window, in milliseconds
                Long time = (300L - list.get(positions).getEndTime()) * 1000;
                // With EndTime 120 the countdown gets (300 - 120) * 1000 = 180000 ms, ticking
                // every 1000 ms. EndTime must be non-null here, because unboxing a null Long
                // throws.
                countDownMap.put(positions, new OrderTimeCount(time, 1000, textView, mContext));
                // The tag lets a later binding of this same view find and cancel the timer even
                // when it is bound to another position.
                textView.setTag(countDownMap.get(positions));
                if (countDownMap != null && countDownMap.get(positions) != null) {
                    countDownMap.get(positions).start();
                }
            } else {
                textView.setText(list.get(positions).getCreatedOn());
            }
        }
    }

    /**
     * Timers keyed by adapter position; it is a field initializer, so it exists before any
     * binding.
     */
    private SparseArray<OrderTimeCount> countDownMap = new SparseArray<OrderTimeCount>();

    /**
     * Cancels every non-null timer but leaves the entries in the map; the next binding of each
     * position removes and replaces them.
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        for (int i = 0, length = countDownMap.size(); i < length; i++) {
            OrderTimeCount cdt = countDownMap.valueAt(i);
            if (cdt != null)
                cdt.cancel();
        }
    }
    public String returnNull(String name){
        if (name==null){
            return "";
        }else {
            return name;
        }
    }
}
