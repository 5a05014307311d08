/*
 * Fetches the maintenance service category list as ObjEntity of MaintainCategoryListResult, built
 * from signed GetMaintainCategoryListParams.
 */
package com.norvinix.carmaster.model.api.order;

import com.norvinix.carmaster.model.api.base.ApiService;
import com.norvinix.carmaster.model.api.base.UseCase;
import com.norvinix.carmaster.model.api.params.GetMaintainCategoryListParams;
import com.norvinix.carmaster.model.entity.MaintainCategoryListResult;
import com.norvinix.carmaster.model.entity.base.ObjEntity;

import rx.Observable;

/**
 * 服务模块分类
 */

public class GetMaintainCategoryListUseCase extends UseCase<GetMaintainCategoryListParams, ObjEntity<MaintainCategoryListResult>> {
    public GetMaintainCategoryListUseCase(GetMaintainCategoryListParams requestParams) {
        super(requestParams);
    }

    /**
     * Each execute rebuilds this Observable and re-signs the params, so one instance can run again
     * after its params change.
     */
    @Override
    protected Observable<ObjEntity<MaintainCategoryListResult>> buildUseCaseObservable() {
        return ApiService.getApiService().getMaintainCategoryList(getRequestParams());
    }
}
