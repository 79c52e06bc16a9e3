package com.cocos.game;

/**
 * The commands the script sends to native code, and OnKeyDown, which native code sends to the
 * script; value is the script's event name.
 */
public enum a_2 {
    GetChannelInfo, GetSystemInfo, CheckAndroidPermissions, AskAndroidPermissions, MD5, InitSdk,
    WxLogin, WxLogout, OnShareApp, UmengEvent, OnUserId, CopyText, ClearCache, ClearLaunchImage,
    ShowLaunchImage, NativeToast,
    LoadBannerAD, LoadFeedExpressAD, LoadFullVideoAD, LoadInterstitialAD, LoadInterstitialFullAD,
    LoadRewardVideoAD, LoadSplashAD,
    ShowBannerAD, ShowFeedExpressAD, ShowFullVideoAD, ShowInterstitialAD, ShowInterstitialFullAD,
    ShowRewardVideoAD, ShowSplashAD,
    RemoveBannerAD, RemoveFeedExpressAD, RemoveFullVideoAD, RemoveInterstitialAD,
    RemoveInterstitialFullAD, RemoveRewardVideoAD, RemoveSplashAD,
    /**
     * OnKeyDown is the only value that native code sends to the script.
     */
    MoveFeedExpressAD, OnKeyDown;

    /**
     * The event name is the constant's own name, so renaming a constant changes the string the
     * script must send.
     */
    public final String value = name();
}
