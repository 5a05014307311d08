package com.norvinix.carmaster.ui.view.user;

import com.norvinix.carmaster.model.entity.UserSimpleInfo;
import com.norvinix.carmaster.ui.view.base.IBaseView;

/**
 * MemberSystemActivity视图接口
 */
public interface IMemberSystemView extends IBaseView {

    /**
     * 设置会员等级图标
     * @param userInfo
     */
    void setUserData(UserSimpleInfo userInfo);
}
