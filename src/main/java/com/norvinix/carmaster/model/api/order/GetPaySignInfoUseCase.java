/*
 * Requests payment signing info for an order as ObjEntity of PaySignInfo. The request map itself
 * is signed separately by NorvinixSignUtil in the base class.
 */
package com.norvinix.carmaster.model.api.order;

import com.norvinix.carmaster.model.api.base.ApiService;
import com.norvinix.carmaster.model.api.base.UseCase;
import com.norvinix.carmaster.model.api.params.GetPaySignInfoParams;
import com.norvinix.carmaster.model.entity.PaySignInfo;
import com.norvinix.carmaster.model.entity.base.ObjEntity;

import rx.Observable;

/**
 * 订单支付签名信息
 */

public class GetPaySignInfoUseCase extends UseCase<GetPaySignInfoParams, ObjEntity<PaySignInfo>> {
    public GetPaySignInfoUseCase(GetPaySignInfoParams requestParams) {
        super(requestParams);
    }

    /**
     * Results reach the callback on the Android main thread through the DefaultSubscriber that
     * execute creates.
     */
    @Override
    protected Observable<ObjEntity<PaySignInfo>> buildUseCaseObservable() {
        return ApiService.getApiService().getPaySignInfo(getRequestParams());
    }
}
