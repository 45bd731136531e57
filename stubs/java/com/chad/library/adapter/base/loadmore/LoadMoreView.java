// Stand-in for BaseRecyclerViewAdapterHelper 2.x: the load-more footer's layout and its three state views.
package com.chad.library.adapter.base.loadmore;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();

    public void convert(BaseViewHolder holder, boolean loading, boolean end) {
        holder.getView(getLoadingViewId()).setVisibility(loading ? View.VISIBLE : View.GONE);
        // There is no fail state here, so the fail view stays hidden.
        holder.getView(getLoadFailViewId()).setVisibility(View.GONE);
        holder.getView(getLoadEndViewId()).setVisibility(end ? View.VISIBLE : View.GONE);
    }
}
