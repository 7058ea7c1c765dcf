// Stand-in for the Google VR SDK's com.google.vr.sdk.base.GvrActivity (not served): a plain activity holding its GvrView; no headset is driven.
package com.google.vr.sdk.base;

import android.app.Activity;

public class GvrActivity extends Activity {

    public void setGvrView(GvrView gvrView, boolean scanForCardboard) {
    }
}
