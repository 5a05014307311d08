// Stand-in for the WeChat SDK's WXAPIFactory. Billing: there is no WeChat client here, so the API it
// makes says "not installed" and pays nothing. Only a test may call installForTest(errCode): WeChat
// then counts as installed and answers each pay request with that errCode (0 paid, -2 cancelled).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    static boolean installedForTest;
    static int payErrCodeForTest;

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXApiStandIn(context, appId);
    }

    /** Tests only: WeChat counts as installed and answers pay requests with this errCode. */
    public static void installForTest(int payErrCode) {
        installedForTest = true;
        payErrCodeForTest = payErrCode;
    }

    /** Tests only: back to "WeChat not installed". */
    public static void uninstallForTest() {
        installedForTest = false;
        payErrCodeForTest = 0;
    }
}
