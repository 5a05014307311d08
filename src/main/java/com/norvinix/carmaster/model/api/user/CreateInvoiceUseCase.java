/*
 * Wraps invoice creation as a use case. IUserService declares a createInvoice method that posts
 * form fields to /u/invoice/create.
 */
package com.norvinix.carmaster.model.api.user;

import com.norvinix.carmaster.model.api.base.ApiService;
import com.norvinix.carmaster.model.api.base.UseCase;
import com.norvinix.carmaster.model.api.params.CreateInvoiceParams;
import com.norvinix.carmaster.model.entity.base.ObjEntity;

import rx.Observable;

/**
 * ObjEntity is left raw, so the response body carries no typed payload.
 */
public class CreateInvoiceUseCase extends UseCase<CreateInvoiceParams, ObjEntity> {

    public CreateInvoiceUseCase(CreateInvoiceParams requestParams) {
        super(requestParams);
    }

    @Override
    protected Observable<ObjEntity> buildUseCaseObservable() {
        return ApiService.getApiService().createInvoice(getRequestParams());
    }
}
