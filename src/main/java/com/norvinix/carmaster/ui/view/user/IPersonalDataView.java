package com.norvinix.carmaster.ui.view.user;

import android.content.Intent;
import android.graphics.Bitmap;

import com.norvinix.carmaster.model.entity.UserSimpleInfo;
import com.norvinix.carmaster.ui.view.base.IBaseView;

/**
 * PersonalDataActivity视图接口
 */
public interface IPersonalDataView extends IBaseView {

    /**
     * 设置个人信息
     */
    void setPersonalData(UserSimpleInfo personalData);

    /**
     * 设置头像
     *
     * @param headPortrait
     */
    void setHeadPortrait(Bitmap headPortrait);

    /**
     * 相册中选择照片
     * @param data
     */
    void photoAlbums(Intent data);

    /**
     * 相机中选择照片
     * @param data
     */
    void camera(Intent data);

}
