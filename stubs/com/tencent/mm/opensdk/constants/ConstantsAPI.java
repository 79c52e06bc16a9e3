/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk) together with the WeChat app that
 * answers it, a sign-in and share service that cannot run here. Requests are logged and accepted;
 * replies come only from the intent that starts WXEntryActivity (see ConstantsAPI).
 */
package com.tencent.mm.opensdk.constants;

public interface ConstantsAPI {
    int COMMAND_SENDAUTH = 1;
    int COMMAND_SENDMESSAGE_TO_WX = 2;

    /** The extras of the reply intent: its type (a COMMAND_ value), errCode and auth code. */
    String EXTRA_REPLY_TYPE = "wx_reply_type";
    String EXTRA_ERR_CODE = "wx_err_code";
    String EXTRA_AUTH_CODE = "wx_auth_code";
}
