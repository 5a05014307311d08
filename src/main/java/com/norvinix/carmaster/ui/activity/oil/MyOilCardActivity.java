/*
 * Shows the user's oil cards as a vertical list and forwards the bind-card tap to
 * MyOilCardPresenter. The base list activity calls the overridden hooks for layout, layout manager
 * and adapter. The presenter later pushes data back through setOilCardList, which fills the
 * adapter created in getAdapter.
 */
package com.norvinix.carmaster.ui.activity.oil;

import android.support.v7.widget.RecyclerView;

import butterknife.OnClick;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.adapter.MyOilCardAdapter;
import com.norvinix.carmaster.adapter.base.AbsAdapter;
import com.norvinix.carmaster.model.entity.OilCardItemInfo;
import com.norvinix.carmaster.presenter.oil.MyOilCardPresenter;
import com.norvinix.carmaster.ui.activity.base.BaseListActivity;
import com.norvinix.carmaster.ui.view.oil.IMyOilCardView;
import com.norvinix.carmaster.utils.LayoutManagerHelper;

import java.util.List;

/**
 * 我的油卡页面
 */
public class MyOilCardActivity extends BaseListActivity<MyOilCardPresenter>
        implements IMyOilCardView {

    /**
     * Assigned only in getAdapter, and setOilCardList dereferences it, so list data must not
     * arrive before the adapter has been created.
     */
    private MyOilCardAdapter mMyOilCardAdapter;//适配器

    @Override
    protected void initialize() {
        super.initialize();
        setToolbarTitle("我的油卡", "", true);
    }

    @Override
    protected void initPresenter() {
        // Passing this activity as the view is how the presenter reaches setOilCardList and the
        // other IMyOilCardView callbacks.
        mPresenter = new MyOilCardPresenter(mContext, this);
    }

    @Override
    protected RecyclerView.LayoutManager getRecyclerViewLayoutManager() {
        return LayoutManagerHelper.getVerticalLinearLayoutManager(mContext);
    }

    @Override
    protected AbsAdapter getAdapter() {
        mMyOilCardAdapter = new MyOilCardAdapter(mPresenter, R.layout.item_oil_card);
        return mMyOilCardAdapter;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_oil_card;
    }

    /**
     * 绑定油卡按钮
     */
    @OnClick(R.id.ivOilCardBinding)
    void onOilCardBindingClick() {
        mPresenter.clickOilCardBinding();
    }

    @Override
    public void setOilCardList(List<OilCardItemInfo> oilCardItemInfo) {
        mMyOilCardAdapter.setDatas(oilCardItemInfo);
    }
}
