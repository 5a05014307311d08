/*
 * Wraps the user usage-statistics request as a use case. IUserService declares a getUserDataCount
 * method that posts to /u/user/datacount and decodes a UserDataInfo.
 */
package com.norvinix.carmaster.model.api.user;

import com.norvinix.carmaster.model.api.base.ApiService;
import com.norvinix.carmaster.model.api.base.UseCase;
import com.norvinix.carmaster.model.api.params.GetUserDataParams;
import com.norvinix.carmaster.model.entity.UserDataInfo;
import com.norvinix.carmaster.model.entity.base.ObjEntity;

import rx.Observable;

public class GetUserDataCountUseCase extends UseCase<GetUserDataParams, ObjEntity<UserDataInfo>> {

    public GetUserDataCountUseCase(GetUserDataParams requestParams) {
        super(requestParams);
    }

    @Override
    protected Observable<ObjEntity<UserDataInfo>> buildUseCaseObservable() {
        // The request parameters come from the params object given to the constructor.
        return ApiService.getApiService().getUserDataCount(getRequestParams());
    }
}
