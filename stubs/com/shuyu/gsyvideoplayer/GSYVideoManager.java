// stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), written from the app's calls
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/**
 * The one media player the views share. No video is decoded: it keeps the source, whether it
 * plays, and the position (advanced by the uptime clock while playing).
 */
public class GSYVideoManager {
    public static final String FULLSCREEN_TAG = "GSYVideoFullWindowPlayer";
    private static GSYVideoManager instance;

    private String url;
    private boolean playing;
    private long basePosition;
    private long startedAt;

    public static synchronized GSYVideoManager instance() {
        if (instance == null) instance = new GSYVideoManager();
        return instance;
    }

    public void prepare(String url) {
        releaseMediaPlayer();
        this.url = url;
    }

    public String getPlayUrl() {
        return url;
    }

    public void start() {
        if (url == null || playing) return;
        playing = true;
        startedAt = SystemClock.uptimeMillis();
    }

    public void pause() {
        if (!playing) return;
        basePosition = getCurrentPosition();
        playing = false;
    }

    public void seekTo(long position) {
        basePosition = position;
        startedAt = SystemClock.uptimeMillis();
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getCurrentPosition() {
        return playing ? basePosition + SystemClock.uptimeMillis() - startedAt : basePosition;
    }

    public void releaseMediaPlayer() {
        url = null;
        playing = false;
        basePosition = 0;
    }

    /** Leaves window fullscreen if the activity shows a fullscreen player; true if it did. */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = CommonUtil.getActivityContext(context);
        if (activity == null) return false;
        ViewGroup content = activity.findViewById(android.R.id.content);
        View full = content == null ? null : content.findViewWithTag(FULLSCREEN_TAG);
        if (!(full instanceof GSYVideoPlayer)) return false;
        ((GSYVideoPlayer) full).clearFullscreenLayout();
        return true;
    }
}
