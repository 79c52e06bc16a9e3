/*
 * Shared base for the ad managers. It holds the activity, script event name, callback, parent
 * layout and slot id that subclasses use, holds back loading until the mediation config is
 * available, and packs every ad event into JSON for the script. Subclasses override loadAd, which
 * loadConfig calls either at once or from the config callback. Every sendToScript overload ends in
 * the three-argument form, which builds {slotId, adEvent, adMsg, adError} and hands it to
 * nativeStatusCallback under eventName, so that callback must be set before any event fires.
 */
package com.cocos.game.adManager;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.cocos.game.callback.NativeStatusCallback;
import com.cocos.game.helper.DeviceHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class AdBaseManager  {
    private static final String TAG = AdBaseManager.class.getSimpleName();
    public Activity activity;
    public String eventName;
    public NativeStatusCallback nativeStatusCallback;

    public FrameLayout parentFrameLayout;

    public String slotId;

    public Activity getActivity() {
        return activity;
    }

    public String getEventName() {
        return eventName;
    }

    public NativeStatusCallback getNativeStatusCallback() {
        return nativeStatusCallback;
    }

    public FrameLayout getParentFrameLayout() {
        return parentFrameLayout;
    }

    public String getSlotId() {
        return slotId;
    }


    //加载广告。
    public  void loadConfig(){
        // When DeviceHelper reports the app status as off, nothing loads and the script receives
        // no event.
        if(!DeviceHelper.shared().getAppStatus()){
            return;
        }
        //当前config配置如果存在，可以直接进行广告加载
        if (GMMediationAdSdk.configLoadSuccess()) {
            Log.e(TAG, "load ad 当前config配置存在，直接加载广告");
            loadAd();
        } else { //config配置不存在，注册config加载回调
            Log.e(TAG, "load ad 当前config配置不存在，正在请求config配置....");
            // In this branch loadAd runs later, when the config callback fires, rather than inside
            // this call.
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    loadAd();
                }
            });
        }
    }

    /**
     * Empty here; each subclass supplies its own request.
     */
    public void loadAd(){}

    public void sendToScript(String event){
        sendToScript(event,null, null);
    }
    public void sendToScript(String event, String msg){
        sendToScript(event, msg, null);
    }
    //发送激励奖励信息
    public void sendToScript(String event, RewardItem item){
        // The reward JSON is passed on as a string, so it reaches the script as text in adMsg,
        // nested inside the outer JSON.
        try{
            JSONObject data = new JSONObject();
            data.put("isVerify", item.rewardVerify());
            data.put("amount", item.getAmount());
            data.put("rewardName", item.getRewardName());
            data.put("customData", item.getCustomData());
            sendToScript(event, data.toString());
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
    //error 不传为null
    public  void sendToScript(String event, String msg,AdError error){
        // Errors are logged at error level; plain events are logged at debug level, with the
        // message when one is present.
        if(error != null) {
            Log.e(TAG, eventName + ": adEvent:" + event + " error:" + error.toString());
        }else if(msg == null){
            Log.d(TAG, eventName + ": adEvent:" + event);
        }else{
            Log.d(TAG, eventName + ": adEvent:" + event + " msg:" + msg);
        }
       try{
           JSONObject data = new JSONObject();
           data.put("slotId", slotId);
           data.put("adEvent", event);
           // A null msg leaves the adMsg key out entirely instead of sending a null value.
           if(msg != null) {
               data.put("adMsg", msg);
           }
           if(error != null) {
               JSONObject errorJson = new JSONObject();
               errorJson.put("code", error.code);
               errorJson.put("message", error.message);
               errorJson.put("thirdSdkErrorCode", error.thirdSdkErrorCode);
               errorJson.put("thirdSdkErrorMessage", error.thirdSdkErrorMessage);
               // The error object is stored as a string, not a nested object, so the script has to
               // parse adError a second time.
               data.put("adError", errorJson.toString());
           }
           // The whole payload goes to the callback as one string, tagged with this manager's
           // eventName.
           nativeStatusCallback.sendToScript(eventName,data.toString());
       }catch (JSONException e){
           e.printStackTrace();
       }

    }

    //设置activity
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    //设置广告EventName
    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    //设置回调监听class
    public void setNativeStatusCallback(NativeStatusCallback nativeStatusCallback) {
        this.nativeStatusCallback = nativeStatusCallback;
    }

    //设置广告的父布局。
    public void setParentFrameLayout(FrameLayout parentFrameLayout) {
        this.parentFrameLayout = parentFrameLayout;
    }
    /**
     * 更新广告id
     * @param slotId 广告id
     */
    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }


}
