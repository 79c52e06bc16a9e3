/*
 * Plays ad commands through AppTestBase.script and reads back what the script received. Each reply
 * is a JSON object with adEvent and an optional adMsg, which adEvents flattens to "event" or
 * "event:msg". The tests take each of the seven ad kinds through load, show and remove. They also
 * check the failure sent when showing before loading and when loading with an empty slot id, the
 * three-ad cap, and that nothing loads while the app status is off.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cocos.game.helper.DeviceHelper;
import com.cssq.country.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;

public class AdsTest extends AppTestBase {
    /**
     * y 120 becomes the banner's top margin, and width 600 by height 300 becomes the feed
     * container's size.
     */
    private static final String RECT = "\"adRect\":{\"x\":0,\"y\":120,\"width\":600,\"height\":300}";
    /**
     * The order matters: both failure tests pair KINDS[i] with failures[i].
     */
    private static final String[] KINDS = {"BannerAD", "FeedExpressAD", "FullVideoAD", "InterstitialAD",
            "InterstitialFullAD", "RewardVideoAD", "SplashAD"};

    /** The ad events that the script got under the command, "adEvent" or "adEvent:adMsg". */
    private static List<String> adEvents(String command) throws JSONException {
        List<String> events = new ArrayList<>();
        for (String reply : replies(command)) {
            JSONObject data = new JSONObject(reply);
            // {"adEvent":"onAdLoaded","adMsg":"1"} becomes "onAdLoaded:1"; a reply without adMsg
            // keeps only the event name.
            events.add(data.getString("adEvent") + (data.has("adMsg") ? ":" + data.getString("adMsg") : ""));
        }
        return events;
    }

    private static void load(String kind, String slotId) {
        // One payload serves every kind: each manager reads only the fields it needs, and the
        // reward tests expect rewardName coin and rewardAmount 10 to come back.
        script("Load" + kind, "{\"slotId\":\"" + slotId + "\"," + RECT + ",\"width\":600,\"height\":600,"
                + "\"rewardName\":\"coin\",\"rewardAmount\":10}");
    }

    private FrameLayout gameFrame() {
        // The splash container is added to this frame, so its child count shows the container
        // coming and going.
        return (FrameLayout) activity.getSurfaceView().getParent();
    }

    @Test
    public void bannerLoadsShowsAtTheRectsTopAndIsRemoved() throws Exception {
        load("BannerAD", "b1");
        assertEquals(List.of("onAdLoaded:1"), adEvents("LoadBannerAD"));
        assertEquals("b1", new JSONObject(reply("LoadBannerAD")).getString("slotId"));
        script("ShowBannerAD", "");
        // Each show sends its own onAdShow, but the wrapper below still holds a single child.
        script("ShowBannerAD", "");
        assertEquals(List.of("onAdShow:0", "onAdShow:0"), adEvents("ShowBannerAD"));
        FrameLayout wrapper = activity.findViewById(R.id.banner_wrapper);
        // Taken from the rect's y of 120.
        assertEquals(120, ((FrameLayout.LayoutParams) wrapper.getLayoutParams()).topMargin);
        assertEquals(1, wrapper.getChildCount());
        script("RemoveBannerAD", "");
        assertEquals(List.of("onDestroy:0"), adEvents("RemoveBannerAD"));
        assertNull(activity.findViewById(R.id.banner_wrapper));
        // The SDK's destroy call is checked through its log, keyed by slot id b1.
        assertTrue(logs("GMMediationAdSdk").contains("destroy b1"));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void feedRendersAtItsSizeMovesAndIsRemoved() throws Exception {
        load("FeedExpressAD", "f1");
        load("FeedExpressAD", "f1");
        assertEquals(List.of("onAdLoaded:1", "onAdLoaded:2"), adEvents("LoadFeedExpressAD"));
        View feed = activity.findViewById(R.id.feed_adContainer);
        // The feed's parent stays hidden until a show.
        assertEquals(View.GONE, ((View) feed.getParent()).getVisibility());
        script("ShowFeedExpressAD", "");
        assertEquals(List.of("onAdShow:0", "onRenderSuccess"), adEvents("ShowFeedExpressAD"));
        assertEquals(View.VISIBLE, ((View) feed.getParent()).getVisibility());
        assertEquals(1, ((LinearLayout) feed).getChildCount());
        assertEquals(600, feed.getLayoutParams().width);
        assertEquals(300, feed.getLayoutParams().height);
        script("MoveFeedExpressAD", "{\"topMargin\":75}");
        // The script's topMargin of 75 becomes the height of the spacer above the feed.
        assertEquals(75, activity.findViewById(R.id.fillContainer).getLayoutParams().height);
        script("RemoveFeedExpressAD", "");
        // One of the two loaded ads is destroyed, leaving 1.
        assertEquals(List.of("onDestroy:1"), adEvents("RemoveFeedExpressAD"));
        assertNull(activity.findViewById(R.id.feed_adContainer));
        script("ShowFeedExpressAD", "");
        // Events accumulate across shows: indexes 0 and 1 belong to the first show, so the second
        // show's onRenderSuccess is at index 3.
        assertEquals("onRenderSuccess", adEvents("ShowFeedExpressAD").get(3));
        // The second show builds a new container, because the remove took the old one out of the
        // view tree.
        assertEquals(View.VISIBLE, ((View) activity.findViewById(R.id.feed_adContainer).getParent()).getVisibility());
    }

    @Test
    public void fullVideoShowsVerifiesItsRewardAndIsRemoved() throws Exception {
        load("FullVideoAD", "v1");
        // Load and cached are separate events, each reporting a count of 1.
        assertEquals(List.of("onFullVideoAdLoad:1", "onFullVideoCached:1"), adEvents("LoadFullVideoAD"));
        script("ShowFullVideoAD", "");
        List<String> events = adEvents("ShowFullVideoAD");
        // events.get(1) is "onRewardVerify:{...}". Its first 14 characters are the event name, and
        // substring(15) skips the colon to reach the reward JSON.
        assertEquals(List.of("onFullVideoAdShow", "onRewardVerify", "onGetAdCpm:0"), List.of(events.get(0),
                events.get(1).substring(0, 14), events.get(2)));
        JSONObject reward = new JSONObject(events.get(1).substring(15));
        assertTrue(reward.getBoolean("isVerify"));
        assertEquals(10, reward.getInt("amount"));
        assertEquals("coin", reward.getString("rewardName"));
        script("RemoveFullVideoAD", "");
        assertEquals(List.of("onDestroy:0"), adEvents("RemoveFullVideoAD"));
    }

    @Test
    public void interstitialLoadsShowsAndIsRemoved() throws Exception {
        load("InterstitialAD", "i1");
        assertEquals(List.of("onInterstitialLoad:1"), adEvents("LoadInterstitialAD"));
        script("ShowInterstitialAD", "");
        assertEquals(List.of("onInterstitialShow", "onGetAdCpm:0"), adEvents("ShowInterstitialAD"));
        script("RemoveInterstitialAD", "");
        assertEquals(List.of("onDestroy:0"), adEvents("RemoveInterstitialAD"));
    }

    @Test
    public void interstitialFullLoadsShowsAndIsRemoved() throws Exception {
        load("InterstitialFullAD", "if1");
        assertEquals(List.of("onInterstitialFullAdLoad:1", "onInterstitialFullCached:1"),
                adEvents("LoadInterstitialFullAD"));
        script("ShowInterstitialFullAD", "");
        assertEquals(List.of("onInterstitialFullShow", "onGetAdCpm:0"), adEvents("ShowInterstitialFullAD"));
        script("RemoveInterstitialFullAD", "");
        assertEquals(List.of("onDestroy:0"), adEvents("RemoveInterstitialFullAD"));
    }

    @Test
    public void rewardVideoVerifiesItsRewardAndSendsTheCpmAfterItsDelay() throws Exception {
        load("RewardVideoAD", "r1");
        assertEquals(List.of("onRewardVideoAdLoad:1", "onRewardVideoCached:1"), adEvents("LoadRewardVideoAD"));
        script("ShowRewardVideoAD", "");
        List<String> events = adEvents("ShowRewardVideoAD");
        // Right after the show, only two events have arrived; the CPM comes later.
        assertEquals(2, events.size());
        assertEquals("onRewardedAdShow", events.get(0));
        assertEquals(10, new JSONObject(events.get(1).substring("onRewardVerify:".length())).getInt("amount"));
        // Advancing the main looper by 100 ms runs the delayed post that sends the CPM as the
        // third event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("onGetAdCpm:0", adEvents("ShowRewardVideoAD").get(2));
        script("RemoveRewardVideoAD", "");
        assertEquals(List.of("onDestroy:0"), adEvents("RemoveRewardVideoAD"));
    }

    @Test
    public void splashShowsOverTheGameAndIsRemoved() throws Exception {
        // Counted first so that the test does not depend on how many views the engine puts in the
        // frame.
        int children = gameFrame().getChildCount();
        load("SplashAD", "s1");
        assertEquals(List.of("onSplashAdLoadSuccess:1"), adEvents("LoadSplashAD"));
        script("ShowSplashAD", "");
        assertEquals(List.of("onAdShow:0"), adEvents("ShowSplashAD"));
        assertEquals(children + 1, gameFrame().getChildCount());
        script("RemoveSplashAD", "");
        assertEquals(List.of("onDestroy:0"), adEvents("RemoveSplashAD"));
        assertEquals(children, gameFrame().getChildCount());
    }

    @Test
    public void showBeforeAnyLoadGivesEachManagersFailure() throws Exception {
        // Each manager reports its own failure event, matched to KINDS by index.
        String[] failures = {"onAdError", "onRenderFail", "onFullVideoLoadFail", "onInterstitialShowFail",
                "onInterstitialFullShowFail", "onRewardedAdShowFail", "onAdShowFail"};
        for (int i = 0; i < KINDS.length; i++) {
            script("Show" + KINDS[i], "");
            assertEquals(List.of(failures[i]), adEvents("Show" + KINDS[i]));
        }
    }

    @Test
    public void anEmptySlotIdFailsWithItsAdError() throws Exception {
        String[] failures = {"onAdFailedToLoad", "onAdLoadedFail", "onFullVideoLoadFail", "onInterstitialLoadFail",
                "onInterstitialFullLoadFail", "onRewardVideoLoadFail", "onSplashAdLoadFail"};
        for (int i = 0; i < KINDS.length; i++) {
            load(KINDS[i], "");
            JSONObject data = new JSONObject(reply("Load" + KINDS[i]));
            assertEquals(failures[i], data.getString("adEvent"));
            // adError arrives as a JSON string inside the reply and is parsed a second time to
            // read its code.
            assertEquals(1, new JSONObject(data.getString("adError")).getInt("code"));
        }
    }

    @Test
    public void atMostThreeAdsAreKept() throws Exception {
        for (int i = 0; i < 4; i++) {
            load("BannerAD", "b1");
        }
        // The fourth load keeps the count at 3 because the extra ad is discarded.
        assertEquals(List.of("onAdLoaded:1", "onAdLoaded:2", "onAdLoaded:3", "onAdLoaded:3"), adEvents("LoadBannerAD"));
    }

    @Test
    public void nothingLoadsWhileTheAppStatusIsOff() {
        // With the status off, the load yields no reply at all, not even a failure.
        DeviceHelper.shared().setAppStatus(false);
        load("InterstitialAD", "i1");
        assertEquals(List.of(), replies("LoadInterstitialAD"));
    }
}
