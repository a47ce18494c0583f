// stand-in for FastBle (com.clj.fastble, modified fork), written from the app's calls
package com.clj.fastble.utils;

import android.util.Log;

public final class BleLog {
    public static boolean isPrint = true;
    private static final String TAG = "FastBle";

    public static void w(String msg) {
        if (isPrint && msg != null) Log.w(TAG, msg);
    }
}
