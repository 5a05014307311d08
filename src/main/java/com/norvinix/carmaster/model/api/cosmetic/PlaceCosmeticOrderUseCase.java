/*
 * Places a cosmetic order by passing signed PlaceCosmeticOrderParams to the service's placeOrder
 * call. The response is an ObjEntity wrapping PlaceOrderResult.
 */
package com.norvinix.carmaster.model.api.cosmetic;

import com.norvinix.carmaster.model.api.base.ApiService;
import com.norvinix.carmaster.model.api.base.UseCase;
import com.norvinix.carmaster.model.api.params.PlaceCosmeticOrderParams;
import com.norvinix.carmaster.model.entity.PlaceOrderResult;
import com.norvinix.carmaster.model.entity.base.ObjEntity;

import rx.Observable;

/**
 * 美容下单
 */

public class PlaceCosmeticOrderUseCase extends UseCase<PlaceCosmeticOrderParams, ObjEntity<PlaceOrderResult>> {

    public PlaceCosmeticOrderUseCase(PlaceCosmeticOrderParams requestParams) {
        super(requestParams);
    }

    /**
     * Uses the same service call and result type as PlaceOrderUseCase; only the params class
     * differs.
     */
    @Override
    protected Observable<ObjEntity<PlaceOrderResult>> buildUseCaseObservable() {
        return ApiService.getApiService().placeOrder(getRequestParams());
    }
}
