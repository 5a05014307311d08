/*
 * Looks up a coupon by its code and exposes it through getCoupons. parse builds a Coupon only when
 * the reply has a "result" object, and sets the coupon's code from the request rather than from
 * the reply.
 */
package com.norvinix.cmcore.event.specEvent;

import com.norvinix.cmcore.api.ApiUrls;
import com.norvinix.cmcore.model.Coupon;
import com.norvinix.cmcore.model.NetResponse;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.util.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class EventQueryCoupons extends BaseNetEvent {
    /**
     * Stays null when no result object comes back, so callers must check getCoupons for null
     * before using it.
     */
    private Coupon coupons;
    private String couponCode;

    public EventQueryCoupons(String code) {
        super(64, null);
        couponCode=code;
    }

    public Coupon getCoupons(){
        return coupons;
    }

    @Override
    public String getReqUrlComplete() {
        return ApiUrls.getQueryCouponUrl(couponCode);
    }

    @Override
    protected void parse(NetResponse netReq) throws JSONException {
        super.parse(netReq);
        Logger.debug(getClass().getSimpleName(), netReq.body);
        JSONObject jObj = new JSONObject(netReq.body);

        JSONObject result = jObj.optJSONObject("result");
        if(result!=null){
            coupons = new Coupon();
            // Every field is read with optString, so a missing key yields an empty string, and the
            // fee is kept as text.
            coupons.setName(result.optString("name"));
            coupons.setCouponCondReturn(result.optString("coupon_cond_return"));
            coupons.setFee(result.optString("fee"));
            coupons.setId(result.optString("id"));
            coupons.setCode(couponCode);
        }
    }
}
