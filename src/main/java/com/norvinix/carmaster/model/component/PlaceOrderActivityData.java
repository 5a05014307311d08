/*
 * Serializable holder for placing an order: the vehicle and the ids of the chosen service
 * categories. Both are set once in the constructor.
 */
package com.norvinix.carmaster.model.component;

import com.norvinix.carmaster.model.entity.AutoInfo;

import java.io.Serializable;
import java.util.List;

/** 
 * @ClassName PlaceOrderActivityData 
 * @Description 下单服务选择信息
 */
public class PlaceOrderActivityData implements Serializable{
    private AutoInfo mAutoInfo;
    private List<Integer> serviceCategoryIdList;
    /**
     * 创建一个新的实例 PlaceOrderActivityData.
     */
    public PlaceOrderActivityData(AutoInfo mAutoInfo, List<Integer> serviceCategoryIdList) {
        super();
        this.mAutoInfo = mAutoInfo;
        // The caller's list reference is stored as is, not copied.
        this.serviceCategoryIdList = serviceCategoryIdList;
    }

    public List<Integer> getServiceCategoryIdList() {
        return serviceCategoryIdList;
    }

    public AutoInfo getAutoInfo() {
        return mAutoInfo;
    }
}
