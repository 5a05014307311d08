// Stand-in for the WeChat SDK's SendAuth: asks WeChat for an authorization code (Req) and carries
// WeChat's answer (Resp). There is no WeChat client here, so no authorization is given unless a test
// grants one (WXAPIFactory.signInForTest).
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {

    public static final int COMMAND_SENDAUTH = 1;

    private SendAuth() {
    }

    public static class Req extends BaseReq {

        public String scope;
        public String state;

        @Override
        public int getType() {
            return COMMAND_SENDAUTH;
        }
    }

    public static class Resp extends BaseResp {

        public String code;
        public String state;

        @Override
        public int getType() {
            return COMMAND_SENDAUTH;
        }
    }
}
