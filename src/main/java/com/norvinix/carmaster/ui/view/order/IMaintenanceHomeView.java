package com.norvinix.carmaster.ui.view.order;

import com.norvinix.carmaster.model.entity.ServiceCategory;
import com.norvinix.carmaster.ui.view.base.IBaseView;

import java.util.List;

/**
 * 汽车保养服务视图接口
 */
public interface IMaintenanceHomeView extends IBaseView {

    /**
     * 弹出选择车型对话框
     *
     * @param brandId   选择品牌id
     * @param seriesId  选择车系id
     */
    void showSelectCarModelDialog(String brandId, String seriesId);

    /**
     * 设置车型名称
     * @param modelName
     */
    void setAutoName(String modelName);

    /**
     * 设置养护项目列表
     * @param maintenanceProject
     */
    void setMaintenanceProjectList(List<ServiceCategory> maintenanceProject);

    /**
     * 设置服务项目列表
     * @param serviceProject
     */
    void setServiceProjectList(List<ServiceCategory> serviceProject);

    /**
     * 设置开槽项目列表
     * @param grooveProject
     */
    void setGrooveProjectList(List<ServiceCategory> grooveProject);

}
