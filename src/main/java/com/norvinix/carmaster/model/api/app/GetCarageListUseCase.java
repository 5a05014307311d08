/*
 * Use case that passes GetGarageParams to the API service's cararage call and yields the reply as
 * ObjEntity<GarageListResult>.
 */
package com.norvinix.carmaster.model.api.app;

import com.norvinix.carmaster.model.api.base.ApiService;
import com.norvinix.carmaster.model.api.base.UseCase;
import com.norvinix.carmaster.model.api.params.GetGarageParams;
import com.norvinix.carmaster.model.entity.GarageListResult;
import com.norvinix.carmaster.model.entity.base.ObjEntity;

import rx.Observable;

/**
 * Describe:获取车库车辆列表UseCase
 *
 */
public class GetCarageListUseCase extends UseCase<GetGarageParams, ObjEntity<GarageListResult>> {

    public GetCarageListUseCase(GetGarageParams getGarageParams) {
        super(getGarageParams);
    }

    @Override
    protected Observable<ObjEntity<GarageListResult>> buildUseCaseObservable() {
        // Each build fetches the service again and passes the base class's request params to
        // cararage.
        return ApiService.getApiService()
                .cararage(getRequestParams());
    }
}
