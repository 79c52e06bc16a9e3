/*
 * Stand-in for the ad SDK (com.bytedance.msdk), which is not served: no network, no auction, no
 * real creatives. See GMBaseAd for how its ads load and show.
 */
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

/** An express ad: render() makes its view at the slot's size, which reports its show when attached. */
public class GMNativeAd extends GMBaseAd {
    private GMNativeExpressAdListener listener;
    private View expressView;

    GMNativeAd(Activity activity, String adUnitId, GMAdSlotNative adSlot) {
        super(activity, adUnitId);
        this.adSlot = adSlot;
    }

    /** The stand-in has no dislike dialog. */
    public boolean hasDislike() {
        return false;
    }

    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        this.listener = listener;
    }

    /** The stand-in's creative is no video, so it has nothing to tell this listener. */
    public void setVideoListener(GMVideoListener listener) {
    }

    public void render() {
        expressView = newCreative(listener::onAdShow);
        listener.onRenderSuccess(adSlot.getWidth(), adSlot.getHeight());
    }

    public View getExpressView() {
        return expressView;
    }
}
