/*
 * Queues and shows interstitial full-screen ads for one slot and forwards every load, show and
 * playback event through sendToScript. onPreload stores the slot id and reward settings and then
 * calls loadConfig. loadAd builds a request from those fields with a fixed 600x600 image size,
 * half volume and orientation 1. Loaded ads wait in adList, capped at three. onShowAd plays the
 * head but leaves it queued, and onDestroy destroys and removes it. shared() lazily creates the
 * single instance that all calls go through.
 */
package com.cocos.game.adManager;

import android.support.annotation.f0;
import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

import java.util.ArrayList;

import org.json.JSONObject;

public class AdInterstitialFullManager extends AdBaseManager {
    private static final String TAG = AdInterstitialFullManager.class.getSimpleName();

    private static AdInterstitialFullManager _instance;
    /**
     * Oldest-first queue of ready ads; index 0 is shown by onShowAd and removed by onDestroy, and
     * the size is kept at three or less.
     */
    private ArrayList<GMInterstitialFullAd> adList = new ArrayList<>();
    private String userId;
    private String rewardName;
    private int rewardAmount;




    public static AdInterstitialFullManager shared() {
        if (_instance == null) {
            _instance = new AdInterstitialFullManager();
        }
        return _instance;
    }

    public void loadAd() {
        // Final local so the callback below acts on this particular ad rather than whichever ad
        // the queue holds when the callback runs.
        final GMInterstitialFullAd interstitialFullAd = new GMInterstitialFullAd(activity, slotId);
        GMAdSlotInterstitialFull adSlot = new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setImageAdSize(600, 600)
                .setVolume(0.5f)
                .setUserID(userId) //用户id
                .setRewardName(rewardName) //奖励名称
                .setRewardAmount(rewardAmount)
                .setOrientation(1)
                .build();


        Log.e(TAG, "hyw-adRequest-insert-full");
        interstitialFullAd.loadAd(adSlot, new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullLoadFail(@f0 AdError adError) {
                sendToScript("onInterstitialFullLoadFail", null, adError);
            }

            @Override
            public void onInterstitialFullAdLoad() {
                // With the queue full, the new ad is destroyed instead of added. For example,
                // three queued plus one more load leaves three, and "3" is reported.
                if (adList.size() < 3) {
                    adList.add(interstitialFullAd);
                } else {
                    interstitialFullAd.destroy();
                }
                // The count sent after a load is the queue size, not a success flag, so script can
                // tell how many ads are ready.
                sendToScript("onInterstitialFullAdLoad", "" + adList.size());
            }

            @Override
            public void onInterstitialFullCached() {
                sendToScript("onInterstitialFullCached", "" + adList.size());
            }
        });
    }

    public void onDestroy() {
        // Only the oldest ad is released per call. With an empty queue nothing happens except
        // reporting "0".
        if (adList.size() > 0 && adList.get(0) != null) {
            adList.remove(0).destroy();
        }

        sendToScript("onDestroy", "" + adList.size());
    }

    public void onPreload(JSONObject message) {
        slotId = message.optString("slotId");
        // Missing keys fall back to userId "0", rewardName "0" and rewardAmount 0. A missing
        // slotId gives an empty string from optString.
        userId = message.optString("userId", "0");
        rewardName = message.optString("rewardName", "0");
        rewardAmount = message.optInt("rewardAmount", 0);

        loadConfig();
    }

    public void onShowAd() {
        // An empty queue is reported as a show failure without an error object, and the method
        // returns before any ad is touched.
        if (adList.size() == 0) {
            sendToScript("onInterstitialFullShowFail");

            return;
        }

        final GMInterstitialFullAd interstitialFullAd = adList.get(0);
        // Set before showAd so that events from this showing go to script. The same ad object is
        // shown again on a later call unless onDestroy has removed it first.
        interstitialFullAd.setAdInterstitialFullListener(new GMInterstitialFullAdListener() {
            @Override
            public void onInterstitialFullShowFail(@f0 AdError adError) {
                sendToScript("onInterstitialFullShowFail", null, adError);
            }

            @Override
            public void onAdOpened() {
                sendToScript("onAdOpened");
            }

            @Override
            public void onAdLeftApplication() {
                sendToScript("onAdLeftApplication");
            }

            @Override
            public void onInterstitialFullClosed() {
                sendToScript("onInterstitialFullClosed");
            }

            @Override
            public void onInterstitialFullShow() {
                sendToScript("onInterstitialFullShow");
            }

            @Override
            public void onInterstitialFullClick() {
                sendToScript("onInterstitialFullClick");
            }

            @Override
            public void onVideoError() {
                sendToScript("onVideoError");
            }

            @Override
            public void onVideoComplete() {
                sendToScript("onVideoComplete");
            }

            @Override
            public void onSkippedVideo() {
                sendToScript("onSkippedVideo");
            }

            @Override
            public void onRewardVerify(@f0 RewardItem rewardItem) {
                sendToScript("onRewardVerify", rewardItem);
            }
        });

        Log.e(TAG, "hyw-adRequest-insert-full");
        interstitialFullAd.showAd(activity);
        // Any exception while reading the ecpm is caught and logged, and "0" is sent instead, so
        // script still gets exactly one onGetAdCpm per show.
        try {
            sendToScript("onGetAdCpm", interstitialFullAd.getShowEcpm().getPreEcpm());
        } catch (Exception e) {
            e.printStackTrace();
            sendToScript("onGetAdCpm", "0");
        }
    }
}
