/*
 * Static app switches plus the server address, which is read from a string resource through the
 * application singleton.
 */
package com.norvinix.carmaster.config;

import com.norvinix.carmaster.MaintainApp;
import com.norvinix.carmaster.R;

/**
 * 应用配置
 */
public class AppConfig {

    /**
     * 是否打印并缓存网络请求数据
     */
    private static final boolean PRINT_SERVICE_DATA = false;

    public static boolean isPrintServiceData() {
        return PRINT_SERVICE_DATA;
    }

    /**
     * 服务器地址（与MaintainApp.getBaseUrl()相同，末尾不带"/"），上传图片返回的相对路径拼在其后
     */
    public static String getBaseUrl() {
        // Needs the MaintainApp instance to exist; each call reads the resource again.
        return MaintainApp.getInstance().getString(R.string.server_base_url);
    }
}
