package com.norvinix.carmaster.presenter.cosmetic;

import com.norvinix.carmaster.model.entity.CosmeticProjectInfo;
import com.norvinix.carmaster.presenter.base.IBasePresenter;

import java.util.List;

/**
 * 显示美容项目
 *
 */
public interface ICosmeticProjectPresenter extends IBasePresenter {
    /**
     * 选择车辆
     */
    void clickSelectCarModel();

    /**
     * 点击5座服务项目列表
     */
    void clickFiveSeat();

    /**
     * 点击7座服务项目列表
     */
    void clickSevenSeat();

    /**
     * 点击价格表信息
     *
     * @param cosmeticProjectInfo   当前选中的美容项目信息
     */
    void clickProjectItem(List<CosmeticProjectInfo> cosmeticProjectInfo);

    /**
     * 点击结算
     */
    void clickSettlement();
}
