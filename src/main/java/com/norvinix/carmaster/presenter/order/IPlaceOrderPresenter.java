/*
 * Actions for placing an order, each tied to a group position: check a group, choose project
 * coupons, choose general coupons, or choose a product by type.
 */
package com.norvinix.carmaster.presenter.order;

import com.norvinix.carmaster.model.entity.CouponInfo;
import com.norvinix.carmaster.model.entity.ServiceProduct;
import com.norvinix.carmaster.presenter.base.IBasePresenter;

import java.util.List;

/**
 * 下单
 */
public interface IPlaceOrderPresenter extends IBasePresenter {

    void itemCheckedChange(int groupPosition, boolean isChecked);

    void clickProjectCouponInfo(int groupPosition, List<CouponInfo> projectCouponInfoList);

    void clickGeneralCouponInfo(int groupPosition, List<CouponInfo> generalCouponInfoList);

    /**
     * The list passed here holds ServiceProduct entries for that group.
     */
    void clickProduct(int groupPosition, int type, List<ServiceProduct> projectCouponInfoList);

    void clickSettlement();
}
