/*
 * Wraps the request for the user's basic profile as a use case. IUserService declares a
 * getUserSimpleInfo method that posts form fields to /u/user/read and decodes a UserSimpleInfo.
 */
package com.norvinix.carmaster.model.api.user;

import com.norvinix.carmaster.model.api.base.ApiService;
import com.norvinix.carmaster.model.api.base.UseCase;
import com.norvinix.carmaster.model.api.params.GetUserSimpleInfoParams;
import com.norvinix.carmaster.model.entity.UserSimpleInfo;
import com.norvinix.carmaster.model.entity.base.ObjEntity;

import rx.Observable;

public class GetUserSimpleInfoUseCase extends UseCase<GetUserSimpleInfoParams, ObjEntity<UserSimpleInfo>> {

    public GetUserSimpleInfoUseCase(GetUserSimpleInfoParams requestParams) {
        super(requestParams);
    }

    @Override
    protected Observable<ObjEntity<UserSimpleInfo>> buildUseCaseObservable() {
        // The result is ObjEntity wrapping UserSimpleInfo, which is a different type from the
        // UserInfo returned by login.
        return ApiService.getApiService().getUserSimpleInfo(getRequestParams());
    }
}
