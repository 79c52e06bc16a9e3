/*
 * Runs one-time app setup when the process starts. It stores fixed client, channel and project
 * identifiers in SDKManager, gives DeviceHelper the context and has it gather system info. When
 * DeviceHelper reports an enabled app status, it initializes the mediation ad SDK and
 * pre-initializes the analytics SDK with the stored channel. initAdSDK reads the user id and
 * channel back from SDKManager, so those setters must run before it.
 */
package com.cocos.game;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import b.b.a.b_2;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.cocos.game.helper.DeviceHelper;
import com.umeng.commonsdk.UMConfigure;

public class CreatorApplication extends Application {
    private boolean isInit = false;
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so this call gets the base context before any of
        // the setup below.
        b_2.k(base);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // The flag keeps the SDK setup from running a second time if onCreate is entered again on
        // this instance.
        if(!isInit){
            isInit = true;
            SDKManager.shared().setAppClientId("100001");
            SDKManager.shared().setAppChannel("001", this);
            SDKManager.shared().setAppProjectId("10");

            DeviceHelper.shared().setAppStatus(true);
            DeviceHelper.shared().setContext(this);
            DeviceHelper.shared().initSystemInfo();

            // AdBaseManager.loadConfig checks the same flag, so it gates both SDK startup here and
            // every later ad load.
            if(DeviceHelper.shared().getAppStatus()){
                //adSDK预初始化
                Log.e("CreatorApplication", "hyw-thirdSdk-gromore-init");
                initAdSDK();
                Log.e("CreatorApplication", "hyw-thirdSdk-umeng-preinit");

                //友盟数据收集SDK预初始化
                UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", SDKManager.shared().getAppChannel());
            }
        }
    }

    private void initAdSDK() {

        // The segment info takes the user id and channel from SDKManager, which onCreate filled in
        // before calling this method.
        GMConfigUserInfoForSegment configUserInfoForSegment = new GMConfigUserInfoForSegment();
        configUserInfoForSegment.setUserId(SDKManager.shared().getUserId());
        configUserInfoForSegment.setChannel(SDKManager.shared().getAppChannel());
        // Both the debug flag and the test-network flag follow whether the APK is a debug build,
        // and the publisher device id is the Android ID.
        GMAdConfig gmAdConfig = new GMAdConfig.Builder().setAppId("YOUR_GROMORE_APP_ID").setAppName(DeviceHelper.shared().getAppName())
                .setOpenAdnTest(DeviceHelper.shared().isApkInDebug()).setDebug(DeviceHelper.shared().isApkInDebug())
                .setPublisherDid(DeviceHelper.shared().getAndroidId())
                .setConfigUserInfoForSegment(configUserInfoForSegment)
                .setPangleOption(new GMPangleOption.Builder().setIsPaid(false).setTitleBarTheme(1)
                        .setAllowShowNotify(true).setAllowShowPageWhenScreenLock(true)
                        .setDirectDownloadNetworkType(5, 2, 3, 1, 4)
                        .setIsUseTextureView(true)
                        .setNeedClearTaskReset()
                        .build())
                .build();
        GMMediationAdSdk.initialize(this, gmAdConfig);
    }


}
