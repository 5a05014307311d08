package com.norvinix.carmaster.ui.view.app;

import com.norvinix.carmaster.ui.view.base.IBaseView;

/**
 * 违章查询
 */
public interface IViolationOfQueryView extends IBaseView {
    /**
     * 加载链接
     * @param url 网址
     * */
    void loadUrl(String url);

    /**
     * 设置用户信息参数
     * @param adcode 行政区编码
     * @param platenumber 车牌号码
     * */
    void setUserInfoParams(int adcode,String platenumber);
}
