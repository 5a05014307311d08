/*
 * Collects the contact name, phone, car licence, store and appointment slot for a cosmetic service
 * booking and hands them back to the calling screen. loadData reads the cached user and the
 * last-saved service info, then fills the view from the screen's extra data, falling back to the
 * caches field by field. A store must be set before clickAppointment opens the time picker, and
 * the picked slot returns through receiveEvent as a date and a time. clickSave validates every
 * input, caches the name, phone and licence for next time, posts an EAppointmentInfo event and
 * closes the screen.
 */
package com.norvinix.carmaster.presenter.cosmetic;

import android.content.Context;
import android.text.TextUtils;

import com.norvinix.carmaster.model.component.AddPlaceOrderServiceActivityData;
import com.norvinix.carmaster.model.component.AppointTimeSelectActivityData;
import com.norvinix.carmaster.model.entity.PlaceOrderServiceInfo;
import com.norvinix.carmaster.model.entity.StoreInfo;
import com.norvinix.carmaster.model.entity.UserInfo;
import com.norvinix.carmaster.presenter.base.BaseActivityPresenter;
import com.norvinix.carmaster.rxbus.event.EAppointmentInfo;
import com.norvinix.carmaster.rxbus.event.EPlaceOrderAppointmentTime;
import com.norvinix.carmaster.ui.view.cosmetic.IAddPlaceCosmeticOrderServiceView;
import com.norvinix.carmaster.utils.ASimpleCache;
import com.norvinix.carmaster.utils.ActivitySkipHelper;
import com.norvinix.carmaster.utils.StringUtil;

import java.io.Serializable;

/**
 * 美容下单服务信息
 */
public class AddPlaceCosmeticOrderServicePresenter extends BaseActivityPresenter<IAddPlaceCosmeticOrderServiceView> implements IAddPlaceCosmeticOrderServicePresenter {

    /**
     * Logged-in user read from the cache in loadData; it is only the second fallback for name and
     * phone, and stays null when nothing is cached.
     */
    private UserInfo mUserInfo;

    // 缓存的服务信息
    private PlaceOrderServiceInfo mOrderServiceInfo;

    // 选择的门店信息
    private StoreInfo mStoreInfo;

    // 选择的预约日期
    private String mDate;

    // 选择的预约时间
    private String mTime;

    public AddPlaceCosmeticOrderServicePresenter(Context context, IAddPlaceCosmeticOrderServiceView view) {
        super(context, view);
    }

    @Override
    protected void loadData() {
        // Both caches are read before initViewInfo runs, because its fallback getters read these
        // fields.
        mUserInfo = (UserInfo) ASimpleCache.get().getAsObject("userInfo");
        mOrderServiceInfo = (PlaceOrderServiceInfo) ASimpleCache.get().getAsObject("placeOrderServiceInfo");

        Serializable extraData = getExtraData();
        // Without extra data the view stays blank and mStoreInfo stays null, so clickAppointment
        // and clickSave will ask for a store.
        if (extraData != null) {
            AddPlaceOrderServiceActivityData addPlaceOrderServiceActivityData = (AddPlaceOrderServiceActivityData) extraData;
            initViewInfo(addPlaceOrderServiceActivityData);
        }
    }

    /**
     * 获取缓存的用户姓名
     */
    private String getCacheUserName() {
        String userName = "";
        // A cached service record wins over the user profile even when its name is empty: a record
        // with an empty name yields "" and the nickname is never consulted.
        if (mOrderServiceInfo != null) {
            userName = mOrderServiceInfo.getUserName();
        } else if (mUserInfo != null) {
            userName = mUserInfo.getNickname();
        }

        return userName;
    }

    /**
     * 获取缓存的手机号码
     */
    private String getCachePhone() {
        String phone = "";
        if (mOrderServiceInfo != null) {
            phone = mOrderServiceInfo.getPhoneNum();
        } else if (mUserInfo != null) {
            phone = mUserInfo.getCell();
        }

        return phone;
    }

    /**
     * 获取缓存的车牌号码
     */
    private String getCacheCarLicense() {
        // Only the saved service record carries a licence, so with no cached record the field
        // starts as "".
        String carLicense = "";
        if (mOrderServiceInfo != null) {
            carLicense = mOrderServiceInfo.getCarLicense();
        }

        return carLicense;
    }

    /**
     * 初始化VIEW的填写信息
     */
    private void initViewInfo(AddPlaceOrderServiceActivityData addPlaceOrderServiceActivityData) {
        if (addPlaceOrderServiceActivityData != null) {
            String userName = addPlaceOrderServiceActivityData.getUserName();
            // Each text field keeps the value passed in by the caller, so a booking being edited
            // keeps its entries, and falls back to the cache only when that value is null or
            // empty.
            if (TextUtils.isEmpty(userName)) {
                userName = getCacheUserName();
            }
            mView.setUserName(userName);

            String phone = addPlaceOrderServiceActivityData.getPhone();
            if (TextUtils.isEmpty(phone)) {
                phone = getCachePhone();
            }
            mView.setPhoneNum(phone);

            String carLicense = addPlaceOrderServiceActivityData.getCarLicense();
            if (TextUtils.isEmpty(carLicense)) {
                carLicense = getCacheCarLicense();
            }
            mView.setCarLicense(carLicense);

            // The store comes only from the extra data; its presence gates the time picker and
            // clickSave, and its id is sent to the picker.
            mStoreInfo = addPlaceOrderServiceActivityData.getStoreInfo();
            if (mStoreInfo != null) {
                mView.setShopName(mStoreInfo.getTitle());
                mView.setShopAddress(mStoreInfo.getAddress());
            }

            mDate = addPlaceOrderServiceActivityData.getDate();
            mTime = addPlaceOrderServiceActivityData.getTime();
            // The label is shown only when both parts are non-empty; a date with an empty time
            // shows nothing, though both values are still stored.
            if (!TextUtils.isEmpty(mDate) && !TextUtils.isEmpty(mTime)) {
                String appointmentTime = addPlaceOrderServiceActivityData.getDate() + " " + addPlaceOrderServiceActivityData.getTime();
                mView.setAppointmentTime(appointmentTime);
            }
        }
    }

    @Override
    public void clickAppointment() {
        // The time picker is opened with the store id, so a store must be chosen first.
        if (mStoreInfo == null) {
            mView.showTips("请先选择门店", 1);
        } else {
            ActivitySkipHelper.toAppointTimeSelectActivity(mContext, new AppointTimeSelectActivityData(mStoreInfo.getId(), "5"));
        }
    }

    @Override
    public void clickSave(String userName, String phone, String carLicense) {
        // Checks run in this order and stop at the first failure, so one tip shows at a time; the
        // phone must pass StringUtil.validateMobile, not merely be non-empty.
        if (TextUtils.isEmpty(userName)) {
            mView.showTips("请输入姓名", 1);
        } else if (!StringUtil.validateMobile(phone)) {
            mView.showTips("请输入正确的手机号码", 1);
        } else if (TextUtils.isEmpty(carLicense)) {
            mView.showTips("请输入车牌号码", 1);
        } else if (mStoreInfo == null) {
            mView.showTips("请选择门店", 1);
        } else if (TextUtils.isEmpty(mDate) || TextUtils.isEmpty(mTime)) {
            mView.showTips("请选择预约时间", 1);
        } else {
            // 保存到本地服务信息
            saveOrderServiceInfo(userName, phone, carLicense);

            // 发送通知
            sendNormalEvent(new EAppointmentInfo(userName, phone, carLicense, mStoreInfo, mDate, mTime));

            mView.finish();
        }
    }

    /**
     * 保存到本地服务信息
     */
    private void saveOrderServiceInfo(String userName, String phone, String carLicense) {
        PlaceOrderServiceInfo placeOrderServiceInfo = new PlaceOrderServiceInfo();
        placeOrderServiceInfo.setUserName(userName);
        placeOrderServiceInfo.setPhoneNum(phone);
        placeOrderServiceInfo.setCarLicense(carLicense);

        // Store and appointment slot are not cached, so only name, phone and licence are available
        // to the getters on the next loadData.
        ASimpleCache.get().put("placeOrderServiceInfo", placeOrderServiceInfo);
    }

    @Override
    public void receiveEvent(Object o) {
        super.receiveEvent(o);

        // Date and time from the picker replace the stored ones without an emptiness check and are
        // joined with a space, the same format initViewInfo uses.
        if (o instanceof EPlaceOrderAppointmentTime) {
            EPlaceOrderAppointmentTime ePlaceOrderAppointmentTime = (EPlaceOrderAppointmentTime) o;
            mDate = ePlaceOrderAppointmentTime.getDate();
            mTime = ePlaceOrderAppointmentTime.getTime();

            String appointmentTime = mDate + " " + mTime;
            mView.setAppointmentTime(appointmentTime);
        }
    }
}
