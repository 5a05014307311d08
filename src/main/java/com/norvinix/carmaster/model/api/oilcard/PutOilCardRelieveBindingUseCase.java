/*
 * Releases an oil card binding through a service call. Like PutOilCardBindingUseCase, it returns a
 * raw ObjEntity with no typed payload.
 */
package com.norvinix.carmaster.model.api.oilcard;

import com.norvinix.carmaster.model.api.base.ApiService;
import com.norvinix.carmaster.model.api.base.UseCase;
import com.norvinix.carmaster.model.api.params.PutOilCardRelieveBindingParams;
import com.norvinix.carmaster.model.entity.base.ObjEntity;

import rx.Observable;

public class PutOilCardRelieveBindingUseCase extends UseCase<PutOilCardRelieveBindingParams, ObjEntity> {
    public PutOilCardRelieveBindingUseCase(PutOilCardRelieveBindingParams requestParams) {
        super(requestParams);
    }

    /**
     * Callers can stop delivery with unSubscriber, which cancels only the subscription from the
     * latest execute.
     */
    @Override
    protected Observable<ObjEntity> buildUseCaseObservable() {
        return ApiService.getApiService().oilCardRelieveBinding(getRequestParams());
    }
}
