// stand-in for FastBle (com.clj.fastble, modified fork), written from the app's calls
package com.clj.fastble.data;

public enum BleScanState {
    STATE_IDLE, STATE_SCANNING
}
