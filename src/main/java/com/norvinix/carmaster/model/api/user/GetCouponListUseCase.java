/*
 * Wraps the user coupon-list request as a use case. IUserService declares a getCouponList method
 * that posts to /u/Coupon/lists and decodes the reply as CouponListResult.
 */
package com.norvinix.carmaster.model.api.user;

import com.norvinix.carmaster.model.api.base.ApiService;
import com.norvinix.carmaster.model.api.base.UseCase;
import com.norvinix.carmaster.model.api.params.GetCouponListParams;
import com.norvinix.carmaster.model.entity.CouponListResult;
import com.norvinix.carmaster.model.entity.base.ObjEntity;

import rx.Observable;

public class GetCouponListUseCase extends UseCase<GetCouponListParams, ObjEntity<CouponListResult>> {
    public GetCouponListUseCase(GetCouponListParams requestParams) {
        super(requestParams);
    }

    @Override
    protected Observable<ObjEntity<CouponListResult>> buildUseCaseObservable() {
        // GetDiscountCouponUseCase hits the same path through coupon() but decodes it as a
        // different result type.
        return ApiService.getApiService().getCouponList(getRequestParams());
    }
}
