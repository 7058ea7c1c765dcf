// Stand-in for the Samsung mobile SDK's com.samsung.android.sdk.SsdkInterface (not served), which the in-tree SmartFitting implements.
package com.samsung.android.sdk;

import android.content.Context;

public interface SsdkInterface {

    void initialize(Context context) throws SsdkUnsupportedException;

    String getVersionName();

    int getVersionCode();

    boolean isFeatureEnabled(int type);
}
