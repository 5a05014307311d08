/*
 * Loads an oil card order's details from GetOrderDetailParams and returns ObjEntity of
 * OrderOfOilCardDetailsResult.
 */
package com.norvinix.carmaster.model.api.order;

import com.norvinix.carmaster.model.api.base.ApiService;
import com.norvinix.carmaster.model.api.base.UseCase;
import com.norvinix.carmaster.model.api.params.GetOrderDetailParams;
import com.norvinix.carmaster.model.entity.OrderOfOilCardDetailsResult;
import com.norvinix.carmaster.model.entity.base.ObjEntity;

import rx.Observable;

/**
 * 油卡订单详情
 */

public class GetOrderOfOilCardDetailsUseCase extends UseCase<GetOrderDetailParams, ObjEntity<OrderOfOilCardDetailsResult>> {

    public GetOrderOfOilCardDetailsUseCase(GetOrderDetailParams requestParams) {
        super(requestParams);
    }

    /**
     * Shares its params class with GetOrderOfMaintenanceDetailsUseCase. Calling
     * oilCardorderDetails instead of orderDetails is what selects the oil card result type.
     */
    @Override
    protected Observable<ObjEntity<OrderOfOilCardDetailsResult>> buildUseCaseObservable() {
        return ApiService.getApiService().oilCardorderDetails(getRequestParams());
    }
}
