/*
 * Fetches the stores for the saved current city, lets the user pick one and returns it as an
 * EAppointmentStore event before closing. loadData and onRetryClickListener both run the same list
 * request. selectStore only records the choice, and clickEnsure sends it, or asks for a store if
 * none has been chosen.
 */
package com.norvinix.carmaster.presenter.order;

import android.content.Context;

import com.norvinix.carmaster.config.AppSetting;
import com.norvinix.carmaster.model.api.base.ErrBundle;
import com.norvinix.carmaster.model.api.base.NetRequestCallback;
import com.norvinix.carmaster.model.api.params.GetStoreListParams;
import com.norvinix.carmaster.model.api.shop.GetStoreListUseCase;
import com.norvinix.carmaster.model.entity.StoreInfo;
import com.norvinix.carmaster.model.entity.StoreListResult;
import com.norvinix.carmaster.model.entity.base.ObjEntity;
import com.norvinix.carmaster.presenter.base.BaseActivityPresenter;
import com.norvinix.carmaster.rxbus.event.EAppointmentStore;
import com.norvinix.carmaster.ui.view.order.IAppointmentStoreListView;

import java.util.List;

public class AppointmentStoreListPresenter extends BaseActivityPresenter<IAppointmentStoreListView>
        implements IAppointmentStoreListPresenter {
    /**
     * The latest list request, kept so onDestroy can unsubscribe it.
     */
    private GetStoreListUseCase mGetStoreListUseCase;

    /**
     * The store last passed to selectStore; it stays null until the user picks one.
     */
    private StoreInfo mSelectedStore;

    public AppointmentStoreListPresenter(Context context, IAppointmentStoreListView view) {
        super(context, view);
    }

    @Override
    protected void loadData() {
        executeGetStoreList();
    }

    private void executeGetStoreList() {
        GetStoreListParams params = new GetStoreListParams("/h/shop/lists");
        // The city id comes from AppSetting, with a fixed default id used when none has been
        // saved.
        int currentCityId = AppSetting.getInstance().getInt("currentCityId", 289);
        params.setCity(currentCityId);
        // Page 1 with an Integer.MAX_VALUE limit requests every store in a single page.
        params.setPage(1);
        params.setLimit(Integer.MAX_VALUE);

        mGetStoreListUseCase = new GetStoreListUseCase(params);
        mGetStoreListUseCase.execute(new NetRequestCallback<ObjEntity<StoreListResult>>() {
            @Override
            public void onGetDataFail(ErrBundle errBundle) {
                mView.showErrView();
            }

            @Override
            public void onSuccess(ObjEntity<StoreListResult> objEntity) {
                StoreListResult storeListResult = objEntity.getData();
                // Null data, a null list and an empty list all lead to the empty view.
                List<StoreInfo> storeInfoList = storeListResult == null ? null : storeListResult.getList();
                if (storeInfoList != null && !storeInfoList.isEmpty()) {
                    mView.setStoreList(storeInfoList);
                    mView.showContentView();
                } else {
                    mView.showEmptyView();
                }
            }
        });
    }

    @Override
    public void selectStore(StoreInfo storeInfo) {
        // 切换状态
        mSelectedStore = storeInfo;
    }

    @Override
    public void onRetryClickListener() {
        super.onRetryClickListener();

        // Unlike loadData, a retry shows the loading view before requesting again.
        mView.showLoadingView();
        executeGetStoreList();
    }

    @Override
    public void clickEnsure() {
        // 发送RxBus事件
        if (mSelectedStore == null) {
            mView.showTips("请选择预约门店", 1);
        } else {
            sendNormalEvent(new EAppointmentStore(mSelectedStore));
            mView.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The request is unsubscribed after the base class has handled its destroy step.
        if (mGetStoreListUseCase != null) {
            mGetStoreListUseCase.unSubscriber();
        }
    }
}
