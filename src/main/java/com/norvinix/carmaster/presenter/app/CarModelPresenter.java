/*
 * Loads the car models under one brand, shows them in the view, and handles item taps, back
 * presses and bus events. The constructor reads a CarModelData extra from the base presenter and,
 * when one is present, starts the catalog request right away with its id as parent_id, so loadData
 * has nothing to do. The request's use case is kept in a field so onDestroy can unsubscribe it. A
 * go-back event, whether it arrives on the bus or is sent by back, finishes this screen.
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
import com.norvinix.carmaster.ui.view.app.ICarModelView;
import com.norvinix.carmaster.utils.ActivitySkipHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CarModelPresenter extends BaseActivityPresenter<ICarModelView> implements ICarModelPresenter {
    private GetCarModelUseCase mGetCarModelUseCase;
    /**
     * Replaced, not appended to, by the list from each successful response; it starts as an empty
     * list.
     */
    private List<CarModelInfo> mCarModelInfoList = new ArrayList<>();

    public CarModelPresenter(Context context, ICarModelView view) {
        super(context, view);
        Serializable extraData = getExtraData();
        if(extraData != null){
            // The extra is cast without a type check, so an extra of any other Serializable type
            // throws ClassCastException here.
            CarModelData carBrandData = (CarModelData) extraData;
            int id = carBrandData.getId();
            if(!TextUtils.isEmpty(""+id)){
                // The int id is sent as its decimal string, e.g. 42 becomes "42".
                executeCarModeRequest(""+id);
            }
        }
    }

    @Override
    protected void loadData() {
    }

    /**
     * Shows the progress dialog, then requests the catalog endpoint with the brand id as
     * parent_id; both callbacks dismiss the dialog first.
     */
    private void executeCarModeRequest(String brandId) {
        mView.showProgressDialog();
        GetCarModelParams params = new GetCarModelParams("/c/auto/catalog");
        params.setParent_id(brandId);
        mGetCarModelUseCase = new GetCarModelUseCase(params);
        mGetCarModelUseCase.execute(new NetRequestCallback<ObjEntity<CarModelResult>>() {
            @Override
            public void onGetDataFail(ErrBundle errBundle) {
                mView.dismissProgressDialog();
                int type = 2;
                // A 404 result code selects tip type 1 and any other failure selects type 2; in
                // both cases the screen finishes, since it has no list to show.
                if (errBundle.getRecode() == 404) {
                    type = 1;
                }
                mView.showTips(errBundle.getMsg(), type);
                mView.finish();
            }

            @Override
            public void onSuccess(ObjEntity<CarModelResult> resultObjEntity) {
                mView.dismissProgressDialog();
                final CarModelResult data = resultObjEntity.getData();
                // A null payload only dismisses the dialog and leaves the screen open with no
                // list.
                if (data != null) {
                    mCarModelInfoList = data.getList();
                    // An empty list shows a type-1 tip and finishes the screen instead of showing
                    // an empty list.
                    if(mCarModelInfoList.isEmpty()){
                        mView.showTips("没有找到任何东西", 1);
                        mView.finish();
                    }else{
                        mView.setViewData(mCarModelInfoList);
                    }
                }
            }
        });
    }

    @Override
    public void clickCarModelItem(int id) {
        // Packs the tapped id into a CarModelData, the same extra type this presenter reads, and
        // opens the displacement screen with it.
        CarModelData carModelData = new CarModelData();
        carModelData.setId(id);
        ActivitySkipHelper.toCarDisplacementActivity(mContext,carModelData);
    }

    @Override
    public void clickBack() {
        // Only starts the view's exit animation and does not finish the screen here.
        mView.outCarModelListAnimation();
    }

    @Override
    public void receiveEvent(Object object) {
        // The base handling runs first; after that, a go-back event sent from another screen also
        // closes this one.
        super.receiveEvent(object);
        if (object instanceof ECarBrandActivityData) {
            ECarBrandActivityData data = (ECarBrandActivityData) object;
            if (data.isGoBack()) {
                mView.finish();
            }
        }
    }

    @Override
    public void back() {
        // Broadcasts a go-back event before finishing, so any presenter that reacts to
        // ECarBrandActivityData closes as well.
        ECarBrandActivityData carBrandActivityData = new ECarBrandActivityData();
        carBrandActivityData.setGoBack(true);
        sendNormalEvent(carBrandActivityData);
        mView.finish();
    }

    @Override
    public void onDestroy() {
        // Stays null when the constructor had no extra and never started a request.
        if (mGetCarModelUseCase != null) {
            mGetCarModelUseCase.unSubscriber();
        }
        super.onDestroy();
    }
}
