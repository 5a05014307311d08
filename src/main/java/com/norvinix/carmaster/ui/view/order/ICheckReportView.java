package com.norvinix.carmaster.ui.view.order;

import com.norvinix.carmaster.model.entity.CheckReportInfo;
import com.norvinix.carmaster.ui.view.base.IBaseView;

import java.util.HashMap;
import java.util.List;

/**
 * 汽车检测报告视图接口
 */
public interface ICheckReportView extends IBaseView {

    /**
     * 设置滑动标题数据集
     * @param checkReportMap
     * @param groupTitleArray
     */
    void setData(HashMap<String, List<CheckReportInfo>> checkReportMap, String[] groupTitleArray);

}
