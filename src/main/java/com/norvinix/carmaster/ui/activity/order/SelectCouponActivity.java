/*
 * Coupon picker screen with two tabs, one listing usable coupons and one listing unusable ones,
 * each shown by its own list fragment in the same container. initialize places the usable-coupon
 * fragment and records it as current. The tab click handlers restyle the tab headers, then hide
 * the current fragment and show or add the chosen one. The presenter feeds both lists and the
 * selected index through the view interface, and the right toolbar text asks it for the usage
 * description.
 */
package com.norvinix.carmaster.ui.activity.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.model.entity.CouponInfo;
import com.norvinix.carmaster.presenter.order.SelectCouponPresenter;
import com.norvinix.carmaster.ui.activity.base.BaseActivity;
import com.norvinix.carmaster.ui.fragment.order.DisableSelectCouponListFragment;
import com.norvinix.carmaster.ui.fragment.order.SelectCouponListFragment;
import com.norvinix.carmaster.ui.view.order.ISelectCouponView;

import java.util.List;

/**
 * 优惠券显示页面
 */
public class SelectCouponActivity extends BaseActivity<SelectCouponPresenter> implements ISelectCouponView {
    @Bind(R.id.tvAvailableCoupon)
    TextView tvAvailableCoupon;
    @Bind(R.id.tvDisabledCoupon)
    TextView tvDisabledCoupon;
    @Bind(R.id.availableCouponDivider)
    View availableCouponDivider;
    @Bind(R.id.disabledCouponDivider)
    View disabledCouponDivider;

    //可用优惠券fragment
    private Fragment mAvailableFragment;
    //不可用优惠券fragment
    private Fragment mDisableFragment;
    //当前的fragment
    private Fragment mCurrentFragment;

    @Override
    protected void initPresenter() {
        mPresenter = new SelectCouponPresenter(mContext, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_coupon;
    }

    @Override
    protected void initialize() {
        setToolbarTitle("优惠券", "使用说明", true);

        // Both fragments are created up front so that switching tabs reuses them; only the usable
        // one is attached now, and the other is added on its first tab click.
        mCurrentFragment = mAvailableFragment = new SelectCouponListFragment();
        mDisableFragment = new DisableSelectCouponListFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.flContentContainer, mAvailableFragment).commit();
    }

    @OnClick(R.id.tvAvailableCoupon)
    void onAvailableCouponTabClick() {
        changeTab(true);
        switchContentView(mAvailableFragment);
    }

    @OnClick(R.id.tvDisabledCoupon)
    void onDisableCouponTabClick() {
        changeTab(false);
        switchContentView(mDisableFragment);
    }

    @Override
    protected void onNavigationRightTextClick() {
        super.onNavigationRightTextClick();
        mPresenter.clickCouponUseDesc();
    }

    /**
     * 切换标签
     *
     * @param isAvailableTab true.可用标签
     */
    private void changeTab(boolean isAvailableTab) {
        // The selected tab gets the goldDrop text color and a visible divider, and the other gets
        // tipsDarkColor and an INVISIBLE divider, which keeps its space so the header layout does
        // not shift.
        if (isAvailableTab) {
            tvAvailableCoupon.setTextColor(mContext.getResources().getColor(R.color.goldDrop));
            tvDisabledCoupon.setTextColor(mContext.getResources().getColor(R.color.tipsDarkColor));
            availableCouponDivider.setVisibility(View.VISIBLE);
            disabledCouponDivider.setVisibility(View.INVISIBLE);
        } else {
            tvAvailableCoupon.setTextColor(mContext.getResources().getColor(R.color.tipsDarkColor));
            tvDisabledCoupon.setTextColor(mContext.getResources().getColor(R.color.goldDrop));
            availableCouponDivider.setVisibility(View.INVISIBLE);
            disabledCouponDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 切换显示内容
     *
     * @param switchFragment 要切换的fragment
     */
    private void switchContentView(Fragment switchFragment) {
        if (switchFragment != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // A fragment that is already added is only shown again, keeping its state; otherwise
            // it is added to the container on first use. The previous fragment is hidden rather
            // than removed, so its list survives.
            if (switchFragment.isAdded())
                fragmentTransaction.hide(mCurrentFragment).show(switchFragment);
            else
                fragmentTransaction.hide(mCurrentFragment).add(R.id.flContentContainer, switchFragment);

            // Updated before the commit so that the next switch hides the fragment being shown
            // now; commitAllowingStateLoss avoids the exception a plain commit throws once the
            // activity state has been saved.
            mCurrentFragment = switchFragment;
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * 设置选中的优惠券索引
     *
     * @param selectedCouponIndex 优惠券索引
     */
    @Override
    public void setSelectedCouponIndex(int selectedCouponIndex) {
        // The index goes to whichever fragment is current; any fragment that is not the
        // unusable-coupon one is cast as the usable list.
        if (mCurrentFragment instanceof DisableSelectCouponListFragment) {
            ((DisableSelectCouponListFragment) mCurrentFragment).setLastClickItemIndex(selectedCouponIndex);
        } else {
            ((SelectCouponListFragment) mCurrentFragment).setLastClickItemIndex(selectedCouponIndex);
        }
    }

    @Override
    public void setAvailableCouponList(List<CouponInfo> availableCouponInfoList) {
        // A null list leaves the fragment untouched and shows a count of 0; with three coupons the
        // tab reads 可使用优惠券(3).
        int count = 0;
        if (availableCouponInfoList != null) {
            count = availableCouponInfoList.size();
            //设置列表
            ((SelectCouponListFragment) mAvailableFragment).setCouponList(availableCouponInfoList);
        }
        String availableTitleText = "可使用优惠券(" + count + ")";
        tvAvailableCoupon.setText(availableTitleText);
    }

    @Override
    public void setDisableCouponList(List<CouponInfo> disableCouponInfoList) {
        // Same rule as the usable list: null keeps the fragment's list as it is and titles the tab
        // with 0.
        int count = 0;
        if (disableCouponInfoList != null) {
            count = disableCouponInfoList.size();
            //设置列表
            ((DisableSelectCouponListFragment) mDisableFragment).setCouponList(disableCouponInfoList);
        }

        String disableTitleText = "不可使用优惠券(" + count + ")";
        tvDisabledCoupon.setText(disableTitleText);
    }
}
