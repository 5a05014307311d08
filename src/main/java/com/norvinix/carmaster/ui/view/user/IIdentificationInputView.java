package com.norvinix.carmaster.ui.view.user;

import com.norvinix.carmaster.ui.view.base.IBaseView;

/**
 * IdentificationInputActivity视图接口
 */
public interface IIdentificationInputView extends IBaseView {

    /**
     * 标题
     * @param title
     */
    void setTitle(String title);

    /**
     * 设置提示文字
     *
     * @param amount
     */
    void setTypeText(String amount);

}
