/*
 * Loads one check report's detail as ObjEntity of CheckReportDetail. It pairs with
 * GetCheckReportListUseCase, which returns the list.
 */
package com.norvinix.carmaster.model.api.order;

import com.norvinix.carmaster.model.api.base.ApiService;
import com.norvinix.carmaster.model.api.base.UseCase;
import com.norvinix.carmaster.model.api.params.LoadCheckReportDetailParams;
import com.norvinix.carmaster.model.entity.CheckReportDetail;
import com.norvinix.carmaster.model.entity.base.ObjEntity;

import rx.Observable;

public class LoadCheckReportDetailUseCase extends UseCase<LoadCheckReportDetailParams, ObjEntity<CheckReportDetail>> {
    public LoadCheckReportDetailUseCase(LoadCheckReportDetailParams requestParams) {
        super(requestParams);
    }

    /**
     * Null params throw IllegalArgumentException here during execute instead of reaching the
     * callback.
     */
    @Override
    protected Observable<ObjEntity<CheckReportDetail>> buildUseCaseObservable() {
        return ApiService.getApiService().loadCheckReportDetail(getRequestParams());
    }
}
