/*
 * Stand-in for the ad SDK (com.bytedance.msdk), which is not served: no network, no auction, no
 * real creatives. See GMBaseAd for how its ads load and show.
 */
package com.bytedance.msdk.api.v2.slot;

public class GMAdOptionUtil {
    public static Option getGMAdSlotBaiduOption() {
        return new Option();
    }

    public static Option getGMAdSlotGDTOption() {
        return new Option();
    }

    /** One network's own options; the stand-in has no networks, so it keeps none. */
    public static class Option {
        public Option build() {
            return this;
        }
    }
}
