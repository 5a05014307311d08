package com.norvinix.carmaster.ui.view.oil;

import com.norvinix.carmaster.ui.view.base.IBaseView;

/**
 * 油卡详情
 */
public interface IOilCardDetailsView extends IBaseView {
    /**
     * 设置"显示油卡编号"文本可见性
     * @param isVisible true可见，false不可见
     * */
    void setOilCardNumber(boolean isVisible);
}
