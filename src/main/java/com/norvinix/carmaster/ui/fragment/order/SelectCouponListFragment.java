/*
 * Coupon list with a visible operate bar, whose cancel and confirm taps are passed to a
 * SelectCouponListPresenter. Callers set the coupon list and the last clicked index, and
 * getAdapter copies both into a SelectCouponAdapter when the list is built. The presenter, created
 * with this fragment as its view, reads the list back through getCouponList and handles both
 * buttons.
 */
package com.norvinix.carmaster.ui.fragment.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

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
 * 带取消/确认按钮的优惠券选择列表
 */
public class SelectCouponListFragment extends BaseListFragment<SelectCouponListPresenter> implements ISelectCouponListView
{
    private List<CouponInfo> mCouponInfoList;
    /**
     * Index handed to the adapter to mark the previously chosen coupon; it stays 0 if never set.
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

        // Runs after super.initialize so the bound bar exists; VISIBLE is set explicitly because
        // the layout is shared with the fragment that hides the bar.
        llOperate.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initPresenter()
    {
        // The presenter gets this fragment as its ISelectCouponListView, the same object it later
        // reads the coupon list from.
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
     * Only stores the index; an adapter that is already built does not see later changes, so it
     * must be called before getAdapter runs.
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
        // The adapter is returned to the caller, not stored here; passing the presenter lets item
        // clicks reach the same presenter that handles the buttons.
        SelectCouponAdapter mAdapter = new SelectCouponAdapter(mPresenter, R.layout.item_select_coupon);

        mAdapter.setLastClickItemIndex(mLastClickItemIndex);
        mAdapter.setDatas(mCouponInfoList);

        return mAdapter;
    }

    @OnClick(R.id.tvCancel)
    void onCancelClick()
    {
        // The fragment does no work itself; the presenter decides what cancelling the selection
        // means.
        mPresenter.clickCancel();
    }

    @OnClick(R.id.tvConfirm)
    void onConfirmClick()
    {
        // Confirm is handled by the presenter, which can read the current list through
        // getCouponList.
        mPresenter.clickConfirm();
    }
}
