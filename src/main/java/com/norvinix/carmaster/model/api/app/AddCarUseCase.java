/*
 * Use case that passes AddCarParams to the API service's addCar call and yields the reply as
 * ObjEntity<AddCarInfo>.
 */
package com.norvinix.carmaster.model.api.app;

import com.norvinix.carmaster.model.api.base.ApiService;
import com.norvinix.carmaster.model.api.base.UseCase;
import com.norvinix.carmaster.model.api.params.AddCarParams;
import com.norvinix.carmaster.model.entity.AddCarInfo;
import com.norvinix.carmaster.model.entity.base.ObjEntity;

import rx.Observable;

/**
 * Describe:添加车辆UseCase
 *
 */
public class AddCarUseCase extends UseCase<AddCarParams, ObjEntity<AddCarInfo>> {

    public AddCarUseCase(AddCarParams addCarParams) {
        super(addCarParams);
    }

    @Override
    protected Observable<ObjEntity<AddCarInfo>> buildUseCaseObservable() {
        // Each build fetches the service again and passes the base class's request params.
        return ApiService.getApiService()
                .addCar(getRequestParams());
    }
}
