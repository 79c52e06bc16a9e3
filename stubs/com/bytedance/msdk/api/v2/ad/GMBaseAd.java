/*
 * Stand-in for the ad SDK (com.bytedance.msdk), which is not served: no network, no auction, no
 * real creatives. Every ad answers its load on the main looper: an empty slot id fails with an
 * AdError, any other slot loads. A creative is a plain coloured view that reports its show once it
 * is attached to a window; full-screen ads report their show when asked to show.
 */
package com.bytedance.msdk.api.v2.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBase;

import java.util.function.Consumer;

public class GMBaseAd {
    public static final int ERROR_CODE_EMPTY_SLOT_ID = 1;
    protected final Activity activity;
    protected final String adUnitId;
    protected GMAdSlotBase adSlot;

    public GMBaseAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    protected void load(GMAdSlotBase slot, Runnable onLoaded, Consumer<AdError> onFailed) {
        adSlot = slot;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                onFailed.accept(new AdError(ERROR_CODE_EMPTY_SLOT_ID, "slot id is empty"));
            } else {
                onLoaded.run();
            }
        });
    }

    protected View newCreative(Runnable onShow) {
        View view = new View(activity);
        view.setBackgroundColor(Color.rgb(0xf2, 0xb1, 0x34));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                onShow.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    /** Releases the ad; here nothing is held for it, so the release is only logged. */
    public void destroy() {
        Log.i("GMMediationAdSdk", "destroy " + adUnitId);
    }

    /** No auction runs here, so the price of a shown ad is 0. */
    public GMAdEcpmInfo getShowEcpm() {
        return new GMAdEcpmInfo("0");
    }
}
