/*
 * Use case that passes GetAuthCodeParams to the API service and yields a raw ObjEntity with no
 * entity type.
 */
package com.norvinix.carmaster.model.api.app;

import com.norvinix.carmaster.model.api.base.ApiService;
import com.norvinix.carmaster.model.api.base.UseCase;
import com.norvinix.carmaster.model.api.params.GetAuthCodeParams;
import com.norvinix.carmaster.model.entity.base.ObjEntity;

import rx.Observable;

/**
 * Describe:获取验证码UseCase
 *
 */
public class GetAuthCodeUseCase extends UseCase<GetAuthCodeParams, ObjEntity> {

    public GetAuthCodeUseCase(GetAuthCodeParams getAuthCodeParams) {
        super(getAuthCodeParams);
    }

    @Override
    protected Observable<ObjEntity> buildUseCaseObservable() {
        // The service method is named getAthCode; it receives the base class's request params.
        return ApiService.getApiService()
                .getAthCode(getRequestParams());
    }
}
