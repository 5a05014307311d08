/*
 * Loads oil stations as an ArrEntity of OilStationInfo, so the callback receives an array-shaped
 * entity rather than a single object.
 */
package com.norvinix.carmaster.model.api.oilcard;

import com.norvinix.carmaster.model.api.base.ApiService;
import com.norvinix.carmaster.model.api.base.UseCase;
import com.norvinix.carmaster.model.api.params.GetOilStationParams;
import com.norvinix.carmaster.model.entity.OilStationInfo;
import com.norvinix.carmaster.model.entity.base.ArrEntity;

import rx.Observable;

public class GetOilStationListUseCase extends UseCase<GetOilStationParams, ArrEntity<OilStationInfo>> {
    public GetOilStationListUseCase(GetOilStationParams requestParams) {
        super(requestParams);
    }

    /**
     * The signed map is built when execute calls this, from the params given to the constructor.
     */
    @Override
    protected Observable<ArrEntity<OilStationInfo>> buildUseCaseObservable() {
        return ApiService.getApiService().oilStationList(getRequestParams());
    }
}
