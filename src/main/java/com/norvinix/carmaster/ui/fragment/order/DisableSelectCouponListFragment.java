/*
 * Coupon list that hides its operate bar and does no more than list the coupons. Callers hand it
 * the coupon list and the last clicked index, and getAdapter copies both into a
 * SelectCouponAdapter when the list is built. The presenter, created on this fragment as its view,
 * reads the list back through getCouponList.
 */
package com.norvinix.carmaster.ui.fragment.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.adapter.SelectCouponAdapter;
import com.norvinix.carmaster.adapter.base.AbsAdapter;
import com.norvinix.carmaster.model.entity.CouponInfo;
import com.norvinix.carmaster.presenter.order.SelectCouponListPresenter;
import com.norvinix.carmaster.ui.fragment.base.BaseListFragment;
import com.norvinix.carmaster.ui.view.order.ISelectCouponListView;
import com.norvinix.carmaster.utils.LayoutManagerHelper;

import java.util.List;

/**
 * 不显示取消/确认按钮的优惠券选择列表
 */
public class DisableSelectCouponListFragment extends BaseListFragment<SelectCouponListPresenter> implements ISelectCouponListView
{
    private List<CouponInfo> mCouponInfoList;
    /**
     * Index passed to the adapter to mark the previously chosen coupon; it defaults to 0 if never
     * set.
     */
    private int mLastClickItemIndex;

    @Bind(R.id.llOperate)             LinearLayout llOperate;

    @Override
    protected int getLayoutResId()
    {
        return R.layout.fragment_select_coupon;
    }

    @Override
    protected void initialize()
    {
        super.initialize();

        // Runs after super.initialize so the bound bar exists; GONE also removes its space from
        // the layout.
        llOperate.setVisibility(View.GONE);
    }

    @Override
    protected void initPresenter()
    {
        // The presenter receives this fragment as its ISelectCouponListView and is handed to the
        // adapter in getAdapter.
        mPresenter = new SelectCouponListPresenter(mContext, this);
    }

    @Override
    public void setCouponList(List<CouponInfo> couponList)
    {
        mCouponInfoList = couponList;
    }

    @Override
    public List<CouponInfo> getCouponList()
    {
        return mCouponInfoList;
    }

    /**
     * Only stores the index; it reaches the adapter only when getAdapter builds one, so it must be
     * called before that.
     */
    public void setLastClickItemIndex(int lastClickItemIndex)
    {
        mLastClickItemIndex = lastClickItemIndex;
    }

    @Override
    protected RecyclerView.LayoutManager getRecyclerViewLayoutManager()
    {
        return LayoutManagerHelper.getVerticalLinearLayoutManager(mContext);
    }

    @Override
    protected AbsAdapter getAdapter()
    {
        // The new adapter is returned to the caller rather than stored here; the presenter is
        // passed in so that item views can report to it.
        SelectCouponAdapter mAdapter = new SelectCouponAdapter(mPresenter, R.layout.item_select_coupon);

        mAdapter.setLastClickItemIndex(mLastClickItemIndex);
        mAdapter.setDatas(mCouponInfoList);

        return mAdapter;
    }
}
