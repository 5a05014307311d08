package com.norvinix.carmaster.ui.view.user;

import com.norvinix.carmaster.model.entity.ParticularsInfo;
import com.norvinix.carmaster.ui.view.base.IBaseView;

import java.util.List;

/**
 * 我的UB界面视图接口
 */
public interface IMyUMoneyView extends IBaseView {

    /**
     * 设置UB总额
     * @param money
     */
    void setMoney(String money);

    /**
     * 设置UB的详情列表
     * @param balanceList
     * @param status
     */
    void setMyUMoneyList(List<ParticularsInfo> balanceList, String status);

    /**
     * 没有更多订单数据
     * @param isNoMoreData
     */
    void noDataState(boolean isNoMoreData);

    /**
     * 没有更多明细数据提示
     * @param isVisible
     */
    void noDetailTip(boolean isVisible);

}
