/*
 * Stand-in for the Cocos Creator engine's activity (com.cocos.lib), which is not served. The real
 * one runs the game's script and renders it into a SurfaceView; this one only lays out that view
 * in a FrameLayout, so that the shell's overlays (launch image, ads) have their container.
 */
package com.cocos.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.SurfaceView;
import android.widget.FrameLayout;

public class CocosActivity extends Activity {
    private SurfaceView surfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CocosHelper.init(this);
        FrameLayout frameLayout = new FrameLayout(this);
        surfaceView = new SurfaceView(this);
        frameLayout.addView(surfaceView);
        setContentView(frameLayout);
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }
}
