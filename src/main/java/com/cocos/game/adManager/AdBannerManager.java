/*
 * Singleton that loads and shows banner ads for the game script. onPreload stores the slot id and
 * the requested rectangle; the inherited loadConfig then calls loadAd once the mediation config is
 * ready. Loaded banners wait in adList, at most three at a time. onShowAd inflates a fresh wrapper
 * layout into the parent frame, offsets it by the stored y and puts the first queued banner inside
 * it. onDestroy destroys that first banner and removes the layout. Every outcome goes through
 * sendToScript, and the activity and parent layout must be set before loading or showing.
 */
package com.cocos.game.adManager;

import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.cocos.game.helper.DeviceHelper;
import com.cssq.country.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class AdBannerManager extends AdBaseManager {
    private static AdBannerManager _instance = null;
    /**
     * The instance is created on the first call and returned on later ones, so adList and the
     * current layout persist between script requests.
     */
    public static AdBannerManager shared(){
        if(_instance == null){
            _instance = new AdBannerManager();
        }
        return _instance;
    }

    private static final String TAG = AdBannerManager.class.getSimpleName();
    private ArrayList<GMBannerAd> adList = new ArrayList<>();
    private View convertView;
    private int offX;
    private int offY;
    private int designWidth;
    private int designHeight;


    /**
     * Reads slotId and the adRect object, then starts loading; the width and height are converted
     * to dp only later, in loadAd.
     */
    public void onPreload(JSONObject msg){
        slotId = msg.optString("slotId");
        JSONObject adRect = msg.optJSONObject("adRect");
        offX = adRect.optInt("x");
        offY = adRect.optInt("y");
        designWidth = adRect.optInt("width");
        designHeight = adRect.optInt("height");

        loadConfig();

    }
    @Override
    public void loadAd(){
        GMBannerAd bannerAd = new GMBannerAd(activity, slotId);
        int adWidth = DeviceHelper.shared().px2dip(designWidth);//banner 广告位宽高,单位dp。传入到deviceHelper 做一次单位转换
        int adHeight = DeviceHelper.shared().px2dip(designHeight);
        GMAdSlotBanner adSlot = new GMAdSlotBanner.Builder().setBannerSize(6).setImageAdSize(adWidth, adHeight)
                .setAllowShowCloseBtn(true).build();
        Log.e(TAG, "hyw-adRequest-banner");
        // The callback captures this particular bannerAd, so each request only adds or destroys
        // its own instance.
        bannerAd.loadAd(adSlot, new GMBannerAdLoadCallback() {
            @Override
            public void onAdLoaded() {
                // A loaded banner beyond the third is destroyed, but the script still gets the
                // current count, which then stays at 3.
                if(adList.size() < 3){
                    adList.add(bannerAd);
                } else {
                    bannerAd.destroy();
                }
                sendToScript("onAdLoaded", "" + adList.size());
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdError adError) {
                // A failure leaves adList untouched; the script receives the SDK error code and
                // messages inside the adError JSON.
                sendToScript("onAdFailedToLoad",null, adError);
            }
        });

    }
    /**
     * Shows the oldest queued banner (index 0) without removing it; only onDestroy takes it out,
     * so repeated calls show the same banner again.
     */
    public void onShowAd(){
        if(adList.size() == 0){
            sendToScript("onAdError");
            return;
        }
        GMBannerAd bannerAd = adList.get(0);

        // Removing the earlier wrapper first means repeated shows leave only one banner layout in
        // the parent.
        if (convertView != null) {
            parentFrameLayout.removeView(convertView);
            convertView = null;
        }
        convertView = LayoutInflater.from(activity).inflate(R.layout.banner_layout, null);
        parentFrameLayout.addView(convertView);
        FrameLayout frameLayout = convertView.findViewById(R.id.banner_wrapper);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) frameLayout.getLayoutParams();
        // Only the top margin comes from the preload y; the wrapper's other layout values come
        // from the XML.
        params.topMargin = offY;
        frameLayout.setLayoutParams(params);

        Log.e(TAG, "hyw-adRequest-banner");
        View bannerView = bannerAd.getBannerView();
        // A null banner view is only logged; the empty wrapper layout stays attached and the
        // script receives no event.
        if (bannerView == null) {
            Log.e(TAG, "bannerView is null");
        } else {
            // The listener is set on every show and replaces the earlier one on the same banner.
            bannerAd.setAdBannerListener(new GMBannerAdListener() {
                @Override
                public void onAdShow() {
                    // If reading the show ecpm throws, onAdShow is still sent, with "0".
                    String ecpm = "0";
                    try {
                        ecpm = bannerAd.getShowEcpm().getPreEcpm();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    sendToScript("onAdShow", ecpm);
                }

                @Override
                public void onAdShowFail(@NonNull AdError adError) {
                    sendToScript("onAdShowFail", null, adError);
                }

                @Override
                public void onAdClicked() {
                    sendToScript("onAdClicked");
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
                public void onAdClosed() {
                    sendToScript("onAdClosed");
                }
            });
            // A banner shown before still sits in the earlier layout's wrapper.
            if (bannerView.getParent() != null) {
                ((ViewGroup) bannerView.getParent()).removeView(bannerView);
            }
            frameLayout.addView(bannerView);
        }



    }
    /**
     * Destroys and dequeues only the first banner, then removes the wrapper and reports how many
     * remain. With an empty queue it still removes the layout and reports "0"; with three queued
     * it reports "2".
     */
    public void onDestroy(){
        if(adList.size() > 0){
            GMBannerAd bannerAd = adList.get(0);
            if(bannerAd != null){
                adList.remove(0);
                bannerAd.destroy();
            }
        }

        if (convertView != null) {
            parentFrameLayout.removeView(convertView);
            convertView = null;
        }
        sendToScript("onDestroy", "" + adList.size());
    }
}
