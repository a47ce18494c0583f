// stand-in for FastBle (com.clj.fastble, modified fork): the pluggable device the stand-in BleManager talks to
package com.clj.fastble.sim;

import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.clj.fastble.data.BleDevice;

import java.util.List;

/**
 * The remote side of the radio link. BleManager calls it on the main looper.
 */
public interface BleSimulator {
    /** Devices advertising right now, as a scan would see them. */
    List<BleDevice> advertisers();

    /** Opens a GATT link to the device; null when the device does not answer. */
    BluetoothGatt connect(Context context, BleDevice device, Link link);

    /** One packet the central wrote to the characteristic. */
    void onWrite(String mac, byte[] packet);

    /** The characteristic's current value, for a read. */
    byte[] onRead(String mac);

    /** The central closed the link. */
    void onDisconnect(String mac);

    /** What the device can do on an open link. */
    interface Link {
        /** Sends a notification packet to the central. */
        void notify(byte[] packet);

        /** The device ends the link (switched off, out of range). */
        void drop();
    }
}
