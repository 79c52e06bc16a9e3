package com.bytedance.sdk.openadsdk.a;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Counts started activities to report when the whole app moves between foreground and background,
 * rather than single activities.
 */
class AppForegroundTracker implements Application.ActivityLifecycleCallbacks {
    private Listener listener;

    /**
     * Reads a static flag, so every tracker instance reports the same state.
     */
    public Boolean isBackground() {
        return isBackground;
    }

    public interface Listener {

        /** The app was taken to the background. */
        void onBackground();

        /** The app was brought to the foreground. */
        void onForeground();
    }

    private volatile static boolean isBackground = false;

    // Number of activities currently started; zero means the app is in the background.
    private int startedCount = 0;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Only the first started activity reports foreground; moving between two activities keeps
        // the count above zero.
        startedCount ++;
        isBackground = false;
        if(startedCount == 1 && this.listener != null){
            this.listener.onForeground();
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        --startedCount;
        // Background is reported only when the last started activity stops; moving between two
        // activities keeps the count above zero.
        if (startedCount == 0) {
            isBackground = true;
            if(this.listener != null){
                this.listener.onBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }
    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }
    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }
    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
