/*
 * Shows one store's beauty-service price list for the chosen car, totals the ticked items into an
 * amount and a discount, and passes them on to order confirmation. loadData reads the stored car
 * and the store handed in as extra data, then fetches that store's project groups. The first group
 * feeds the five-seat list and the second feeds the seven-seat list. Each time a list is shown,
 * clickProjectItem rebuilds the selected list and both sums, and clickSettlement later sends them
 * on. When a login is needed first, nextStep records whether to reload the car or resume
 * settlement once receiveEvent gets an EUserAuthFinish event.
 */
package com.norvinix.carmaster.presenter.cosmetic;

import android.content.Context;
import android.text.TextUtils;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.config.AppSetting;
import com.norvinix.carmaster.model.api.base.ErrBundle;
import com.norvinix.carmaster.model.api.base.NetRequestCallback;
import com.norvinix.carmaster.model.api.cosmetic.GetCosmeticProjectUseCase;
import com.norvinix.carmaster.model.api.params.GetCosmeticprojectParams;
import com.norvinix.carmaster.model.component.CosmeticOrderEnsureActivityData;
import com.norvinix.carmaster.model.component.CosmeticProjectActivityData;
import com.norvinix.carmaster.model.entity.AutoInfo;
import com.norvinix.carmaster.model.entity.CosmeticProjectInfo;
import com.norvinix.carmaster.model.entity.CosmeticProjectResult;
import com.norvinix.carmaster.model.entity.StoreInfo;
import com.norvinix.carmaster.model.entity.base.ArrEntity;
import com.norvinix.carmaster.presenter.base.BaseActivityPresenter;
import com.norvinix.carmaster.rxbus.event.ECarModelChange;
import com.norvinix.carmaster.rxbus.event.EFinishPlaceOrderView;
import com.norvinix.carmaster.rxbus.event.EUserAuthFinish;
import com.norvinix.carmaster.ui.view.cosmetic.ICosmeticProjectView;
import com.norvinix.carmaster.utils.ActivitySkipHelper;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 美容项目
 *
 */
public class CosmeticProjectPresenter extends BaseActivityPresenter<ICosmeticProjectView> implements ICosmeticProjectPresenter {

    /**
     * 登录完成后的下一步操作：1 初始化车型，2 结算
     */
    private int nextStep = 0;
    /**
     * 美容项目
     */
    private GetCosmeticProjectUseCase mGetCosmeticProjectUseCase;
    /**
     * 美容项目信息列表
     */
    private List<CosmeticProjectResult> mCosmeticProjectResults;
    /**
     * 当前选中的车型信息
     */
    private AutoInfo mSelectedAutoInfo;
    /**
     * 当前选中的美容项目信息列表
     */
    private List<CosmeticProjectInfo> mSelectedCosmeticProjectInfoList;
    /**
     * 服务项目合计费用
     */
    private float mTotal = 0;
    /**
     * 服务项目合计优惠费用
     */
    private float mFavorable = 0;
    /**
     * 门店信息
     */
    protected StoreInfo mStoreInfo;

    public CosmeticProjectPresenter(Context context, ICosmeticProjectView view) {
        super(context, view);
    }

    @Override
    protected void loadData() {
        initSelectedCarModel();
        // The lists are created here, not where they are declared, so clickFiveSeat,
        // clickSevenSeat and clickSettlement depend on loadData having run first.
        mCosmeticProjectResults = new ArrayList<>();
        mSelectedCosmeticProjectInfoList = new ArrayList<>();

        Serializable extra = getExtraData();
        if (extra != null) {
            // The extra is cast to CosmeticProjectActivityData without a type check. With no
            // extra, no request is sent, the result list stays empty, and the seat buttons do
            // nothing.
            CosmeticProjectActivityData cosmeticProjectActivityData = (CosmeticProjectActivityData) extra;
            mStoreInfo = cosmeticProjectActivityData.getStoreInfo();
            if (mStoreInfo != null) {
                String shop_id = mStoreInfo.getId();
                String shop_name = mStoreInfo.getTitle();
                if (!TextUtils.isEmpty(shop_id)) {
                    executeCosmeticProject(shop_id);
                }
                if (!TextUtils.isEmpty(shop_name)) {
                    mView.setShopName(shop_name);
                }
            }
        }
    }

    /**
     * 初始化当期选中的车辆信息
     */
    private void initSelectedCarModel() {
        int autoId = AppSetting.getInstance().getInt("autoId");
        String autoName = AppSetting.getInstance().getString("autoName");
        // A car is set only when the id is non-zero and the name is non-empty. Otherwise
        // mSelectedAutoInfo keeps its earlier value, which is null at first, so settlement will
        // ask the user to pick a car.
        if (autoId != 0 && !TextUtils.isEmpty(autoName)) {
            mSelectedAutoInfo = new AutoInfo();
            mSelectedAutoInfo.setAuto_id(autoId);
            mSelectedAutoInfo.setAuto(autoName);
            mView.setAutoName(autoName);
        }
    }

    @Override
    public void clickSelectCarModel() {
        int userId = AppSetting.getInstance().getInt("userId");
        // A userId of 0 means not logged in. Setting nextStep to 1 makes the later EUserAuthFinish
        // reload the stored car instead of opening the garage.
        if (userId == 0) {
            nextStep = 1;
            ActivitySkipHelper.toIdentificationActivity(mContext);
        } else {
            //跳转我的车库界面
            ActivitySkipHelper.toMyGarageActivity(mContext);
        }
    }

    private void executeCosmeticProject(String shop_id) {
        GetCosmeticprojectParams params = new GetCosmeticprojectParams("/c/auto/beautify");
        params.setShop_id(shop_id);
        // The use case is kept in a field so onDestroy can unsubscribe it if the screen closes
        // while the request is pending.
        mGetCosmeticProjectUseCase = new GetCosmeticProjectUseCase(params);
        mGetCosmeticProjectUseCase.execute(new NetRequestCallback<ArrEntity<CosmeticProjectResult>>() {
            @Override
            public void onSuccess(ArrEntity<CosmeticProjectResult> cosmeticProjectResultArrEntity) {
                mView.showContentView();
                mCosmeticProjectResults.clear();
                // The response list replaces the field, so later five-seat and seven-seat clicks
                // read these groups.
                mCosmeticProjectResults = cosmeticProjectResultArrEntity.getData();
                if (!mCosmeticProjectResults.isEmpty()) {
                    //默认获取5座的服务项目列表
                    List<CosmeticProjectInfo> cosmeticProjectInfo = mCosmeticProjectResults.get(0).getItems();
                    if (!cosmeticProjectInfo.isEmpty()) {
                        mView.setProjectData(cosmeticProjectInfo, true);
                        // Running the tally right after showing the list makes the amounts match
                        // any items that arrive already ticked (isPitchOn).
                        clickProjectItem(cosmeticProjectInfo);
                    }
                }
            }

            @Override
            public void onGetDataFail(ErrBundle errBundle) {
                mView.showErrView();
            }
        });
    }

    @Override
    public void onDestroy() {
        if (mGetCosmeticProjectUseCase != null) {
            mGetCosmeticProjectUseCase.unSubscriber();
        }
        super.onDestroy();
    }


    @Override
    public void clickFiveSeat() {
        // Same path as the first load: group 0 is shown with the five-seat flag set and then
        // tallied.
        if (!mCosmeticProjectResults.isEmpty()) {
            List<CosmeticProjectInfo> cosmeticProjectInfo = mCosmeticProjectResults.get(0).getItems();
            if (!cosmeticProjectInfo.isEmpty()) {
                mView.setProjectData(cosmeticProjectInfo, true);
                clickProjectItem(cosmeticProjectInfo);
            }
        }
    }

    @Override
    public void clickSevenSeat() {
        // Seven-seat data is the second group, so at least two groups are needed; with only one
        // group the click does nothing.
        if (mCosmeticProjectResults.size() > 1) {
            List<CosmeticProjectInfo> cosmeticProjectInfo = mCosmeticProjectResults.get(1).getItems();
            if (!cosmeticProjectInfo.isEmpty()) {
                mView.setProjectData(cosmeticProjectInfo, false);
                clickProjectItem(cosmeticProjectInfo);
            }
        }
    }


    @Override
    public void clickProjectItem(List<CosmeticProjectInfo> cosmeticProjectInfo) {
        // Both sums and the selected list are rebuilt from nothing on each call, so untick changes
        // are picked up. Example: ticked items priced "80" (original "100") and "50" (original
        // "50") give total 130 and discount 20. Float.valueOf throws NumberFormatException on a
        // non-numeric price string.
        mTotal = 0;
        mFavorable = 0;
        mSelectedCosmeticProjectInfoList.clear();
        for (CosmeticProjectInfo projectInfo : cosmeticProjectInfo) {
            if (projectInfo.isPitchOn()) {
                mTotal = mTotal + Float.valueOf(projectInfo.getPrice());
                mFavorable = mFavorable + Float.valueOf(projectInfo.getOriginal()) - Float.valueOf(projectInfo.getPrice());
                mSelectedCosmeticProjectInfoList.add(projectInfo);
            }
        }
        // The "0.00" pattern always shows two decimals, so 12.5 becomes "12.50" after the currency
        // prefix.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");//格式化小数
        String totalRmb = mContext.getResources().getString(R.string.identifying_rmb) + decimalFormat.format(mTotal);
        String favorableRmb = "-" + mContext.getResources().getString(R.string.identifying_rmb) + decimalFormat.format(mFavorable);
        mView.setMoney(totalRmb, favorableRmb);

    }

    @Override
    public void clickSettlement() {
        // Checks run in a fixed order: at least one item, then a car, then login. Each failure
        // stops with a tip or a login screen before any order data is built.
        if (mSelectedCosmeticProjectInfoList != null && !mSelectedCosmeticProjectInfoList.isEmpty()) {
            if (mSelectedAutoInfo == null || TextUtils.isEmpty(mSelectedAutoInfo.getAuto())) {
                mView.showTips("请先选择车型", 1);
                return;
            }

            int userId = AppSetting.getInstance().getInt("userId");
            if (userId == 0) {
                // nextStep 2 makes receiveEvent call clickSettlement again after login, which
                // re-runs all of these checks.
                nextStep = 2;
                ActivitySkipHelper.toIdentificationActivity(mContext);
            } else {
                CosmeticOrderEnsureActivityData cosmeticOrderEnsureActivityData = new CosmeticOrderEnsureActivityData();
                // The car, store, both sums and the selected list itself are handed to the
                // confirmation screen.
                cosmeticOrderEnsureActivityData.setmSelectedCosmeticProjectInfoList(mSelectedAutoInfo, mStoreInfo, mTotal, mFavorable, mSelectedCosmeticProjectInfoList);
                ActivitySkipHelper.toCosmeticOrderEnsureActivity(mContext, cosmeticOrderEnsureActivityData);
            }
        } else {
            mView.showTips("请至少选择一项服务", 1);
        }
    }

    @Override
    public void receiveEvent(Object o) {
        super.receiveEvent(o);
        if (o instanceof ECarModelChange) {
            ECarModelChange eCarModelChange = (ECarModelChange) o;
            // A car-change event replaces the selection even when it carries null. The name is
            // shown only when it is non-empty.
            mSelectedAutoInfo = eCarModelChange.getAutoInfo();
            if (mSelectedAutoInfo != null) {
                String autoName = mSelectedAutoInfo.getAuto();
                if (!TextUtils.isEmpty(autoName)) {
                    mView.setAutoName(autoName);
                }
            }
        } else if (o instanceof EUserAuthFinish) {
            // A nextStep of 0 means no step is pending, so an auth event then changes nothing
            // here.
            if (nextStep == 1) {
                initSelectedCarModel();
            } else if (nextStep == 2) {
                clickSettlement();
            }
        }else if (o instanceof EFinishPlaceOrderView){

            // A finished place-order event closes this screen.
            mView.finish();
        }
    }
}
