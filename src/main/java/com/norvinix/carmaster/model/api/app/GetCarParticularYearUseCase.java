/*
 * Use case that passes GetCarParticularYearParams to the API service's carParticularYear call and
 * yields the reply as ObjEntity<CarParticularYearResult>.
 */
package com.norvinix.carmaster.model.api.app;

import com.norvinix.carmaster.model.api.base.ApiService;
import com.norvinix.carmaster.model.api.base.UseCase;
import com.norvinix.carmaster.model.api.params.GetCarParticularYearParams;
import com.norvinix.carmaster.model.entity.CarParticularYearResult;
import com.norvinix.carmaster.model.entity.base.ObjEntity;

import rx.Observable;

/**
 * Describe:获取车辆年款车型UseCase
 *
 */
public class GetCarParticularYearUseCase extends UseCase<GetCarParticularYearParams, ObjEntity<CarParticularYearResult>> {

    public GetCarParticularYearUseCase(GetCarParticularYearParams getCarParticularYearParams) {
        super(getCarParticularYearParams);
    }

    @Override
    protected Observable<ObjEntity<CarParticularYearResult>> buildUseCaseObservable() {
        // Each build fetches the service again and passes the base class's request params to
        // carParticularYear.
        return ApiService.getApiService()
                .carParticularYear(getRequestParams());
    }
}
