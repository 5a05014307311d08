/*
 * Wraps a coupon-list request as a use case. IUserService declares a coupon method that posts to
 * /u/Coupon/lists and decodes a DiscountCouponResult.
 */
package com.norvinix.carmaster.model.api.user;

import com.norvinix.carmaster.model.api.base.ApiService;
import com.norvinix.carmaster.model.api.base.UseCase;
import com.norvinix.carmaster.model.api.params.GetDiscountCouponListParams;
import com.norvinix.carmaster.model.entity.DiscountCouponResult;
import com.norvinix.carmaster.model.entity.base.ObjEntity;

import rx.Observable;

public class GetDiscountCouponUseCase extends UseCase<GetDiscountCouponListParams, ObjEntity<DiscountCouponResult>> {

    public GetDiscountCouponUseCase(GetDiscountCouponListParams requestParams) {
        super(requestParams);
    }

    @Override
    protected Observable<ObjEntity<DiscountCouponResult>> buildUseCaseObservable() {
        // GetCouponListUseCase posts to the same path but reads the reply as CouponListResult.
        return ApiService.getApiService().coupon(getRequestParams());
    }
}
