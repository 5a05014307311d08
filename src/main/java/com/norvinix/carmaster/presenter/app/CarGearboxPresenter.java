/*
 * Presenter for the gearbox level of the car catalog, following the same flow as the displacement
 * screen. The CarModelData extra supplies the parent id, and the catalog request for that id runs
 * under a progress dialog. The children are bound to the view, or a tip is shown and the screen
 * closes. Clicking an item opens the model-year screen with its id, and back() posts a goBack true
 * event that closes the other catalog screens.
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
import com.norvinix.carmaster.ui.view.app.ICarGearboxView;
import com.norvinix.carmaster.utils.ActivitySkipHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CarGearboxPresenter extends BaseActivityPresenter<ICarGearboxView> implements ICarGearboxPresenter {
    private List<CarModelInfo> mCarModelInfoList = new ArrayList<>();

    private GetCarModelUseCase mGetCarModelUseCase;

    public CarGearboxPresenter(Context context, ICarGearboxView baseView){
        super(context, baseView);
        // A missing extra means no request; an extra of any type other than CarModelData throws on
        // the cast.
        Serializable mCarDisplacementDataSerializable = getExtraData();
        if (mCarDisplacementDataSerializable != null){
            CarModelData mCarModelData = (CarModelData) mCarDisplacementDataSerializable;
            int mId = mCarModelData.getId();
            // The string of an int is never empty, so this check always passes; for example id 7
            // is sent as parent "7".
            if (!TextUtils.isEmpty((mId+""))){
                executeCarModeRequest(mId+"");
            }
        }
    }

    /**
     * 开始网络请求，获取下级车型数据
     * @param id 上级目录id
     */
    private void executeCarModeRequest(String id){
        // The dialog has to be dismissed in both callbacks, which each do so first.
        mView.showProgressDialog();
        GetCarModelParams mGetShopCategoryParams = new GetCarModelParams("/c/auto/catalog");
        mGetShopCategoryParams.setParent_id(id);

        mGetCarModelUseCase = new GetCarModelUseCase(mGetShopCategoryParams);
        mGetCarModelUseCase.execute(new NetRequestCallback<ObjEntity<CarModelResult>>() {
            @Override
            public void onGetDataFail(ErrBundle errBundle) {
                mView.dismissProgressDialog();
                // A 404 gives tip type 1 and any other failure gives type 2, and the screen then
                // closes either way.
                int mTipsType = 2;
                if (errBundle.getRecode() == 404){
                    mTipsType = 1;
                }
                mView.showTips(errBundle.getMsg(),mTipsType);
                mView.finish();
            }

            @Override
            public void onSuccess(ObjEntity<CarModelResult> carModelResultObjEntity) {
                mView.dismissProgressDialog();
                CarModelResult carModelResult = carModelResultObjEntity.getData();
                // A null payload leaves the screen open and empty, with the dialog already gone.
                if (carModelResult != null){
                    mCarModelInfoList = carModelResult.getList();
                    // An empty children list closes the screen after tip type 1; getList must not
                    // return null, because isEmpty is called on it.
                    if (mCarModelInfoList.isEmpty()){
                        mView.showTips("没有找到任何东西",1);
                        mView.finish();
                    }else {
                        //绑定数据
                        mView.setViewData(mCarModelInfoList);
                    }
                }
            }
        });
    }

    @Override
    public void clickCarGearboxItem(int id) {
        CarModelData mCarModelData = new CarModelData();
        mCarModelData.setId(id);
        // Passes only the clicked id to the model-year screen.
        ActivitySkipHelper.toCarParticularYearActivity(mContext,mCarModelData);
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void receiveEvent(Object event) {
        super.receiveEvent(event);
        if (event instanceof ECarBrandActivityData){
            ECarBrandActivityData mECarBrandActivityData = (ECarBrandActivityData) event;
            // A goBack true event, such as the one back() posts from this presenter or the
            // displacement one, closes this screen.
            if (mECarBrandActivityData.isGoBack()){
                mView.finish();
            }
        }
    }

    @Override
    public void back() {
        // goBack true makes each receiveEvent shown here finish its view, so the brand and
        // displacement screens close along with this one.
        ECarBrandActivityData mECarBrandActivityData = new ECarBrandActivityData();
        mECarBrandActivityData.setGoBack(true);
        sendNormalEvent(mECarBrandActivityData);
        // Finishes this screen directly, whether or not its own event reaches it.
        mView.finish();
    }

    @Override
    public void clickBack() {
        // Only starts the exit animation; no goBack event is posted.
        mView.outCarModelListAnimation();
    }

    @Override
    public void onDestroy() {
        if (mGetCarModelUseCase != null){
            // Null when the constructor made no request because the extra was missing.
            mGetCarModelUseCase.unSubscriber();
        }

        super.onDestroy();
    }

}
