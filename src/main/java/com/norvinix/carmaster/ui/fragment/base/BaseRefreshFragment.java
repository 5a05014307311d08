/*
 * Base fragment for a pull-to-refresh list with load-more at the bottom. In initialize it asks the
 * subclass for an adapter and a layout manager, checks both together with the bound views, and
 * then wires the SwipeRefreshLayout and RecyclerView. A pull gesture calls onSwipeRefresh, and an
 * idle scroll that ends on the last item calls onLoadMore. The two flags mIsRefresh and
 * mIsLoadingMore are shared with presenters through the IBaseRefreshView getters and setters, and
 * they block a new load-more while either operation is running. Subclasses must clear the flags
 * with setRefresh(false) or setLoadingMore(false) when their work finishes.
 */
package com.norvinix.carmaster.ui.fragment.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import butterknife.Bind;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.adapter.base.AbsAdapter;
import com.norvinix.carmaster.presenter.base.BaseFragmentPresenter;
import com.norvinix.carmaster.ui.view.base.IBaseRefreshView;
import com.norvinix.carmaster.utils.BubbleSort;

public abstract class BaseRefreshFragment<P extends BaseFragmentPresenter> extends BaseFragment<P> implements IBaseRefreshView, SwipeRefreshLayout.OnRefreshListener
{
    @Bind(R.id.refreshLayout)
    protected SwipeRefreshLayout refreshLayout;
    @Bind(R.id.recyclerView)
    protected RecyclerView recyclerView;

    protected AbsAdapter mAdapter;
    /**
     * Set to true by onRefresh and cleared only through setRefresh; while it is true, load-more is
     * not triggered.
     */
    protected boolean mIsRefresh;
    /**
     * Set to true just before onLoadMore and cleared only through setLoadingMore, so one scroll to
     * the bottom starts at most one load.
     */
    protected boolean mIsLoadingMore;

    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Highest adapter position currently on screen, recomputed on every scroll-state change before
     * the load-more test.
     */
    private int mLastVisibleItemPosition;

    /**
     * Created lazily on the first staggered lookup; the two arrays are sized to the span count and
     * reused on every later lookup.
     */
    private StaggeredGridLayoutManager mStaggeredGridLayoutManager;
    private int[] mFirstPosition;
    private int[] mLastPosition;


    public BaseRefreshFragment()
    {

    }


    @Override
    protected void initialize()
    {
        // Both subclass hooks run once here, so any data they read must already be set;
        // initRecyclerView rejects a null result.
        mAdapter = getAdapter();
        mLayoutManager = getRecyclerViewLayoutManager();

        initRefreshLayout();
    }

    private void initRefreshLayout()
    {
        // The refresh layout is set up before the list, so a missing refresh view fails first.
        initSwipeRefreshLayout();
        initRecyclerView();
    }

    /**
     * MUST call to this method first.
     */
    private void initSwipeRefreshLayout()
    {
        if (refreshLayout == null)
        {
            throw new IllegalStateException("please add SwipeRefreshLayout in your layout with id is swipeRefreshLayout...");
        }

        // The fragment itself is the refresh listener, so a pull gesture lands in onRefresh.
        refreshLayout.setOnRefreshListener(this);

        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
    }

    private void initRecyclerView()
    {
        if (recyclerView == null)
        {
            throw new IllegalStateException("please add RecyclerView in your layout with id is recycleView...");
        }

        if (mLayoutManager == null)
        {
            throw new NullPointerException("RecyclerView's LayoutManager can not be null...");
        }

        // Only these two managers are accepted because findFirstAndLastItemPosition casts to one
        // of them; any other type would fail that cast on the first scroll.
        if (!(mLayoutManager instanceof StaggeredGridLayoutManager)
                && !(mLayoutManager instanceof LinearLayoutManager))
        {
            throw new IllegalStateException("this LayoutManager is not StaggeredGridLayoutManager or LinearLayoutManager...");
        }

        if (mAdapter == null)
        {
            throw new IllegalStateException("adapter is null...");
        }

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            int visibleItemCount, totalItemCount;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);

                findFirstAndLastItemPosition();
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();

                // The load-more test is skipped while a refresh or load is running, or while no
                // child views are laid out.
                if (!mIsLoadingMore && !mIsRefresh && visibleItemCount > 0)
                {
                    // Example: 20 items, 8 on screen, last visible position 19 gives 19 >= 19 and
                    // 20 > 8, so more is loaded. With 5 items that all fit on screen, 5 > 5 fails,
                    // so a short list never loads more.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && mLastVisibleItemPosition >= totalItemCount - 1 && totalItemCount > visibleItemCount)
                    {
                        // The flag is set before the call, so further idle events cannot start a
                        // second load.
                        mIsLoadingMore = true;
                        onLoadMore();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void findFirstAndLastItemPosition()
    {
        if (mLayoutManager instanceof StaggeredGridLayoutManager)
        {
            findStaggeredFirstAndLastItemPosition();
        }
        else
        {
            // Any manager that is not staggered is a LinearLayoutManager here, as initRecyclerView
            // guarantees.
            LinearLayoutManager layoutManager = (LinearLayoutManager) mLayoutManager;

            mLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        }
    }

    private void findStaggeredFirstAndLastItemPosition()
    {
        if (mLayoutManager instanceof StaggeredGridLayoutManager)
        {
            if (mStaggeredGridLayoutManager == null)
            {
                mStaggeredGridLayoutManager = (StaggeredGridLayoutManager) mLayoutManager;
                mFirstPosition = new int[mStaggeredGridLayoutManager.getSpanCount()];
                mLastPosition = new int[mStaggeredGridLayoutManager.getSpanCount()];
            }

            // Each call fills the cached array with one position per span.
            int[] firstVisibleItemPositions = mStaggeredGridLayoutManager.findFirstVisibleItemPositions(mFirstPosition);
            int[] lastVisibleItemPositions = mStaggeredGridLayoutManager.findLastVisibleItemPositions(mLastPosition);

            /**
             * three or more spanCount, you should sort int array.
             */
            BubbleSort.sort(firstVisibleItemPositions);
            // Sorting ascending puts the largest position last. For example, three spans reporting
            // {17, 19, 18} become {17, 18, 19}, and 19 is taken.
            BubbleSort.sort(lastVisibleItemPositions);

            mLastVisibleItemPosition = lastVisibleItemPositions[mStaggeredGridLayoutManager.getSpanCount() - 1];
        }
    }


    @Override
    public boolean isRefresh()
    {
        return mIsRefresh;
    }

    @Override
    public boolean isLoadingMore()
    {
        return mIsLoadingMore;
    }

    @Override
    public void setRefresh(boolean isRefresh)
    {
        mIsRefresh = isRefresh;
        // The flag and the spinner change together, so isRefresh matches what the user sees.
        refreshLayout.setRefreshing(isRefresh);
    }

    @Override
    public void setLoadingMore(boolean isLoadingMore)
    {
        mIsLoadingMore = isLoadingMore;
        // Load-more uses the same swipe spinner as its indicator; whichever setter runs last
        // decides whether the spinner shows.
        refreshLayout.setRefreshing(isLoadingMore);
    }


    @Override
    public void onRefresh()
    {
        // The flag is raised before the subclass starts work, so scrolling to the bottom during a
        // refresh does not also load more.
        mIsRefresh = true;
        onSwipeRefresh();
    }

    /**
     * Called once from initialize; it must return a non-null adapter, or initialization throws.
     */
    protected abstract AbsAdapter getAdapter();
    protected abstract RecyclerView.LayoutManager getRecyclerViewLayoutManager();
    /**
     * Runs with mIsLoadingMore already true; the subclass must call setLoadingMore(false) when
     * done, or no further load-more fires.
     */
    protected abstract void onLoadMore();
    protected abstract void onSwipeRefresh();
}
