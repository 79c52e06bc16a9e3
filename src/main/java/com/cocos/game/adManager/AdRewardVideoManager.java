/*
 * Loads rewarded video ads, keeps up to three in adList, and shows the oldest, relaying load,
 * playback and reward events through sendToScript. onPreload stores slot, user, orientation and
 * reward settings and then calls loadConfig. loadAd requests a muted, zero-volume video with these
 * settings and surface view turned off. onShowAd attaches the event listener, starts playback of
 * the head, and reports the ecpm about 100 ms later on parentFrameLayout. onDestroy releases the
 * head once the caller is done with it.
 */
package com.cocos.game.adManager;

import android.support.annotation.f0;
import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.ArrayList;

import org.json.JSONObject;

public class AdRewardVideoManager extends AdBaseManager {
    private static final String TAG = AdRewardVideoManager.class.getSimpleName();

    private static AdRewardVideoManager _instance;
    /**
     * Ready-to-show ads, oldest first, never more than three; onShowAd reads index 0 and onDestroy
     * removes it.
     */
    private ArrayList<GMRewardAd> adList = new ArrayList<>();
    private String userId;
    private int orientation;
    private String rewardName;
    private int rewardAmount;


    public static AdRewardVideoManager shared() {
        if (_instance == null) {
            _instance = new AdRewardVideoManager();
        }
        return _instance;
    }

    public void loadAd() {
        // Final so the callback can queue or destroy exactly this ad after it loads.
        final GMRewardAd rewardAd = new GMRewardAd(activity, slotId);
        // Requests muted playback at volume 0; the reward name, amount, user id and orientation
        // come from the last onPreload.
        GMAdSlotRewardVideo  adSlotRewardVideo = new GMAdSlotRewardVideo.Builder()
                .setMuted(true)
                .setVolume(0f)
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setRewardName(rewardName) //奖励的名称
                .setRewardAmount(rewardAmount)  //奖励的数量
                .setUserID(userId)//用户id
                .setUseSurfaceView(false)
                .setOrientation(orientation)//期望视频播放的方向
                .build();




        Log.e(TAG, "hyw-adRequest-video");
        rewardAd.loadAd(adSlotRewardVideo, new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoLoadFail(@f0 AdError adError) {
                Log.e(TAG, "hyw-adRequest-video-loadFail-" + adError.code);
                sendToScript("onRewardVideoLoadFail", null, adError);
            }

            @Override
            public void onRewardVideoAdLoad() {
                // Bounds the queue. A load that arrives when three ads are waiting is destroyed
                // immediately, and 3 is still reported.
                if (adList.size() < 3) {
                    adList.add(rewardAd);
                } else {
                    rewardAd.destroy();
                }
                sendToScript("onRewardVideoAdLoad", "" + adList.size());
            }

            @Override
            public void onRewardVideoCached() {
                // Reports the current queue size, which already includes this ad if it was added
                // by the load callback.
                sendToScript("onRewardVideoCached", "" + adList.size());
            }
        });
    }

    public void onDestroy() {
        // Removes and destroys one ad from the head. On an empty queue it only reports 0, and a
        // null head is left where it is.
        if (adList.size() > 0 && adList.get(0) != null) {
            adList.remove(0).destroy();
        }

        sendToScript("onDestroy", "" + adList.size());
    }

    public void onPreload(JSONObject message) {
        slotId = message.optString("slotId");
        // Defaults apply to absent keys: userId "0", orientation 1, rewardName "0", rewardAmount
        // 0. A missing slotId becomes "".
        userId = message.optString("userId", "0");
        orientation = message.optInt("orientation", 1);
        rewardName = message.optString("rewardName", "0");
        rewardAmount = message.optInt("rewardAmount", 0);

        loadConfig();
    }

    public void onShowAd() {
        // No queued ad means an immediate show-failure event with no error object.
        if (adList.size() == 0) {
            sendToScript("onRewardedAdShowFail");

            return;
        }

        final GMRewardAd rewardAd = adList.get(0);
        // Every playback and reward event from this showing is logged and forwarded.
        // onRewardVerify passes the RewardItem object through to sendToScript.
        rewardAd.setRewardAdListener(new GMRewardedAdListener() {
            @Override
            public void onRewardedAdShowFail(@f0 AdError adError) {
                Log.e(TAG, "hyw-adEvent-video-showFail-" + adError.code);
                sendToScript("onRewardedAdShowFail", null, adError);
            }

            @Override
            public void onRewardedAdShow() {
                Log.e(TAG, "hyw-adEvent-video-show");
                sendToScript("onRewardedAdShow");
            }

            @Override
            public void onRewardedAdClosed() {
                Log.e(TAG, "hyw-adEvent-video-close");
                sendToScript("onRewardedAdClosed");
            }

            @Override
            public void onRewardClick() {
                Log.e(TAG, "hyw-adEvent-video-click");
                sendToScript("onRewardClick");
            }

            @Override
            public void onRewardVerify(@f0 RewardItem rewardItem) {
                Log.e(TAG, "hyw-adEvent-video-reward");
                sendToScript("onRewardVerify", rewardItem);
            }

            @Override
            public void onVideoComplete() {
                Log.e(TAG, "hyw-adEvent-video-complete");
                sendToScript("onVideoComplete");
            }

            @Override
            public void onVideoError() {
                Log.e(TAG, "hyw-adEvent-video-error");
                sendToScript("onVideoError");
            }

            @Override
            public void onSkippedVideo() {
                Log.e(TAG, "hyw-adEvent-video-skip");
                sendToScript("onSkippedVideo");
            }
        });

        // Starts playback of the head ad. The ad is not removed here, so onDestroy is what
        // advances the queue.
        rewardAd.showRewardAd(activity);

        // The ecpm is read 100 ms after the show call via a Runnable posted to parentFrameLayout.
        // Any exception inside the Runnable sends "0", so one onGetAdCpm is still sent.
        this.parentFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    sendToScript("onGetAdCpm", rewardAd.getShowEcpm().getPreEcpm());
                } catch (Exception e) {
                    e.printStackTrace();
                    sendToScript("onGetAdCpm", "0");
                }
            }
        }, 100);
    }
}
