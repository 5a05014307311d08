/*
 * Loads the user's bound fuel cards of one type and handles the unbind, recharge, bind and edit
 * taps. The type comes from the screen extra, which loadData parses as an int before the first
 * fetch. The list is fetched again after a successful unbind, on retry, and whenever an
 * EMyOilCardActivityData event arrives, such as the one the binding screen sends after a bind.
 * Each fetch that returns data stores the first card's id, or an empty string for an empty list,
 * in the cached userInfo. Type 0 maps to card_desc_id 2 and any other type to 4 on every request.
 */
package com.norvinix.carmaster.presenter.oil;

import android.content.Context;

import com.norvinix.carmaster.model.api.base.ErrBundle;
import com.norvinix.carmaster.model.api.base.NetRequestCallback;
import com.norvinix.carmaster.model.api.oilcard.GetOilCardListUseCase;
import com.norvinix.carmaster.model.api.oilcard.PutOilCardRelieveBindingUseCase;
import com.norvinix.carmaster.model.api.params.GetOilCardListParams;
import com.norvinix.carmaster.model.api.params.PutOilCardRelieveBindingParams;
import com.norvinix.carmaster.model.component.OilCardBindingActivityData;
import com.norvinix.carmaster.model.component.OilCardRechargeActivityData;
import com.norvinix.carmaster.model.entity.OilCardItemInfo;
import com.norvinix.carmaster.model.entity.OilCardListResult;
import com.norvinix.carmaster.model.entity.UserInfo;
import com.norvinix.carmaster.model.entity.base.ObjEntity;
import com.norvinix.carmaster.presenter.base.BaseActivityPresenter;
import com.norvinix.carmaster.rxbus.event.EMyOilCardActivityData;
import com.norvinix.carmaster.ui.view.oil.IMyOilCardView;
import com.norvinix.carmaster.utils.ASimpleCache;
import com.norvinix.carmaster.utils.ActivitySkipHelper;

import java.util.ArrayList;
import java.util.List;

public class MyOilCardPresenter extends BaseActivityPresenter<IMyOilCardView> implements IMyOilCardPresenter {

    /**
     * Card type read from the screen extra; 0 selects card_desc_id 2 on requests and any other
     * value selects 4, and it is passed on to the binding and recharge screens.
     */
    private int mOilCardType;

    private GetOilCardListUseCase mGetOilCardListUseCase;
    /**
     * Last fetched list; it starts as an empty list so the first fetch shows the loading view, and
     * is then replaced by the server's list, which may be null.
     */
    private List<OilCardItemInfo> mOilCardItemInfo;

    private PutOilCardRelieveBindingUseCase mPutOilCardRelieveBindingUseCase;

    public MyOilCardPresenter(Context context, IMyOilCardView iMyOilCardView) {
        super(context, iMyOilCardView);
    }

    @Override
    protected void loadData() {
        mOilCardItemInfo = new ArrayList<>(10);
        // Expects a non-null extra whose string form is an integer such as "0" or "1"; a null
        // extra or non-numeric text throws here before any fetch starts.
        mOilCardType = Integer.parseInt(getExtraData().toString());
        executeOilCardList();
    }

    private void executeOilCardList() {
        // The full-screen loading view is shown only when nothing is listed yet, so refreshes
        // after an unbind or an event keep the current list on screen.
        if (mOilCardItemInfo == null || mOilCardItemInfo.isEmpty()) {
            mView.showLoadingView();
        }

        GetOilCardListParams params = new GetOilCardListParams("/u/oilcard/lists");
        // Example: type 0 requests card_desc_id 2; type 1 or any other value requests 4.
        if (mOilCardType == 0) {
            params.setCard_desc_id(2);
        } else {
            params.setCard_desc_id(4);
        }
        // Each fetch builds a new use case; the field keeps only the latest one, which is the one
        // onDestroy unsubscribes.
        mGetOilCardListUseCase = new GetOilCardListUseCase(params);
        mGetOilCardListUseCase.execute(new NetRequestCallback<ObjEntity<OilCardListResult>>() {
            @Override
            public void onGetDataFail(ErrBundle errBundle) {
                mView.showErrView();
            }

            @Override
            public void onSuccess(ObjEntity<OilCardListResult> oilCardListResultObjEntity) {
                mView.showContentView();
                // The logged-in user is read from the cache and, when present, updated below with
                // the current card id.
                UserInfo userInfo = (UserInfo) ASimpleCache.get().getAsObject("userInfo");
                OilCardListResult mOilCardListResult = oilCardListResultObjEntity.getData();
                // When the response carries no data object, nothing changes beyond the content
                // view shown above.
                if (mOilCardListResult != null) {
                    mOilCardItemInfo = mOilCardListResult.getList();
                    // An empty or null list clears the cached card id and still passes the list to
                    // the view, replacing any rows from an earlier fetch.
                    if (mOilCardItemInfo == null || mOilCardItemInfo.isEmpty()) {
                        mView.showEmptyView("找不到相关列表");
                        if (userInfo != null) {
                            userInfo.setOil_card_id("");
                            ASimpleCache.get().put("userInfo", userInfo);
                        }
                        mView.setOilCardList(mOilCardItemInfo);
                    } else {
                        // The first card in the server's order becomes the cached card id; for a
                        // list [A, B], A's id is stored.
                        String oilcard = mOilCardItemInfo.get(0).getOil_card_id();
                        if (userInfo != null) {
                            userInfo.setOil_card_id(oilcard);
                            ASimpleCache.get().put("userInfo", userInfo);
                        }
                        mView.showContentView();
                        mView.setOilCardList(mOilCardItemInfo);
                    }
                }
            }
        });
    }

    /**
     * Unbinds one card, using the same type mapping as the list fetch, and refetches the list on
     * success.
     */
    private void executeOilCardRelieveBinding(String oilCardId) {
        mView.showProgressDialog();
        PutOilCardRelieveBindingParams params = new PutOilCardRelieveBindingParams("/u/OilCard/delete");
        params.setOil_card_id(oilCardId);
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
                // Failure tips use style 2 by default and style 1 when the error's recode is 404;
                // the success tip below uses style 3.
                int toastType = 2;
                if (errBundle.getRecode() == 404) {
                    toastType = 1;
                }
                mView.showTips(errBundle.getMsg(), toastType);
            }

            @Override
            public void onSuccess(ObjEntity objEntity) {
                mView.dismissProgressDialog();
                mView.showTips("解绑成功", 3);
                executeOilCardList();
            }
        });
    }


    @Override
    public void onRetryClickListener() {
        super.onRetryClickListener();
        // Retry refetches with the type read in loadData.
        executeOilCardList();
    }

    @Override
    public void onDestroy() {
        // Cancels the latest list and unbind requests, if they were started, before the base
        // teardown.
        if (mGetOilCardListUseCase != null) {
            mGetOilCardListUseCase.unSubscriber();
        }
        if (mPutOilCardRelieveBindingUseCase != null) {
            mPutOilCardRelieveBindingUseCase.unSubscriber();
        }
        super.onDestroy();
    }

    @Override
    public void receiveEvent(Object obj) {
        super.receiveEvent(obj);
        // Any EMyOilCardActivityData event, such as the one sent after a successful bind, triggers
        // a refetch.
        if (obj instanceof EMyOilCardActivityData) {
            executeOilCardList();
        }
    }


    @Override
    public void clickOilCardBinding() {
        // Opens the binding screen with only the type set, so that screen binds a new card rather
        // than replacing one.
        OilCardBindingActivityData oilCardBindingActivityData = new OilCardBindingActivityData();
        oilCardBindingActivityData.setOilCardType(mOilCardType);
        oilCardBindingActivityData.setOilCardType(mOilCardType);
        ActivitySkipHelper.toOilCardBindingActivity(mContext, oilCardBindingActivityData);
    }

    @Override
    public void clickRelieveBinding(String oilcardId) {
        executeOilCardRelieveBinding(oilcardId);
    }

    @Override
    public void clickOilCardRecharge(String oilcardId) {
        // Passes the chosen card id and the type to the recharge screen.
        OilCardRechargeActivityData oilCardRchargeActivityData = new OilCardRechargeActivityData();
        oilCardRchargeActivityData.setOil_card_id(oilcardId);
        oilCardRchargeActivityData.setOilCardType(mOilCardType);
        ActivitySkipHelper.toOilCardRechargeActivity(mContext, oilCardRchargeActivityData);
    }

    @Override
    public void clickOilCardCompile(String oilcardId) {
        // Opens the same binding screen with the card id set, which makes it unbind this card
        // before binding the newly entered number.
        OilCardBindingActivityData oilCardBindingActivityData = new OilCardBindingActivityData();
        oilCardBindingActivityData.setOil_card_id(oilcardId);
        oilCardBindingActivityData.setOilCardType(mOilCardType);
        ActivitySkipHelper.toOilCardBindingActivity(mContext, oilCardBindingActivityData);
    }
}
