package com.cocos.game.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Stack;

import org.json.JSONObject;

/**
 * Device and package facts for the script and the SDKs, read from the application context.
 */
public class DeviceHelper {
    private static final String TAG = "DeviceHelper";
    private static DeviceHelper _instance = null;
    private boolean appStatus;
    /**
     * Every getter that reads the context throws NullPointerException until setContext has been
     * called.
     */
    private Context context;

    /**
     * Lazy singleton without locking; expected to be used only from the main thread.
     */
    public static DeviceHelper shared() {
        if (_instance == null) {
            _instance = new DeviceHelper();
        }
        return _instance;
    }

    /**
     * This is false until setAppStatus is called. While it is false, an ad load sends the script
     * no reply at all.
     */
    public boolean getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(boolean appStatus) {
        this.appStatus = appStatus;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * This calls every getter, so it needs the context to be set.
     */
    public void initSystemInfo() {
        Log.d(TAG, "app " + getAppName() + " " + getVersionName() + "(" + getAppVersionCode() + ") debug:" + isApkInDebug()
                + " channel:" + getRealChannel() + " device " + getDeviceBrand() + " " + getDeviceModel() + " "
                + getDeviceName() + " android " + getDeviceVersion() + " androidId:" + getAndroidId());
    }

    public String getAppName() {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public boolean isApkInDebug() {
        // The flags are read on each call, so a change to FLAG_DEBUGGABLE at run time takes effect
        // at once.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public String getAndroidId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    public String getDeviceVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getDeviceBrand() {
        return Build.BRAND;
    }

    public String getDeviceName() {
        return Build.DEVICE;
    }

    // Since Android 10 only system apps may read the IMEI, so an ordinary app reports none.
    public String getIMEI() {
        return "";
    }

    // OAID, VAID and AAID come from the device maker's identifier service (MSA), which is not part
    // of this app, so they are reported empty.
    public String getOAID() {
        return "";
    }

    public String getVAID() {
        return "";
    }

    public String getAAID() {
        return "";
    }

    public String getRealChannel() {
        return c.b.a.a.a_2.f(context);
    }

    public String getVersionName() {
        PackageInfo info = getPackageInfo();
        // This is null when the package info cannot be read.
        return info == null ? null : info.versionName;
    }

    public long getAppVersionCode() {
        PackageInfo info = getPackageInfo();
        // This is 0 when the package info cannot be read. The test app reports 1.
        return info == null ? 0 : info.getLongVersionCode();
    }

    private PackageInfo getPackageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public int px2dip(float pxValue) {
        // Adding 0.5 before the cast rounds non-negative values half up. For example, 301 px at
        // density 2.0 gives 150.5 + 0.5 = 151.
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public int dip2px(float dipValue) {
        // For example, 75 dp at density 1.5 gives 112.5 + 0.5 = 113.
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Takes the objects off the stack until it is empty and puts each key into the map; a nested
     * object is pushed, so its keys land in the map in its place.
     */
    public void jsonToMap(Stack<JSONObject> stack, HashMap<String, Object> map) {
        // A popped object's own keys all go into the map before its nested objects come off the
        // stack. So an inner key overwrites an outer one with the same name: {"a":1,"n":{"a":2}}
        // gives {a=2}, and "n" itself is never a key.
        while (!stack.isEmpty()) {
            JSONObject jsonObject = stack.pop();
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // A JSON null is stored as JSONObject.NULL, not as Java null. Arrays are stored as
                // JSONArray without being walked.
                Object value = jsonObject.opt(key);
                if (value instanceof JSONObject) {
                    stack.push((JSONObject) value);
                } else {
                    map.put(key, value);
                }
            }
        }
    }

    public byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // When needRecycle is true, the caller must not use the bitmap afterward.
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
