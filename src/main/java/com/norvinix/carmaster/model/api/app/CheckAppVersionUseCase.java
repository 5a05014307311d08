/*
 * Use case that passes AppUpdateParams to the API service's checkAppVersion call and yields the
 * reply as ObjEntity<AppVersionUpdateInfo>.
 */
package com.norvinix.carmaster.model.api.app;

import com.norvinix.carmaster.model.api.base.ApiService;
import com.norvinix.carmaster.model.api.base.UseCase;
import com.norvinix.carmaster.model.api.params.AppUpdateParams;
import com.norvinix.carmaster.model.entity.AppVersionUpdateInfo;
import com.norvinix.carmaster.model.entity.base.ObjEntity;

import rx.Observable;

/**
 * Describe:应用版本更新检测UseCase
 *
 */
public class CheckAppVersionUseCase extends UseCase<AppUpdateParams, ObjEntity<AppVersionUpdateInfo>> {

    public CheckAppVersionUseCase(AppUpdateParams appUpdateParams) {
        super(appUpdateParams);
    }

    @Override
    protected Observable<ObjEntity<AppVersionUpdateInfo>> buildUseCaseObservable() {
        // Each build fetches the service again and hands the base class's request params to
        // checkAppVersion.
        return ApiService.getApiService()
                .checkAppVersion(getRequestParams());
    }
}
