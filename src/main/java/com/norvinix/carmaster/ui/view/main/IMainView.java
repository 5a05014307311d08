package com.norvinix.carmaster.ui.view.main;

import com.norvinix.carmaster.model.entity.Banner;
import com.norvinix.carmaster.ui.view.base.IBaseView;

import java.util.List;

/**
 * 首页视图接口
 */
public interface IMainView extends IBaseView {
    /**
     * 设置广告条列表
     * @param bannerList 广告条列表
     * */
    void setBannerAds(List<Banner> bannerList);

    /**
     * 显示更新升级对话框
     * @param content 更新升级内容提示
     * @param isForceUpdate 是否强制更新
     * */
    void showUpdateDialog(String content, boolean isForceUpdate);

    /**
     * 设置未读消息数量
     * @param unReadMessageCount 未读消息数量
     * */
    void setUnReadMessageCount(String unReadMessageCount);

    /**
     * 设置未读消息数量可见性
     * @param shouldVisible true显示，false隐藏
     * */
    void setUnReadMessageCountVisible(boolean shouldVisible);

    /**
     * 显示更换城市提示对话框
     * @param cityName 城市名称
     * */
    void showChangeCityDialog(String cityName);

    /**
     * 设置当前城市
     * @param cityName 城市名称
     * */
    void setCityName(String cityName);

    /**
     * 显示app升级进度对话框
     * */
    void showAppUpdateProgressDialog();

    /**
     * 设置app升级进度
     * @param progress 进度值{@code 0-100}
     * */
    void setAppUpdateProgress(int progress);

    /**
     * 关闭app升级进度对话框
     * */
    void dismissAppUpdateProgressDialog();
}
