/*
 * Stand-in for the ad SDK (com.bytedance.msdk), which is not served: no network, no auction, no
 * real creatives. See GMBaseAd for how its ads load and show.
 */
package com.bytedance.msdk.api.reward;

import java.util.Map;

public class RewardItem {
    private final boolean verify;
    private final float amount;
    private final String rewardName;

    public RewardItem(boolean verify, float amount, String rewardName) {
        this.verify = verify;
        this.amount = amount;
        this.rewardName = rewardName;
    }

    public boolean rewardVerify() {
        return verify;
    }

    public float getAmount() {
        return amount;
    }

    public String getRewardName() {
        return rewardName;
    }

    /** The stand-in's slots carry no custom data. */
    public Map<String, Object> getCustomData() {
        return null;
    }
}
