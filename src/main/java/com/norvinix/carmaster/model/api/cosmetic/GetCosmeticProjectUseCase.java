/*
 * Fetches cosmetic projects. The base class signs the GetCosmeticprojectParams and the API service
 * sends them. The result arrives as an ArrEntity of CosmeticProjectResult.
 */
package com.norvinix.carmaster.model.api.cosmetic;

import com.norvinix.carmaster.model.api.base.ApiService;
import com.norvinix.carmaster.model.api.base.UseCase;
import com.norvinix.carmaster.model.api.params.GetCosmeticprojectParams;
import com.norvinix.carmaster.model.entity.CosmeticProjectResult;
import com.norvinix.carmaster.model.entity.base.ArrEntity;

import rx.Observable;

/**
 * 车辆美容服务列表
 */

public class GetCosmeticProjectUseCase extends UseCase<GetCosmeticprojectParams, ArrEntity<CosmeticProjectResult>> {
    public GetCosmeticProjectUseCase(GetCosmeticprojectParams requestParams) {
        super(requestParams);
    }

    /**
     * getRequestParams runs when execute builds this Observable. Null params throw there instead
     * of reaching the callback.
     */
    @Override
    protected Observable<ArrEntity<CosmeticProjectResult>> buildUseCaseObservable() {
        return ApiService.getApiService().cosmeticProject(getRequestParams());
    }
}
