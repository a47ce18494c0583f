// stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), written from the app's calls
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
