/*
 * Stand-in for the Cocos Creator engine's script bridge (com.cocos.lib), which is not served.
 * The game's script is not run here: what native code sends to the script is written to the log
 * under the tag JsbBridge, and callByScript, public here, is where the script (or a run that
 * plays it) calls native code.
 */
package com.cocos.lib;

import android.util.Log;

public class JsbBridge {
    private static ICallback callback;

    public interface ICallback {
        void onScript(String arg0, String arg1);
    }

    public static void setCallback(ICallback cb) {
        callback = cb;
    }

    public static void callByScript(String arg0, String arg1) {
        if (callback != null) {
            callback.onScript(arg0, arg1);
        }
    }

    public static void sendToScript(String arg0) {
        Log.i("JsbBridge", arg0);
    }

    public static void sendToScript(String arg0, String arg1) {
        Log.i("JsbBridge", arg0 + " " + arg1);
    }
}
