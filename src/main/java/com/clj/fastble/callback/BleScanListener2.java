/*
 * Extends the scan callbacks with an optional hook for each new device and a required end-of-scan
 * callback that gets the result list.
 */
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

/**
 * 扫描接口回调类
 */

public abstract class BleScanListener2 implements BleScanListener{

    public void onLeScan(BleDevice bleDevice){
        // 扫描到一个新设备

    }
    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
