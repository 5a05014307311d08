/*
 * Shows a paged, pull-to-refresh list of messages under a toolbar title. The refresh base class
 * triggers onSwipeRefresh and onLoadMore, which only forward to the presenter. Lists arrive
 * through setMessageList, which hands them to the adapter. The adapter is stored when getAdapter
 * runs so setMessageList can reach it, and it is built with the current mPresenter.
 */
package com.norvinix.carmaster.ui.activity.app;

import android.support.v7.widget.RecyclerView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.adapter.MessageAdapter;
import com.norvinix.carmaster.adapter.base.AbsAdapter;
import com.norvinix.carmaster.model.entity.MessageInfo;
import com.norvinix.carmaster.presenter.app.MessagePresenter;
import com.norvinix.carmaster.ui.activity.base.BaseRefreshActivity;
import com.norvinix.carmaster.ui.view.app.IMessageView;
import com.norvinix.carmaster.utils.LayoutManagerHelper;

import java.util.List;

public class MessageActivity extends BaseRefreshActivity<MessagePresenter> implements IMessageView {

    private MessageAdapter mMessageAdapter;

    @Override
    protected void initialize() {
        super.initialize();
        // super.initialize runs first so the base setup is done before the toolbar title is
        // applied.
        setToolbarTitle("消息盒子", "", true);
    }

    @Override
    protected void onSwipeRefresh() {
        mPresenter.refresh();
    }

    @Override
    protected void onLoadMore() {
        mPresenter.loadMore();
    }

    @Override
    protected RecyclerView.LayoutManager getRecyclerViewLayoutManager() {
        return LayoutManagerHelper.getVerticalLinearLayoutManager(mContext);
    }

    @Override
    protected AbsAdapter getAdapter() {
        mMessageAdapter = new MessageAdapter(mPresenter, R.layout.item_message);
        return mMessageAdapter;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new MessagePresenter(mContext, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_message;
    }

    @Override
    public void showDeleteMessageDialog() {

    }

    @Override
    public void setMessageList(List<MessageInfo> messageInfoList) {
        // This relies on getAdapter having run already, because mMessageAdapter is only assigned
        // there.
        mMessageAdapter.setDatas(messageInfoList);
    }

}
