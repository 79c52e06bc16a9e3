package com.cssq.country.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.cocos.game.SDKManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat starts this activity with its reply to a login or share request; the reply goes to
 * SDKManager and the activity finishes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * WeChat finds this class by name under the app's package, so its package and class name must
     * stay as they are.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKManager.shared().getWxApi().handleIntent(getIntent(), this);
        // The activity only passes the reply on and shows nothing of its own.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Replies of any other type are ignored.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            SDKManager.shared().onWxLoginCallback(baseResp);
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            SDKManager.shared().onWxShareCallback(baseResp);
        }
    }
}
