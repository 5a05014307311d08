/*
 * Fetches available appointment times as ObjEntity of ShopAppointmentTimeResult, using signed
 * GetShopAppointmentParams.
 */
package com.norvinix.carmaster.model.api.order;

import com.norvinix.carmaster.model.api.base.ApiService;
import com.norvinix.carmaster.model.api.base.UseCase;
import com.norvinix.carmaster.model.api.params.GetShopAppointmentParams;
import com.norvinix.carmaster.model.entity.ShopAppointmentTimeResult;
import com.norvinix.carmaster.model.entity.base.ObjEntity;

import rx.Observable;

/**
 * 可预约时间
 */

public class GetShopAppointmentTimeUseCase extends UseCase<GetShopAppointmentParams, ObjEntity<ShopAppointmentTimeResult>> {
    public GetShopAppointmentTimeUseCase(GetShopAppointmentParams requestParams) {
        super(requestParams);
    }


    /**
     * Signing happens on the thread that calls execute, because getRequestParams is evaluated
     * before subscribeOn takes effect.
     */
    @Override
    protected Observable<ObjEntity<ShopAppointmentTimeResult>> buildUseCaseObservable() {
        return ApiService.getApiService().getShopAppointTimeList(getRequestParams());
    }

}
