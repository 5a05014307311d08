// Stand-in for the Alipay SDK's PayTask. Billing: there is no Alipay here, so pay() answers
// "user cancelled" (resultStatus 6001) in Alipay's result format. Only a test may call
// setPaidForTest(true) to have it answer resultStatus 9000.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static boolean paidForTest;

    public PayTask(Activity activity) {
    }

    /** Tests only: true makes pay() answer "9000" (paid), false back to "6001" (cancelled). */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        if (paidForTest) {
            return "resultStatus={9000};memo={处理成功};result={" + orderInfo + "}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
