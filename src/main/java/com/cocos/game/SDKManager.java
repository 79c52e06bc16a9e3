/*
 * Bridges the Cocos script layer to native Android services. Script events arrive through
 * JsbBridge, are looked up by name in callbackHashMap, and end in onOptNative. From there the code
 * runs permission checks, device and channel queries, file hashing, cache clearing, analytics,
 * IWXAPI login and sharing, and the seven ad manager singletons. Every reply goes back through the
 * single nativeStatusCallback, which the ad managers also hold. init(activity) must run first: it
 * stores the Activity the handlers use, clears the hot-update folder on a version change, attaches
 * the ad managers and launch image to the game's FrameLayout, and fills the callback map before
 * installing the bridge callback.
 */
package com.cocos.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.cocos.game.adManager.AdBannerManager;
import com.cocos.game.adManager.AdFeedManager;
import com.cocos.game.adManager.AdFullVideoManager;
import com.cocos.game.adManager.AdInterstitialFullManager;
import com.cocos.game.adManager.AdInterstitialManager;
import com.cocos.game.adManager.AdRewardVideoManager;
import com.cocos.game.adManager.AdSplashManager;
import com.cocos.game.callback.NativeStatusCallback;
import com.cocos.game.helper.DeviceHelper;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.JsbBridge;
import com.cssq.country.R;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SDKManager {
    private final String TAG = "SDKManager";

    private final String GameVersionCode = "1000005";
    /**
     * Package-visible because SDKManagerCallback posts work through manager.activity; it is null
     * until init sets it, so every handler needs init to have run.
     */
    Activity activity;
    private static SDKManager _instance = null;
    private String appClientId;
    private String appChannel;
    private String appProjectId;
    /**
     * Holds the last value read or written; getUserId rereads SharedPreferences on each call
     * rather than trusting this field.
     */
    private String userId;
    private IWXAPI wxApi;
    /**
     * Full-screen launch image created in initAdManagers; ShowLaunchImage and ClearLaunchImage
     * only toggle its visibility, so both need init to have run.
     */
    private ImageView imageView;

    /**
     * Maps each a_2 value string to the SDKManagerCallback for that command; registerCallbacks
     * fills it once and the JsbBridge callback installed in init reads it.
     */
    public HashMap<String, EventCallback> callbackHashMap = new HashMap<>();
    /**
     * Permission names from the last CheckAndroidPermissions or AskAndroidPermissions call.
     * onRequestPermissionsResult rechecks this field, so a Check call that arrives before the
     * system answers replaces the list that gets verified.
     */
    private List<String> permissions = new ArrayList<>();

    /**
     * Creates the instance lazily on the first call; every later call returns that same object, so
     * all callers share its fields, callback map and permission list.
     */
    public static SDKManager shared() {
        if (_instance == null) {
            _instance = new SDKManager();
        }
        return _instance;
    }

    /**
     * Builds an id from the type prefix and the current time in milliseconds: "web" becomes "web"
     * followed by the millisecond count, and a null type yields the count alone.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
    /**
     * Deletes a directory tree depth-first: it removes files and recurses into subdirectories
     * before deleting the directory itself, since File.delete cannot remove a directory that still
     * has entries. A null, missing or non-directory argument is ignored.
     */
    private void deleteDirWithFile(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        for (File file : dir.listFiles()) {
            if (file.isFile()) {
                Log.e(TAG, "DELETE FILE " + file.getPath());
                file.delete(); // 删除所有文件
            } else if (file.isDirectory())
                deleteDirWithFile(file); // 递规的方式删除文件夹
        }
        dir.delete();// 删除目录本身
    }
    /**
     * Returns the lowercase hex MD5 of a file, read in 1024-byte chunks, or null when the path is
     * not a regular file or any open, read or digest step throws. An MD5 digest is 16 bytes, so a
     * result has 32 characters.
     */
    private String getFileMD5(File file) {
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bytesToHexString(digest.digest());
    }
    public String getAppChannel() {
        return appChannel;
    }
    public String getAppClientId() {
        return appClientId;
    }
    public String getAppProjectId() {
        return appProjectId;
    }

    /**
     * Rereads the id saved by onUserId on each call, and returns "0" when none is stored or
     * reading throws, for example before init has set activity.
     */
    public String getUserId() {
        userId = "0";
        try {
            userId = activity.getSharedPreferences("UserInfo", Context.MODE_PRIVATE).getString("UserId", "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userId;
    }

    public IWXAPI getWxApi() {
        return wxApi;
    }

    /**
     * Forwards the key code to script as a decimal string, so KEYCODE_BACK (4) is sent as "4"; the
     * KeyEvent itself is not passed on.
     */
    public void onKeyDown(int keyCode, KeyEvent event) {
        nativeStatusCallback.sendToScript(a_2.OnKeyDown.value, keyCode+"");
    }
    /**
     * Calling this lifecycle hook, or the other empty ones below, has no effect.
     */
    public void onRestart() {

    }

    public void onStart() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onBackPressed() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Reports "success" if every requested permission is now granted. Otherwise, a single
     * permission that the user did not grant makes the result "error".
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // This checks the permissions field, not the method's permissions parameter, which shadows
        // it; requestCode is not inspected. If every stored name is already granted, the reply is
        // "success" regardless of grantResults.
        if (!checkSelfPermissions()) {
            boolean canceled = false;
            //验证是否许可权限
            for (int i = 0; i < grantResults.length; i++) {
                // Any denial is a cancel, whether or not the user chose "don't ask again".
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    canceled = true;
                    break;
                }
            }
            // An empty grantResults array leaves canceled false, so it is reported as "success".
            if (canceled) {
                nativeStatusCallback.sendToScript(a_2.AskAndroidPermissions.value, "error");
            } else {
                nativeStatusCallback.sendToScript(a_2.AskAndroidPermissions.value, "success");
            }
        } else {
            nativeStatusCallback.sendToScript(a_2.AskAndroidPermissions.value, "success");
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onLowMemory() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }


    /**
     * Order matters: activity is stored before checkReInstall and initAdManagers read it, and
     * registerCallbacks fills the map before JsbBridge.setCallback, so the first script event
     * already finds its entry.
     */
    public void init(Activity activity) {
        this.activity = activity;
        checkReInstall();

        initAdManagers();
        registerCallbacks();

        JsbBridge.setCallback(
                new JsbBridge.ICallback() {
                    @Override
                    public void onScript(String eventName, String restValue) {
                        // Script events are moved onto the UI thread here; SDKManagerCallback then
                        // posts a second runnable, so onOptNative runs one message later on the
                        // same thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The event name is the a_2 value string that registerCallbacks
                                // used as the key.
                                EventCallback eventCallback = SDKManager.shared().callbackHashMap.get(eventName);
                                // An empty payload reaches the handler as null; a payload that is
                                // not valid JSON is logged and dropped, and the handler is never
                                // called.
                                if(restValue.isEmpty()) {
                                    eventCallback.onTrigger(null);
                                } else {
                                    try {
                                        JSONObject jsonObject = new JSONObject(restValue);
                                        eventCallback.onTrigger(jsonObject);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }
                }
        );
    }

    /**
     * The response must be a SendAuth.Resp or the cast throws. On ERR_OK the script receives the
     * authorization code; any other error code, including a user cancel, becomes "error".
     */
    public void onWxLoginCallback(BaseResp baseResp) {
        SendAuth.Resp authResp = (SendAuth.Resp) baseResp;
        if (authResp.errCode == BaseResp.ErrCode.ERR_OK) {
            nativeStatusCallback.sendToScript(a_2.WxLogin.value, authResp.code);
        } else {
            nativeStatusCallback.sendToScript(a_2.WxLogin.value, "error");
        }
    }

    /**
     * Share responses follow the same pattern: only ERR_OK reports "success" and every other code
     * reports "error".
     */
    public void onWxShareCallback(BaseResp baseResp) {
        SendMessageToWX.Resp shareResp = (SendMessageToWX.Resp) baseResp;
        if (shareResp.errCode == BaseResp.ErrCode.ERR_OK) {
            nativeStatusCallback.sendToScript(a_2.OnShareApp.value, "success");
        } else {
            nativeStatusCallback.sendToScript(a_2.OnShareApp.value, "error");
        }
    }

    /**
     * Keeps channel only when it is exactly "001" to "004". Any other value, null included, is
     * replaced by the result of c.b.a.a.a_2.f on the application context, and a null or empty
     * result from that becomes "000". For example, "005" is never kept as given.
     */
    public void setAppChannel(String channel, CreatorApplication application) {
        if ("001".equals(channel) || "002".equals(channel) || "003".equals(channel) || "004".equals(channel)){
            appChannel = channel;
        } else {
            appChannel = c.b.a.a.a_2.f(application.getApplicationContext());
            if(appChannel == null || appChannel.isEmpty()) {
                appChannel = "000";
            }
        }
    }

    public void setAppClientId(String clientId) {
        appClientId = clientId;
    }

    public void setAppProjectId(String projectId) {
        appProjectId = projectId;
    }

    public void setWxApi(IWXAPI wxApi) {
        this.wxApi = wxApi;
    }

    //NOTE: native status callback define
    private NativeStatusCallback nativeStatusCallback = new NativeStatusCallback() {
        @Override
        public void sendToScript(String eventName, String params) {
            if (params == null) {
                JsbBridge.sendToScript(eventName);
            } else {
                JsbBridge.sendToScript(eventName, params);
            }
        }
    };

    /**
     * The default passed to getString equals the current constant, so a first run with nothing
     * stored clears nothing; only a stored, different value triggers onClearUpdateCache. The
     * current value is then written back with commit, which writes synchronously, so the next
     * launch sees it.
     */
    private void checkReInstall() {
        SharedPreferences sp = activity.getSharedPreferences("VersionCode", Context.MODE_PRIVATE);
        String oldVersionCode = sp.getString("GameVersionCode", GameVersionCode);
        if (!oldVersionCode.equals(GameVersionCode)) {
            onClearUpdateCache();
        }
        //NOTE: reset version code
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("GameVersionCode", GameVersionCode);
        editor.commit();
    }

    /**
     * Gives all seven ad managers the Activity and the shared callback. Only banner, feed, splash
     * and reward video also get the parent of the game surface view for their views. The cast
     * requires the Activity to be an AppActivity whose surface view sits directly in a
     * FrameLayout; otherwise it throws.
     */
    private void initAdManagers() {
        AdBannerManager.shared().setActivity(activity);
        AdFeedManager.shared().setActivity(activity);
        AdFullVideoManager.shared().setActivity(activity);
        AdInterstitialFullManager.shared().setActivity(activity);
        AdInterstitialManager.shared().setActivity(activity);
        AdRewardVideoManager.shared().setActivity(activity);
        AdSplashManager.shared().setActivity(activity);

        AdBannerManager.shared().setNativeStatusCallback(nativeStatusCallback);
        AdFeedManager.shared().setNativeStatusCallback(nativeStatusCallback);
        AdFullVideoManager.shared().setNativeStatusCallback(nativeStatusCallback);
        AdInterstitialFullManager.shared().setNativeStatusCallback(nativeStatusCallback);
        AdInterstitialManager.shared().setNativeStatusCallback(nativeStatusCallback);
        AdRewardVideoManager.shared().setNativeStatusCallback(nativeStatusCallback);
        AdSplashManager.shared().setNativeStatusCallback(nativeStatusCallback);

        FrameLayout frameLayout = ((FrameLayout) ((AppActivity) activity).getSurfaceView().getParent());
        AdBannerManager.shared().setParentFrameLayout(frameLayout);
        AdFeedManager.shared().setParentFrameLayout(frameLayout);
        AdSplashManager.shared().setParentFrameLayout(frameLayout);
        AdRewardVideoManager.shared().setParentFrameLayout(frameLayout);


        // Added after the surface view, so as a later FrameLayout child it draws on top of the
        // game until ClearLaunchImage hides it. CENTER_CROP fills the screen by keeping the aspect
        // ratio and cropping the edges.
        imageView = new ImageView(activity);
        imageView.setImageResource(R.mipmap.b);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );

        frameLayout.addView(imageView, params);
    }

    /**
     * True when every name in the permissions field is granted. An empty list returns true, so a
     * check with no names reports "success".
     */
    private boolean checkSelfPermissions() {
        for (int i = 0; i < permissions.size(); i++) {
            // 判断是否拥有权限
            if (ContextCompat.checkSelfPermission(activity, permissions.get(i)) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    /**
     * Masks each byte to 0..255 so negative bytes are not sign-extended, then pads single digits:
     * 0x0A gives "a", padded to "0a", and -1 masks to 255 and gives "ff". Returns null for a null
     * or empty array.
     */
    private String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * Replaces the stored list and asks the system for those permissions; the answer arrives in
     * onRequestPermissionsResult. A missing permissionList makes the loop throw, and the catch
     * still calls requestPermissions with whatever was added before the failure.
     */
    private void onAskAndroidPermissions(JSONObject jsonObject) {
        try {
            JSONArray jsonArray = jsonObject.optJSONArray("permissionList");
            permissions.clear();

            for (int i = 0; i < jsonArray.length(); i++) {
                permissions.add(jsonArray.get(i).toString());
            }

            requestPermissions();
        } catch (Exception e) {
            requestPermissions();
        }
    }

    /**
     * Reports "success" only when every listed name is already granted, and never prompts the
     * user. An empty list also gives "success", while a missing permissionList throws and gives
     * "error".
     */
    private void onCheckAndroidPermissions(JSONObject jsonObject) {
        try {
            JSONArray jsonArray = jsonObject.optJSONArray("permissionList");
            permissions.clear();

            for (int i = 0; i < jsonArray.length(); i++) {
                permissions.add(jsonArray.get(i).toString());
            }

            if (checkSelfPermissions()) {
                nativeStatusCallback.sendToScript(a_2.CheckAndroidPermissions.value, "success");
            } else {
                nativeStatusCallback.sendToScript(a_2.CheckAndroidPermissions.value, "error");
            }
        } catch (Exception e) {
            e.printStackTrace();
            nativeStatusCallback.sendToScript(a_2.CheckAndroidPermissions.value, "error");
        }
    }

    private void onClearCache() {
        deleteDirWithFile(new File(CocosHelper.getWritablePath()));
    }

    private void onClearLaunchImage() {
        imageView.setVisibility(View.GONE);
    }

    private void onClearUpdateCache() {
        deleteDirWithFile(new File(CocosHelper.getWritablePath() + "/@update"));
    }

    private void onCopyText(JSONObject jsonObject) {
        // A missing text key copies an empty string, since optString returns "" when the key is
        // absent.
        CocosHelper.copyTextToClipboard(jsonObject.optString("text"));
    }

    /**
     * Replies with the client id, the channel and two fixed key strings. JSONObject.put removes a
     * key whose value is null, so appClient or channel is absent from the reply if its setter was
     * never called.
     */
    private void onGetChannelInfo() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("appClient", appClientId);
            jsonObject.put("channel", appChannel);
            jsonObject.put("key1", "YOUR_KEY1");
            jsonObject.put("key2", "YOUR_KEY2");
            nativeStatusCallback.sendToScript(a_2.GetChannelInfo.value, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gathers package, device and app details into one JSON reply. projectId is omitted while
     * appProjectId is null, and a JSONException from any put drops the whole reply, so nothing is
     * sent.
     */
    private void onGetSystemInfo() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("packageName", activity.getPackageName());
            jsonObject.put("appName", DeviceHelper.shared().getAppName());
            jsonObject.put("deviceOS", "android");
            jsonObject.put("deviceModel", DeviceHelper.shared().getDeviceModel());
            jsonObject.put("deviceVersion", DeviceHelper.shared().getDeviceVersion());
            jsonObject.put("deviceBrand", DeviceHelper.shared().getDeviceBrand());
            jsonObject.put("deviceName", DeviceHelper.shared().getDeviceName());
            jsonObject.put("cpuCount", Runtime.getRuntime().availableProcessors());
            jsonObject.put("androidId", DeviceHelper.shared().getAndroidId());
            jsonObject.put("IMEI", DeviceHelper.shared().getIMEI());
            jsonObject.put("OAID", DeviceHelper.shared().getOAID());
            jsonObject.put("VAID", DeviceHelper.shared().getVAID());
            jsonObject.put("AAID", DeviceHelper.shared().getAAID());
            jsonObject.put("projectId", appProjectId);
            jsonObject.put("realChannel", DeviceHelper.shared().getRealChannel());
            jsonObject.put("appVersion", DeviceHelper.shared().getVersionName());
            jsonObject.put("appVersionCode", DeviceHelper.shared().getAppVersionCode());
            nativeStatusCallback.sendToScript(a_2.GetSystemInfo.value, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * UMConfigure.init runs only when DeviceHelper.getAppStatus() is true, with appChannel as the
     * channel. The IWXAPI is always created and registered with wxAppId, which is "" if the key is
     * missing. WxLogin and OnShareApp send through wxApi, so InitSdk must come first.
     */
    private void onInitSdk(JSONObject jsonObject) {
        if (DeviceHelper.shared().getAppStatus()) {
            Log.e(TAG, "hyw-thirdSdk-umeng-init");
            UMConfigure.init(activity, "YOUR_UMENG_APP_KEY", appChannel, UMConfigure.DEVICE_TYPE_PHONE, "");
        }

        String wxAppId = jsonObject.optString("wxAppId");
        wxApi = WXAPIFactory.createWXAPI(activity, wxAppId, true);
        wxApi.registerApp(wxAppId);
    }

    /**
     * Replies with the incoming object plus calcMd5: the hash of the file at storagePath, or
     * "error" when the file is missing, not a regular file or unreadable. For
     * {"storagePath":"/a/b.zip"} the reply is that same object with a 32-character calcMd5 added,
     * so every field the script sent comes back with it.
     */
    private void onMD5(JSONObject jsonObject) {
        String storagePath = jsonObject.optString("storagePath");
        File mFile = new File(storagePath);
        String md5 = "error";

        String calcMD5 = getFileMD5(mFile);
        if (calcMD5 != null) {
            md5 = calcMD5;
        }

        try {
            jsonObject.put("calcMd5", md5);
            nativeStatusCallback.sendToScript(a_2.MD5.value, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the toast only when DeviceHelper.isApkInDebug() is true; otherwise the command is
     * ignored.
     */
    private void onNativeToast(JSONObject jsonObject) {
        if (DeviceHelper.shared().isApkInDebug()) {
            String text = jsonObject.optString("text");
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        }
    }

    private void onShowLaunchImage() {
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * A missing or empty eventName sends nothing. Without an eventData object, the event is
     * recorded by name alone. With one, DeviceHelper.jsonToMap fills a map from a stack seeded
     * with that object, and the map goes to MobclickAgent.onEventObject.
     */
    private void onUMEvent(JSONObject jsonObject) {
        String mEventName = jsonObject.optString("eventName");

        if (mEventName.isEmpty()) {
            return;
        }
        JSONObject mEventData = jsonObject.optJSONObject("eventData");
        if (mEventData == null) {
            MobclickAgent.onEvent(activity, mEventName);
        } else {
            Stack<JSONObject> stack = new Stack<>();
            stack.push(mEventData);

            HashMap<String, Object> map = new HashMap<String, Object>();
            DeviceHelper.shared().jsonToMap(stack, map);
            MobclickAgent.onEventObject(activity, mEventName, map);
        }
    }

    /**
     * Stores userId, or "0" when the key is missing, under UserInfo/UserId with a synchronous
     * commit; getUserId reads it back.
     */
    private void onUserId(JSONObject jsonObject) {
        userId = jsonObject.optString("userId", "0");
        SharedPreferences sp = activity.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("UserId", userId);
        editor.commit();
    }

    /**
     * Sends a SendAuth request with the fixed scope list and state "none", and reports nothing
     * itself; onWxLoginCallback turns a SendAuth response into the WxLogin reply.
     */
    private void onWxLogin(JSONObject jsonObject) {
        SendAuth.Req authreq = new SendAuth.Req();
        authreq.scope = "snsapi_userinfo,snsapi_friend,snsapi_message,snsapi_contact";
        authreq.state = "none";
        wxApi.sendReq(authreq);
    }
    private void onWxLogout(JSONObject jsonObject) {

    }
    /**
     * Request code 1 is fixed, and onRequestPermissionsResult does not tell codes apart.
     */
    private void requestPermissions() {
        ActivityCompat.requestPermissions(activity, permissions.toArray(new String[permissions.size()]), 1);
    }

    /**
     * Runs one script command; SDKManagerCallbackRunnable calls it on the UI thread. Constants
     * with no case here, such as OnKeyDown, do nothing when a script sends them.
     */
    final void onOptNative(final a_2 command, final JSONObject jsonObject) {
        switch (command) {
            case GetChannelInfo:
                onGetChannelInfo();
                break;
            case GetSystemInfo:
                onGetSystemInfo();
                break;
            case CheckAndroidPermissions:
                onCheckAndroidPermissions(jsonObject);
                break;
            case AskAndroidPermissions:
                onAskAndroidPermissions(jsonObject);
                break;
            case MD5:
                onMD5(jsonObject);
                break;
            case InitSdk:
                onInitSdk(jsonObject);
                break;
            case WxLogin:
                onWxLogin(jsonObject);
                break;
            case WxLogout:
                onWxLogout(jsonObject);
                break;
            case OnShareApp:
                onShareApp(jsonObject);
                break;
            case UmengEvent:
                onUMEvent(jsonObject);
                break;
            case OnUserId:
                onUserId(jsonObject);
                break;
            case CopyText:
                onCopyText(jsonObject);
                break;
            case ClearCache:
                onClearCache();
                break;
            case ClearLaunchImage:
                onClearLaunchImage();
                break;
            case ShowLaunchImage:
                onShowLaunchImage();
                break;
            case NativeToast:
                onNativeToast(jsonObject);
                break;
            // Each ad manager is shared by its Load, Show and Remove commands, so eventName is set
            // to the current command's value before each call and the manager holds the name of
            // the command being run.
            case LoadBannerAD: {
                AdBannerManager.shared().eventName = command.value;
                AdBannerManager.shared().onPreload(jsonObject);
            }
            break;
            case LoadFeedExpressAD: {
                AdFeedManager.shared().eventName = command.value;
                AdFeedManager.shared().onPreload(jsonObject);
            }
            break;
            case LoadFullVideoAD: {
                AdFullVideoManager.shared().eventName = command.value;
                AdFullVideoManager.shared().onPreload(jsonObject);
            }
            break;
            case LoadInterstitialAD: {
                AdInterstitialManager.shared().eventName = command.value;
                AdInterstitialManager.shared().onPreload(jsonObject);
            }
            break;
            case LoadInterstitialFullAD: {
                AdInterstitialFullManager.shared().eventName = command.value;
                AdInterstitialFullManager.shared().onPreload(jsonObject);
            }
            break;
            case LoadRewardVideoAD: {
                AdRewardVideoManager.shared().eventName = command.value;
                AdRewardVideoManager.shared().onPreload(jsonObject);
            }
            break;
            case LoadSplashAD: {
                AdSplashManager.shared().eventName = command.value;
                AdSplashManager.shared().onPreload(jsonObject);
            }
            break;
            case ShowBannerAD: {
                AdBannerManager.shared().eventName = command.value;
                AdBannerManager.shared().onShowAd();
            }
            break;
            case ShowFeedExpressAD: {
                AdFeedManager.shared().eventName = command.value;
                AdFeedManager.shared().onShowAd();
            }
            break;
            case ShowFullVideoAD: {
                AdFullVideoManager.shared().eventName = command.value;
                AdFullVideoManager.shared().onShowAd();
            }
            break;
            case ShowInterstitialAD: {
                AdInterstitialManager.shared().eventName = command.value;
                AdInterstitialManager.shared().onShowAd();
            }
            break;
            case ShowInterstitialFullAD: {
                AdInterstitialFullManager.shared().eventName = command.value;
                AdInterstitialFullManager.shared().onShowAd();
            }
            break;
            case ShowRewardVideoAD: {
                AdRewardVideoManager.shared().eventName = command.value;
                AdRewardVideoManager.shared().onShowAd();
            }
            break;
            case ShowSplashAD: {
                AdSplashManager.shared().eventName = command.value;
                AdSplashManager.shared().onShowAd();
            }
            break;
            case RemoveBannerAD: {
                AdBannerManager.shared().eventName = command.value;
                AdBannerManager.shared().onDestroy();
            }
            break;
            case RemoveFeedExpressAD: {
                AdFeedManager.shared().eventName = command.value;
                AdFeedManager.shared().onDestroy();
            }
            break;
            case RemoveFullVideoAD: {
                AdFullVideoManager.shared().eventName = command.value;
                AdFullVideoManager.shared().onDestroy();
            }
            break;
            case RemoveInterstitialAD: {
                AdInterstitialManager.shared().eventName = command.value;
                AdInterstitialManager.shared().onDestroy();
            }
            break;
            case RemoveInterstitialFullAD: {
                AdInterstitialFullManager.shared().eventName = command.value;
                AdInterstitialFullManager.shared().onDestroy();
            }
            break;
            case RemoveRewardVideoAD: {
                AdRewardVideoManager.shared().eventName = command.value;
                AdRewardVideoManager.shared().onDestroy();
            }
            break;
            case RemoveSplashAD: {
                AdSplashManager.shared().eventName = command.value;
                AdSplashManager.shared().onDestroy();
            }
            break;
            // Unlike the other ad cases, this one does not set eventName, so AdFeedManager keeps
            // the name from its previous command.
            case MoveFeedExpressAD: {
                AdFeedManager.shared().onMoveAd(jsonObject);
            }
            break;
        }
    }

    /**
     * Returns without sending anything unless text, webUrl, imgUrl or imgPath is non-empty; a
     * title alone is not enough. The message is built on a new thread because imgUrl is fetched
     * over the network. Only an IOException is reported from here, as "error"; onWxShareCallback
     * produces the success reply.
     */
    private void onShareApp(JSONObject jsonObject) {
        final String title = jsonObject.optString("title");
        final String description = jsonObject.optString("description");
        final String text = jsonObject.optString("text");
        final String webUrl = jsonObject.optString("webUrl");
        final String imgUrl = jsonObject.optString("imgUrl");
        final String imgPath = jsonObject.optString("imgPath");
        final String extraMsg = jsonObject.optString("extraMsg");
        if (text.isEmpty() && webUrl.isEmpty() && imgUrl.isEmpty() && imgPath.isEmpty()) {
            return;
        }

        // optInt returns 0 when targetScene is missing.
        final int targetScene = jsonObject.optInt("targetScene");
        new Thread() {
            @Override
            public void run() {
                Bitmap bmp = null;
                WXMediaMessage msg = null;
                try {
                    String type = "";
                    msg = new WXMediaMessage();
                    msg.title = title;
                    msg.description = description;

                    if (!extraMsg.isEmpty()) {
                        msg.messageExt = extraMsg;
                    }

                    // imgUrl wins over imgPath, and imgPath is read only when the file exists.
                    // BitmapFactory returns null for data it cannot decode, which leaves bmp null
                    // and falls through to the text or web branch.
                    if (!imgUrl.isEmpty()) {
                        URL imageUrl = new URL(imgUrl);
                        try (InputStream in = imageUrl.openStream()) {
                            bmp = BitmapFactory.decodeStream(in);
                        }
                    } else if (!imgPath.isEmpty()) {
                        File imgFile = new File(imgPath);
                        if (imgFile.exists()) {
                            bmp = BitmapFactory.decodeFile(imgPath);
                        }
                    }

                    // A web URL takes priority as the media object: with both webUrl and an image,
                    // the page is shared, the image only supplies the thumbnail, and the
                    // transaction prefix is "web".
                    if (!webUrl.isEmpty()) {
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = webUrl;
                        msg.mediaObject = webpage;
                        type = "web";
                    }

                    // With no image and no page, a text object carries text or, if that is empty,
                    // title. For example, {"title":"T","imgPath":"/missing.png"} passes the early
                    // check, finds no file, and shares the text "T".
                    if (bmp == null) {
                        if (msg.mediaObject == null) {
                            WXTextObject textObject = new WXTextObject();
                            if (text.isEmpty()) {
                                textObject.text = title;
                            } else {
                                textObject.text = text;
                            }
                            msg.mediaObject = textObject;
                            type = "text";
                        }
                    } else {
                        // Without a page, the bitmap itself becomes the media object with prefix
                        // "img"; in both image cases a 150x150 filtered thumbnail fills thumbData.
                        if (msg.mediaObject == null) {
                            msg.mediaObject = new WXImageObject(bmp);
                            type = "img";
                        }
                        //NOTE: zoom picture size
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
                        bmp.recycle();
                        msg.thumbData = DeviceHelper.shared().bmpToByteArray(thumbBmp, true);
                    }

                    // type is always "web", "text" or "img" by this point, so the transaction
                    // looks like "img" followed by the current millisecond count.
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction(type);
                    req.message = msg;
                    req.scene = targetScene;
                    wxApi.sendReq(req);
                } catch (IOException e) {
                    e.printStackTrace();
                    nativeStatusCallback.sendToScript(a_2.OnShareApp.value, "error");
                }
            }
        }.start();
    }

    /**
     * Creates one SDKManagerCallback per a_2 constant, keyed by its value string; if two constants
     * shared a value, HashMap would keep only the last.
     */
    private void registerCallbacks() {
        for (a_2 command : a_2.values()) {
            callbackHashMap.put(command.value, new SDKManagerCallback(this, command));
        }
    }

    /**
     * Handler for one script event; it receives null when the script sent an empty payload.
     */
    public interface EventCallback {
        void onTrigger(JSONObject jsonObject);
    }


}
