/*
 * Requests the oil card list. The base class signs GetOilCardListParams with their request URL,
 * and the result is delivered as an ObjEntity of OilCardListResult.
 */
package com.norvinix.carmaster.model.api.oilcard;

import com.norvinix.carmaster.model.api.base.ApiService;
import com.norvinix.carmaster.model.api.base.UseCase;
import com.norvinix.carmaster.model.api.params.GetOilCardListParams;
import com.norvinix.carmaster.model.entity.OilCardListResult;
import com.norvinix.carmaster.model.entity.base.ObjEntity;

import rx.Observable;

public class GetOilCardListUseCase extends UseCase<GetOilCardListParams, ObjEntity<OilCardListResult>> {
    public GetOilCardListUseCase(GetOilCardListParams requestParams) {
        super(requestParams);
    }

    /**
     * Returns a single object entity, unlike GetOilStationListUseCase, which expects an array
     * entity.
     */
    @Override
    protected Observable<ObjEntity<OilCardListResult>> buildUseCaseObservable() {
        return ApiService.getApiService().oilCardList(getRequestParams());
    }
}
