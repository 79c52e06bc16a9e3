/*
 * Runs splash ads on the script's behalf. onPreload stores the slot id and the design size from
 * the script's adRect, then calls the base class's loadConfig. loadAd is the override that sends
 * the SDK request and queues each ad that loads. onShowAd shows the head of adList inside a fresh
 * FrameLayout added to parentFrameLayout. onDestroy destroys that head and detaches the container.
 * adList and convertView are shared by the three steps, so a show followed by a destroy always
 * acts on the same ad and the same view.
 */
package com.cocos.game.adManager;

import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.cocos.game.helper.DeviceHelper;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Keeps up to three loaded splash ads; the first one in the list is always the one shown and the
 * one removed on destroy.
 */
public class AdSplashManager extends AdBaseManager {
    /**
     * Created on first use and kept for the process; the tests clear _instance through reflection
     * after each run.
     */
    private static AdSplashManager _instance = null;
    public static AdSplashManager shared(){
        if(_instance == null){
            _instance = new AdSplashManager();
        }
        return _instance;
    }

    private static final String TAG = AdSplashManager.class.getSimpleName();
    /**
     * Holds at most three ads; index 0 is the one shown and the first one destroyed.
     */
    private ArrayList<GMSplashAd> adList = new ArrayList<>();
    /**
     * The container currently attached to parentFrameLayout, or null when none is attached.
     */
    private FrameLayout convertView;
    /**
     * Pixel size from the script; it is converted to dp on every load, so a density change is
     * picked up by the next request.
     */
    private int designWidth;
    private int designHeight;

    public void onPreload(JSONObject msg){
        slotId = msg.optString("slotId");
        // The message must carry adRect. optJSONObject yields null without it, and the next line
        // would then throw.
        JSONObject adRect = msg.optJSONObject("adRect");
        designWidth = adRect.optInt("width");
        designHeight = adRect.optInt("height");

        loadConfig();
    }
    @Override
    public void loadAd(){
        GMSplashAd splashAd = new GMSplashAd(activity, slotId);
        // px2dip divides by the display density and rounds half up. At density 2, a width of 600
        // gives 600 / 2 + 0.5 = 300.5, truncated to 300 dp.
        int adWidth = DeviceHelper.shared().px2dip(designWidth);
        int adHeight = DeviceHelper.shared().px2dip(designHeight);
        GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder().setImageAdSize(adWidth, adHeight).build();
        Log.e(TAG, "hyw-adRequest-splash");
        splashAd.loadAd(adSlot, new GMSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadSuccess() {
                // A load beyond three destroys the new ad rather than an old one and still reports
                // the count. Four loads report 1, 2, 3, 3.
                if(adList.size() < 3){
                    adList.add(splashAd);
                } else {
                    splashAd.destroy();
                }
                sendToScript("onSplashAdLoadSuccess", "" + adList.size());
            }

            @Override
            public void onSplashAdLoadFail(@NonNull AdError adError) {
                // The AdError goes to the script as its adError field; an empty slot id arrives
                // there with code 1.
                sendToScript("onSplashAdLoadFail", null, adError);
            }
        });
    }
    public void onShowAd(){
        // With nothing loaded, nothing is attached and the script only gets onAdShowFail.
        if(adList.size() == 0){
            sendToScript("onAdShowFail");
            return;
        }
        // The ad is not removed here, so a second show without onDestroy shows the same ad again.
        GMSplashAd splashAd = adList.get(0);

        // Only one splash container is attached at a time; any earlier one is removed first.
        if (convertView != null) {
            parentFrameLayout.removeView(convertView);
        }
        convertView = new FrameLayout(activity);
        parentFrameLayout.addView(convertView);
        splashAd.setAdSplashListener(new GMSplashAdListener() {
            @Override
            public void onAdShow() {
                // Reported as "0" whenever reading the eCPM throws, which is what the tests see
                // ("onAdShow:0").
                String ecpm = "0";
                try {
                    ecpm = splashAd.getShowEcpm().getPreEcpm();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sendToScript("onAdShow", ecpm);
            }
        });
        splashAd.showAd(convertView);
    }
    public void onDestroy(){
        if(adList.size() > 0){
            // remove(0) both drops the head and returns it for destroy. With one ad loaded, the
            // script then gets "onDestroy:0".
            adList.remove(0).destroy();
        }

        // The container is detached even when the list was already empty.
        if (convertView != null) {
            parentFrameLayout.removeView(convertView);
            convertView = null;
        }
        sendToScript("onDestroy", "" + adList.size());
    }
}
