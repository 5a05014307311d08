/*
 * Loads the user's coupons as three lists, fetched one after another by use status 1, 2 and 3 from
 * "/u/Coupon/lists". Each successful response stamps its status on every item, stores the list in
 * a field and starts the next request; the third shows the unused tab and the three counts. The
 * list fields and the noNet flag are shared with the tab click handlers, which switch lists only
 * after a request has succeeded. A failure at any step shows the error view, and retry restarts
 * the chain from status 1. Item taps open the detail screen with the coupon id.
 */
package com.norvinix.carmaster.presenter.user;

import android.content.Context;

import com.norvinix.carmaster.model.api.base.ErrBundle;
import com.norvinix.carmaster.model.api.base.NetRequestCallback;
import com.norvinix.carmaster.model.api.params.GetDiscountCouponListParams;
import com.norvinix.carmaster.model.api.user.GetDiscountCouponUseCase;
import com.norvinix.carmaster.model.component.DiscountCouponDetailsActivityData;
import com.norvinix.carmaster.model.entity.DiscountCouponInfo;
import com.norvinix.carmaster.model.entity.DiscountCouponResult;
import com.norvinix.carmaster.model.entity.base.ObjEntity;
import com.norvinix.carmaster.presenter.base.BaseActivityPresenter;
import com.norvinix.carmaster.ui.view.user.IDiscountCouponView;
import com.norvinix.carmaster.utils.ActivitySkipHelper;

import java.util.List;

/**
 * 优惠券表示层
 */
public class DiscountCouponPresenter extends BaseActivityPresenter<IDiscountCouponView> implements IDiscountCouponPresenter {
    /**
     * 获取优惠券列表用例
     */
    private GetDiscountCouponUseCase mGetDiscountCouponUseCase;

    /**
     * 未使用 list
     */
    private List<DiscountCouponInfo> mDiscountCouponUnusedInfo;

    /**
     * 已过期 list
     */
    private List<DiscountCouponInfo> mDiscountCouponHaveExpiredInfo;

    /**
     * 已使用 list
     */
    private List<DiscountCouponInfo> mDiscountCouponHasBeenUsedInfo;

    /**
     * 是否未成功获取数据
     */
    private boolean noNet = true;

    public DiscountCouponPresenter(Context context, IDiscountCouponView view) {
        super(context, view);
    }

    @Override
    protected void loadData() {
        // Header 1 is selected before the first request, matching the unused list that is shown
        // when the chain finishes.
        mView.setHeadView(1);
        executDiscountCoupon(1);
    }

    /**
     * 执行获取优惠券操作，依次获取状态 1、2、3 的列表
     *
     * @param useStatus 使用状态
     */
    private void executDiscountCoupon(final int useStatus) {
        // The chain runs status 1 → 2 → 3, each step started from the previous onSuccess, so only
        // one request is in flight and the field always holds it.
        GetDiscountCouponListParams getDiscountCouponListParams = new GetDiscountCouponListParams("/u/Coupon/lists");
        getDiscountCouponListParams.setUse_status(useStatus);

        mGetDiscountCouponUseCase = new GetDiscountCouponUseCase(getDiscountCouponListParams);
        mGetDiscountCouponUseCase.execute(new NetRequestCallback<ObjEntity<DiscountCouponResult>>() {
            @Override
            public void onGetDataFail(ErrBundle errBundle) {
                // Header 0 plus the error view. Setting noNet true makes the tab handlers ignore
                // clicks, even after an earlier step succeeded, until a retry succeeds.
                mView.setHeadView(0);
                mView.showErrView();
                noNet = true;
            }

            @Override
            public void onSuccess(ObjEntity<DiscountCouponResult> discountCouponResultEntity) {
                // This is set on the first success, so tab clicks are honoured from then on, even
                // before all three lists have arrived.
                noNet = false;
                DiscountCouponResult discountCouponResult = discountCouponResultEntity.getData();
                List<DiscountCouponInfo> mDiscountCouponInfo;

                if (discountCouponResult != null) {
                    // The list arrives without its status, so each case writes the status string
                    // onto every item before moving on.
                    mDiscountCouponInfo = discountCouponResult.getList();

                    switch (useStatus) {
                        case 1:
                            mDiscountCouponUnusedInfo = mDiscountCouponInfo;

                            for (DiscountCouponInfo info : mDiscountCouponUnusedInfo) {
                                info.setUse_status("1");
                            }

                            executDiscountCoupon(2);
                            break;
                        case 2:
                            // Status 2 fills the already-used list and status 3 fills the expired
                            // list.
                            mDiscountCouponHasBeenUsedInfo = mDiscountCouponInfo;

                            for (DiscountCouponInfo info : mDiscountCouponHasBeenUsedInfo) {
                                info.setUse_status("2");
                            }

                            executDiscountCoupon(3);
                            break;
                        case 3:
                            mDiscountCouponHaveExpiredInfo = mDiscountCouponInfo;

                            for (DiscountCouponInfo info : mDiscountCouponHaveExpiredInfo) {
                                info.setUse_status("3");
                            }

                            // clickUnused now passes its noNet check and shows the unused tab.
                            clickUnused();

                            // The counts are passed as strings in the order unused, expired, used.
                            // For example, 3 unused, 5 used and 0 expired give "3", "0", "5".
                            int unused = mDiscountCouponUnusedInfo.size();
                            int haveExpired = mDiscountCouponHaveExpiredInfo.size();
                            int hasBeenUsed = mDiscountCouponHasBeenUsedInfo.size();

                            mView.setQuantityStatistics("" + unused, "" + haveExpired, "" + hasBeenUsed);
                            break;
                        default:
                            break;
                    }
                } else {
                    // A null result at any step shows the empty view and ends the chain, with
                    // noNet already false.
                    mView.showEmptyView();
                }
            }
        });
    }

    @Override
    public void onRetryClickListener() {
        // Restarts from status 1, so all three lists are fetched again.
        executDiscountCoupon(1);
    }

    @Override
    public void onDestroy() {
        // Only the latest use case is held; earlier ones in the chain have already completed,
        // since each starts the next from its own onSuccess.
        if (mGetDiscountCouponUseCase != null) {
            mGetDiscountCouponUseCase.unSubscriber();
        }

        super.onDestroy();
    }

    @Override
    public void clickUnused() {
        // Each tab handler sets its header index (1 unused, 2 expired, 3 used) and its list, and
        // does nothing while noNet is true.
        if (!noNet) {
            mView.setHeadView(1);
            mView.setDiscountCouponList(mDiscountCouponUnusedInfo);
        }
    }

    @Override
    public void clickHaveExpired() {
        if (!noNet) {
            mView.setHeadView(2);
            mView.setDiscountCouponList(mDiscountCouponHaveExpiredInfo);
        }
    }

    @Override
    public void clickHasBeenUsed() {
        if (!noNet) {
            mView.setHeadView(3);
            mView.setDiscountCouponList(mDiscountCouponHasBeenUsedInfo);
        }
    }

    @Override
    public void clickInstructions() {
        ActivitySkipHelper.toWebActivity(mContext, "使用规则", "http://m.carservice.example/shtml/coupon/rule.html");
    }

    @Override
    public void clickDiscountCouponItem(String id) {
        // The id travels in the extra that DiscountCouponDetailsPresenter.loadData reads.
        ActivitySkipHelper.toDiscoutCouponDetailsActivity(mContext, new DiscountCouponDetailsActivityData(id));
    }
}
