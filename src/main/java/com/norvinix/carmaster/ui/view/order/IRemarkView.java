package com.norvinix.carmaster.ui.view.order;

import com.norvinix.carmaster.ui.view.base.IBaseView;

/**
 * 备注视图接口
 */
public interface IRemarkView extends IBaseView {

    /**
     * 设置备注信息
     * @param remark
     */
    void setRemark(String remark);

}
