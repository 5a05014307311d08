/*
 * Use case that passes GetCarModelParams to the API service's carModel call and yields the reply
 * as ObjEntity<CarModelResult>.
 */
package com.norvinix.carmaster.model.api.app;

import com.norvinix.carmaster.model.api.base.ApiService;
import com.norvinix.carmaster.model.api.base.UseCase;
import com.norvinix.carmaster.model.api.params.GetCarModelParams;
import com.norvinix.carmaster.model.entity.CarModelResult;
import com.norvinix.carmaster.model.entity.base.ObjEntity;

import rx.Observable;

/**
 * Describe:获取品牌车型UseCase
 *
 */
public class GetCarModelUseCase extends UseCase<GetCarModelParams, ObjEntity<CarModelResult>> {

    public GetCarModelUseCase(GetCarModelParams getCarModelParams) {
        super(getCarModelParams);
    }

    @Override
    protected Observable<ObjEntity<CarModelResult>> buildUseCaseObservable() {
        // Each build fetches the service again and passes the base class's request params to
        // carModel.
        return ApiService.getApiService()
                .carModel(getRequestParams());
    }
}
