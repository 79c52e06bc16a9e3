/*
 * Stand-in for the analytics SDK (com.umeng). Its served AAR (com.umeng.umsdk:common) cannot run on
 * this runtime: its classes fail the JVM bytecode verifier. Nothing is sent anywhere: what the app
 * reports is written to the log under the tag UMeng.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    public static void onEvent(Context context, String eventID) {
        Log.i("UMeng", "onEvent " + eventID);
    }

    public static void onEventObject(Context context, String eventID, Map<String, Object> map) {
        Log.i("UMeng", "onEventObject " + eventID + " " + map);
    }
}
