package com.norvinix.carmaster.ui.view.app;

import com.norvinix.carmaster.ui.view.base.IBaseView;

/**
 * 城市列表
 */
public interface ICityListView extends IBaseView {

    /**
     * 设置广州是否被选中
     * */
    void setGZItemSelected(boolean isSelected);

    /**
     * 设置深圳是否被选中
     * */
    void setSZItemSelected(boolean isSelected);
}
