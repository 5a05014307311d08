package com.norvinix.carmaster.ui.view.user;

import com.norvinix.carmaster.ui.view.base.IBaseView;

/**
 * FeedbackActivity视图接口
 */
public interface IFeedbackView extends IBaseView {

    /**
     * 设置客户热线
     *
     * @param amount
     */
    void setConsultingHotline(String amount);

}
