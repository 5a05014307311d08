/*
 * Actions the nearby-store screen asks its presenter for: list ordering, the district picker,
 * district filtering and opening a store.
 */
package com.norvinix.carmaster.presenter.store;

import com.norvinix.carmaster.model.entity.StoreInfo;
import com.norvinix.carmaster.presenter.base.IBasePresenter;

public interface INearbyStorePresenter extends IBasePresenter {

    void clickStarLevel(boolean tag);

    void clickArea();

    void clickStoreItem(StoreInfo storeInfo);

    void getStoreForDistrict(String district);
}
