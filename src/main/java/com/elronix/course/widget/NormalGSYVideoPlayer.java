/*
 * Customises the standard GSY player so the back button stays hidden outside fullscreen, resume
 * only restarts a paused video, and the controls auto-hide through one reusable delayed task. Each
 * of init, onClickUiToggle and setStateAndUi calls the parent first and then hides mBackButton
 * again, because the parent's UI refresh may show it. startDismissControlViewTimer and
 * cancelDismissControlViewTimer share dismissControlTask and the mPostDismiss flag, and starting
 * always cancels before it posts.
 */
package com.elronix.course.widget;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class NormalGSYVideoPlayer extends StandardGSYVideoPlayer {
    public NormalGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public NormalGSYVideoPlayer(Context context) {
       super(context);
    }

    public NormalGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        if (!mIfCurrentIsFullscreen) {
            mBackButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onVideoResume() {
        // Passes seek as true; the two-argument override below is what actually runs.
        onVideoResume(true);
    }

    @Override
    protected void onClickUiToggle(MotionEvent e) {
        super.onClickUiToggle(e);
        if (!mIfCurrentIsFullscreen) {
            mBackButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        if (!mIfCurrentIsFullscreen) {
            mBackButton.setVisibility(View.GONE);
        }

    }

    @Override
    public void onVideoResume(boolean seek) {
        mPauseBeforePrepared = false;
        // Only a paused player resumes; in any other state the call just clears
        // mPauseBeforePrepared. Any exception inside the try is printed and swallowed rather than
        // passed to the caller.
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            try {
                if (mCurrentPosition >= 0 && getGSYVideoManager() != null) {
                    getGSYVideoManager().start();
                    setStateAndUi(CURRENT_STATE_PLAYING);
                    //重新获取音频焦点
                    if (mAudioManager != null && !mReleaseWhenLossAudio) {
                        mAudioManager.requestAudioFocus(onAudioFocusChangeListener,
                                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                    }
                    mCurrentPosition = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hides all widgets and the lock-screen button, but only while playback is active (not normal,
     * error or auto-complete) and an activity context is still available. Navigation keys are
     * hidden too, but only in fullscreen and only when mHideKey and mShowVKey are both set.
     */
    Runnable dismissControlTask = () -> {
        if (mCurrentState != CURRENT_STATE_NORMAL
                && mCurrentState != CURRENT_STATE_ERROR
                && mCurrentState != CURRENT_STATE_AUTO_COMPLETE) {
            if (getActivityContext() != null) {
                hideAllWidget();
                setViewShowState(mLockScreen, GONE);
                if(mHideKey && mIfCurrentIsFullscreen && mShowVKey){
                    CommonUtil.hideNavKey(mContext);
                }
            }
        }
    };

    @Override
    protected void startDismissControlViewTimer() {
        // Cancelling first keeps at most one dismissal pending, so repeated calls restart the
        // delay instead of stacking tasks. removeCallbacks can find the task because the same
        // Runnable instance is posted each time.
        cancelDismissControlViewTimer();
        mPostDismiss = true;
        postDelayed(dismissControlTask, mDismissControlTime);
    }

    @Override
    protected void cancelDismissControlViewTimer() {
        mPostDismiss = false;
        removeCallbacks(dismissControlTask);
    }

    @Override
    protected boolean isShowNetConfirm() {
        // Always answers false, so any base-class check that consults this does not ask for
        // network confirmation.
        return false;
    }
}
