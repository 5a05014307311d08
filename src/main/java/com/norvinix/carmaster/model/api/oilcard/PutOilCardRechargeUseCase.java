/*
 * Submits an oil card recharge from PutOilCardRechargeParams. It passes an ObjEntity of
 * OilCardOrderConfirmationInfo to the callback on the main thread.
 */
package com.norvinix.carmaster.model.api.oilcard;

import com.norvinix.carmaster.model.api.base.ApiService;
import com.norvinix.carmaster.model.api.base.UseCase;
import com.norvinix.carmaster.model.api.params.PutOilCardRechargeParams;
import com.norvinix.carmaster.model.entity.OilCardOrderConfirmationInfo;
import com.norvinix.carmaster.model.entity.base.ObjEntity;

import rx.Observable;

public class PutOilCardRechargeUseCase extends UseCase<PutOilCardRechargeParams, ObjEntity<OilCardOrderConfirmationInfo>> {
    public PutOilCardRechargeUseCase(PutOilCardRechargeParams requestParams) {
        super(requestParams);
    }

    /**
     * The request map is signed again on each execute, from whatever the params hold at that
     * moment.
     */
    @Override
    protected Observable<ObjEntity<OilCardOrderConfirmationInfo>> buildUseCaseObservable() {
        return ApiService.getApiService().oilCardConfirmation(getRequestParams());
    }
}
