/*
 * Shows one coupon's details. On load it reads the coupon id from the screen's extra data,
 * requests that coupon from "/u/Coupon/read" and hands the returned info to the view. On failure
 * it shows the error message as a tip instead. The use case is kept in a field so onDestroy can
 * unsubscribe it, and a tap on the rules entry opens the usage-rules web page.
 */
package com.norvinix.carmaster.presenter.user;

import android.content.Context;

import com.norvinix.carmaster.model.api.base.ErrBundle;
import com.norvinix.carmaster.model.api.base.NetRequestCallback;
import com.norvinix.carmaster.model.api.params.GetDiscountCouponDetailsParams;
import com.norvinix.carmaster.model.api.user.GetDiscountCouponDetailsUseCase;
import com.norvinix.carmaster.model.component.DiscountCouponDetailsActivityData;
import com.norvinix.carmaster.model.entity.DiscountCouponDetailsInfo;
import com.norvinix.carmaster.model.entity.base.ObjEntity;
import com.norvinix.carmaster.presenter.base.BaseActivityPresenter;
import com.norvinix.carmaster.ui.view.user.IDiscountCouponDetailsView;
import com.norvinix.carmaster.utils.ActivitySkipHelper;

import java.io.Serializable;

/**
 * 优惠券详情表示层
 */
public class DiscountCouponDetailsPresenter extends BaseActivityPresenter<IDiscountCouponDetailsView> implements IDiscountCouponDetailsPresenter {
    /**
     * 优惠券详情用例
     */
    private GetDiscountCouponDetailsUseCase mGetDiscountCouponDetailsUseCase;

    public DiscountCouponDetailsPresenter(Context context, IDiscountCouponDetailsView view) {
        super(context, view);
    }

    @Override
    protected void loadData() {
        // With no extra, nothing is requested and the view stays unfilled. The cast expects the
        // DiscountCouponDetailsActivityData that DiscountCouponPresenter.clickDiscountCouponItem
        // passes; any other Serializable would throw ClassCastException here.
        Serializable extra = getExtraData();

        if (extra != null) {
            DiscountCouponDetailsActivityData discountCouponDetailsActivityData;

            discountCouponDetailsActivityData = (DiscountCouponDetailsActivityData) extra;

            String id = discountCouponDetailsActivityData.getId();
            executeDiscountDDetailsCoupon(id);
        }
    }

    /**
     * 执行获取优惠券详情
     *
     * @param id 优惠券id
     */
    private void executeDiscountDDetailsCoupon(String id) {
        // Each call builds a fresh request and use case and overwrites the field, so onDestroy
        // reaches only the latest one.
        GetDiscountCouponDetailsParams getDiscountCouponDetailsParams = new GetDiscountCouponDetailsParams("/u/Coupon/read");
        getDiscountCouponDetailsParams.setId(id);

        mGetDiscountCouponDetailsUseCase = new GetDiscountCouponDetailsUseCase(getDiscountCouponDetailsParams);
        mGetDiscountCouponDetailsUseCase.execute(new NetRequestCallback<ObjEntity<DiscountCouponDetailsInfo>>() {
            @Override
            public void onGetDataFail(ErrBundle errBundle) {
                // Error code 404 is shown with tip type 1 and any other code with type 2; for
                // example, a code of 500 stays at type 2.
                int messageType = 2;
                if (errBundle.getRecode() == 404) {
                    messageType = 1;
                }

                mView.showTips(errBundle.getMsg(), messageType);
            }

            @Override
            public void onSuccess(ObjEntity<DiscountCouponDetailsInfo> discountCouponDetailsInfoEntity) {
                DiscountCouponDetailsInfo discountCouponDetailsInfo = discountCouponDetailsInfoEntity.getData();
                // A successful response without data leaves the view unchanged and shows no tip.
                if (discountCouponDetailsInfo != null) {
                    mView.setDiscountCouponDetails(discountCouponDetailsInfo);
                }
            }
        });
    }

    @Override
    public void clickInstructions() {
        // Opens the usage-rules page in the in-app web screen, titled "使用规则";
        // DiscountCouponPresenter opens the same page.
        ActivitySkipHelper.toWebActivity(mContext, "使用规则", "http://m.carservice.example/shtml/coupon/rule.html");
    }

    @Override
    public void onDestroy() {
        // The field is null when loadData never started a request, e.g. when no extra was passed.
        if (mGetDiscountCouponDetailsUseCase != null) {
            mGetDiscountCouponDetailsUseCase.unSubscriber();
        }

        super.onDestroy();
    }
}
