/*
 * Wraps the caller's adapter in WrapAdapter, which puts the ArrowRefreshHeader at position 0, the
 * added header views after it and a FrameLayout footer last. onTouchEvent sends vertical drags to
 * the header while it is attached, and calls onRefresh when releaseAction starts a refresh;
 * onScrollStateChanged calls onLoadMore when scrolling stops near the end. isLoadingData and the
 * header's state keep either action from starting twice before loadMoreComplete or
 * refreshComplete. Every change in the inner adapter is forwarded as a full notifyDataSetChanged.
 */
package com.lanravan.rabbitapp.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with pull-down refresh and load-more at the end of the list. The listener's
 * onRefresh/onLoadMore run once per gesture; refreshComplete/loadMoreComplete end them.
 * Rows are: the refresh header, the added header views, the adapter's rows, the load-more footer.
 */
public class XRecyclerView extends RecyclerView {

    /**
     * The finger's distance is divided by this before it moves the header: 60 px of drag grows it
     * by 20.
     */
    private static final float DRAG_RATE = 3;
    /**
     * View types for the wrapper's own rows, checked before the inner adapter's types, so the
     * inner adapter's types must not use these values; header views take TYPE_HEADER_START plus
     * their index.
     */
    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    private static final int TYPE_HEADER_START = 10002;

    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isLoadingData;
    /**
     * -1 means no baseline; the next touch event sets one from its raw Y.
     */
    private float mLastY = -1;
    private ArrowRefreshHeader mRefreshHeader;
    private FrameLayout mFootView;
    private View mFootProgress;
    private List<View> mHeaderViews = new ArrayList<>();
    private Adapter mAdapter;
    private WrapAdapter mWrapAdapter;
    private LoadingListener mLoadingListener;
    /**
     * Any change, even to one item, redraws the whole wrapped list, so the wrapper never has to
     * shift inner positions by the header count.
     */
    private final AdapterDataObserver mDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            mWrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            mWrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            mWrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mWrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            mWrapAdapter.notifyDataSetChanged();
        }
    };

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshHeader = new ArrowRefreshHeader(context);
        mFootView = new FrameLayout(context);
        // 40 dp in pixels; the footer is at least 60 dp tall and starts hidden.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        mFootView.setMinimumHeight(size + size / 2);
        mFootView.setVisibility(GONE);
        // Creates mFootProgress, which setFootVisibility needs.
        setLoadingMoreProgressStyle(ArrowRefreshHeader.SYS_PROGRESS);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        // Disabling also ends any load in progress and hides the footer.
        if (!enabled) {
            loadMoreComplete();
        }
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setRefreshProgressStyle(int style) {
        mRefreshHeader.setProgressStyle(style);
    }

    public void setLoadingMoreProgressStyle(int style) {
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        mFootView.removeAllViews();
        mFootProgress = ArrowRefreshHeader.createProgressView(getContext(), style);
        // The new progress view copies the footer's visibility, so a style change during a load
        // keeps it showing.
        mFootProgress.setVisibility(mFootView.getVisibility());
        mFootView.addView(mFootProgress, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
    }

    public void setArrowImageView(int resId) {
        mRefreshHeader.setArrowImageView(resId);
    }

    public ArrowRefreshHeader getDefaultRefreshHeaderView() {
        return mRefreshHeader;
    }

    public void addHeaderView(View view) {
        // Header views appear after the refresh header in insertion order; the wrapper is
        // refreshed only if an adapter is already set.
        mHeaderViews.add(view);
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    public void refreshComplete() {
        mRefreshHeader.refreshComplete();
    }

    public void loadMoreComplete() {
        isLoadingData = false;
        setFootVisibility(GONE);
    }

    private void setFootVisibility(int visibility) {
        mFootView.setVisibility(visibility);
        // The progress view is toggled along with the footer, so an AVLoadingIndicatorView starts
        // or stops its animations.
        mFootProgress.setVisibility(visibility);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Moves the observer from the old adapter to the new one, so the old adapter's changes no
        // longer reach the wrapper.
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mDataObserver);
        }
        mAdapter = adapter;
        // A new wrapper each time; it reads the adapter, header views, refresh header and footer
        // from this view's fields.
        mWrapAdapter = new WrapAdapter();
        super.setAdapter(mWrapAdapter);
        adapter.registerAdapterDataObserver(mDataObserver);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        LayoutManager layoutManager = getLayoutManager();
        // Load-more starts only after scrolling settles, with a listener set, loading enabled, no
        // load running, and the header neither refreshing nor in a later state.
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || isLoadingData || !loadingMoreEnabled
                || layoutManager == null || mRefreshHeader.getState() >= BaseRefreshHeader.STATE_REFRESHING) {
            return;
        }
        int lastVisible;
        // A staggered grid reports one last position per span, and the largest one counts.
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            lastVisible = -1;
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                lastVisible = Math.max(lastVisible, position);
            }
        } else {
            // Any other manager is treated as a LinearLayoutManager, which GridLayoutManager
            // extends.
            lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        // The last adapter row (just above the footer) is on screen and the rows fill more than
        // one screen.
        if (layoutManager.getChildCount() > 0 && lastVisible >= layoutManager.getItemCount() - 2
                && layoutManager.getItemCount() > layoutManager.getChildCount()) {
            // Set before onLoadMore so the next idle state doesn't start a second load;
            // loadMoreComplete clears it. Example: refresh header, 18 rows and footer make 20
            // items, so position 18 or more must be visible while fewer than 20 children are laid
            // out.
            isLoadingData = true;
            setFootVisibility(VISIBLE);
            mLoadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no baseline, the first event seen becomes one, so its move has delta 0.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        // Every action that is neither down nor move falls through to default and ends the
        // gesture.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header can be pulled only while it is attached, which means the top of the
                // list is laid out.
                if (isOnTop() && pullRefreshEnabled) {
                    mRefreshHeader.onMove(deltaY / DRAG_RATE);
                    if (mRefreshHeader.getVisibleHeight() > 0
                            && mRefreshHeader.getState() < BaseRefreshHeader.STATE_REFRESHING) {
                        // Returning false stops the list from scrolling while the header is pulled
                        // open; once a refresh runs, moves scroll the list as usual.
                        return false;
                    }
                }
                break;
            default:
                // Clears the baseline and lets the header choose between refreshing and closing;
                // onRefresh runs only when releaseAction returns true.
                mLastY = -1;
                if (isOnTop() && pullRefreshEnabled && mRefreshHeader.releaseAction()
                        && mLoadingListener != null) {
                    mLoadingListener.onRefresh();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * The refresh header has a parent only while position 0 is laid out as a row.
     */
    private boolean isOnTop() {
        return mRefreshHeader.getParent() != null;
    }

    public interface LoadingListener {

        void onRefresh();

        void onLoadMore();
    }

    private static class SimpleViewHolder extends ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class WrapAdapter extends Adapter<ViewHolder> {

        private int headerCount() {
            // Plus one for the refresh header.
            return mHeaderViews.size() + 1;
        }

        private boolean isSpecial(int position) {
            // Header and footer rows belong to the wrapper: they get no inner binding and span
            // every column in a staggered grid.
            return position < headerCount() || position == getItemCount() - 1;
        }

        @Override
        public int getItemCount() {
            // Example: 2 header views and 5 rows give 1 + 2 + 5 + 1 = 9 items, and positions 3 to
            // 7 map to inner positions 0 to 4.
            return headerCount() + mAdapter.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < headerCount()) {
                // The header view at position 1 gets TYPE_HEADER_START, and each later one gets
                // the next number.
                return TYPE_HEADER_START + position - 1;
            }
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            return mAdapter.getItemViewType(position - headerCount());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == TYPE_REFRESH_HEADER) {
                // Each special row has one fixed view, so each of these types has a single row.
                view = mRefreshHeader;
            } else if (viewType == TYPE_FOOTER) {
                view = mFootView;
            } else if (viewType >= TYPE_HEADER_START && viewType < TYPE_HEADER_START + mHeaderViews.size()) {
                view = mHeaderViews.get(viewType - TYPE_HEADER_START);
            } else {
                return mAdapter.onCreateViewHolder(parent, viewType);
            }
            // Views without layout params get full width and wrap-content height.
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            return new SimpleViewHolder(view);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (!isSpecial(position)) {
                mAdapter.onBindViewHolder(holder, position - headerCount());
            }
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // In a staggered grid, special rows span all columns instead of one.
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams && isSpecial(holder.getLayoutPosition())) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }
}
