// stand-in for FastBle (com.clj.fastble, modified fork), written from the app's calls
package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;

/** A device seen by a scan: the remote device and the name it advertises. */
public class BleDevice {
    private final BluetoothDevice device;
    private final String name;

    public BleDevice(BluetoothDevice device, String name) {
        this.device = device;
        this.name = name;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return device == null ? null : device.getAddress();
    }
}
