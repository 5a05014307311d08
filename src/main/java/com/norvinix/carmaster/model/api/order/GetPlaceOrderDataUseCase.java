/*
 * Loads the data for the order placement page as ObjEntity of PlaceOrderData, from signed
 * GetPlaceOrderDataParams.
 */
package com.norvinix.carmaster.model.api.order;

import com.norvinix.carmaster.model.api.base.ApiService;
import com.norvinix.carmaster.model.api.base.UseCase;
import com.norvinix.carmaster.model.api.params.GetPlaceOrderDataParams;
import com.norvinix.carmaster.model.entity.PlaceOrderData;
import com.norvinix.carmaster.model.entity.base.ObjEntity;

import rx.Observable;

/**
 * 下单页面数据
 */

public class GetPlaceOrderDataUseCase extends UseCase<GetPlaceOrderDataParams, ObjEntity<PlaceOrderData>> {
    public GetPlaceOrderDataUseCase(GetPlaceOrderDataParams requestParams) {
        super(requestParams);
    }


    /**
     * execute subscribes on io and observes on the main thread, so beyond signing nothing here
     * blocks the caller.
     */
    @Override
    protected Observable<ObjEntity<PlaceOrderData>> buildUseCaseObservable() {
        return ApiService.getApiService().getPlaceOrderData(getRequestParams());
    }
}
