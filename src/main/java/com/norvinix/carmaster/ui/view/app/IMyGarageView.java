/*
 * Declares what a garage screen must offer its caller: setting up the garage view, removing tips,
 * receiving a list of AutoInfo vehicles, and taking camera and photo-album Intents.
 */
package com.norvinix.carmaster.ui.view.app;

import android.content.Intent;

import com.norvinix.carmaster.model.entity.AutoInfo;
import com.norvinix.carmaster.ui.view.base.IBaseView;

import java.util.List;

/**
 * Extends IBaseView, so an implementer must also satisfy that base interface.
 */
public interface IMyGarageView extends IBaseView {


    /**
     * 设置车库视图
     */
    void setGarageView();

    /**
     * 功能描述:判断是否有车或者是否登陆没有显示提示或者有车辆显示车库
    */
    void removeTips();


    /**
     * 功能描述:显示车辆列表
     * @param carageDate 车辆信息
    */
    void setCarageDate(List<AutoInfo> carageDate);


    /**
     * 功能描述:启动相机
    */
    void camera(Intent data);

    /**
     * 功能描述:启动相册
    */
    void photoAlbums(Intent data);
}
