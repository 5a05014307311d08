/*
 * Wraps the delete car request as a use case. The constructor keeps the params in the UseCase
 * base, and buildUseCaseObservable sends getRequestParams() through deleteCar, returning a bare
 * ObjEntity with no typed payload.
 */
package com.norvinix.carmaster.model.api.app;

import com.norvinix.carmaster.model.api.base.ApiService;
import com.norvinix.carmaster.model.api.base.UseCase;
import com.norvinix.carmaster.model.api.params.PutDeleteCarParams;
import com.norvinix.carmaster.model.entity.base.ObjEntity;

import rx.Observable;

/**
 * Describe:删除车辆UseCase
 *
 */
public class PutDeleteCarUseCase extends UseCase<PutDeleteCarParams, ObjEntity> {

    public PutDeleteCarUseCase(PutDeleteCarParams putDeleteCarParams) {
        super(putDeleteCarParams);
    }

    @Override
    protected Observable<ObjEntity> buildUseCaseObservable() {
        return ApiService.getApiService()
                .deleteCar(getRequestParams());
    }
}
