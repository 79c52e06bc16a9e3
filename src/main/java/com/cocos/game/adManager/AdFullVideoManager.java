/*
 * Loads full-screen video ads into a small queue and plays the oldest one, reporting each load,
 * show and playback event through the inherited sendToScript. onPreload stores the slot and
 * request settings from a JSON message and then calls loadConfig. loadAd builds its request from
 * those fields, so each load uses the values from the latest onPreload. A successful load appends
 * to adList, up to three entries. onShowAd plays the head of adList without removing it, and
 * onDestroy later destroys and drops that head.
 */
package com.cocos.game.adManager;

import android.support.annotation.f0;
import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

import java.util.ArrayList;

import org.json.JSONObject;

public class AdFullVideoManager extends AdBaseManager {
    private static final String TAG = AdFullVideoManager.class.getSimpleName();

    private static AdFullVideoManager _instance;
    /**
     * FIFO of loaded ads that never holds more than three entries; index 0 is both the next ad
     * shown and the next ad destroyed.
     */
    private ArrayList<GMFullVideoAd> adList = new ArrayList<>();
    private String userId;
    private int orientation;
    private String rewardName;
    private int rewardAmount;




    public static AdFullVideoManager shared() {
        if (_instance == null) {
            _instance = new AdFullVideoManager();
        }
        return _instance;
    }

    public void loadAd() {
        // Declared final so the load callback adds or destroys exactly this request's ad object,
        // even when several loads are in flight.
        final GMFullVideoAd fullVideoAd = new GMFullVideoAd(activity, slotId);
        GMAdSlotFullVideo adSlotFullVideo = new GMAdSlotFullVideo.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setUserID(userId)
                .setOrientation(orientation)
                .setRewardName(rewardName)
                .setRewardAmount(rewardAmount)
                .build();
        Log.e(TAG, "hyw-adRequest-full");
        fullVideoAd.loadAd(adSlotFullVideo, new GMFullVideoAdLoadCallback() {
            @Override
            public void onFullVideoLoadFail(@f0 AdError adError) {
                sendToScript("onFullVideoLoadFail", null, adError);
            }

            @Override
            public void onFullVideoAdLoad() {
                // Caps the queue at three. With three already queued, a fourth successful load is
                // destroyed at once and the count sent stays 3.
                if (adList.size() < 3) {
                    adList.add(fullVideoAd);
                } else {
                    fullVideoAd.destroy();
                }
                sendToScript("onFullVideoAdLoad", "" + adList.size());
            }

            @Override
            public void onFullVideoCached() {
                sendToScript("onFullVideoCached", "" + adList.size());
            }
        });
    }

    public void onDestroy() {
        // Drops only the head. On an empty list nothing is destroyed and the count sent is 0, and
        // a null head is left in place.
        if (adList.size() > 0 && adList.get(0) != null) {
            adList.remove(0).destroy();
        }

        sendToScript("onDestroy", "" + adList.size());
    }

    public void onPreload(JSONObject message) {
        slotId = message.optString("slotId");
        // optString and optInt return the given defaults for missing keys. A message with only
        // slotId therefore yields userId "0", orientation 1, rewardName "0" and rewardAmount 0,
        // and a missing slotId becomes an empty string.
        userId = message.optString("userId", "0");
        orientation = message.optInt("orientation", 1);
        rewardName = message.optString("rewardName", "0");
        rewardAmount = message.optInt("rewardAmount", 0);

        loadConfig();
    }

    public void onShowAd() {
        // With nothing queued, a load-failure event with no error object is sent and nothing is
        // shown.
        if (adList.size() == 0) {
            sendToScript("onFullVideoLoadFail");

            return;
        }

        final GMFullVideoAd fullVideoAd = adList.get(0);
        // The listener is attached just before showing so this ad's playback events reach script.
        // The ad stays at the head of adList until onDestroy removes it.
        fullVideoAd.setFullVideoAdListener(new GMFullVideoAdListener() {
            @Override
            public void onFullVideoAdShowFail(@f0 AdError adError) {
                sendToScript("onFullVideoAdShowFail", null, adError);
            }

            @Override
            public void onFullVideoAdShow() {
                sendToScript("onFullVideoAdShow");
            }

            @Override
            public void onFullVideoAdClick() {
                sendToScript("onFullVideoAdClick");
            }

            @Override
            public void onFullVideoAdClosed() {
                sendToScript("onFullVideoAdClosed");
            }

            @Override
            public void onVideoComplete() {
                sendToScript("onVideoComplete");
            }

            @Override
            public void onVideoError() {
                sendToScript("onVideoError");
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

        Log.e(TAG, "hyw-adRequest-full");
        fullVideoAd.showFullAd(activity);
        // Sends the pre-show ecpm read from getShowEcpm right after the show call returns.
        sendToScript("onGetAdCpm", fullVideoAd.getShowEcpm().getPreEcpm());
    }

}
