/*
 * Order details screen view contract.
 */
package com.norvinix.carmaster.ui.view.user;

import com.norvinix.carmaster.model.entity.BalanceInfo;
import com.norvinix.carmaster.ui.view.base.IBaseView;

import java.util.ArrayList;

/**
 *订单详情界面视图接口
 */
public interface IOrderDetailsView extends IBaseView {

    /**
     * Receives the balance entries to list; callers must pass an ArrayList, not any List.
     */
    void setMyUMoneyList(ArrayList<BalanceInfo> balanceList);

}
