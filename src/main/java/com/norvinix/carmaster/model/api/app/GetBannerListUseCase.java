/*
 * Use case that passes GetBannerParams to the API service's getBannerList call; the reply is the
 * list wrapper ArrEntity<Banner>, not an ObjEntity.
 */
package com.norvinix.carmaster.model.api.app;

import com.norvinix.carmaster.model.api.base.ApiService;
import com.norvinix.carmaster.model.api.base.UseCase;
import com.norvinix.carmaster.model.api.params.GetBannerParams;
import com.norvinix.carmaster.model.entity.Banner;
import com.norvinix.carmaster.model.entity.base.ArrEntity;

import rx.Observable;

/**
 * Describe:获取Banner图UseCase
 *
 */
public class GetBannerListUseCase extends UseCase<GetBannerParams, ArrEntity<Banner>> {

    public GetBannerListUseCase(GetBannerParams getBannerParams) {
        super(getBannerParams);
    }

    @Override
    protected Observable<ArrEntity<Banner>> buildUseCaseObservable() {
        // Each build fetches the service again and passes the base class's request params.
        return ApiService.getApiService()
                .getBannerList(getRequestParams());
    }
}
