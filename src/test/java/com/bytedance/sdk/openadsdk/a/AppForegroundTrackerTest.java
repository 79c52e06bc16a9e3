/*
 * Checks that an AppForegroundTracker, registered as lifecycle callbacks on the Robolectric
 * application, reports the app as a whole rather than each activity. Two activities are started
 * and then stopped one at a time. "foreground" must be heard once when the first one starts, and
 * "background" only once the last one has stopped.
 */
package com.bytedance.sdk.openadsdk.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppForegroundTrackerTest {

    @Test
    public void reportsTheWholeAppMovingToTheForegroundAndBack() {
        List<String> heard = new ArrayList<>();
        AppForegroundTracker tracker = new AppForegroundTracker();
        tracker.setListener(new AppForegroundTracker.Listener() {
            @Override
            public void onBackground() {
                heard.add("background");
            }

            @Override
            public void onForeground() {
                heard.add("foreground");
            }
        });
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(tracker);

        // setup() takes each activity through create, start and resume, so the second start must
        // add no event.
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        // The second activity is still started, so stopping the first must not report background.
        first.pause().stop();
        assertEquals(List.of("foreground"), heard);
        second.pause().stop();
        // Only when the last started activity stops does background arrive, and isBackground then
        // agrees.
        assertEquals(List.of("foreground", "background"), heard);
        assertTrue(tracker.isBackground());
    }
}
