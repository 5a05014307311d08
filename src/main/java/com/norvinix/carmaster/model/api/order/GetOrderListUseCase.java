/*
 * Requests the order list using signed GetOrderListParams and delivers an ObjEntity of
 * OrderListResult through the callback given to execute.
 */
package com.norvinix.carmaster.model.api.order;

import com.norvinix.carmaster.model.api.base.ApiService;
import com.norvinix.carmaster.model.api.base.UseCase;
import com.norvinix.carmaster.model.api.params.GetOrderListParams;
import com.norvinix.carmaster.model.entity.OrderListResult;
import com.norvinix.carmaster.model.entity.base.ObjEntity;

import rx.Observable;

public class GetOrderListUseCase extends UseCase<GetOrderListParams, ObjEntity<OrderListResult>> {
    public GetOrderListUseCase(GetOrderListParams requestParams) {
        super(requestParams);
    }

    /**
     * Null params make getRequestParams throw IllegalArgumentException from execute itself, before
     * any subscription exists.
     */
    @Override
    protected Observable<ObjEntity<OrderListResult>> buildUseCaseObservable() {
        return ApiService.getApiService().orderList(getRequestParams());
    }
}
