/*
 * Stand-in for the analytics SDK (com.umeng). Its served AAR (com.umeng.umsdk:common) cannot run on
 * this runtime: its classes fail the JVM bytecode verifier. Nothing is sent anywhere: what the app
 * reports is written to the log under the tag UMeng.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appkey, String channel) {
        Log.i("UMeng", "preInit " + appkey + " channel " + channel);
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        Log.i("UMeng", "init " + appkey + " channel " + channel + " device type " + deviceType);
    }
}
