package com.norvinix.carmaster.ui.view.cosmetic;

import com.norvinix.carmaster.model.entity.CosmeticProjectInfo;
import com.norvinix.carmaster.ui.view.base.IBaseView;

import java.util.List;

/**
 * 美容项目列表视图接口
 */
public interface ICosmeticProjectView extends IBaseView {
    /**
     * 设置车辆名称
     * @param autoName 车辆名称
     * */
    void setAutoName(String autoName);

    /**
     * 设置门店名称
     * @param shopName 门店名称
     * */
    void setShopName(String shopName);

    /**
     * 美容项目数据
     * @param projectList 美容项目列表
     * @param isGoods 是否是商品类型
     * */
    void setProjectData(List<CosmeticProjectInfo> projectList , boolean isGoods);

    /**
     * 设置金额
     * @param curMoney 当前金额
     * @param formerMoney 原价金额
     * */
    void setMoney(String curMoney,String formerMoney);
}
