// Stand-in for BaseRecyclerViewAdapterHelper 2.x: rows over the caller's own list, an empty view and a load-more footer.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.List;

/**
 * The footer asks for the next page when it is bound while load-more is enabled and idle; loadMoreEnd and
 * setEnableLoadMore(false) hold until loadMoreComplete, setEnableLoadMore(true) or setNewData change them.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    static final int ITEM = 0, HEAD = 1, FOOTER = 2, EMPTY = 3;
    private static final int DEFAULT = 0, LOADING = 1, END = 2, GONE = 3;

    protected Context mContext;
    List<T> mData;
    private final int mLayoutResId;
    private int mEmptyLayoutId;
    private LoadMoreView mLoadMoreView;
    private RequestLoadMoreListener mLoadMoreListener;
    private RecyclerView mRecyclerView;
    private boolean mEnable = true;
    private int mStatus = DEFAULT;

    /**
     * A null list is stored as given, so getItemCount then throws. The library's constructor and
     * setNewData replace null with an empty list.
     */
    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data;
    }

    protected abstract void convert(K helper, T item);

    public void setNewData(List<T> data) {
        mData = data;
        mEnable = true;
        mStatus = DEFAULT;
        notifyDataSetChanged();
    }

    /**
     * Only the layout id is kept, and the parent is ignored. The empty row is inflated later into
     * the RecyclerView, whereas the library inflates the view at once with the given parent.
     */
    public void setEmptyView(int layoutResId, ViewGroup parent) {
        mEmptyLayoutId = layoutResId;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mLoadMoreListener = listener;
        mRecyclerView = recyclerView;
    }

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        mLoadMoreView = loadMoreView;
    }

    public void setEnableLoadMore(boolean enable) {
        mEnable = enable;
        notifyDataSetChanged();
    }

    public void loadMoreEnd(boolean gone) {
        mStatus = gone ? GONE : END;
        notifyDataSetChanged();
    }

    public void loadMoreComplete() {
        mStatus = DEFAULT;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (mData.isEmpty()) {
            return mEmptyLayoutId != 0 ? 1 : 0;
        }
        boolean footer = mLoadMoreView != null && mLoadMoreListener != null && mEnable && mStatus != GONE;
        return mData.size() + (footer ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return mData.isEmpty() ? EMPTY : position == mData.size() ? FOOTER : ITEM;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType == FOOTER ? mLoadMoreView.getLayoutId()
                : viewType == EMPTY ? mEmptyLayoutId : mLayoutResId);
    }

    @SuppressWarnings("unchecked")
    K createHolder(ViewGroup parent, int layoutResId) {
        mContext = parent.getContext();
        return (K) new BaseViewHolder(LayoutInflater.from(mContext).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == ITEM) {
            convert(holder, mData.get(position));
        } else if (type == FOOTER) {
            if (mStatus == DEFAULT) {
                mStatus = LOADING;
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mLoadMoreListener.onLoadMoreRequested();
                    }
                });
            }
            mLoadMoreView.convert(holder, mStatus == LOADING, mStatus == END);
        }
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
