/*
 * Presenter for the displacement level of the car catalog. The constructor reads a CarModelData
 * extra and requests the catalog children of its id, with a progress dialog shown until either
 * callback runs. Children are bound to the view; a failure or an empty result shows a tip and
 * closes the screen. Clicking an item opens the gearbox screen with that id. back() posts goBack
 * true so that the other catalog presenters shown close as well.
 */
package com.norvinix.carmaster.presenter.app;

import android.content.Context;
import android.text.TextUtils;

import com.norvinix.carmaster.model.api.app.GetCarModelUseCase;
import com.norvinix.carmaster.model.api.base.ErrBundle;
import com.norvinix.carmaster.model.api.base.NetRequestCallback;
import com.norvinix.carmaster.model.api.params.GetCarModelParams;
import com.norvinix.carmaster.model.component.CarModelData;
import com.norvinix.carmaster.model.entity.CarModelInfo;
import com.norvinix.carmaster.model.entity.CarModelResult;
import com.norvinix.carmaster.model.entity.base.ObjEntity;
import com.norvinix.carmaster.presenter.base.BaseActivityPresenter;
import com.norvinix.carmaster.rxbus.event.ECarBrandActivityData;
import com.norvinix.carmaster.ui.view.app.ICarDisplacementView;
import com.norvinix.carmaster.utils.ActivitySkipHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CarDisplacementPresenter extends BaseActivityPresenter<ICarDisplacementView> implements ICarDisplacementPresenter {
    private List<CarModelInfo> mCarModelInfoList = new ArrayList<>();

    private GetCarModelUseCase mGetCarModelUseCase;

    public CarDisplacementPresenter(Context context, ICarDisplacementView baseView) {
        super(context, baseView);
        // With no extra, no request is made and nothing is shown. The extra must be a
        // CarModelData, otherwise the cast below throws ClassCastException.
        Serializable mCarModelDataSerializable = getExtraData();
        if (mCarModelDataSerializable != null) {
            CarModelData mCarModelData = (CarModelData) mCarModelDataSerializable;
            int mId = mCarModelData.getId();
            // The string form of an int is never empty, so any extra that is present leads to a
            // request; for example id 12 requests parent "12".
            if (!TextUtils.isEmpty((mId + ""))) {
                executeCarModeRequest(mId + "");
            }
        }
    }

    /**
     * 开始网络请求，获取下级车型数据
     *
     * @param id 上级目录id
     */
    private void executeCarModeRequest(String id) {
        // The dialog is dismissed first thing in both callbacks.
        mView.showProgressDialog();
        GetCarModelParams mGetShopCategoryParams = new GetCarModelParams("/c/auto/catalog");
        mGetShopCategoryParams.setParent_id(id);

        mGetCarModelUseCase = new GetCarModelUseCase(mGetShopCategoryParams);
        mGetCarModelUseCase.execute(new NetRequestCallback<ObjEntity<CarModelResult>>() {
            @Override
            public void onGetDataFail(ErrBundle errBundle) {
                mView.dismissProgressDialog();
                // Tip type 1 is used for code 404 and type 2 for every other failure; the view
                // decides how each type is shown.
                int mTipsType = 2;
                if (errBundle.getRecode() == 404) {
                    mTipsType = 1;
                }
                mView.showTips(errBundle.getMsg(), mTipsType);
                // Unlike the brand screen, there is no retry: the screen closes after the tip.
                mView.finish();
            }

            @Override
            public void onSuccess(ObjEntity<CarModelResult> carModelResultObjEntity) {
                mView.dismissProgressDialog();
                CarModelResult carModelResult = carModelResultObjEntity.getData();
                // A null payload only dismisses the dialog and leaves the screen open with nothing
                // bound.
                if (carModelResult != null) {
                    mCarModelInfoList = carModelResult.getList();
                    // getList is expected to be non-null here; an empty list closes the screen
                    // with tip type 1, the same type a 404 gives.
                    if (mCarModelInfoList.isEmpty()) {
                        mView.showTips("没有找到任何东西", 1);
                        mView.finish();
                    } else {
                        //绑定数据
                        mView.setViewData(mCarModelInfoList);
                    }
                }
            }
        });
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void receiveEvent(Object event) {
        super.receiveEvent(event);
        if (event instanceof ECarBrandActivityData) {
            ECarBrandActivityData mECarBrandActivityData = (ECarBrandActivityData) event;
            if (mECarBrandActivityData.isGoBack()) {
                mView.finish();
            }
        }
    }

    @Override
    public void back() {
        // goBack true makes every receiveEvent shown here (brand, displacement and gearbox) finish
        // its view, closing the whole picker chain.
        ECarBrandActivityData mECarBrandActivityData = new ECarBrandActivityData();
        mECarBrandActivityData.setGoBack(true);
        sendNormalEvent(mECarBrandActivityData);
        // Finishes directly as well, without waiting for its own event to come back.
        mView.finish();
    }

    @Override
    public void clickDisplacementAndGearboxItem(int id) {
        CarModelData mCarModelData = new CarModelData();
        // Only the clicked id is set; a presenter like this one reads it back from the extra as
        // its parent id.
        mCarModelData.setId(id);
        ActivitySkipHelper.toCarGearboxActivity(mContext, mCarModelData);
    }

    @Override
    public void clickBack() {
        // Only starts the view's list exit animation; unlike back(), it posts no event.
        mView.outCarModelListAnimation();
    }

    @Override
    public void onDestroy() {
        if (mGetCarModelUseCase != null) {
            // Remains null when the extra was missing, because then no request was started.
            mGetCarModelUseCase.unSubscriber();
        }

        super.onDestroy();
    }

}
