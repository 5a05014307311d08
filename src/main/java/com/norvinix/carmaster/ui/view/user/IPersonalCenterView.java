package com.norvinix.carmaster.ui.view.user;

import android.graphics.Bitmap;

import com.norvinix.carmaster.model.entity.UserDataInfo;
import com.norvinix.carmaster.model.entity.UserSimpleInfo;
import com.norvinix.carmaster.ui.view.base.IBaseView;

/**
 * PersonalCenterActivity视图接口
 */
public interface IPersonalCenterView extends IBaseView {

    /**
     * 设置用户数据
     * @param userData
     * @param simpleData
     */
    void setUserData(UserDataInfo userData, UserSimpleInfo simpleData);

    /**
     * 设置用户名字
     */
    void setUserName();

    /**
     * 设置头像
     * @param head
     */
    void setHeadPortrait(Bitmap head);

    /**
     * 设置会员等级
     * @param memberLevel
     */
    void setMemberLevel(int memberLevel);
}
