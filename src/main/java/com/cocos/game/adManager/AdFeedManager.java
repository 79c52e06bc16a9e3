/*
 * Singleton that loads native express ads and renders one into a layout held in the parent frame.
 * onPreload stores the slot id and rectangle and goes through loadConfig. loadAd first attaches a
 * hidden feed layout, then requests one ad and keeps at most three in adList. onShowAd sets
 * dislike, show, render and video listeners on the first stored ad and calls render. The layout
 * becomes visible only in onRenderSuccess, after the express view has been sized and added.
 * onMoveAd sets the height of the filler area above the ad, and onDestroy destroys the first ad
 * and removes the layout.
 */
package com.cocos.game.adManager;

import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.cocos.game.helper.DeviceHelper;
import com.cssq.country.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AdFeedManager extends AdBaseManager {
    private static final String TAG = AdFeedManager.class.getSimpleName();
    private static AdFeedManager _instance = null;
    /**
     * The instance is created on the first call and returned on later ones, so adList and
     * convertView persist between script requests.
     */
    public static AdFeedManager shared(){
        if(_instance == null){
            _instance = new AdFeedManager();
        }
        return _instance;
    }
    private ArrayList<GMNativeAd> adList = new ArrayList<>();
    //主动广告View
    private View convertView;
    private int offX;
    private int offY;
    private int designWidth;
    private int designHeight;

    /**
     * Works like the banner preload: the slot id and adRect are stored, and only the size is
     * converted, in loadAd.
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
    public void loadAd() {
        // The layout is attached, hidden, before the request is made, so onMoveAd can already
        // resize the filler before any ad shows.
        attachFeedLayout();

        GMUnifiedNativeAd unifiedNativeAd = new GMUnifiedNativeAd(activity, slotId);
        int adWidth = DeviceHelper.shared().px2dip(designWidth);//广告位宽高,单位dp。传入到deviceHelper 做一次单位转换
        int adHeight = DeviceHelper.shared().px2dip(designHeight);
        // Requests a single ad at the converted dp size, using the default per-network option
        // objects from GMAdOptionUtil.
        GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build()) // 百度平台配置
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build()) // 优量汇平台配置
                .setAdStyleType(1)
                .setImageAdSize(adWidth, adHeight)
                .setAdCount(1).build();
        Log.e(TAG, "hyw-adRequest-feed");

        unifiedNativeAd.loadAd(adSlot,new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull List<GMNativeAd> ads) {
                // An empty result is reported as a load failure with no error payload.
                if (ads == null || ads.isEmpty()) {
                    sendToScript("onAdLoadedFail");
                    return;
                }
                // With three ads already stored the new ad is destroyed, but the script still
                // gets the count.
                if(adList.size() < 3){
                    // Only the first ad of the returned list is kept or destroyed; once three are
                    // stored, the new one is destroyed, but the count is still sent.
                    adList.add(ads.get(0));
                } else {
                    ads.get(0).destroy();
                }
                sendToScript("onAdLoaded", "" + adList.size());

            }

            @Override
            public void onAdLoadedFail(@NonNull AdError adError) {
                Log.e(TAG, "hyw-adRequest-feed-loadFail-" + adError.code);

                // A load failure leaves adList and the hidden layout as they were.
                sendToScript("onAdLoadedFail",null, adError);
            }
        });
    }

    private void attachFeedLayout() {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.feed_layout, null);
            convertView.setVisibility(View.GONE);
            parentFrameLayout.addView(convertView);
        }
    }

    /**
     * Uses the oldest stored ad without removing it. An empty queue is reported as onRenderFail,
     * the same event a failed render sends.
     */
    public void onShowAd(){
        if(adList.size() == 0){
            sendToScript("onRenderFail");
            return;
        }
        final GMNativeAd feedAd = adList.get(0);
        // onDestroy removed the layout; an ad still stored renders into a new one.
        attachFeedLayout();
        // The dislike callback is set only when the ad offers one.
        if (feedAd.hasDislike()) {
            feedAd.setDislikeCallback(activity, new GMDislikeCallback() {
                @Override
                public void onShow() {
                    sendToScript("onShow");
                }

                @Override
                public void onSelected(int position, String value) {
                    sendToScript("onSelected",value);
                }

                @Override
                public void onCancel() {
                    sendToScript("onCancel");
                }

                @Override
                public void onRefuse() {
                    sendToScript("onRefuse");
                }
            });
        }

        // Listeners are set again on every show, replacing any earlier ones on the same ad.
        feedAd.setNativeAdListener(new GMNativeExpressAdListener() {

            @Override
            public void onAdShow() {
                try{
                    // If reading the ecpm throws, onAdShow is still sent, with "0".
                    sendToScript("onAdShow", feedAd.getShowEcpm().getPreEcpm());
                }catch (Exception e){
                    e.printStackTrace();
                    sendToScript("onAdShow", "0");
                }
            }

            @Override
            public void onAdClick() {
                sendToScript("onAdClick");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                sendToScript("onRenderFail");
            }

            @Override
            public void onRenderSuccess(float width, float height) {
                Log.e(TAG, "hyw-adEvent-renderSuccess");
                View expressView = feedAd.getExpressView();
                // The view is added only while the layout still exists; if onDestroy ran before
                // rendering finished, the result is dropped and no event is sent.
                if(expressView != null && convertView != null){
                    LinearLayout adContainer = convertView.findViewById(R.id.feed_adContainer);
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) adContainer.getLayoutParams(); //取广告容器当前的布局参数
                    // The render size arrives in dp and is converted to pixels with dip2px before
                    // it is applied to the container.
                    linearParams.height = DeviceHelper.shared().dip2px(height);
                    linearParams.width = DeviceHelper.shared().dip2px(width);
                    adContainer.setLayoutParams(linearParams);
                    adContainer.addView(expressView);
                    sendToScript("onRenderSuccess");
                    // The layout is made visible only after the view has been added, so it never
                    // shows an empty container.
                    convertView.setVisibility(View.VISIBLE);
                }
            }

        });
        feedAd.setVideoListener(new GMVideoListener() {
            @Override
            public void onVideoStart() {
                sendToScript("onVideoStart");
            }

            @Override
            public void onVideoPause() {
                sendToScript("onVideoPause");
            }

            @Override
            public void onVideoResume() {
                sendToScript("onVideoResume");
            }

            @Override
            public void onVideoCompleted() {
                sendToScript("onVideoCompleted");
            }

            @Override
            public void onVideoError(AdError adError) {
                // The video error details are not passed on; the script only learns the event
                // name.
                sendToScript("onVideoError");
            }
        });
        // Rendering reports back through the listener set above, so the listeners have to be in
        // place before this call.
        feedAd.render();
    }
    //按传入的topMargin调整广告上方填充区域的高度
    public void onMoveAd(JSONObject msg){
        // Without an attached layout the move is ignored.
        if(convertView == null){
            return;
        }
        LinearLayout adContainer = convertView.findViewById(R.id.fillContainer);
        Log.e(TAG, "MOVE PX:" + msg.optInt("topMargin"));
        Log.e(TAG, "MOVE dip:" + DeviceHelper.shared().px2dip(msg.optInt("topMargin")));
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) adContainer.getLayoutParams(); //取填充区域当前的布局参数
        // The topMargin value is used directly as the height, in pixels, with no conversion; the
        // two logs above show it in px and in dp.
        linearParams.height = msg.optInt("topMargin");
        adContainer.setLayoutParams(linearParams);
    }

    /**
     * Destroys only the first stored ad and removes the layout; the next loadAd or onShowAd
     * attaches a new hidden layout. The count sent is what remains, so two stored ads leave "1".
     */
    public void onDestroy(){
        if(adList.size() > 0){
            GMNativeAd ad = adList.get(0);
            if(ad != null){
                adList.remove(0);
                ad.destroy();
            }
        }

        if (convertView != null) {
            parentFrameLayout.removeView(convertView);
            convertView = null;
        }
        sendToScript("onDestroy", "" + adList.size());
    }

}
