package com.cocos.game.callback;

/**
 * Sends a native result to the script under its event name.
 */
public interface NativeStatusCallback {
    /**
     * params is a single string, so a caller encodes numbers or JSON as text itself.
     */
    void sendToScript(String eventName, String params);
}
