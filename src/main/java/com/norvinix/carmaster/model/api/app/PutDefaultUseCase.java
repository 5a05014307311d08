/*
 * Wraps the car update request that sets the default car or car picture. The params go to the
 * UseCase base, and buildUseCaseObservable sends getRequestParams() through setDefault, returning
 * a bare ObjEntity with no typed payload.
 */
package com.norvinix.carmaster.model.api.app;

import com.norvinix.carmaster.model.api.base.ApiService;
import com.norvinix.carmaster.model.api.base.UseCase;
import com.norvinix.carmaster.model.api.params.PutDefaultParams;
import com.norvinix.carmaster.model.entity.base.ObjEntity;

import rx.Observable;

/**
 * Describe:设置默认车辆（及车辆图片）UseCase
 *
 */
public class PutDefaultUseCase extends UseCase<PutDefaultParams, ObjEntity> {

    public PutDefaultUseCase(PutDefaultParams putDefaultParams) {
        super(putDefaultParams);
    }

    @Override
    protected Observable<ObjEntity> buildUseCaseObservable() {
        return ApiService.getApiService()
                .setDefault(getRequestParams());
    }
}
