/*
 * Collects a customer's name, phone, car plate, store and appointment slot for a service order,
 * then publishes them together as an EAppointmentInfo event and closes the screen. loadData reads
 * the cached user profile and the last saved order details, then fills the form from the launch
 * data, using the cache for any field that is empty. The store and the date/time live in fields
 * that are set from the launch data or later from EAppointmentStore and EPlaceOrderAppointmentTime
 * events arriving in receiveEvent, after clickShop or clickAppointment opened the picking screens.
 * clickSave checks every input in a fixed order and only then caches the contact details, sends
 * the event and finishes.
 */
package com.norvinix.carmaster.presenter.order;

import android.content.Context;
import android.text.TextUtils;

import com.norvinix.carmaster.model.component.AddPlaceOrderServiceActivityData;
import com.norvinix.carmaster.model.component.AppointTimeSelectActivityData;
import com.norvinix.carmaster.model.entity.PlaceOrderServiceInfo;
import com.norvinix.carmaster.model.entity.StoreInfo;
import com.norvinix.carmaster.model.entity.UserInfo;
import com.norvinix.carmaster.presenter.base.BaseActivityPresenter;
import com.norvinix.carmaster.rxbus.event.EAppointmentInfo;
import com.norvinix.carmaster.rxbus.event.EAppointmentStore;
import com.norvinix.carmaster.rxbus.event.EPlaceOrderAppointmentTime;
import com.norvinix.carmaster.ui.view.order.IAddPlaceOrderServiceView;
import com.norvinix.carmaster.utils.ASimpleCache;
import com.norvinix.carmaster.utils.ActivitySkipHelper;
import com.norvinix.carmaster.utils.StringUtil;

import java.io.Serializable;

public class AddPlaceOrderServicePresenter extends BaseActivityPresenter<IAddPlaceOrderServiceView>
        implements IAddPlaceOrderServicePresenter {
    /**
     * Profile read from the cache in loadData; used only as a fallback source for the name and
     * phone.
     */
    private UserInfo mUserInfo;
    /**
     * Contact details cached by the last successful save; when present it takes priority over the
     * profile.
     */
    private PlaceOrderServiceInfo mOrderServiceInfo;

    /**
     * Selected store; clickAppointment and clickSave both refuse to continue while this is null.
     */
    private StoreInfo mStoreInfo;
    /**
     * Appointment date and time; clickSave requires both to be non-empty.
     */
    private String mDate;
    private String mTime;

    public AddPlaceOrderServicePresenter(Context context, IAddPlaceOrderServiceView view) {
        super(context, view);
    }

    @Override
    protected void loadData() {
        // "placeOrderServiceInfo" is the same key saveOrderServiceInfo writes, so details saved on
        // an earlier visit prefill this one.
        mUserInfo = (UserInfo) ASimpleCache.get().getAsObject("userInfo");
        mOrderServiceInfo = (PlaceOrderServiceInfo) ASimpleCache.get().getAsObject("placeOrderServiceInfo");

        // Without launch data initViewInfo is skipped, the form stays blank and the store, date
        // and time stay null.
        Serializable extraData = getExtraData();
        if (extraData != null) {
            // The cast expects this exact type; any other Serializable makes it throw
            // ClassCastException.
            AddPlaceOrderServiceActivityData data = (AddPlaceOrderServiceActivityData) extraData;
            initViewInfo(data);
        }
    }


    private String getCacheUserName() {
        // If saved order info exists, its name is returned even when that name is null or empty,
        // and the profile nickname is not consulted.
        return mOrderServiceInfo != null ? mOrderServiceInfo.getUserName() : (mUserInfo != null ? mUserInfo.getNickname() : "");
    }

    private String getCachePhone() {
        return mOrderServiceInfo != null ? mOrderServiceInfo.getPhoneNum() : (mUserInfo != null ? mUserInfo.getCell() : "");
    }

    /**
     * There is no profile fallback for the plate, so it stays empty until one has been saved once.
     */
    private String getCacheCarLicense() {
        return mOrderServiceInfo != null ? mOrderServiceInfo.getCarLicense() : "";
    }

    /**
     * 初始化页面数据
     *
     * @param addPlaceOrderServiceActivityData Activity传值
     */
    private void initViewInfo(AddPlaceOrderServiceActivityData addPlaceOrderServiceActivityData) {
        // Each field falls back on its own: a launch value for the name does not stop the phone
        // from coming from the cache.
        if (addPlaceOrderServiceActivityData != null) {
            String userName = addPlaceOrderServiceActivityData.getUserName();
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

            // The store is taken as given; when it is null the shop labels are left unset.
            mStoreInfo = addPlaceOrderServiceActivityData.getStoreInfo();
            if (mStoreInfo != null) {
                mView.setShopName(mStoreInfo.getTitle());
                mView.setShopAddress(mStoreInfo.getAddress());
            }

            mDate = addPlaceOrderServiceActivityData.getDate();
            mTime = addPlaceOrderServiceActivityData.getTime();
            // Both values are stored even if only one is present, but the time label is shown only
            // when both are, and clickSave will still reject the pair.
            if (!TextUtils.isEmpty(mDate) && !TextUtils.isEmpty(mTime)) {
                // The date and time are joined with a single space, the same format receiveEvent
                // uses.
                String appointmentTime = addPlaceOrderServiceActivityData.getDate() + " " + addPlaceOrderServiceActivityData.getTime();
                mView.setAppointmentTime(appointmentTime);
            }
        }
    }

    @Override
    public void clickShop() {
        ActivitySkipHelper.toAppointmentStoreListActivity(mContext);
    }

    @Override
    public void clickAppointment() {
        // The time-select screen is launched with the store id, so no store means there is nothing
        // to pass.
        if (mStoreInfo == null) {
            mView.showTips("请先选择门店", 1);
        } else {
            // Only the store id is passed; the date and time come back later through receiveEvent.
            ActivitySkipHelper.toAppointTimeSelectActivity(mContext, new AppointTimeSelectActivityData(mStoreInfo.getId()));
        }
    }

    @Override
    public void clickSave(String userName, String phone, String carLicense) {
        // The first failing check shows its tip and stops; nothing is cached or sent unless all
        // five pass.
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
            // 缓存数据
            saveOrderServiceInfo(userName, phone, carLicense);
            // 发送RxBus事件
            sendNormalEvent(new EAppointmentInfo(userName, phone, carLicense, mStoreInfo, mDate, mTime));
            // The screen closes only after the event has been sent.
            mView.finish();
        }
    }

    /**
     * 缓存数据
     *
     * @param userName   用户名
     * @param phone      电话号码
     * @param carLicense 车牌号数据
     */
    private void saveOrderServiceInfo(String userName, String phone, String carLicense) {
        // A new object replaces the whole cached entry; only the name, phone and plate are kept,
        // not the store or slot.
        PlaceOrderServiceInfo orderServiceInfo = new PlaceOrderServiceInfo();
        orderServiceInfo.setUserName(userName);
        orderServiceInfo.setPhoneNum(phone);
        orderServiceInfo.setCarLicense(carLicense);
        ASimpleCache.get().put("placeOrderServiceInfo", orderServiceInfo);
    }


    @Override
    public void receiveEvent(Object event) {
        // The base class handles the event first; the two types below are then checked separately.
        super.receiveEvent(event);
        if (event instanceof EPlaceOrderAppointmentTime) {// 接收预约时间选择事件
            EPlaceOrderAppointmentTime ePlaceOrderAppointmentTime = (EPlaceOrderAppointmentTime) event;
            // Unlike initViewInfo, no emptiness check is made here; the event's date and time are
            // taken and shown as they are.
            mDate = ePlaceOrderAppointmentTime.getDate();
            mTime = ePlaceOrderAppointmentTime.getTime();
            String appointmentTime = mDate + " " + mTime;
            mView.setAppointmentTime(appointmentTime);
        } else if (event instanceof EAppointmentStore) {// 接收门店选择事件
            EAppointmentStore eAppointmentStore = (EAppointmentStore) event;
            // A null store clears the field but leaves the old labels on screen, and clickSave
            // will then ask for a store.
            mStoreInfo = eAppointmentStore.getStoreInfo();
            if (mStoreInfo != null) {
                mView.setShopName(mStoreInfo.getTitle());
                mView.setShopAddress(mStoreInfo.getAddress());
            }
        }
    }
}
