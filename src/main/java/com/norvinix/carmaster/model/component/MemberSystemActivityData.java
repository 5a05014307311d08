/*
 * Serializable wrapper that carries one UserSimpleInfo, set in the constructor and read through
 * its getter.
 */
package com.norvinix.carmaster.model.component;

import com.norvinix.carmaster.model.entity.UserSimpleInfo;

import java.io.Serializable;

/** 
 * @ClassName MemberSystemActivityData 
 * @Description 会员信息数据信息
 */
public class MemberSystemActivityData implements Serializable{
    
    private UserSimpleInfo mUserSimpleInfo;

    /**
     * 创建一个新的实例 MemberSystemActivityData.
     */
    public MemberSystemActivityData(UserSimpleInfo mUserSimpleInfo) {
        super();
        this.mUserSimpleInfo = mUserSimpleInfo;
    }

    public UserSimpleInfo getUserSimpleInfo() {
        return mUserSimpleInfo;
    }
}
