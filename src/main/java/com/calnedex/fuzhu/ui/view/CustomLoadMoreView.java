/*
 * Tells the list adapter's load-more footer to use the view_load_more layout, and which of its
 * child views to show while loading, after a failed load and once no more rows remain.
 */
package com.calnedex.fuzhu.ui.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.calnedex.fuzhu.R;

/**
 * Load-more footer of the lists: loading, failed and no-more views of view_load_more.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
