/*
 * Binds one a_2 command to the manager for the callback map and, when triggered, posts an
 * SDKManagerCallbackRunnable to the UI thread through the manager's activity.
 */
package com.cocos.game;

import org.json.JSONObject;

class SDKManagerCallback implements SDKManager.EventCallback {
    final SDKManager manager;
    final a_2 command;

    SDKManagerCallback(SDKManager sdkManager, a_2 command) {
        this.manager = sdkManager;
        this.command = command;
    }

    @Override
    public void onTrigger(JSONObject jsonObject) {
        manager.activity.runOnUiThread(new SDKManagerCallbackRunnable(this, jsonObject));
    }
}
