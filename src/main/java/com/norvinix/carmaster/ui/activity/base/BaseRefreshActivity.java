/*
 * Base class for list screens that combine pull-to-refresh with load-more paging. On initialize it
 * asks the subclass for an adapter and a layout manager, checks them along with the two bound
 * views, and installs them on the RecyclerView. A pull calls onSwipeRefresh with mIsRefresh set.
 * Stopping a scroll at the end of the list calls onLoadMore with mIsLoadingMore set. The subclass
 * or its presenter must clear these flags through setRefresh(false) and setLoadingMore(false),
 * which also stop the spinner, or no further load-more fires.
 */
package com.norvinix.carmaster.ui.activity.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import butterknife.Bind;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.adapter.base.AbsAdapter;
import com.norvinix.carmaster.presenter.base.BaseActivityPresenter;
import com.norvinix.carmaster.ui.view.base.IBaseRefreshView;
import com.norvinix.carmaster.utils.BubbleSort;

/**
 * 刷新加载更多
 */

public abstract class BaseRefreshActivity<P extends BaseActivityPresenter> extends BaseActivity<P> implements IBaseRefreshView, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.refreshLayout)
    protected SwipeRefreshLayout refreshLayout;
    @Bind(R.id.recyclerView)
    protected RecyclerView recyclerView;

    protected AbsAdapter mAdapter;
    /**
     * 是否在刷新
     */
    protected boolean mIsRefresh;

    /**
     * 是否在加载更多
     */
    protected boolean mIsLoadingMore;

    private StaggeredGridLayoutManager mStaggeredGridLayoutManager;
    /**
     * Scratch arrays sized to the span count on first use and reused for each staggered lookup.
     */
    private int[] mFirstPosition, mLastPosition;
    private int mLastVisibleItemPosition;
    private RecyclerView.LayoutManager mLayoutManager;


    @Override
    protected void initialize() {
        // Subclasses that override initialize must call this method. The adapter and manager are
        // fetched first because initRecyclerView checks and installs them.
        mAdapter = getAdapter();
        mLayoutManager = getRecyclerViewLayoutManager();
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        initSwipeRefreshLayout();
        initRecyclerView();
    }

    /**
     * 初始化SwipeRefreshLayout
     */
    private void initSwipeRefreshLayout() {
        if (refreshLayout == null) {
            throw new IllegalStateException("please add SwipeRefreshLayout in your layout with id is swipeRefreshLayout...");
        }
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        if (recyclerView == null) {
            throw new IllegalStateException("please add RecyclerView in your layout with id is recycleView...");
        }

        if (mLayoutManager == null) {
            throw new NullPointerException("RecyclerView's LayoutManager can not be null...");
        } else {
            // Only these two managers are accepted because findFirstAndLastItemPosition casts to
            // one or the other. GridLayoutManager passes because it extends LinearLayoutManager.
            if (!(mLayoutManager instanceof StaggeredGridLayoutManager) && !(mLayoutManager instanceof LinearLayoutManager)) {
                throw new IllegalStateException("this LayoutManager is not StaggeredGridLayoutManager or LinearLayoutManager...");
            }
        }

        if (mAdapter == null) {
            throw new IllegalStateException("adapter is null...");
        }

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            int totalItemCount, visibleItemCount;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                findFirstAndLastItemPosition();
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();

                // Load-more fires when scrolling stops at the end of the list: no refresh or load
                // is running, the last visible position is the last item, and the list holds more
                // items than the children on screen, so a list that fits on screen never pages.
                // Example: 5 children, 20 items and last visible 19 pass (19 >= 19, 20 > 5), while
                // 20 children for 20 items do not.
                if (!mIsLoadingMore && !mIsRefresh && (visibleItemCount > 0) && (newState == RecyclerView.SCROLL_STATE_IDLE) && (mLastVisibleItemPosition >= totalItemCount - 1) && (totalItemCount > visibleItemCount)) {
                    // Set before the call, so a later idle event can't start a second load while
                    // this one is pending.
                    mIsLoadingMore = true;
                    onLoadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * find the last visible item position
     */
    private void findFirstAndLastItemPosition() {
        if (mLayoutManager instanceof StaggeredGridLayoutManager) {
            findStaggeredFirstAndLastItemPosition();
        } else {
            mLastVisibleItemPosition = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
        }
    }

    /**
     * find the staggered first and last visible positions and set the last visible item position
     */
    private void findStaggeredFirstAndLastItemPosition() {
        if (mLayoutManager instanceof StaggeredGridLayoutManager) {
            // Casts the manager and sizes the arrays only on first use, from the manager fetched
            // at initialize.
            if (mStaggeredGridLayoutManager == null) {
                mStaggeredGridLayoutManager = (StaggeredGridLayoutManager) mLayoutManager;
                mFirstPosition = new int[mStaggeredGridLayoutManager.getSpanCount()];
                mLastPosition = new int[mStaggeredGridLayoutManager.getSpanCount()];
            }

            int[] firstVisibleItemPositionArray = mStaggeredGridLayoutManager.findFirstVisibleItemPositions(mFirstPosition);
            int[] lastVisibleItemPositionArray = mStaggeredGridLayoutManager.findLastVisibleItemPositions(mLastPosition);

            BubbleSort.sort(firstVisibleItemPositionArray);
            BubbleSort.sort(lastVisibleItemPositionArray);

            // After the ascending sort the last slot holds the largest last-visible position
            // across all spans; spans reporting 17, 19 and 18 give 19.
            mLastVisibleItemPosition = lastVisibleItemPositionArray[mStaggeredGridLayoutManager.getSpanCount() - 1];
        }
    }


    @Override
    public boolean isRefresh() {
        return mIsRefresh;
    }

    @Override
    public boolean isLoadingMore() {
        return mIsLoadingMore;
    }

    @Override
    public void setRefresh(boolean isRefresh) {
        mIsRefresh = isRefresh;
        refreshLayout.setRefreshing(isRefresh);
    }

    @Override
    public void setLoadingMore(boolean isLoadingMore) {
        mIsLoadingMore = isLoadingMore;
        // Shares the single SwipeRefreshLayout spinner with refresh, so clearing either flag hides
        // the spinner even while the other flag is still set.
        refreshLayout.setRefreshing(isLoadingMore);
    }

    @Override
    public void onRefresh() {
        // Called by SwipeRefreshLayout on a pull. The flag blocks load-more until
        // setRefresh(false) is called.
        mIsRefresh = true;
        onSwipeRefresh();
    }

    /**
     * 获取 Adapter
     */
    protected abstract AbsAdapter getAdapter();

    /**
     * 获取 RecyclerView 的 LayoutManager
     */
    protected abstract RecyclerView.LayoutManager getRecyclerViewLayoutManager();

    /**
     * 刷新操作
     */
    protected abstract void onSwipeRefresh();

    /**
     * 加载更多数据
     */
    protected abstract void onLoadMore();

}
