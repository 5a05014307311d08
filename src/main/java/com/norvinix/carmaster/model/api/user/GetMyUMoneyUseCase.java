/*
 * Wraps the U-coin log request as a use case. IUserService declares a myUMoney method that posts
 * form fields to /u/Ub/log and decodes a MyUMoneyResult.
 */
package com.norvinix.carmaster.model.api.user;

import com.norvinix.carmaster.model.api.base.ApiService;
import com.norvinix.carmaster.model.api.base.UseCase;
import com.norvinix.carmaster.model.api.params.GetMyUMoneyListParams;
import com.norvinix.carmaster.model.entity.MyUMoneyResult;
import com.norvinix.carmaster.model.entity.base.ObjEntity;

import rx.Observable;

/**
 * 我的U币的UseCase
 */
public class GetMyUMoneyUseCase extends UseCase<GetMyUMoneyListParams, ObjEntity<MyUMoneyResult>> {

    public GetMyUMoneyUseCase(GetMyUMoneyListParams requestParams) {
        super(requestParams);
    }

    @Override
    protected Observable<ObjEntity<MyUMoneyResult>> buildUseCaseObservable() {
        // The service method is named myUMoney, while the params type is named
        // GetMyUMoneyListParams.
        return ApiService.getApiService().myUMoney(getRequestParams());
    }
}
