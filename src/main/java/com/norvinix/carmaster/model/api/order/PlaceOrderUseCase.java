/*
 * Places an order from signed PlaceOrderParams and returns ObjEntity of PlaceOrderResult.
 * PlaceCosmeticOrderUseCase uses the same service call and result type.
 */
package com.norvinix.carmaster.model.api.order;

import com.norvinix.carmaster.model.api.base.ApiService;
import com.norvinix.carmaster.model.api.base.UseCase;
import com.norvinix.carmaster.model.api.params.PlaceOrderParams;
import com.norvinix.carmaster.model.entity.PlaceOrderResult;
import com.norvinix.carmaster.model.entity.base.ObjEntity;

import rx.Observable;

/**
 * 下单
 */

public class PlaceOrderUseCase extends UseCase<PlaceOrderParams, ObjEntity<PlaceOrderResult>> {
    public PlaceOrderUseCase(PlaceOrderParams requestParams) {
        super(requestParams);
    }

    /**
     * Each execute re-signs the current params and replaces the subscription that unSubscriber can
     * cancel.
     */
    @Override
    protected Observable<ObjEntity<PlaceOrderResult>> buildUseCaseObservable() {
        return ApiService.getApiService().placeOrder(getRequestParams());
    }
}
