/*
 * Carries a command and its JSON payload to the UI thread, where run passes both to
 * SDKManager.onOptNative.
 */
package com.cocos.game;

import org.json.JSONObject;

class SDKManagerCallbackRunnable implements Runnable {
    final SDKManagerCallback callback;
    final JSONObject object;

    SDKManagerCallbackRunnable(SDKManagerCallback callback, JSONObject jsonObject) {
        this.callback = callback;
        object = jsonObject;

    }

    @Override
    public void run() {
        callback.manager.onOptNative(callback.command, object);
    }
}
