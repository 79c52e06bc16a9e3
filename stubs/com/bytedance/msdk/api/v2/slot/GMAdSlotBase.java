/*
 * Stand-in for the ad SDK (com.bytedance.msdk), which is not served: no network, no auction, no
 * real creatives. See GMBaseAd for how its ads load and show.
 */
package com.bytedance.msdk.api.v2.slot;

/**
 * What the slots share. The builder keeps only what a later call reads: the image size that a
 * native ad renders at and the reward that a video verifies.
 */
public class GMAdSlotBase {
    int width;
    int height;
    String rewardName;
    int rewardAmount;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder<B>> {
        private int width;
        private int height;
        private String rewardName;
        private int rewardAmount;

        public B setGMAdSlotBaiduOption(GMAdOptionUtil.Option option) { return (B) this; }
        public B setGMAdSlotGDTOption(GMAdOptionUtil.Option option) { return (B) this; }
        public B setUserID(String userId) { return (B) this; }
        public B setOrientation(int orientation) { return (B) this; }
        public B setVolume(float volume) { return (B) this; }
        public B setMuted(boolean muted) { return (B) this; }
        public B setUseSurfaceView(boolean useSurfaceView) { return (B) this; }
        public B setAdStyleType(int adStyleType) { return (B) this; }
        public B setAdCount(int adCount) { return (B) this; }
        public B setBannerSize(int bannerSize) { return (B) this; }
        public B setAllowShowCloseBtn(boolean allow) { return (B) this; }

        public B setImageAdSize(int width, int height) {
            this.width = width;
            this.height = height;
            return (B) this;
        }

        public B setRewardName(String rewardName) {
            this.rewardName = rewardName;
            return (B) this;
        }

        public B setRewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
            return (B) this;
        }

        protected <S extends GMAdSlotBase> S fill(S slot) {
            slot.width = width;
            slot.height = height;
            slot.rewardName = rewardName;
            slot.rewardAmount = rewardAmount;
            return slot;
        }
    }
}
