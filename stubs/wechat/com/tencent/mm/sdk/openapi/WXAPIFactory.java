// Stand-in for the WeChat SDK's WXAPIFactory. Billing: there is no WeChat client here, so the API it
// makes says "not installed" and pays nothing. Only a test may call installForTest(errCode): WeChat
// then counts as installed and answers each pay request with that errCode (0 paid, -2 cancelled).
// Sign-in (SendAuth) goes unanswered, as when the user cancels, unless a test gave a code with
// signInForTest(code): the next sign-in request is then granted with that code.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    static boolean installedForTest;
    static int payErrCodeForTest;
    static String authCodeForTest;

    /**
     * checkSignature is ignored, unlike the WeChat SDK, which checks the WeChat client's
     * signature.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXApiStandIn(context, appId);
    }

    /** Tests only: WeChat counts as installed and answers pay requests with this errCode. */
    public static void installForTest(int payErrCode) {
        installedForTest = true;
        payErrCodeForTest = payErrCode;
    }

    /** Tests only: the next sign-in request (SendAuth) is granted with this code. */
    public static void signInForTest(String code) {
        authCodeForTest = code;
    }

    /** Tests only: back to "WeChat not installed". */
    public static void uninstallForTest() {
        installedForTest = false;
        payErrCodeForTest = 0;
        authCodeForTest = null;
    }
}
