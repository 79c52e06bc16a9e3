/*
 * Checks what starting the app leaves behind, using the activity that the base class sets up: the
 * SDK manager's ids and channel, one ad config load and one analytics pre-init in the logs, and an
 * image laid over the game's frame. It also checks that a second application onCreate redoes
 * neither, that an older stored game version wipes the update folder, and how a requested channel
 * falls back.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cocos.lib.CocosHelper;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTestBase {

    @Test
    public void startSetsUpTheAppOnceAndLaysTheLaunchImageOverTheGame() {
        assertEquals("100001", SDKManager.shared().getAppClientId());
        assertEquals("001", SDKManager.shared().getAppChannel());
        assertEquals("10", SDKManager.shared().getAppProjectId());
        assertEquals(List.of("config loaded"), logs("GMMediationAdSdk"));
        assertEquals(List.of("preInit YOUR_UMENG_APP_KEY channel 001"), logs("UMeng"));
        FrameLayout frame = (FrameLayout) activity.getSurfaceView().getParent();
        // A FrameLayout draws its last child on top, so this is the view lying over the game
        // surface.
        View top = frame.getChildAt(frame.getChildCount() - 1);
        assertTrue(top instanceof ImageView);
        assertEquals(View.VISIBLE, top.getVisibility());

        // If onCreate set the app up again, the id would go back to "100001" and a second UMeng
        // pre-init would be logged.
        SDKManager.shared().setAppClientId("changed");
        activity.getApplication().onCreate();
        assertEquals("changed", SDKManager.shared().getAppClientId());
        assertEquals(1, logs("UMeng").size());
    }

    @Test
    public void anOlderStoredVersionClearsTheUpdateFolderAtStart() {
        File update = new File(CocosHelper.getWritablePath() + "/@update/assets");
        update.mkdirs();
        // The first start has already stored the current version, so nothing is cleared here.
        Robolectric.buildActivity(AppActivity.class).setup();
        assertTrue("the same version keeps it", update.exists());

        // With "1000004" stored, the next start sees an older version, deletes the whole @update
        // folder (the parent of assets) and stores "1000005".
        activity.getSharedPreferences("VersionCode", Context.MODE_PRIVATE).edit()
                .putString("GameVersionCode", "1000004").commit();
        Robolectric.buildActivity(AppActivity.class).setup();
        assertFalse(update.getParentFile().exists());
        assertEquals("1000005", activity.getSharedPreferences("VersionCode", Context.MODE_PRIVATE)
                .getString("GameVersionCode", null));
    }

    @Test
    public void onlyChannels001To004AreKeptElseThePackagesChannelElse000() throws Exception {
        CreatorApplication app = (CreatorApplication) activity.getApplication();
        SDKManager.shared().setAppChannel("004", app);
        assertEquals("004", SDKManager.shared().getAppChannel());
        SDKManager.shared().setAppChannel("005", app);
        assertEquals("000", SDKManager.shared().getAppChannel());

        Bundle metaData = new Bundle();
        metaData.putString("channel", "store7");
        // a_2.f reads this meta-data "channel", so "005" now falls back to "store7" instead of
        // "000".
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;
        SDKManager.shared().setAppChannel("005", app);
        assertEquals("store7", SDKManager.shared().getAppChannel());
    }
}
