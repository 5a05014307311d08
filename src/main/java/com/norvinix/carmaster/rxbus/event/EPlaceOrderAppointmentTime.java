/*
 * Carries a chosen appointment date and time as two separate strings. Both are fixed at
 * construction with no format check.
 */
package com.norvinix.carmaster.rxbus.event;

public class EPlaceOrderAppointmentTime {
    private String mDate;
    private String mTime;
    public EPlaceOrderAppointmentTime(String date ,String time) {
        mDate = date;
        mTime = time;
    }

    public String getDate(){
        return mDate;
    }

    public String getTime(){
        return mTime;
    }
}
