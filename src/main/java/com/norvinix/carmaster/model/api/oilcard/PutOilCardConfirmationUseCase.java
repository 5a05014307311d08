/*
 * Confirms an oil card order and returns OilCardOrderConfirmationInfo wrapped in an ObjEntity.
 * PutOilCardRechargeUseCase produces the same result type.
 */
package com.norvinix.carmaster.model.api.oilcard;

import com.norvinix.carmaster.model.api.base.ApiService;
import com.norvinix.carmaster.model.api.base.UseCase;
import com.norvinix.carmaster.model.api.params.PutOilCardOrderConfirmationParams;
import com.norvinix.carmaster.model.entity.OilCardOrderConfirmationInfo;
import com.norvinix.carmaster.model.entity.base.ObjEntity;

import rx.Observable;

public class PutOilCardConfirmationUseCase extends UseCase<PutOilCardOrderConfirmationParams, ObjEntity<OilCardOrderConfirmationInfo>> {
    public PutOilCardConfirmationUseCase(PutOilCardOrderConfirmationParams requestParams) {
        super(requestParams);
    }
    /**
     * The params object supplies both the fields to sign and the request URL that
     * NorvinixSignUtil.sign takes with them.
     */
    @Override
    protected Observable<ObjEntity<OilCardOrderConfirmationInfo>> buildUseCaseObservable() {
        return ApiService.getApiService().oilCardConfirmation(getRequestParams());
    }
}
