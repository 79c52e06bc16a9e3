/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk) together with the WeChat app that
 * answers it, a sign-in and share service that cannot run here. Requests are logged and accepted;
 * replies come only from the intent that starts WXEntryActivity (see ConstantsAPI).
 */
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class SendAuth {
    public static class Req extends BaseReq {
        public String scope;
        public String state;

        @Override
        public String toString() {
            return "SendAuth.Req{scope=" + scope + ", state=" + state + "}";
        }
    }

    public static class Resp extends BaseResp {
        public String code;

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_SENDAUTH;
        }
    }
}
