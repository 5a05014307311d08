/*
 * Wraps feedback submission as a use case. IUserService declares a feedback method that posts form
 * fields to /u/suggest/create and returns a raw ObjEntity.
 */
package com.norvinix.carmaster.model.api.user;

import com.norvinix.carmaster.model.api.base.ApiService;
import com.norvinix.carmaster.model.api.base.UseCase;
import com.norvinix.carmaster.model.api.params.PutFeedbackParams;
import com.norvinix.carmaster.model.entity.base.ObjEntity;

import rx.Observable;

public class PutFeedbackUseCase extends UseCase<PutFeedbackParams, ObjEntity> {

    @Override
    protected Observable<ObjEntity> buildUseCaseObservable() {

        // No typed payload is read back; only the ObjEntity wrapper arrives.
        return ApiService.getApiService().feedback(getRequestParams());
    }


    public PutFeedbackUseCase(PutFeedbackParams requestParams) {
        super(requestParams);
    }


}
