package com.norvinix.carmaster.config;

/**
 * 应用常量
 */
public class AppConstant {

    /**
     * 拍照、裁剪头像（车辆图片）时保存的文件名，位于MaintainApp.getPicCacheDir()下
     */
    public static final String SAVE_HEAD_NAME = "head.jpg";

    /**
     * 客服电话
     */
    public static final String SERVICE_NUMBER = "400-000-0000";
}
