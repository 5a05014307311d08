/*
 * Reads how many reservations are available per hour for a shop, type and date into the shared
 * ReservationHourHolder. Hours 9 through 20 are stored under keys such as "9:00". The holder's map
 * is replaced on each response with code 1.
 */
package com.norvinix.cmcore.event.specEvent;

import com.norvinix.cmcore.api.ApiUrls;
import com.norvinix.cmcore.model.NetResponse;
import com.norvinix.cmcore.model.ReservationHourHolder;
import com.norvinix.cmcore.event.BaseNetEvent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class EventGetReservationHour extends BaseNetEvent {

    /**
     * Shop id, reservation type and date are passed straight to the URL builder.
     */
    private String shopId;
    private int reservationType;
    private String date;

     public EventGetReservationHour(String shopId,int reservationType,String date){
        super(4,null/*不需要回调*/);
         this.shopId = shopId;
         this.reservationType = reservationType;
         this.date = date;
     }

    @Override
    public String getReqUrlComplete() {
        String url = ApiUrls.reservationHourUrl(shopId, reservationType, date);
        return url;
    }

    @Override
    protected void parse(NetResponse response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response.body);
        // The result object is read before the code check, so any response without it throws
        // JSONException even when the code is not 1.
        JSONObject resultJson = jsonObject.getJSONObject("result");
        // Other codes leave the holder's previous map unchanged.
        if(response.code == 1){
            // The local variable has the same name as the class, so the static getInstance call is
            // written with the fully qualified name.
            ReservationHourHolder ReservationHourHolder = com.norvinix.cmcore.model.ReservationHourHolder.getInstance();
            // A fresh map on each successful response, so hours from a previous date do not carry
            // over.
            ReservationHourHolder.valuesByHour = new HashMap<>();
            // Each of the twelve hours defaults to "0" when its key is missing. Example: result
            // {"9":"3"} stores "3" under "9:00" and "0" under the other eleven keys.
            String hour9 = resultJson.optString("9","0");
            String hour10 = resultJson.optString("10","0");
            String hour11 = resultJson.optString("11","0");
            String hour12 = resultJson.optString("12","0");
            String hour13 = resultJson.optString("13","0");
            String hour14 = resultJson.optString("14","0");
            String hour15 = resultJson.optString("15","0");
            String hour16 = resultJson.optString("16","0");
            String hour17 = resultJson.optString("17","0");
            String hour18 = resultJson.optString("18","0");
            String hour19 = resultJson.optString("19","0");
            String hour20 = resultJson.optString("20","0");
            // Keys use the hour followed by ":00", with no leading zero for 9.
            ReservationHourHolder.valuesByHour.put("9:00",hour9);
            ReservationHourHolder.valuesByHour.put("10:00",hour10);
            ReservationHourHolder.valuesByHour.put("11:00",hour11);
            ReservationHourHolder.valuesByHour.put("12:00",hour12);
            ReservationHourHolder.valuesByHour.put("13:00",hour13);
            ReservationHourHolder.valuesByHour.put("14:00",hour14);
            ReservationHourHolder.valuesByHour.put("15:00",hour15);
            ReservationHourHolder.valuesByHour.put("16:00",hour16);
            ReservationHourHolder.valuesByHour.put("17:00",hour17);
            ReservationHourHolder.valuesByHour.put("18:00",hour18);
            ReservationHourHolder.valuesByHour.put("19:00",hour19);
            ReservationHourHolder.valuesByHour.put("20:00",hour20);
        }
    }

}
