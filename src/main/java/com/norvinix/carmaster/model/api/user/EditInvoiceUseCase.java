/*
 * Wraps invoice editing as a use case. IUserService declares an editInvoice method that posts form
 * fields to /u/invoice/update.
 */
package com.norvinix.carmaster.model.api.user;

import com.norvinix.carmaster.model.api.base.ApiService;
import com.norvinix.carmaster.model.api.base.UseCase;
import com.norvinix.carmaster.model.api.params.EditInvoiceParams;
import com.norvinix.carmaster.model.entity.base.ObjEntity;

import rx.Observable;

/**
 * The raw ObjEntity means callers get no typed payload back.
 */
public class EditInvoiceUseCase extends UseCase<EditInvoiceParams, ObjEntity> {

    public EditInvoiceUseCase(EditInvoiceParams requestParams) {
        super(requestParams);
    }

    @Override
    protected Observable<ObjEntity> buildUseCaseObservable() {
        return ApiService.getApiService().editInvoice(getRequestParams());
    }
}
