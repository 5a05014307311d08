/*
 * Requests a message-status update: the parameters given to the constructor go to the UseCase
 * base, and buildUseCaseObservable passes getRequestParams() to ApiService.updateMessageStatus,
 * giving an Observable that yields an ObjEntity.
 */
package com.norvinix.carmaster.model.api.app;

import com.norvinix.carmaster.model.api.base.ApiService;
import com.norvinix.carmaster.model.api.base.UseCase;
import com.norvinix.carmaster.model.api.params.PutMessageStateParams;
import com.norvinix.carmaster.model.entity.base.ObjEntity;

import rx.Observable;

/**
 * Describe:更新消息状态UseCase
 *
 */
public class UpdateMessageStatusUseCase extends UseCase<PutMessageStateParams, ObjEntity> {

    public UpdateMessageStatusUseCase(PutMessageStateParams putMessageStateParams) {
        super(putMessageStateParams);
    }

    @Override
    protected Observable<ObjEntity> buildUseCaseObservable() {
        // getApiService also builds the shared client and Retrofit if they do not exist yet.
        return ApiService.getApiService()
                .updateMessageStatus(getRequestParams());
    }
}
