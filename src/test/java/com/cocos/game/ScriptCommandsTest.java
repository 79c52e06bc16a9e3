/*
 * Sends each non-ad command through script() and checks either the reply or its effect on the
 * device. The effects checked are the system info fields, the stored user id, a file's MD5, the
 * clipboard, the cleared writable folder, the launch image's visibility, the debug-only toast,
 * permission checks and requests, and key forwarding. Each test starts from the app that
 * AppTestBase has just built.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.cocos.lib.CocosHelper;

import java.io.File;
import java.io.FileWriter;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ScriptCommandsTest extends AppTestBase {
    /**
     * A permissionList holding only the camera permission.
     */
    private static final String CAMERA = "{\"permissionList\":[\"" + Manifest.permission.CAMERA + "\"]}";

    @Test
    public void getSystemInfoReportsThisDevice() throws Exception {
        script("GetSystemInfo", "");
        JSONObject info = new JSONObject(reply("GetSystemInfo"));
        assertEquals("com.cssq.country", info.getString("packageName"));
        assertEquals(Build.MODEL, info.getString("deviceModel"));
        assertEquals(Build.VERSION.RELEASE, info.getString("deviceVersion"));
        // The CPU count is the JVM's processor count, which makes the reply comparable on any
        // host.
        assertEquals(Runtime.getRuntime().availableProcessors(), info.getInt("cpuCount"));
        assertEquals("10", info.getString("projectId"));
        assertEquals("1.0", info.getString("appVersion"));
        assertEquals(1, info.getInt("appVersionCode"));
    }

    @Test
    public void onUserIdIsStoredAndReadBack() {
        script("OnUserId", "{\"userId\":\"u42\"}");
        // The id is kept in SDKManager and read back there rather than sent to the script.
        assertEquals("u42", SDKManager.shared().getUserId());
    }

    @Test
    public void md5OfAFileOrErrorForAMissingOne() throws Exception {
        File file = new File(activity.getFilesDir(), "res.txt");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("abc");
        }
        script("MD5", new JSONObject().put("storagePath", file.getPath()).toString());
        JSONObject answer = new JSONObject(reply("MD5"));
        assertEquals(file.getPath(), answer.getString("storagePath"));
        // The storagePath is echoed back next to the hex digest of the three bytes written above.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", answer.getString("calcMd5"));

        script("MD5", "{\"storagePath\":\"/no/such/file\"}");
        // A missing file yields the word "error" in place of a digest.
        assertEquals("error", new JSONObject(reply("MD5")).getString("calcMd5"));
    }

    @Test
    public void copyTextPutsItOnTheClipboard() {
        script("CopyText", "{\"text\":\"invite-123\"}");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite-123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void clearCacheDeletesTheWritableFolder() throws Exception {
        File writable = new File(CocosHelper.getWritablePath());
        File nested = new File(writable, "a/b.txt");
        nested.getParentFile().mkdirs();
        nested.createNewFile();
        script("ClearCache", "");
        // The folder itself is gone, not only its nested contents.
        assertFalse(writable.exists());
    }

    @Test
    public void launchImageHidesAndShowsAgain() {
        FrameLayout frame = (FrameLayout) activity.getSurfaceView().getParent();
        // The launch image is the last child of the frame that holds the surface view.
        View launchImage = frame.getChildAt(frame.getChildCount() - 1);
        script("ClearLaunchImage", "");
        assertEquals(View.GONE, launchImage.getVisibility());
        script("ShowLaunchImage", "");
        assertEquals(View.VISIBLE, launchImage.getVisibility());
    }

    @Test
    public void nativeToastShowsOnlyInADebuggableApp() {
        script("NativeToast", "{\"text\":\"hi\"}");
        // The test app is not debuggable, so no toast appears.
        assertNull(ShadowToast.getLatestToast());
        // isApkInDebug reads these flags from the live ApplicationInfo, so setting the bit makes
        // the next toast show.
        activity.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        script("NativeToast", "{\"text\":\"hi\"}");
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkPermissionsAnswersWhetherAllAreGranted() {
        script("CheckAndroidPermissions", CAMERA);
        // An ungranted permission and a payload with no permissionList both answer "error".
        assertEquals("error", reply("CheckAndroidPermissions"));
        script("CheckAndroidPermissions", "{}");
        assertEquals("no list", "error", reply("CheckAndroidPermissions"));
        shadowOf((Application) activity.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        script("CheckAndroidPermissions", CAMERA);
        // Once the permission is granted, the same check answers "success".
        assertEquals("success", reply("CheckAndroidPermissions"));
    }

    @Test
    public void askPermissionsThenTheResultReachesTheScript() {
        script("AskAndroidPermissions", CAMERA);
        // The ask is turned into a platform request for the permissions listed.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        String[] asked = {Manifest.permission.CAMERA};
        int[] denied = {PackageManager.PERMISSION_DENIED};
        activity.onRequestPermissionsResult(1, asked, denied);
        // A denial answers "error" whether or not a rationale may still be shown; only a grant
        // answers "success".
        assertEquals("denied for good", "error", reply("AskAndroidPermissions"));
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        activity.onRequestPermissionsResult(1, asked, denied);
        assertEquals("may still be asked", "error", reply("AskAndroidPermissions"));
        shadowOf((Application) activity.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        activity.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("success", reply("AskAndroidPermissions"));
    }

    @Test
    public void aKeyPressReachesTheScriptAsItsCode() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The key code is sent to the script as a string.
        assertEquals("4", reply("OnKeyDown"));
    }
}
