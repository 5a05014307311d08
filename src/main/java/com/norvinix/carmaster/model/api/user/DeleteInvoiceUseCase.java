/*
 * Wraps invoice deletion as a use case. IUserService declares a deleteInvoice method that posts
 * form fields to /u/invoice/delete.
 */
package com.norvinix.carmaster.model.api.user;

import com.norvinix.carmaster.model.api.base.ApiService;
import com.norvinix.carmaster.model.api.base.UseCase;
import com.norvinix.carmaster.model.api.params.DeleteInvoiceParams;
import com.norvinix.carmaster.model.entity.base.ObjEntity;

import rx.Observable;

/**
 * ObjEntity is left raw here, so no typed payload is read back.
 */
public class DeleteInvoiceUseCase extends UseCase<DeleteInvoiceParams, ObjEntity> {

    public DeleteInvoiceUseCase(DeleteInvoiceParams requestParams) {
        super(requestParams);
    }

    @Override
    protected Observable<ObjEntity> buildUseCaseObservable() {
        return ApiService.getApiService().deleteInvoice(getRequestParams());
    }
}
