package com.norvinix.carmaster.ui.fragment.base;

import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.adapter.base.AbsAdapter;
import com.norvinix.carmaster.presenter.base.BaseFragmentPresenter;

/**
 * 列表 Fragment 基类，布局中需要 id 为 recyclerView 的 RecyclerView
 */
public abstract class BaseListFragment<P extends BaseFragmentPresenter> extends BaseFragment<P> {

    /**
     * Rebound on every onCreateView, so it refers to a different RecyclerView after the view is
     * recreated.
     */
    @Bind(R.id.recyclerView)
    protected RecyclerView recyclerView;

    /**
     * 子类先调用 super.initialize()；getAdapter 用到 mPresenter，所以在 initPresenter 之后执行
     */
    @Override
    protected void initialize() {
        // Without a layout manager RecyclerView lays out no items, so subclasses must return a
        // non-null one.
        recyclerView.setLayoutManager(getRecyclerViewLayoutManager());
        recyclerView.setAdapter(getAdapter());
    }

    /**
     * 获取 Adapter
     */
    protected abstract AbsAdapter getAdapter();

    /**
     * 获取 RecyclerView 的 LayoutManager
     */
    protected abstract RecyclerView.LayoutManager getRecyclerViewLayoutManager();
}
