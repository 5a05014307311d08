/*
 * Cancels an order by sending signed PutCancellationOfOrderParams through a service call. The
 * result is a raw ObjEntity with no typed payload.
 */
package com.norvinix.carmaster.model.api.order;

import com.norvinix.carmaster.model.api.base.ApiService;
import com.norvinix.carmaster.model.api.base.UseCase;
import com.norvinix.carmaster.model.api.params.PutCancellationOfOrderParams;
import com.norvinix.carmaster.model.entity.base.ObjEntity;

import rx.Observable;

public class PutCancellationOfOrderUseCase extends UseCase<PutCancellationOfOrderParams, ObjEntity> {

    public PutCancellationOfOrderUseCase(PutCancellationOfOrderParams requestParams) {
        super(requestParams);
    }

    /**
     * Signing happens on the caller's thread at execute, and the response is delivered on the main
     * thread.
     */
    @Override
    protected Observable<ObjEntity> buildUseCaseObservable() {
        return ApiService.getApiService().cancellationOfOrder(getRequestParams());
    }
}
