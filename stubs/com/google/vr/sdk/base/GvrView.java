// Stand-in for the Google VR SDK's com.google.vr.sdk.base.GvrView (not served): a plain view that keeps its settings and renders nothing.
package com.google.vr.sdk.base;

import android.content.Context;
import android.widget.FrameLayout;

public class GvrView extends FrameLayout {

    /** The renderer the view draws with; this stand-in draws nothing, so it calls none of its methods. */
    public interface StereoRenderer {
    }

    private boolean stereoModeEnabled = true;

    public GvrView(Context context) {
        super(context);
    }

    public void setRenderTargetScale(float scale) {
    }

    public void setEGLConfigChooser(int redSize, int greenSize, int blueSize, int alphaSize, int depthSize, int stencilSize) {
    }

    public void setStereoModeEnabled(boolean enabled) {
        stereoModeEnabled = enabled;
    }

    public boolean getStereoModeEnabled() {
        return stereoModeEnabled;
    }

    public void setRenderer(StereoRenderer renderer) {
    }

    /** The close button is drawn by the renderer, so it is never pressed here. */
    public void setOnCloseButtonListener(Runnable listener) {
    }
}
