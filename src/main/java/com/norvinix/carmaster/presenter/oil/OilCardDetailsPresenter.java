/*
 * Handles the card purchase screen: the quantity buttons delegate to the view, and buying leads to
 * order confirmation with the card mode read from the extra. When the stored user id is 0, buying
 * opens identification instead and keeps the number. An EUserAuthFinish event then resumes to
 * confirmation with that number, and an EFinishPlaceOrderView event closes the screen.
 */
package com.norvinix.carmaster.presenter.oil;

import android.content.Context;

import com.norvinix.carmaster.config.AppSetting;
import com.norvinix.carmaster.model.component.OilCardOrderConfirmationActivityData;
import com.norvinix.carmaster.presenter.base.BaseActivityPresenter;
import com.norvinix.carmaster.rxbus.event.EFinishPlaceOrderView;
import com.norvinix.carmaster.rxbus.event.EUserAuthFinish;
import com.norvinix.carmaster.ui.view.oil.IOilCardDetailsView;
import com.norvinix.carmaster.utils.ActivitySkipHelper;

public class OilCardDetailsPresenter extends BaseActivityPresenter<IOilCardDetailsView> implements IOilCardDetailsPresenter {
    /**
     * Last number passed to clickBuyItNow, reused when authentication finishes; null if buy was
     * never tapped.
     */
    private String number;
    private int cardMode;

    public OilCardDetailsPresenter(Context context, IOilCardDetailsView iOilCardDetailsView) {
        super(context, iOilCardDetailsView);
    }

    @Override
    protected void loadData() {
        // As on the list screen, the extra must be non-null and its string form must be an
        // integer.
        cardMode = Integer.parseInt(getExtraData().toString());
    }

    @Override
    public void clickBuyItNow(String number) {
        this.number = number;
        int userId = AppSetting.getInstance().getInt("userId");
        // A userId of 0 sends the user to identification first, and the purchase resumes on
        // EUserAuthFinish.
        if (userId == 0) {
            ActivitySkipHelper.toIdentificationActivity(mContext);
        } else {
            OilCardOrderConfirmationActivityData oilCardOrderConfirmationActivityData = new OilCardOrderConfirmationActivityData();
            oilCardOrderConfirmationActivityData.setCardMode(cardMode);
            oilCardOrderConfirmationActivityData.setNum(number);
            ActivitySkipHelper.toOilCardOrderConfirmationActivity(mContext, oilCardOrderConfirmationActivityData);
        }
    }

    @Override
    public void clickSubtract() {
        mView.setOilCardNumber(false);
    }

    @Override
    public void clickAdd() {
        mView.setOilCardNumber(true);
    }

    @Override
    public void receiveEvent(Object obj) {
        super.receiveEvent(obj);
        if (obj instanceof EFinishPlaceOrderView) {
            mView.finish();
        } else if (obj instanceof EUserAuthFinish) {
            // Resumes the purchase with the mode and the number saved before identification, so
            // the same order goes to confirmation.
            OilCardOrderConfirmationActivityData oilCardOrderConfirmationActivityData = new OilCardOrderConfirmationActivityData();
            oilCardOrderConfirmationActivityData.setCardMode(cardMode);
            oilCardOrderConfirmationActivityData.setNum(number);
            ActivitySkipHelper.toOilCardOrderConfirmationActivity(mContext, oilCardOrderConfirmationActivityData);
        }
    }
}
