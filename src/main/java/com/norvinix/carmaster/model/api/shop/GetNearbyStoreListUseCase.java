/*
 * Wraps the nearby-store request as a use case. The result is an ArrEntity of StoreInfo, not the
 * ObjEntity wrapper that GetStoreListUseCase uses.
 */
package com.norvinix.carmaster.model.api.shop;

import com.norvinix.carmaster.model.api.base.ApiService;
import com.norvinix.carmaster.model.api.base.UseCase;
import com.norvinix.carmaster.model.api.params.GetNearbyStoreListParams;
import com.norvinix.carmaster.model.entity.StoreInfo;
import com.norvinix.carmaster.model.entity.base.ArrEntity;

import rx.Observable;

public class GetNearbyStoreListUseCase extends UseCase<GetNearbyStoreListParams, ArrEntity<StoreInfo>> {

    public GetNearbyStoreListUseCase(GetNearbyStoreListParams requestParams) {
        super(requestParams);
    }

    @Override
    protected Observable<ArrEntity<StoreInfo>> buildUseCaseObservable() {
        // Passes whatever getRequestParams returns for the params object straight to the service
        // call.
        return ApiService.getApiService().getNearbyStoreList(getRequestParams());
    }
}
