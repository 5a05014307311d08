/*
 * Coupon list screen built on the list base activity: it supplies the layout, a vertical layout
 * manager, the adapter and the presenter, and it routes taps on the three header tabs (unused,
 * expired, used) and on the toolbar's right text to the presenter. The presenter calls back
 * through the view interface to fill the list, set the per-tab counts and choose which tab is
 * highlighted. setDiscountCouponList relies on getAdapter having already stored the adapter in its
 * field.
 */
package com.norvinix.carmaster.ui.activity.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.adapter.DiscountCouponAdapter;
import com.norvinix.carmaster.adapter.base.AbsAdapter;
import com.norvinix.carmaster.model.entity.DiscountCouponInfo;
import com.norvinix.carmaster.presenter.user.DiscountCouponPresenter;
import com.norvinix.carmaster.ui.activity.base.BaseListActivity;
import com.norvinix.carmaster.ui.view.user.IDiscountCouponView;
import com.norvinix.carmaster.utils.LayoutManagerHelper;

import java.util.List;

/**
 * 优惠券界面
 *
 */

public class DiscountCouponActivity extends BaseListActivity<DiscountCouponPresenter> implements IDiscountCouponView{

    @Bind(R.id.tvUnused)//待使用
    TextView tvUnused;
    @Bind(R.id.tvHaveExpired)//过期
    TextView tvHaveExpired;
    @Bind(R.id.tvHasBeenUsed)//已使用
    TextView tvHasBeenUsed;

    @Bind(R.id.tvUnusedNumber)//待使用数
    TextView tvUnusedNumber;
    @Bind(R.id.tvHaveExpiredNumber)//过期数
    TextView tvHaveExpiredNumber;
    @Bind(R.id.tvHasBeenUsedNumber)//已使用数
    TextView tvHasBeenUsedNumber;

    @Bind(R.id.vUnusedPitchOn)//待使用选中
    View vUnusedPitchOn;
    @Bind(R.id.vHaveExpiredPitchOn)//过期选中
    View vHaveExpiredPitchOn;
    @Bind(R.id.vHasBeenUsedPitchOn)//已使用选中
    View vHasBeenUsedPitchOn;
    @Bind(R.id.llCouponHead)
    LinearLayout llCouponHead;//优惠券头部

    /**
     * Kept from getAdapter so list data can be pushed in later; it stays null until the base class
     * asks for the adapter.
     */
    private DiscountCouponAdapter mDiscountCouponAdapter;

    @Override
    protected void initialize() {
        super.initialize();
        setToolbarTitle("优惠券", "使用说明", true);
    }

    @Override
    protected RecyclerView.LayoutManager getRecyclerViewLayoutManager() {
        return LayoutManagerHelper.getVerticalLinearLayoutManager(mContext);
    }


    @Override
    protected AbsAdapter getAdapter() {
        // The adapter receives whatever mPresenter holds at this moment, so item rows can report
        // their actions to the presenter.
        mDiscountCouponAdapter = new DiscountCouponAdapter(mPresenter, R.layout.item_discount_coupon);
        return mDiscountCouponAdapter;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new DiscountCouponPresenter(mContext, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_discount_coupon;
    }

    @OnClick(R.id.llUnused)
    public void onUnusedClick() {
        mPresenter.clickUnused();
    }

    @OnClick(R.id.llHaveExpired)
    public void onHaveExpiredClick() {
        mPresenter.clickHaveExpired();
    }

    @OnClick(R.id.llHasBeenUsed)
    public void onHasBeenUsedClick() {
        mPresenter.clickHasBeenUsed();
    }

    @Override
    public void setDiscountCouponList(List<DiscountCouponInfo> discountCouponInfoList) {
        // A null or empty list shows the empty message and leaves the adapter untouched; otherwise
        // the content view is shown and the list handed to the adapter.
        if(discountCouponInfoList == null || discountCouponInfoList.isEmpty()) {
            showEmptyView("没有找到相关的优惠券");
        } else {
            showContentView();
            mDiscountCouponAdapter.setDatas(discountCouponInfoList);
        }
    }

    /**
     * 设置头部某一选项被选中状态
     * @param state 0隐藏头部 1待使用 2过期 3已使用
     */
    @Override
    public void setHeadView(int state) {
        // State 0 hides the whole header; any other value shows it.
        if (state == 0){
            llCouponHead.setVisibility(View.GONE);
        }else {
            llCouponHead.setVisibility(View.VISIBLE);
        }
        // All tabs are reset to the unselected look first, so only the chosen one ends up
        // highlighted: state 2 turns the expired label and count goldDrop and shows its indicator
        // while the other two stay default, and 0 or any value outside 1 to 3 leaves all three
        // reset.
        intiHeadView();
        int colos = getResources().getColor(R.color.goldDrop);
        switch (state) {
            case 1:
                tvUnused.setTextColor(colos);
                tvUnusedNumber.setTextColor(colos);
                vUnusedPitchOn.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvHaveExpired.setTextColor(colos);
                tvHaveExpiredNumber.setTextColor(colos);
                vHaveExpiredPitchOn.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvHasBeenUsed.setTextColor(colos);
                tvHasBeenUsedNumber.setTextColor(colos);
                vHasBeenUsedPitchOn.setVisibility(View.VISIBLE);
                break;
        }
        // Every tab change, including hiding the header, jumps the list back to the first item.
        recyclerView.scrollToPosition(0);
    }

    /**
     * 设置头部各选项数量
     */
    @Override
    public void setQuantityStatistics(String unusedCouponCount, String expireCouponCount, String alreadyCouponCount) {
        // Counts arrive as strings and are shown exactly as given, with no formatting.
        tvUnusedNumber.setText(unusedCouponCount);
        tvHaveExpiredNumber.setText(expireCouponCount);
        tvHasBeenUsedNumber.setText(alreadyCouponCount);
    }

    /**
     * 头部初始化
     * 将所有选项初始化
     */
    private void intiHeadView(){

        // Restores the unselected look; setHeadView relies on this to remove the previous tab's
        // highlight before applying the new one.
        int colos = getResources().getColor(R.color.tipsColor);
        tvUnused.setTextColor(colos);
        tvHaveExpired.setTextColor(colos);
        tvHasBeenUsed.setTextColor(colos);

        int colosNumber = getResources().getColor(R.color.txtColor);
        tvUnusedNumber.setTextColor(colosNumber);
        tvHaveExpiredNumber.setTextColor(colosNumber);
        tvHasBeenUsedNumber.setTextColor(colosNumber);

        // INVISIBLE rather than GONE keeps each indicator's space, so the header row does not
        // shift when the selection moves.
        vUnusedPitchOn.setVisibility(View.INVISIBLE);
        vHaveExpiredPitchOn.setVisibility(View.INVISIBLE);
        vHasBeenUsedPitchOn.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onNavigationRightTextClick() {
        // The right toolbar text, set to 使用说明 in initialize, asks the presenter for the
        // instructions after the base handler runs.
        super.onNavigationRightTextClick();
        mPresenter.clickInstructions();
    }
}
