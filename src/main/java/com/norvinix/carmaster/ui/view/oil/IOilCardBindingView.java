package com.norvinix.carmaster.ui.view.oil;

import com.norvinix.carmaster.ui.view.base.IBaseView;

/**
 * 绑定油卡视图接口
 */
public interface IOilCardBindingView extends IBaseView {
    /**
     * 设置油卡号码
     * @param oilCardId 油卡号码
     * */
    void setOilCardId(String oilCardId);
}
