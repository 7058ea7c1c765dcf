package com.evtavik.btvmobile.vrlib;

import android.content.Context;
import android.view.SurfaceView;

/**
 * Stand-in for the 360 VR view of the cardboard clip screen: the renderer that draws the video as
 * a sphere for both eyes is not had, so this is the plain surface the player draws on.
 */
public class VrView extends SurfaceView {

    public VrView(Context context) {
        super(context);
    }
}
