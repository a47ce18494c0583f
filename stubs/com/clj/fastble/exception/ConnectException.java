// stand-in for FastBle (com.clj.fastble, modified fork), written from the app's calls
package com.clj.fastble.exception;

import android.bluetooth.BluetoothGatt;

public class ConnectException extends BleException {
    private final BluetoothGatt gatt;
    private final int gattStatus;

    public ConnectException(BluetoothGatt gatt, int gattStatus) {
        super(ERROR_CODE_GATT, "Gatt Exception Occurred! ");
        this.gatt = gatt;
        this.gattStatus = gattStatus;
    }

    public BluetoothGatt getBluetoothGatt() {
        return gatt;
    }

    public int getGattStatus() {
        return gattStatus;
    }
}
