/*
 * Fetches the list of check reports as ObjEntity of CheckReportListResult.
 * LoadCheckReportDetailUseCase fetches a single report's detail.
 */
package com.norvinix.carmaster.model.api.order;

import com.norvinix.carmaster.model.api.base.ApiService;
import com.norvinix.carmaster.model.api.base.UseCase;
import com.norvinix.carmaster.model.api.params.GetCheckReportParams;
import com.norvinix.carmaster.model.entity.CheckReportListResult;
import com.norvinix.carmaster.model.entity.base.ObjEntity;

import rx.Observable;

public class GetCheckReportListUseCase extends UseCase<GetCheckReportParams, ObjEntity<CheckReportListResult>> {
    public GetCheckReportListUseCase(GetCheckReportParams requestParams) {
        super(requestParams);
    }

    /**
     * This method only assembles the Observable with signed params. The network work runs on the
     * io scheduler that execute sets up.
     */
    @Override
    protected Observable<ObjEntity<CheckReportListResult>> buildUseCaseObservable() {
        return ApiService.getApiService().examiningReport(getRequestParams());
    }
}
