/*
 * Presenter for an oil card home screen that turns taps into screen jumps, all keyed by a card
 * type read from the launch extra. The recharge and my-card taps need a stored userId; without
 * one, the requested jump is recorded and the identification screen opens, and an EUserAuthFinish
 * event later resumes it through openPendingTarget. On that resumed path the my-card jump first
 * checks the cached UserInfo and opens card binding instead when no card id is cached. An
 * EFinishPlaceOrderView event, sent after an oil card order is created, closes this view.
 */
package com.norvinix.carmaster.presenter.oil;

import android.content.Context;
import android.text.TextUtils;

import com.norvinix.carmaster.config.AppSetting;
import com.norvinix.carmaster.model.component.OilCardBindingActivityData;
import com.norvinix.carmaster.model.component.OilCardRechargeActivityData;
import com.norvinix.carmaster.model.entity.UserInfo;
import com.norvinix.carmaster.presenter.base.BaseActivityPresenter;
import com.norvinix.carmaster.rxbus.event.EFinishPlaceOrderView;
import com.norvinix.carmaster.rxbus.event.EUserAuthFinish;
import com.norvinix.carmaster.ui.view.oil.IOilCardHomeView;
import com.norvinix.carmaster.utils.ASimpleCache;
import com.norvinix.carmaster.utils.ActivitySkipHelper;

public class OilCardHomePresenter extends BaseActivityPresenter<IOilCardHomeView> implements IOilCardHomePresenter{
    /**
     * Set once in loadData and read by every click handler; OilCardMainPresenter launches this
     * screen with 0 or 1, and it stays 0 until loadData runs.
     */
    private int mOilCardType;

    /**
     * The jump codes start at 2, so neither matches pendingTarget's default of 0, which stands for
     * no pending jump.
     */
    private static final int RECHARGE_OIL_CARD = 2;
    private static final int MINE_OIL_CARD = 3;

    // Screen to open once the user has finished identification
    private int pendingTarget;

    public OilCardHomePresenter(Context context, IOilCardHomeView iView) {
        super(context, iView);
    }

    @Override
    protected void loadData() {
        // The extra must be non-null with a string form that parses as an int; null throws
        // NullPointerException and non-numeric text throws NumberFormatException.
        mOilCardType = Integer.parseInt(getExtraData().toString());
    }

    @Override
    public void clickDredgeOilCard() {
        // Type 0 opens the first details screen with argument 0; any other type opens the second
        // details screen with a fixed argument of 1.
        if (mOilCardType == 0) {
            ActivitySkipHelper.toOilCardDetailsActivity(mContext, 0);
        } else {
            ActivitySkipHelper.toSinopecOilCardDetailsActivity(mContext, 1);
        }
    }

    @Override
    public void clickRechargeOilCard() {
        int userId = AppSetting.getInstance().getInt("userId");
        // A stored userId of 0 means no identified user; the target is remembered in pendingTarget
        // so the jump can resume after identification.
        if (userId == 0) {
            pendingTarget = RECHARGE_OIL_CARD;
            ActivitySkipHelper.toIdentificationActivity(mContext);
        } else {
            // The recharge screen gets the card type through its activity data object, not as a
            // plain int.
            OilCardRechargeActivityData activityData = new OilCardRechargeActivityData();
            activityData.setOilCardType(mOilCardType);
            ActivitySkipHelper.toOilCardRechargeActivity(mContext, activityData);
        }
    }

    @Override
    public void clickMineOilCard() {
        int userId = AppSetting.getInstance().getInt("userId");
        if (userId == 0) {
            pendingTarget = MINE_OIL_CARD;
            ActivitySkipHelper.toIdentificationActivity(mContext);
        } else {
            // The binding check on the cached card id runs only on the resumed path in
            // openPendingTarget, not here.
            ActivitySkipHelper.toMyOilCardActivity(mContext, mOilCardType);
        }
    }

    @Override
    public void clickAroundGasStation() {
        // Type 1 shows a fixed tips message with tips type 1 instead of opening the nearby station
        // list; every other type opens the list.
        if (mOilCardType == 1) {
            mView.showTips("广东省(除深圳外)中石化油站通用", 1);
        } else {
            ActivitySkipHelper.toNearbyOilStationActivity(mContext);
        }
    }

    @Override
    public void receiveEvent(Object event) {
        super.receiveEvent(event);
        if (event instanceof EUserAuthFinish){
            // Only pendingTarget set by a click leads anywhere; if no click set it, it stays 0 and
            // openPendingTarget does nothing.
            openPendingTarget(pendingTarget);
        }else if (event instanceof EFinishPlaceOrderView){
            // Sent by OilCardOrderConfirmationPresenter once an order is created, so this screen
            // closes too.
            mView.finish();
        }
    }

    /**
     * The parameter shadows the field, and the field is not cleared here, so each later
     * EUserAuthFinish repeats the last recorded jump.
     */
    private void openPendingTarget(int pendingTarget){
        switch (pendingTarget){
            case RECHARGE_OIL_CARD:
                OilCardRechargeActivityData activityData = new OilCardRechargeActivityData();
                activityData.setOilCardType(mOilCardType);
                ActivitySkipHelper.toOilCardRechargeActivity(mContext, activityData);
                break;
            case MINE_OIL_CARD:
                // A missing "userInfo" cache entry opens nothing; otherwise a non-empty
                // oil_card_id opens the my-card screen, and a null or empty one opens card binding
                // with the card type.
                UserInfo bean = (UserInfo) ASimpleCache.get().getAsObject("userInfo");
                if (bean != null) {
                    String oil = bean.getOil_card_id();

                    if (!TextUtils.isEmpty(oil)){
                        ActivitySkipHelper.toMyOilCardActivity(mContext, mOilCardType);
                    }else {
                        OilCardBindingActivityData activityData1 = new OilCardBindingActivityData();
                        activityData1.setOilCardType(mOilCardType);
                        ActivitySkipHelper.toOilCardBindingActivity(mContext, activityData1);
                    }
                }
                break;
        }
    }

}
