/*
 * Wraps the city district list request as a use case. The constructor passes the params to the
 * UseCase base. buildUseCaseObservable then hands getRequestParams() to the service's districtList
 * call and returns its Observable of a wrapped DistrictListResult.
 */
package com.norvinix.carmaster.model.api.app;

import com.norvinix.carmaster.model.api.base.ApiService;
import com.norvinix.carmaster.model.api.base.UseCase;
import com.norvinix.carmaster.model.api.params.GetDistrictListParams;
import com.norvinix.carmaster.model.entity.DistrictListResult;
import com.norvinix.carmaster.model.entity.base.ObjEntity;

import rx.Observable;

/**
 * Describe:获取城市区域列表UseCase
 *
 */
public class GetDistrictListUseCase extends UseCase<GetDistrictListParams, ObjEntity<DistrictListResult>> {

    public GetDistrictListUseCase(GetDistrictListParams getDistrictListParams) {
        super(getDistrictListParams);
    }

    /**
     * Builds a new Observable from the current params on each call.
     */
    @Override
    protected Observable<ObjEntity<DistrictListResult>> buildUseCaseObservable() {
        return ApiService.getApiService()
                .districtList(getRequestParams());
    }
}
