/*
 * Wraps the invoice-list request as a use case. IUserService declares a getInvoiceList method that
 * posts form fields to /u/invoice/lists and decodes an InvoiceListResult.
 */
package com.norvinix.carmaster.model.api.user;

import com.norvinix.carmaster.model.api.base.ApiService;
import com.norvinix.carmaster.model.api.base.UseCase;
import com.norvinix.carmaster.model.api.params.GetInvoiceListParams;
import com.norvinix.carmaster.model.entity.InvoiceListResult;
import com.norvinix.carmaster.model.entity.base.ObjEntity;

import rx.Observable;

public class GetInvoiceListUseCase extends UseCase<GetInvoiceListParams, ObjEntity<InvoiceListResult>> {

    public GetInvoiceListUseCase(GetInvoiceListParams requestParams) {
        super(requestParams);
    }

    @Override
    protected Observable<ObjEntity<InvoiceListResult>> buildUseCaseObservable() {
        // The result arrives wrapped in ObjEntity, with the list inside the InvoiceListResult
        // payload.
        return ApiService.getApiService().getInvoiceList(getRequestParams());
    }
}
