// stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), written from the app's calls
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/** Turns the activity to landscape and back, by click or (when enabled) by the device's rotation. */
public class OrientationUtils {
    private final Activity activity;
    private final OrientationEventListener orientationListener;
    private boolean land;

    public OrientationUtils(Activity activity, GSYVideoPlayer player) {
        this.activity = activity;
        // The listener stays off here until setEnable(true) is called, while the real
        // OrientationUtils enables it as soon as it is built; the player argument is ignored in
        // this stub.
        orientationListener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (rotation == ORIENTATION_UNKNOWN) return;
                boolean toLand = (rotation >= 60 && rotation <= 120) || (rotation >= 240 && rotation <= 300);
                if (toLand != land) setLand(toLand);
            }
        };
    }

    private void setLand(boolean land) {
        this.land = land;
        // Both sideways rotations request plain landscape here, unlike the real OrientationUtils,
        // which uses reverse landscape when the device is turned the other way.
        activity.setRequestedOrientation(land ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** Whether the device's rotation turns the screen. */
    public void setEnable(boolean enable) {
        if (enable) orientationListener.enable(); else orientationListener.disable();
    }

    public void resolveByClick() {
        setLand(!land);
    }

    /** Back to portrait; returns the delay to wait before the layout is portrait again. */
    public int backToProtVideo() {
        if (!land) return 0;
        setLand(false);
        return 500;
    }

    public void releaseListener() {
        orientationListener.disable();
    }
}
