/*
 * Wraps the store-list request as a use case. It sends the params object's request parameters to
 * ApiService.getStoreList.
 */
package com.norvinix.carmaster.model.api.shop;

import com.norvinix.carmaster.model.api.base.ApiService;
import com.norvinix.carmaster.model.api.base.UseCase;
import com.norvinix.carmaster.model.api.params.GetStoreListParams;
import com.norvinix.carmaster.model.entity.StoreListResult;
import com.norvinix.carmaster.model.entity.base.ObjEntity;

import rx.Observable;

/**
 * The response is a single ObjEntity holding a StoreListResult, unlike the nearby-store call,
 * which returns ArrEntity of StoreInfo.
 */
public class GetStoreListUseCase extends UseCase<GetStoreListParams, ObjEntity<StoreListResult>> {

    public GetStoreListUseCase(GetStoreListParams requestParams) {
        super(requestParams);
    }

    @Override
    protected Observable<ObjEntity<StoreListResult>> buildUseCaseObservable() {
        return ApiService.getApiService().getStoreList(getRequestParams());
    }
}
