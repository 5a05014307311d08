/*
 * Wraps the single-coupon detail request as a use case. IUserService declares a couponDetails
 * method that posts form fields to /u/Coupon/read and decodes a DiscountCouponDetailsInfo.
 */
package com.norvinix.carmaster.model.api.user;

import com.norvinix.carmaster.model.api.base.ApiService;
import com.norvinix.carmaster.model.api.base.UseCase;
import com.norvinix.carmaster.model.api.params.GetDiscountCouponDetailsParams;
import com.norvinix.carmaster.model.entity.DiscountCouponDetailsInfo;
import com.norvinix.carmaster.model.entity.base.ObjEntity;

import rx.Observable;

public class GetDiscountCouponDetailsUseCase extends UseCase<GetDiscountCouponDetailsParams, ObjEntity<DiscountCouponDetailsInfo>> {

    public GetDiscountCouponDetailsUseCase(GetDiscountCouponDetailsParams requestParams) {
        super(requestParams);
    }

    @Override
    protected Observable<ObjEntity<DiscountCouponDetailsInfo>> buildUseCaseObservable() {
        // The service method is named couponDetails, not after this class, so a search by class
        // name will not find it.
        return ApiService.getApiService().couponDetails(getRequestParams());
    }
}
