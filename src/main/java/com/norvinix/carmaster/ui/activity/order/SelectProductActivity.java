/*
 * Product picker built on the shared list screen: it supplies a vertical linear layout manager and
 * a SelectProductAdapter, and the presenter fills the adapter with products and the selected index
 * through the view interface. Tapping the right toolbar text asks the presenter to confirm the
 * choice.
 */
package com.norvinix.carmaster.ui.activity.order;

import android.support.v7.widget.RecyclerView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.adapter.SelectProductAdapter;
import com.norvinix.carmaster.adapter.base.AbsAdapter;
import com.norvinix.carmaster.model.entity.ServiceProduct;
import com.norvinix.carmaster.presenter.order.SelectProductPresenter;
import com.norvinix.carmaster.ui.activity.base.BaseListActivity;
import com.norvinix.carmaster.ui.view.order.ISelectProductView;
import com.norvinix.carmaster.utils.LayoutManagerHelper;

import java.util.List;

public class SelectProductActivity extends BaseListActivity<SelectProductPresenter>implements ISelectProductView {
    /**
     * 商品适配器
     */
    private SelectProductAdapter mProductAdapter;

    @Override
    protected void initialize() {
        // The base list setup in super.initialize runs before the toolbar title is set.
        super.initialize();
        setToolbarTitle("选择服务产品", "确定", true);
    }

    @Override
    protected RecyclerView.LayoutManager getRecyclerViewLayoutManager() {
        return LayoutManagerHelper.getVerticalLinearLayoutManager(mContext);
    }

    @Override
    protected AbsAdapter getAdapter() {
        // The adapter gets the presenter as it stands when this method is called; mProductAdapter
        // is assigned only here, so setProductList and setSelectedProductIndex rely on this having
        // run first.
        mProductAdapter = new SelectProductAdapter(mPresenter, R.layout.item_product_select);
        return mProductAdapter;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new SelectProductPresenter(mContext, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_product;
    }

    @Override
    public void setProductList(List<ServiceProduct> serviceProductList) {
        mProductAdapter.setDatas(serviceProductList);
    }

    @Override
    public void setSelectedProductIndex(int index) {
        mProductAdapter.setLastClickItemIndex(index);
    }

    @Override
    protected void onNavigationRightTextClick() {
        super.onNavigationRightTextClick();
        mPresenter.clickEnsure();
    }
}
