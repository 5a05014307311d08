package com.norvinix.carmaster.ui.view.order;

import com.norvinix.carmaster.ui.view.base.IBaseView;

/**
 * 输入UB
 */
public interface IUBInputView extends IBaseView {

    /**
     * 设置UB总数量显示文本
     * @param totalUBCount
     */
    void setTotalUBCount(String totalUBCount);

    /**
     * 设置可用UB显示文本
     * @param enableUBCount
     */
    void setEnableUBCount(String enableUBCount);

    /**
     * 设置用户本次输入的UB数量显示文本
     * @param inputUBCount
     */
    void setInputUBCount(String inputUBCount);

}
