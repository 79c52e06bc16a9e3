/*
 * Loads interstitial ads sized from design dimensions, keeps up to three ready in adList, and
 * shows the oldest, sending load and display events through sendToScript. onPreload records the
 * slot id and design width and height and then calls loadConfig. loadAd passes those dimensions
 * through DeviceHelper.px2dip to set the requested image size. onShowAd displays adList's head and
 * reports its ecpm. onDestroy then destroys that head and reports how many ads remain.
 */
package com.cocos.game.adManager;

import android.support.annotation.f0;
import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.cocos.game.helper.DeviceHelper;

import java.util.ArrayList;

import org.json.JSONObject;

public class AdInterstitialManager extends AdBaseManager {
    private static final String TAG = AdInterstitialManager.class.getSimpleName();

    private static AdInterstitialManager _instance;
    /**
     * Queue of loaded ads in arrival order, limited to three; the head is the ad that onShowAd
     * displays and onDestroy releases.
     */
    private ArrayList<GMInterstitialAd> adList = new ArrayList<>();
    /**
     * Width and height read from the preload message. They are 0 when the keys are absent, because
     * optInt without a default returns 0.
     */
    private int designWidth;
    private int designHeight;


    public static AdInterstitialManager shared() {
        if (_instance == null) {
            _instance = new AdInterstitialManager();
        }
        return _instance;
    }

    public void loadAd() {
        // Final so the anonymous callback keeps a reference to this ad and can queue or destroy it
        // on success.
        final GMInterstitialAd interstitialAd = new GMInterstitialAd(activity, slotId);
        // Sizes are recomputed on every load from the stored design values, so a new onPreload
        // changes the size of later requests only.
        int width = DeviceHelper.shared().px2dip(designWidth);
        int height = DeviceHelper.shared().px2dip(designHeight);
        GMAdSlotInterstitial adSlotInterstitial = new GMAdSlotInterstitial.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setImageAdSize(width, height)
                .setVolume(0.5f)
                .build();


        Log.e(TAG, "hyw-adRequest-insert");
        interstitialAd.loadAd(adSlotInterstitial, new GMInterstitialAdLoadCallback() {
            @Override
            public void onInterstitialLoad()  {
                Log.e(TAG, "hyw-adRequest-insert-load-success");
                // Adds the ad only while fewer than three are queued; otherwise the fresh ad is
                // destroyed and the reported count stays at 3.
                if (adList.size() < 3) {
                    adList.add(interstitialAd);
                } else {
                    interstitialAd.destroy();
                }
                sendToScript("onInterstitialLoad", "" + adList.size());
            }

            @Override
            public void onInterstitialLoadFail(@f0 AdError adError) {
                // The error code is written to the log before the error object is sent to script.
                Log.e(TAG, "hyw-adRequest-insert-loadFail-" + adError.code);
                sendToScript("onInterstitialLoadFail", null, adError);
            }
        });
    }

    public void onDestroy() {
        // Empty queue: reports 0 and returns without touching the list.
        if (adList.size() == 0) {
            sendToScript("onDestroy", "" + adList.size());

            return;
        }

        // A null head is skipped and stays in the list, so the reported count does not drop in
        // that case.
        if (adList.get(0) != null) {
            adList.remove(0).destroy();
        }

        sendToScript("onDestroy", "" + adList.size());
    }

    public void onPreload(JSONObject message) {
        slotId = message.optString("slotId");
        designWidth = message.optInt("width");
        designHeight = message.optInt("height");

        loadConfig();
    }

    public void onShowAd() {
        // Reports a show failure with no error object when no ad is ready.
        if (adList.size() == 0) {
            sendToScript("onInterstitialShowFail");

            return;
        }

        final GMInterstitialAd interstitialAd = adList.get(0);
        // The listener is bound right before showAd. The shown ad remains at index 0, so it is not
        // freed until onDestroy is called.
        interstitialAd.setAdInterstitialListener(new GMInterstitialAdListener() {
            @Override
            public void onInterstitialShowFail(@f0 AdError adError) {
                Log.e(TAG, "hyw-adEvent-insert-showFail-" + adError.code);
                sendToScript("onInterstitialShowFail", null, adError);
            }

            @Override
            public void onInterstitialShow() {
                Log.e(TAG, "hyw-adEvent-insert-show");
                sendToScript("onInterstitialShow");
            }

            @Override
            public void onInterstitialClosed() {
                Log.e(TAG, "hyw-adEvent-insert-close");
                sendToScript("onInterstitialClosed");
            }

            @Override
            public void onInterstitialAdClick() {
                sendToScript("onInterstitialAdClick");
            }

            @Override
            public void onAdOpened() {
                Log.e(TAG, "hyw-adEvent-insert-opened");
                sendToScript("onAdOpened");
            }

            @Override
            public void onAdLeftApplication() {
                sendToScript("onAdLeftApplication");
            }
        });

        interstitialAd.showAd(activity);


        // Reading the ecpm is wrapped so that an exception is logged and "0" is sent instead,
        // rather than breaking out of onShowAd.
        try {
            sendToScript("onGetAdCpm", interstitialAd.getShowEcpm().getPreEcpm());
        } catch (Exception e) {
            e.printStackTrace();
            sendToScript("onGetAdCpm", "0");
        }
    }
}
