/*
 * Carries the UserInfo from a finished user identification. The reference is set once and has no
 * setter.
 */
package com.norvinix.carmaster.rxbus.event;

import com.norvinix.carmaster.model.entity.UserInfo;

/**
 * 用户信息识别完成后，进入首页刷新首页数据
 */

public class EUserAuthFinish {

    private UserInfo userInfo;

    public EUserAuthFinish(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }


}
