/*
 * Binds a fuel card number entered on screen, or replaces an already bound card with a new number.
 * loadData reads the type and any existing card id from the extra. A non-empty id means edit mode,
 * so a click first unbinds that id and binds the new number only on success. After a successful
 * bind an EMyOilCardActivityData event is sent so the list screen refetches. The list screen is
 * then opened unless it is the previous activity, and this screen finishes.
 */
package com.norvinix.carmaster.presenter.oil;

import android.content.Context;
import android.text.TextUtils;

import com.norvinix.carmaster.model.api.base.ErrBundle;
import com.norvinix.carmaster.model.api.base.NetRequestCallback;
import com.norvinix.carmaster.model.api.oilcard.PutOilCardBindingUseCase;
import com.norvinix.carmaster.model.api.oilcard.PutOilCardRelieveBindingUseCase;
import com.norvinix.carmaster.model.api.params.PutOilCardBindingParams;
import com.norvinix.carmaster.model.api.params.PutOilCardRelieveBindingParams;
import com.norvinix.carmaster.model.component.OilCardBindingActivityData;
import com.norvinix.carmaster.model.entity.base.ObjEntity;
import com.norvinix.carmaster.presenter.base.BaseActivityPresenter;
import com.norvinix.carmaster.rxbus.event.EMyOilCardActivityData;
import com.norvinix.carmaster.ui.activity.oil.MyOilCardActivity;
import com.norvinix.carmaster.ui.view.oil.IOilCardBindingView;
import com.norvinix.carmaster.utils.ActivitySkipHelper;
import com.norvinix.carmaster.utils.ActivityStackUtils;

import java.io.Serializable;

public class OilCardBindingPresenter extends BaseActivityPresenter<IOilCardBindingView> implements IOilCardBindingPresenter {


    private PutOilCardBindingUseCase mPutOilCardBindingUseCase;

    private PutOilCardRelieveBindingUseCase mPutOilCardRelieveBindingUseCase;

    private int mOilCardType;

    /**
     * Id of the card being edited; empty for a new binding, and compared with the entered number
     * to reject an unchanged one.
     */
    private String mOilCardId = "";


    public OilCardBindingPresenter(Context context, IOilCardBindingView iOilCardBindingView) {
        super(context, iOilCardBindingView);
    }

    @Override
    protected void loadData() {
        Serializable extra = getExtraData();
        // Without an extra the type stays 0 and the id stays empty, so the screen binds a new card
        // with card_desc_id 2.
        if (extra != null) {
            OilCardBindingActivityData oilCardBindingActivityData = (OilCardBindingActivityData) extra;
            mOilCardType = ((OilCardBindingActivityData) extra).getOilCardType();
            mOilCardId = oilCardBindingActivityData.getOil_card_id();
            // Only a non-empty id is shown in the input, which pre-fills it in edit mode.
            if (!TextUtils.isEmpty(mOilCardId)) {
                mView.setOilCardId(mOilCardId);
            }
        }
    }

    private void executeOilCardBinding(String oilCardId) {
        mView.showProgressDialog();
        PutOilCardBindingParams params = new PutOilCardBindingParams("/u/OilCard/create");
        params.setOil_card_id(oilCardId);
        // Same mapping as the list screen: type 0 sends card_desc_id 2, anything else sends 4.
        if (mOilCardType == 0) {
            params.setCard_desc_id(2);
        } else {
            params.setCard_desc_id(4);
        }

        mPutOilCardBindingUseCase = new PutOilCardBindingUseCase(params);
        mPutOilCardBindingUseCase.execute(new NetRequestCallback<ObjEntity>() {
            @Override
            public void onGetDataFail(ErrBundle errBundle) {
                mView.dismissProgressDialog();
                int toastType = 2;
                if (errBundle.getRecode() == 404) {
                    toastType = 1;
                }
                mView.showTips(errBundle.getMsg(), toastType);
            }

            @Override
            public void onSuccess(ObjEntity oilCardListResultObjEntity) {
                // Success tips use style 3, the same style as the unbind success on the list
                // screen.
                mView.showTips("成功提交绑定信息", 3);
                EMyOilCardActivityData eMyOilCardActivityData = new EMyOilCardActivityData();
                // The event makes an open list screen refetch through its receiveEvent.
                sendNormalEvent(eMyOilCardActivityData);
                // Opens the list screen with the same type, then closes this one; when this screen
                // was opened from the list, the event refreshes that list instead.
                if (!(ActivityStackUtils.getPreviousActivity() instanceof MyOilCardActivity)) {
                    ActivitySkipHelper.toMyOilCardActivity(mContext, mOilCardType);
                }
                mView.finish();
            }
        });
    }

    // Unbinds the current card, then binds the newly entered one
    private void executeOilCardRelieveBinding(String oilCardId) {
        mView.showProgressDialog();
        PutOilCardRelieveBindingParams params = new PutOilCardRelieveBindingParams("/u/OilCard/delete");
        // The old id in mOilCardId is unbound, not the parameter; the parameter is only carried
        // through to the bind on success.
        params.setOil_card_id(mOilCardId);
        if (mOilCardType == 0) {
            params.setCard_desc_id(2);
        } else {
            params.setCard_desc_id(4);
        }

        mPutOilCardRelieveBindingUseCase = new PutOilCardRelieveBindingUseCase(params);
        mPutOilCardRelieveBindingUseCase.execute(new NetRequestCallback<ObjEntity>() {
            @Override
            public void onGetDataFail(ErrBundle errBundle) {
                mView.dismissProgressDialog();
                // Any unbind failure stops the flow, so the old card stays bound and the new
                // number is never sent; a 404 recode uses tip style 1, others use style 2.
                int toastType = 2;
                if (errBundle.getRecode() == 404) {
                    toastType = 1;
                }
                mView.showTips(errBundle.getMsg(), toastType);
            }

            @Override
            public void onSuccess(ObjEntity objEntity) {
                mView.dismissProgressDialog();
                // The bind starts only after the unbind succeeds, so the two requests run one
                // after the other, never together.
                executeOilCardBinding(oilCardId);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels whichever of the bind and unbind requests was started.
        if (mPutOilCardBindingUseCase != null) {
            mPutOilCardBindingUseCase.unSubscriber();
        }
        if (mPutOilCardRelieveBindingUseCase != null) {
            mPutOilCardRelieveBindingUseCase.unSubscriber();
        }
        super.onDestroy();
    }

    @Override
    public void clickOilCardBinding(String oilCardId) {
        // An entry equal to the current id gets a tip and no request; in new-binding mode an empty
        // entry equals the empty mOilCardId, so only the tip shows.
        if (TextUtils.equals(mOilCardId, oilCardId)) {
            mView.showTips("输入16位油卡卡号与前一次相同", 1);
        } else {
            // Example: in edit mode with id 111 and entry 222, 111 is unbound and then 222 is
            // bound; in new-binding mode the bind is sent directly.
            if (!TextUtils.isEmpty(mOilCardId)) {
                executeOilCardRelieveBinding(oilCardId);
            } else {
                executeOilCardBinding(oilCardId);
            }
        }
    }
}
