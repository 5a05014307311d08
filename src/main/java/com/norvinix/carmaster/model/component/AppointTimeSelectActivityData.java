/*
 * Serializable pair of a shop id and a type string for selecting an appointment time.
 */
package com.norvinix.carmaster.model.component;

import java.io.Serializable;

/** 
 * @ClassName AppointTimeSelectActivityData 
 * @Description 预约时间数据类
 */
public class AppointTimeSelectActivityData implements Serializable {
    
    private String type;
    private String shopId;
    
    public AppointTimeSelectActivityData(String shopId){
        super();
        // The one-argument constructor defaults type to "1".
        this.type = "1";
        this.shopId = shopId;
    }
    
    public AppointTimeSelectActivityData(String shopId, String type){
        super();
        this.type = type;
        this.shopId = shopId;
    }

    public String getType() {
        return type;
    }

    public String getShopId() {
        return shopId;
    }
}
