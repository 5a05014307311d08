/*
 * Wraps login as a use case. IUserService declares a userAuth method that posts form fields to
 * /u/user/login and decodes a UserInfo.
 */
package com.norvinix.carmaster.model.api.user;

import com.norvinix.carmaster.model.api.base.ApiService;
import com.norvinix.carmaster.model.api.base.UseCase;
import com.norvinix.carmaster.model.api.params.UserAuthParams;
import com.norvinix.carmaster.model.entity.UserInfo;
import com.norvinix.carmaster.model.entity.base.ObjEntity;

import rx.Observable;

public class UserAuthUseCase extends UseCase<UserAuthParams, ObjEntity<UserInfo>> {

    @Override
    protected Observable<ObjEntity<UserInfo>> buildUseCaseObservable() {

        // Login returns UserInfo, not the UserSimpleInfo returned by the profile read.
        return ApiService.getApiService().userAuth(getRequestParams());
    }

    public UserAuthUseCase(UserAuthParams requestParams) {
        super(requestParams);
    }
}
