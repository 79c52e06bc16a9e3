/*
 * Gives every app test a freshly built AppActivity and a way to talk to it as the script would.
 * startApp brings the activity up, which runs SDKManager.init. script() passes a command to
 * JsbBridge and drains the main looper. replies() reads back what the script was sent from
 * Robolectric's log under the JsbBridge tag, where each message is an event name, optionally
 * followed by a space and its payload. resetSingletons runs after each test, so the next startApp
 * builds every manager again.
 */
package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cocos.game.adManager.AdBannerManager;
import com.cocos.game.adManager.AdFeedManager;
import com.cocos.game.adManager.AdFullVideoManager;
import com.cocos.game.adManager.AdInterstitialFullManager;
import com.cocos.game.adManager.AdInterstitialManager;
import com.cocos.game.adManager.AdRewardVideoManager;
import com.cocos.game.adManager.AdSplashManager;
import com.cocos.game.helper.DeviceHelper;
import com.cocos.lib.JsbBridge;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as its manifest names it and plays the script through JsbBridge. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;

    @Before
    public void startApp() {
        // setup() runs create, start and resume, so SDKManager is initialised before any test body
        // runs.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    /** The singletons outlive a test in Robolectric's sandbox: the next app starts them anew. */
    @After
    public void resetSingletons() throws Exception {
        for (Class<?> type : new Class<?>[]{SDKManager.class, DeviceHelper.class, AdBannerManager.class,
                AdFeedManager.class, AdFullVideoManager.class, AdInterstitialFullManager.class,
                AdInterstitialManager.class, AdRewardVideoManager.class, AdSplashManager.class}) {
            // Every listed class must declare a static _instance; otherwise getDeclaredField
            // throws and the test fails.
            Field field = type.getDeclaredField("_instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    protected static void script(String event, String payload) {
        JsbBridge.callByScript(event, payload);
        // Draining the main looper runs whatever the command posted to the main thread, so its
        // replies are logged before any assertion reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the script got under the event, oldest first; "" for an event sent with no value. */
    protected static List<String> replies(String event) {
        List<String> replies = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JsbBridge")) {
            // The trailing space keeps prefixes apart: "LoadInterstitialAD " does not match a
            // "LoadInterstitialFullAD ..." message.
            if (item.msg.equals(event) || item.msg.startsWith(event + " ")) {
                // Math.min turns a bare event name into "". "MD5" has length 3 and event.length()
                // + 1 is 4, so the substring starts at 3.
                replies.add(item.msg.substring(Math.min(item.msg.length(), event.length() + 1)));
            }
        }
        return replies;
    }

    protected static String reply(String event) {
        List<String> replies = replies(event);
        // The most recent reply, or null when the event was never sent.
        return replies.isEmpty() ? null : replies.get(replies.size() - 1);
    }

    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
