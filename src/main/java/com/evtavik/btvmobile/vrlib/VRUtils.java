package com.evtavik.btvmobile.vrlib;

import android.content.Context;

import com.evtavik.btvmobile.global.Btvmobile;

/**
 * What the device offers for 360 VR, as the service policy kept by Btvmobile says (VR=Y, HMD=Y).
 */
public class VRUtils {

    /** 0: no 360 VR, 1: the 360 view, 2: also the cardboard (HMD) view. */
    public static int checkVRFeatureAvailability(Context context) {
        if (!Btvmobile.isVRSupported()) return 0;
        return Btvmobile.isGyroSensorSupported() ? 2 : 1;
    }
}
