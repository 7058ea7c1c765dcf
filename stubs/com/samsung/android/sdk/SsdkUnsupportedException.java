// Stand-in for the Samsung mobile SDK's com.samsung.android.sdk.SsdkUnsupportedException (not served).
package com.samsung.android.sdk;

public class SsdkUnsupportedException extends Exception {

    public SsdkUnsupportedException(String message, int type) {
        super(message);
    }
}
