/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk) together with the WeChat app that
 * answers it, a sign-in and share service that cannot run here. Requests are logged and accepted;
 * replies come only from the intent that starts WXEntryActivity (see ConstantsAPI).
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public class IWXAPI {
    private static final String TAG = "WXAPI";
    private final String appId;

    IWXAPI(String appId) {
        this.appId = appId;
    }

    public boolean registerApp(String appId) {
        Log.i(TAG, "registerApp " + appId);
        return true;
    }

    /** Hands the request to WeChat, which here is the log. */
    public boolean sendReq(BaseReq req) {
        Log.i(TAG, "sendReq " + appId + " " + req);
        // Accepts any request unchecked; the real SDK returns false on invalid arguments.
        return true;
    }

    /** Reads WeChat's reply from the intent's extras; false when the intent carries none. */
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        BaseResp resp;
        switch (intent.getIntExtra(ConstantsAPI.EXTRA_REPLY_TYPE, 0)) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                SendAuth.Resp authResp = new SendAuth.Resp();
                authResp.code = intent.getStringExtra(ConstantsAPI.EXTRA_AUTH_CODE);
                resp = authResp;
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                resp = new SendMessageToWX.Resp();
                break;
            default:
                return false;
        }
        resp.errCode = intent.getIntExtra(ConstantsAPI.EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
        handler.onResp(resp);
        return true;
    }
}
