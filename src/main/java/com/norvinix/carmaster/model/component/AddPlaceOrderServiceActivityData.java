/*
 * Serializable holder for a booking's user name, phone, car license, chosen store, and date and
 * time strings. All fields are set in the constructor and only read afterwards. Serializing it
 * also serializes the StoreInfo, so that type must be serializable for the whole object to
 * serialize.
 */
package com.norvinix.carmaster.model.component;

import com.norvinix.carmaster.model.entity.StoreInfo;

import java.io.Serializable;

/** 
 * @ClassName AddPlaceOrderServiceActivityData 
 * @Description 添加订单信息的数据对象
 */
public class AddPlaceOrderServiceActivityData implements Serializable {
    private String mUserName;
    private String mPhone;
    private String mCarLicense;
    private StoreInfo mStoreInfo;
    /**
     * Date and time are kept as two separate strings in whatever format the caller supplies.
     */
    private String mDate;
    private String mTime;
    
    /**
     * 创建一个新的实例 AddPlaceOrderServiceActivityData.
     */
    public AddPlaceOrderServiceActivityData(String mUserName, String mPhone, String mCarLicense, StoreInfo mStoreInfo,
            String mDate, String mTime) {
        super();
        this.mUserName = mUserName;
        this.mPhone = mPhone;
        this.mCarLicense = mCarLicense;
        this.mStoreInfo = mStoreInfo;
        this.mDate = mDate;
        this.mTime = mTime;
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
    
    public String getDate() {
        return mDate;
    }
    
    public String getTime() {
        return mTime;
    }
}
