/*
 * Serializable wrapper that carries one remark string.
 */
package com.norvinix.carmaster.model.component;

import java.io.Serializable;

/** 
 * @ClassName RemarkActivityData 
 * @Description 备注信息
 */
public class RemarkActivityData implements Serializable{
    private String mRemark;
    /**
     * 创建一个新的实例 RemarkActivityData.
     */
    public RemarkActivityData(String remark) {
        super();
        this.mRemark = remark;
    }

    public String getRemark() {
        return mRemark;
    }
}
