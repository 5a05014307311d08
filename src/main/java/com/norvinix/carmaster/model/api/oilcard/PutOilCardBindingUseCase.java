/*
 * Binds an oil card by sending signed PutOilCardBindingParams to the service. The result is a raw
 * ObjEntity with no typed payload.
 */
package com.norvinix.carmaster.model.api.oilcard;

import com.norvinix.carmaster.model.api.base.ApiService;
import com.norvinix.carmaster.model.api.base.UseCase;
import com.norvinix.carmaster.model.api.params.PutOilCardBindingParams;
import com.norvinix.carmaster.model.entity.base.ObjEntity;

import rx.Observable;

public class PutOilCardBindingUseCase extends UseCase<PutOilCardBindingParams, ObjEntity> {
    public PutOilCardBindingUseCase(PutOilCardBindingParams requestParams) {
        super(requestParams);
    }

    /**
     * Params must be non-null, or getRequestParams throws IllegalArgumentException when execute
     * runs.
     */
    @Override
    protected Observable<ObjEntity> buildUseCaseObservable() {
        return ApiService.getApiService().oilCardBinding(getRequestParams());
    }
}
