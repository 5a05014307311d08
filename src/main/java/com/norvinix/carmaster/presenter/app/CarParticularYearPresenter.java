/*
 * Loads the year-specific versions of one car model and, when one is tapped, adds it through the
 * create endpoint. The constructor reads a CarModelData extra and starts the list request with its
 * id as catalog_id. A tap sends the chosen id as auto_id. On success the presenter posts an
 * EMyGarageActivityData event, shows a success tip, and 1.5 seconds later sends a go-back event
 * and finishes. Both use cases are held in fields so onDestroy can unsubscribe whichever ones were
 * started.
 */
package com.norvinix.carmaster.presenter.app;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.norvinix.carmaster.model.api.app.AddCarUseCase;
import com.norvinix.carmaster.model.api.app.GetCarParticularYearUseCase;
import com.norvinix.carmaster.model.api.base.ErrBundle;
import com.norvinix.carmaster.model.api.base.NetRequestCallback;
import com.norvinix.carmaster.model.api.params.AddCarParams;
import com.norvinix.carmaster.model.api.params.GetCarParticularYearParams;
import com.norvinix.carmaster.model.component.CarModelData;
import com.norvinix.carmaster.model.entity.AddCarInfo;
import com.norvinix.carmaster.model.entity.CarParticularYearInfo;
import com.norvinix.carmaster.model.entity.CarParticularYearResult;
import com.norvinix.carmaster.model.entity.base.ObjEntity;
import com.norvinix.carmaster.presenter.base.BaseActivityPresenter;
import com.norvinix.carmaster.rxbus.event.ECarBrandActivityData;
import com.norvinix.carmaster.rxbus.event.EMyGarageActivityData;
import com.norvinix.carmaster.ui.view.app.ICarParticularYearView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CarParticularYearPresenter extends BaseActivityPresenter<ICarParticularYearView> implements IParticularYearPresenter {
    private GetCarParticularYearUseCase mGetCarParticularYearUseCase;
    private AddCarUseCase mAddCarUseCase;
    /**
     * Replaced by the list from each successful list response; it starts as an empty list.
     */
    private List<CarParticularYearInfo> mCarParticularYearInfo = new ArrayList<>();

    public CarParticularYearPresenter(Context context, ICarParticularYearView view) {
        super(context, view);
        Serializable extraData = getExtraData();
        if (extraData != null) {
            // Cast without a type check, so an extra of any other type throws ClassCastException.
            CarModelData carBrandData = (CarModelData) extraData;
            int id = carBrandData.getId();
            if (!TextUtils.isEmpty("" + id)) {
                executeCarModeRequest("" + id);
            }
        }
    }

    @Override
    protected void loadData() {
    }

    /**
     * Requests the lists endpoint filtered by catalog_id; the progress dialog stays up until
     * either callback dismisses it.
     */
    private void executeCarModeRequest(String autoId) {
        mView.showProgressDialog();
        GetCarParticularYearParams params = new GetCarParticularYearParams("/c/auto/lists");
        params.setCatalog_id(autoId);
        mGetCarParticularYearUseCase = new GetCarParticularYearUseCase(params);
        mGetCarParticularYearUseCase.execute(new NetRequestCallback<ObjEntity<CarParticularYearResult>>() {
            @Override
            public void onGetDataFail(ErrBundle errBundle) {
                mView.dismissProgressDialog();
                int type = 2;
                // A 404 gives tip type 1 and other failures give type 2; the screen then finishes,
                // since no list can be shown.
                if (errBundle.getRecode() == 404) {
                    type = 1;
                }
                mView.showTips(errBundle.getMsg(), type);
                mView.finish();
            }

            @Override
            public void onSuccess(ObjEntity<CarParticularYearResult> resultObjEntity) {
                mView.dismissProgressDialog();
                final CarParticularYearResult data = resultObjEntity.getData();
                // A null payload leaves the screen open and empty, while an empty list shows a
                // type-1 tip and finishes the screen.
                if (data != null) {
                    mCarParticularYearInfo = data.getList();
                    if (mCarParticularYearInfo.isEmpty()) {
                        mView.showTips("没有找到任何东西", 1);
                        mView.finish();
                    } else {
                        mView.setViewData(mCarParticularYearInfo);
                    }
                }
            }
        });
    }

    /**
     * Posts the chosen id as auto_id to the create endpoint. Unlike the list request, a failure
     * here only shows a tip and leaves the screen open.
     */
    private void executeAddCarModeRequest(String autoId) {
        mView.showProgressDialog();
        AddCarParams params = new AddCarParams("/u/auto/create");
        params.setAuto_id(autoId);
        mAddCarUseCase = new AddCarUseCase(params);
        mAddCarUseCase.execute(new NetRequestCallback<ObjEntity<AddCarInfo>>() {
            @Override
            public void onGetDataFail(ErrBundle errBundle) {
                mView.dismissProgressDialog();
                int type = 2;
                if (errBundle.getRecode() == 404) {
                    type = 1;
                }
                mView.showTips(errBundle.getMsg(), type);


            }

            @Override
            public void onSuccess(ObjEntity<AddCarInfo> resultObjEntity) {
                // Sends the EMyGarageActivityData event at once, before the delay starts.
                EMyGarageActivityData data = new EMyGarageActivityData();
                sendNormalEvent(data);

                // The no-argument Handler binds to the Looper of the thread running this callback,
                // so that thread must have one. The progress dialog stays up for 1500 ms, then the
                // go-back event closes this screen along with any others that react to it.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mView.dismissProgressDialog();
                        ECarBrandActivityData carBrandActivityData = new ECarBrandActivityData();
                        carBrandActivityData.setGoBack(true);
                        sendNormalEvent(carBrandActivityData);
                        mView.finish();
                    }
                }, 1500);
                // Shown at once with tip type 3, before the delayed block runs, because
                // postDelayed only schedules the block.
                mView.showTips("车型添加成功", 3);
            }
        });
    }

    /**
     * The int is turned into its decimal string and sent as the auto id, e.g. 7 becomes "7"; it is
     * not looked up in the held list.
     */
    @Override
    public void clickCarModelItem(int position) {
        String autoId = "" + position;
        if (!TextUtils.isEmpty(autoId)) {
            executeAddCarModeRequest(autoId);
        }
    }

    @Override
    public void clickBack() {
        mView.outCarModelListAnimation();
    }

    @Override
    public void back() {
        // Sends the same go-back event that the add flow sends after its delay, then finishes.
        ECarBrandActivityData carBrandActivityData = new ECarBrandActivityData();
        carBrandActivityData.setGoBack(true);
        sendNormalEvent(carBrandActivityData);
        mView.finish();
    }

    @Override
    public void onDestroy() {
        // Either use case may be null if its request never started.
        if (mGetCarParticularYearUseCase != null) {
            mGetCarParticularYearUseCase.unSubscriber();
        }
        if (mAddCarUseCase != null) {
            mAddCarUseCase.unSubscriber();
        }
        super.onDestroy();
    }
}
