/*
 * Runs the maintenance home screen. On load it restores a saved car model from AppSetting and
 * requests three service-category lists, passing each non-null list to the view. Car selection,
 * category clicks and the next step are gated on a nonzero stored userId, and signed-out users are
 * sent to identification. The next step needs a car with a nonzero id and at least one category,
 * then opens ordering with the car and category ids. RxBus events update the car, reload it after
 * sign-in or close the screen.
 */
package com.norvinix.carmaster.presenter.order;

import android.content.Context;
import android.text.TextUtils;

import com.norvinix.carmaster.config.AppSetting;
import com.norvinix.carmaster.model.api.base.ErrBundle;
import com.norvinix.carmaster.model.api.base.NetRequestCallback;
import com.norvinix.carmaster.model.api.order.GetMaintainCategoryListUseCase;
import com.norvinix.carmaster.model.api.params.GetMaintainCategoryListParams;
import com.norvinix.carmaster.model.component.PlaceOrderActivityData;
import com.norvinix.carmaster.model.entity.AutoInfo;
import com.norvinix.carmaster.model.entity.MaintainCategoryListResult;
import com.norvinix.carmaster.model.entity.ServiceCategory;
import com.norvinix.carmaster.model.entity.base.ObjEntity;
import com.norvinix.carmaster.presenter.base.BaseActivityPresenter;
import com.norvinix.carmaster.rxbus.event.ECarModelChange;
import com.norvinix.carmaster.rxbus.event.EFinishPlaceOrderView;
import com.norvinix.carmaster.rxbus.event.EUserAuthFinish;
import com.norvinix.carmaster.ui.view.order.IMaintenanceHomeView;
import com.norvinix.carmaster.utils.ASimpleCache;
import com.norvinix.carmaster.utils.ActivitySkipHelper;

import java.util.ArrayList;
import java.util.List;

public class MaintenanceHomePresenter extends BaseActivityPresenter<IMaintenanceHomeView> implements IMaintenanceHomePresenter {
    /**
     * Null until a valid saved car or a car-change event supplies one; clickNextStep treats null
     * and an id of 0 alike as no car.
     */
    private AutoInfo mSelectedAutoInfo;
    /**
     * Set only by selectCarModel and cleared by the next ECarModelChange, which then replays the
     * next step.
     */
    private boolean mIsAutoSkipToOrder;
    /**
     * Categories from the last clickNextStep call, kept so the step can be replayed once a car is
     * picked.
     */
    private List<ServiceCategory> mServiceCategoryList;
    /**
     * Kept so onDestroy can unsubscribe the pending request; each retry replaces it, so only the
     * latest request is unsubscribed.
     */
    private GetMaintainCategoryListUseCase mCategoryListUseCase;

    public MaintenanceHomePresenter(Context context, IMaintenanceHomeView view) {
        super(context, view);
        ASimpleCache.get().put("cache", "init");
    }

    @Override
    protected void loadData() {
        initSelectedCarModel();
        executeGetCategoryLists();
    }

    /**
     * 初始化当前选择好的车型
     */
    private void initSelectedCarModel() {
        int autoId = AppSetting.getInstance().getInt("autoId");
        String autoName = AppSetting.getInstance().getString("autoName");

        // Both a nonzero id and a non-empty name are required; otherwise the current selection is
        // left unchanged, which is null on first load.
        if (autoId != 0 && !TextUtils.isEmpty(autoName)) {
            mSelectedAutoInfo = new AutoInfo();
            mSelectedAutoInfo.setAuto_id(autoId);
            mSelectedAutoInfo.setAuto(autoName);
            mView.setAutoName(autoName);
        }
    }

    /**
     * 获取三种服务项目的列表
     */
    private void executeGetCategoryLists() {
        GetMaintainCategoryListParams params = new GetMaintainCategoryListParams("/c/auto/itemgroup");
        mCategoryListUseCase = new GetMaintainCategoryListUseCase(params);
        mCategoryListUseCase.execute(new NetRequestCallback<ObjEntity<MaintainCategoryListResult>>() {
            @Override
            public void onGetDataFail(ErrBundle errBundle) {
                mView.showErrView();
            }

            @Override
            public void onSuccess(ObjEntity<MaintainCategoryListResult> maintainCategoryListResultObjEntity) {
                // The status view is hidden only on success; failure shows the error view, and its
                // retry shows the status view again and re-requests.
                mView.setStatusViewVisible(false);
                MaintainCategoryListResult listResult = maintainCategoryListResultObjEntity.getData();

                // Each part is forwarded only when non-null, so a missing part leaves that view
                // list untouched.
                List<ServiceCategory> maintenanceList = listResult.getFirstPart();
                if(maintenanceList != null){
                    mView.setMaintenanceProjectList(maintenanceList);
                }

                List<ServiceCategory> grooveList = listResult.getSecondPart();
                if(grooveList != null){
                    mView.setGrooveProjectList(grooveList);
                }

                List<ServiceCategory> serviceList = listResult.getThirdPart();
                if(serviceList != null){
                    mView.setServiceProjectList(serviceList);
                }
            }
        });
    }

    @Override
    public void onRetryClickListener() {
        super.onRetryClickListener();
        mView.setStatusViewVisible(true);
        executeGetCategoryLists();
    }

    /**
     * 点击选择车型控件后，启动到选择爱车界面
     */
    @Override
    public void clickSelectCarModel() {
        int userId = AppSetting.getInstance().getInt("userId");
        // A stored userId of 0 is treated as signed out.
        if (userId == 0) {
            ActivitySkipHelper.toIdentificationActivity(mContext);
        } else {
            ActivitySkipHelper.toMyGarageActivity(mContext);
        }
    }

    @Override
    public void selectCarModel() {
        // Going through this path rather than clickSelectCarModel makes the returning car-change
        // event continue straight to ordering.
        mIsAutoSkipToOrder = true;
        ActivitySkipHelper.toMyGarageActivity(mContext);
    }

    @Override
    public boolean interceptCategoryItem() {
        int userId = AppSetting.getInstance().getInt("userId");
        // 拦截事件
        if (userId == 0) {
            ActivitySkipHelper.toIdentificationActivity(mContext);
            // Returning true tells the caller the click was consumed by the sign-in redirect.
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void clickNextStep(List<ServiceCategory> serviceCategoryList) {
        // Stored before the checks, so a replay after choosing a car uses these categories even
        // when this call stops at the car check.
        this.mServiceCategoryList = serviceCategoryList;
        int userId = AppSetting.getInstance().getInt("userId");
        if (userId == 0) {
            ActivitySkipHelper.toIdentificationActivity(mContext);
            return;
        }

        if (mSelectedAutoInfo == null) {
            mView.showSelectCarModelDialog("温馨提示", "亲，所有服务项目是根据车型智能匹配施工产品；请提供您的车型。");
            return;
        } else if (mSelectedAutoInfo.getAuto_id() == 0) {
            mView.showSelectCarModelDialog("温馨提示", "亲，所有服务项目是根据车型智能匹配施工产品；请提供您的车型。");
            return;
        }

        // For example, selected categories with ids 3 and 7 produce the id list [3, 7] sent with
        // the car.
        if (serviceCategoryList != null && !serviceCategoryList.isEmpty()) {
            List<Integer> serviceCategoryIdList = new ArrayList<>();
            for (ServiceCategory category : serviceCategoryList) {
                serviceCategoryIdList.add(category.getId());
            }
            ActivitySkipHelper.toPlaceOrderActivity(mContext, new PlaceOrderActivityData(mSelectedAutoInfo, serviceCategoryIdList));
        } else {
            mView.showTips("请至少选择一个服务项目", 1);
        }
    }

    private void performClickNextStep() {
        clickNextStep(mServiceCategoryList);
    }

    @Override
    public void receiveEvent(Object event) {
        super.receiveEvent(event);
        // 当前活动View收到RxBus事件后做出相应的处理
        if (event instanceof ECarModelChange) {
            ECarModelChange eCarModelChange = (ECarModelChange) event;
            // Assigned even when the event carries null, in which case a later next step asks for
            // a car again.
            mSelectedAutoInfo = eCarModelChange.getAutoInfo();
            if (mSelectedAutoInfo != null) {
                String autoName = mSelectedAutoInfo.getAuto();
                if (!TextUtils.isEmpty(autoName)) {
                    mView.setAutoName(autoName);
                }
            }
            // 只有经 selectCarModel 选择车型后才自动继续下一步
            if (mIsAutoSkipToOrder) {
                // Cleared before replaying so only this one change resumes ordering; later car
                // changes only update the name.
                mIsAutoSkipToOrder = false;
                performClickNextStep();
            }
        } else if(event instanceof EUserAuthFinish) {
            // Re-reads the saved car after sign-in; an existing selection survives if nothing
            // valid is saved.
            initSelectedCarModel();
        } else if(event instanceof EFinishPlaceOrderView) {
            mView.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The use case is null if loadData never ran.
        if(mCategoryListUseCase != null) {
            mCategoryListUseCase.unSubscriber();
        }
    }
}
