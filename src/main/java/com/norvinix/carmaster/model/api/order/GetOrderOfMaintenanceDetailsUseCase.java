/*
 * Loads a maintenance order's details as ObjEntity of OrderOfMaintenanceDetailsResult. It takes
 * the same GetOrderDetailParams as GetOrderOfOilCardDetailsUseCase but calls orderDetails, so the
 * result type depends on which use case is chosen.
 */
package com.norvinix.carmaster.model.api.order;

import com.norvinix.carmaster.model.api.base.ApiService;
import com.norvinix.carmaster.model.api.base.UseCase;
import com.norvinix.carmaster.model.api.params.GetOrderDetailParams;
import com.norvinix.carmaster.model.entity.OrderOfMaintenanceDetailsResult;
import com.norvinix.carmaster.model.entity.base.ObjEntity;

import rx.Observable;

/**
 * 养车订单详情
 */

public class GetOrderOfMaintenanceDetailsUseCase extends UseCase<GetOrderDetailParams, ObjEntity<OrderOfMaintenanceDetailsResult>> {

    public GetOrderOfMaintenanceDetailsUseCase(GetOrderDetailParams requestParams) {
        super(requestParams);
    }

    /**
     * The signed params are built at execute time, and results come back on the main thread.
     */
    @Override
    protected Observable<ObjEntity<OrderOfMaintenanceDetailsResult>> buildUseCaseObservable() {
        return ApiService.getApiService().orderDetails(getRequestParams());
    }
}
