/*
 * Turns numeric status codes into display labels and reports whether work has been done.
 */
package com.norvinix.carmaster.utils;

/**
 * 工单状态帮助类
 */

public class OrderStatusHelper {

    public static String getStatusStr(int status){
        // The default covers unknown codes, so anything outside 0 to 4, such as 7, shows 未施工 just
        // like 0 and 1.
        String str = "未施工";
        switch (status){
            case 0://未下单
                str = "未施工";
                break;
            case 1:
                str = "未施工";
                break;
            case 2:
                str = "已施工";
                break;
            case 3:
                str = "已完成";
                break;
            case 4:
                str = "已取消";
                break;
        }
        return str;
    }

    /**
     * True only for 2 and 3, the codes whose labels are 已施工 and 已完成.
     */
    public static boolean isOperated(int status) {
        return status == 2
                || status == 3;
    }
}
