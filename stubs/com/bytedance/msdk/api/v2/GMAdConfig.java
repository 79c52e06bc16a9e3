/*
 * Stand-in for the ad SDK (com.bytedance.msdk), which is not served: no network, no auction, no
 * real creatives. See GMBaseAd for how its ads load and show.
 */
package com.bytedance.msdk.api.v2;

public class GMAdConfig {
    /** Keeps nothing: the stand-in has no server to send these settings to. */
    public static class Builder {
        public Builder setAppId(String appId) { return this; }
        public Builder setAppName(String appName) { return this; }
        public Builder setOpenAdnTest(boolean openAdnTest) { return this; }
        public Builder setDebug(boolean debug) { return this; }
        public Builder setPublisherDid(String publisherDid) { return this; }
        public Builder setConfigUserInfoForSegment(GMConfigUserInfoForSegment userInfo) { return this; }
        public Builder setPangleOption(GMPangleOption pangleOption) { return this; }
        public GMAdConfig build() { return new GMAdConfig(); }
    }
}
