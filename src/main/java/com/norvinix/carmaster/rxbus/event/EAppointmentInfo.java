/*
 * Holds one appointment as an event object: user name, phone, car license, chosen store, and the
 * date and time as plain strings.
 */
package com.norvinix.carmaster.rxbus.event;

import com.norvinix.carmaster.model.entity.StoreInfo;

/**
 * 预约
 */

public class EAppointmentInfo {

    private String mUserName;
    private String mPhone;
    private String mCarLicense;
    private StoreInfo mStoreInfo;
    private String mAppointmentDate;
    private String mAppointmentTime;

    /**
     * Every field is set only here and has no setter, so the event keeps the values it was built
     * with. No argument is checked, so any of them may be null.
     */
    public EAppointmentInfo(String userName, String phone, String carLicense, StoreInfo storeInfo, String appointmentDate, String appointmentTime) {
        mUserName = userName;
        mPhone = phone;
        mCarLicense = carLicense;
        mStoreInfo = storeInfo;
        mAppointmentDate = appointmentDate;
        mAppointmentTime = appointmentTime;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getPhone() {
        return mPhone;
    }

    public String getCarLicense() {
        return mCarLicense;
    }

    public StoreInfo getStoreInfo() {
        return mStoreInfo;
    }

    public String getAppointmentDate() {
        return mAppointmentDate;
    }

    public String getAppointmentTime() {
        return mAppointmentTime;
    }
}
