/*
 * Wraps the message list request as a use case. The constructor stores the params through the
 * UseCase base, and buildUseCaseObservable passes getRequestParams() to the service's messageList
 * call. The result is an Observable of a wrapped MessageResult.
 */
package com.norvinix.carmaster.model.api.app;

import com.norvinix.carmaster.model.api.base.ApiService;
import com.norvinix.carmaster.model.api.base.UseCase;
import com.norvinix.carmaster.model.api.params.GetMessageParams;
import com.norvinix.carmaster.model.entity.MessageResult;
import com.norvinix.carmaster.model.entity.base.ObjEntity;

import rx.Observable;

/**
 * Describe:获取消息列表UseCase
 *
 */
public class GetMessageUseCase extends UseCase<GetMessageParams, ObjEntity<MessageResult>> {

    public GetMessageUseCase(GetMessageParams getMessageParams) {
        super(getMessageParams);
    }

    @Override
    protected Observable<ObjEntity<MessageResult>> buildUseCaseObservable() {
        return ApiService.getApiService()
                .messageList(getRequestParams());
    }
}
