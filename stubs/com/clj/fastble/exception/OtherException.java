// stand-in for FastBle (com.clj.fastble, modified fork), written from the app's calls
package com.clj.fastble.exception;

public class OtherException extends BleException {
    public OtherException(String description) {
        super(ERROR_CODE_OTHER, description);
    }
}
