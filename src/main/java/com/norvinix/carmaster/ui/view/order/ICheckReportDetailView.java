package com.norvinix.carmaster.ui.view.order;

import com.norvinix.carmaster.model.entity.CheckResultItem;
import com.norvinix.carmaster.ui.view.base.IBaseView;

import java.util.List;

/**
 * 检测结果视图接口
 */
public interface ICheckReportDetailView extends IBaseView {

    /**
     * 设置车型名称
     */
    void setAutoName(String autoName);

    /**
     * 设置分数
     * @param score
     */
    void setScore(int score);

    /**
     * 设置评分描述
     * @param scoreTips
     */
    void setScoreTips(String scoreTips);

    /**
     * 设置扫描项目列表
     * @param reportItemList
     */
    void setReportItemList(List<CheckResultItem> reportItemList);

    /**
     * 设置支付和添加服务的可见性
     * @param isVisible
     */
    void setOperateViewVisible(boolean isVisible);

}
