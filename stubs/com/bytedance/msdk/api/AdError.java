/*
 * Stand-in for the ad SDK (com.bytedance.msdk), which is not served: no network, no auction, no
 * real creatives. See GMBaseAd for how its ads load and show.
 */
package com.bytedance.msdk.api;

public class AdError {
    public int code;
    public String message;
    public int thirdSdkErrorCode;
    public String thirdSdkErrorMessage;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message='" + message + "'}";
    }
}
