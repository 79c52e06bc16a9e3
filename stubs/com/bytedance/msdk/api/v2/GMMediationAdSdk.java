/*
 * Stand-in for the ad SDK (com.bytedance.msdk), which is not served: no network, no auction, no
 * real creatives. See GMBaseAd for how its ads load and show.
 */
package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Initializing loads the config at once; callbacks registered before that run then. */
public class GMMediationAdSdk {
    private static boolean configLoaded;
    private static final List<GMSettingConfigCallback> callbacks = new ArrayList<>();

    public static void initialize(Context context, GMAdConfig config) {
        Log.i("GMMediationAdSdk", "config loaded");
        configLoaded = true;
        for (GMSettingConfigCallback callback : callbacks) {
            callback.configLoad();
        }
        callbacks.clear();
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        if (configLoaded) {
            callback.configLoad();
        } else {
            callbacks.add(callback);
        }
    }
}
