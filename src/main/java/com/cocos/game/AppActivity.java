/*
 * Each lifecycle, key, permission, result, configuration, memory, intent and state callback
 * follows the same order: the CocosActivity super call runs first and SDKManager hears of the
 * event second. onKeyDown is the one exception. SDKManager is handed the activity in onCreate
 * before any later callback forwards to it.
 */
package com.cocos.game;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.cocos.lib.CocosActivity;

/**
 * The game's activity: starts SDKManager and forwards to it each callback that it has a hook for.
 */
public class AppActivity extends CocosActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the engine activity has finished its own setup before
        // SDKManager gets hold of it.
        SDKManager.shared().init(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // SDKManager sees the key before the engine does. Its result is not used, and the return
        // value comes from super, so forwarding never consumes a key. A back press reaches the
        // script as "4", the value of KEYCODE_BACK.
        SDKManager.shared().onKeyDown(keyCode, event);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The script's reply to AskAndroidPermissions comes from here, after the platform has
        // recorded the result. Request code 1 is the one the tests replay.
        SDKManager.shared().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKManager.shared().onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDKManager.shared().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKManager.shared().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKManager.shared().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKManager.shared().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKManager.shared().onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        SDKManager.shared().onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKManager.shared().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SDKManager.shared().onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        SDKManager.shared().onLowMemory();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKManager.shared().onNewIntent(intent);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        SDKManager.shared().onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        SDKManager.shared().onSaveInstanceState(outState);
    }
}
