/*
 * Use case that passes AddDeviceParams to the API service's addDevice call; the reply is typed as
 * the raw ObjEntity with no entity type.
 */
package com.norvinix.carmaster.model.api.app;

import com.norvinix.carmaster.model.api.base.ApiService;
import com.norvinix.carmaster.model.api.base.UseCase;
import com.norvinix.carmaster.model.api.params.AddDeviceParams;
import com.norvinix.carmaster.model.entity.base.ObjEntity;

import rx.Observable;

/**
 * Describe:上报推送设备UseCase
 *
 */
public class AddDeviceUseCase extends UseCase<AddDeviceParams, ObjEntity> {

    public AddDeviceUseCase(AddDeviceParams addDeviceParams) {
        super(addDeviceParams);
    }

    @Override
    protected Observable<ObjEntity> buildUseCaseObservable() {
        // Each build fetches the service again and passes the base class's request params.
        return ApiService.getApiService()
                .addDevice(getRequestParams());
    }
}
