// Stand-in for BaseQuickAdapter of BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base),
// written from this app's callers: a RecyclerView adapter over a list of items, bound through
// convert(), with item and child click listeners, an optional per-item view type
// (MultiTypeDelegate), a load-more footer and a fade-in animation for newly shown rows.
package com.chad.library.adapter.base;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /** View type of the load-more footer; item types of a MultiTypeDelegate must differ from it. */
    private static final int LOADING_VIEW = 0x00000222;

    private static final long ANIMATION_DURATION = 300;

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected int mLayoutResId;
    protected List<T> mData;

    private MultiTypeDelegate<T> mMultiTypeDelegate;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private RecyclerView mRecyclerView;
    private LoadMoreView mLoadMoreView = new DefaultLoadMoreView();
    private boolean mLoadMoreEnable;
    private int mLoadMoreStatus = LoadMoreView.STATUS_DEFAULT;
    private boolean mOpenAnimationEnable;
    private int mLastAnimatedPosition = -1;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    /** Binds one item to its row. */
    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    /** The item at the position, or null outside the data (e.g. the load-more footer). */
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    /** Replaces the list, re-arms load-more and redraws everything. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLoadMoreStatus = LoadMoreView.STATUS_DEFAULT;
        mLastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    /** Appends items after the current ones. */
    public void addData(Collection<? extends T> newData) {
        int countBefore = getItemCount();
        int start = mData.size();
        mData.addAll(newData);
        // The footer appears together with the first items, so the inserted range counts it too.
        int inserted = getItemCount() - countBefore;
        if (mData.size() == newData.size()) {
            // As the library does: a list that was empty (perhaps cleared without a notice) is redrawn whole.
            notifyDataSetChanged();
        } else if (inserted > 0) {
            notifyItemRangeInserted(start, inserted);
        }
    }

    public void setMultiTypeDelegate(MultiTypeDelegate<T> multiTypeDelegate) {
        mMultiTypeDelegate = multiTypeDelegate;
    }

    public MultiTypeDelegate<T> getMultiTypeDelegate() {
        return mMultiTypeDelegate;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    /** Rows fade in the first time they are shown. */
    public void openLoadAnimation() {
        mOpenAnimationEnable = true;
    }

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        mLoadMoreView = loadMoreView;
    }

    public void setEnableLoadMore(boolean enable) {
        int before = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        notifyFooterCountChange(before);
    }

    /**
     * Asks the listener for the next page whenever the footer comes into view. The RecyclerView is
     * used to post the request outside of its layout pass.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        int before = getLoadMoreViewCount();
        mRequestLoadMoreListener = listener;
        mLoadMoreEnable = true;
        mLoadMoreStatus = LoadMoreView.STATUS_DEFAULT;
        if (mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
        notifyFooterCountChange(before);
    }

    /** The page finished loading; the footer waits for the next scroll to the end. */
    public void loadMoreComplete() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoadMoreStatus = LoadMoreView.STATUS_DEFAULT;
        notifyItemChanged(mData.size());
    }

    /** The page failed to load; the footer shows its failed view, and a tap on it asks for the page again. */
    public void loadMoreFail() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoadMoreStatus = LoadMoreView.STATUS_FAIL;
        notifyItemChanged(mData.size());
    }

    /** Whether the shown footer asked for the next page and its answer is not in yet. */
    public boolean isLoading() {
        return getLoadMoreViewCount() > 0 && mLoadMoreStatus == LoadMoreView.STATUS_LOADING;
    }

    /** There is nothing more to load; the footer shows its end view and requests stop. */
    public void loadMoreEnd() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoadMoreStatus = LoadMoreView.STATUS_END;
        notifyItemChanged(mData.size());
    }

    private int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable || mData.isEmpty()) {
            return 0;
        }
        return 1;
    }

    private void notifyFooterCountChange(int before) {
        int after = getLoadMoreViewCount();
        if (before == after) {
            return;
        }
        if (after == 1) {
            notifyItemInserted(mData.size());
        } else {
            notifyItemRemoved(mData.size());
        }
    }

    @Override
    public int getItemCount() {
        return mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= mData.size()) {
            return LOADING_VIEW;
        }
        if (mMultiTypeDelegate != null) {
            return mMultiTypeDelegate.getItemViewType(mData.get(position));
        }
        return super.getItemViewType(position);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        if (viewType == LOADING_VIEW) {
            final K footer = createBaseViewHolder(mLoadMoreView.createView(mLayoutInflater, parent));
            footer.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mLoadMoreStatus == LoadMoreView.STATUS_FAIL) {
                        mLoadMoreStatus = LoadMoreView.STATUS_DEFAULT;
                        notifyItemChanged(mData.size());
                    }
                }
            });
            return footer;
        }
        int layoutResId = mMultiTypeDelegate != null
                ? mMultiTypeDelegate.getLayoutId(viewType) : mLayoutResId;
        final K holder = createBaseViewHolder(mLayoutInflater.inflate(layoutResId, parent, false));
        holder.setAdapter(this);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    private K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == LOADING_VIEW) {
            mLoadMoreView.showStatus(holder.itemView, mLoadMoreStatus);
            requestMoreIfIdle();
            return;
        }
        convert(holder, mData.get(position));
    }

    private void requestMoreIfIdle() {
        if (mLoadMoreStatus != LoadMoreView.STATUS_DEFAULT || mRequestLoadMoreListener == null) {
            return;
        }
        mLoadMoreStatus = LoadMoreView.STATUS_LOADING;
        final RequestLoadMoreListener listener = mRequestLoadMoreListener;
        Runnable request = new Runnable() {
            @Override
            public void run() {
                listener.onLoadMoreRequested();
            }
        };
        if (mRecyclerView != null) {
            mRecyclerView.post(request);
        } else {
            request.run();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        if (!mOpenAnimationEnable || holder.getItemViewType() == LOADING_VIEW) {
            return;
        }
        int position = holder.getLayoutPosition();
        if (position > mLastAnimatedPosition) {
            mLastAnimatedPosition = position;
            ObjectAnimator.ofFloat(holder.itemView, "alpha", 0f, 1f)
                    .setDuration(ANIMATION_DURATION).start();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
