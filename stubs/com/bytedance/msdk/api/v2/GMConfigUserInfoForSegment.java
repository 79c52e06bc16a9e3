/*
 * Stand-in for the ad SDK (com.bytedance.msdk), which is not served: no network, no auction, no
 * real creatives. See GMBaseAd for how its ads load and show.
 */
package com.bytedance.msdk.api.v2;

/** Keeps nothing: the stand-in has no server that segments users. */
public class GMConfigUserInfoForSegment {
    public void setUserId(String userId) {
    }

    public void setChannel(String channel) {
    }
}
