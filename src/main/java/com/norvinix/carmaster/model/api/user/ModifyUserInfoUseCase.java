/*
 * Wraps the user-profile update as a use case. IUserService declares a userUpdate method that
 * posts form fields to /u/user/update and returns a raw ObjEntity.
 */
package com.norvinix.carmaster.model.api.user;

import com.norvinix.carmaster.model.api.base.ApiService;
import com.norvinix.carmaster.model.api.base.UseCase;
import com.norvinix.carmaster.model.api.params.ModifyUserInfoParams;
import com.norvinix.carmaster.model.entity.base.ObjEntity;

import rx.Observable;

public class ModifyUserInfoUseCase extends UseCase<ModifyUserInfoParams, ObjEntity> {

    @Override
    protected Observable<ObjEntity> buildUseCaseObservable() {

        // Here the service method is named userUpdate rather than after this class.
        return ApiService.getApiService().userUpdate(getRequestParams());
    }

    public ModifyUserInfoUseCase(ModifyUserInfoParams requestParams) {
        super(requestParams);
    }
}
