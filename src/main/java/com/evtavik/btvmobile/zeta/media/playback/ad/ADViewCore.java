/*
 * Wraps the ad SDK view so that the video surface it adds is drawn above other surfaces and shows
 * black whenever no frame is ready. playAd finds the surface after the base class starts playback
 * and paints it black. onPrepared clears it to transparent once the player is prepared, and
 * dispose repaints it black before the base teardown. All three share the surface kept in one
 * field, so the two later callbacks act only after playAd has found a surface.
 */
package com.evtavik.btvmobile.zeta.media.playback.ad;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.lantalia.media.d;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.nads.android.sdk.NadsAdView;

public class ADViewCore extends NadsAdView {
    /**
     * Stays null until playAd finds a SurfaceView as the first child.
     */
    private SurfaceView mAdVideoSurfaceView;

    public ADViewCore(Context context) {
        super(context);

    }

    public ADViewCore(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * ad view core에서 광고 view를 찾기위한 작업
     */
    @Override
    synchronized public void playAd() {
        LogWriter.debug("ADViewCore", "playAd()");
        // The base call comes first, so the lookup below sees whatever child views the base class
        // has attached by then.
        super.playAd();

        // Only the first child is checked. With no children, or a first child of another type, the
        // field keeps its earlier value.
        if (this.getChildCount() > 0) {
            View adView = this.getChildAt(0);

            if (adView instanceof SurfaceView) {
                SurfaceView surfaceView = (SurfaceView) adView;
                surfaceView.setZOrderOnTop(true);
                surfaceView.setZOrderMediaOverlay(true);

                SurfaceHolder holder = surfaceView.getHolder();
                if (holder != null) {
                    holder.setFormat(PixelFormat.OPAQUE);
                }

                // Black covers the surface until onPrepared makes it transparent, so nothing stale
                // shows before the first frame.
                surfaceView.setBackgroundColor(Color.BLACK);

                mAdVideoSurfaceView = surfaceView;

                LogWriter.debug("ADViewCore", "playAd() mAdVideoSurfaceView is assigned.");
            }
        }
    }

    @Override
    public void onPrepared(d mp) {
        LogWriter.debug("ADViewCore", "onPrepared()");
        super.onPrepared(mp);

        if (mAdVideoSurfaceView != null) {
            mAdVideoSurfaceView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void dispose() {
        LogWriter.debug("ADViewCore", "dispose()");

        if (mAdVideoSurfaceView != null) {
            // Repainted black before the base dispose so the surface does not show a leftover
            // frame while it is torn down.
            mAdVideoSurfaceView.setBackgroundColor(Color.BLACK);
            LogWriter.debug("ADViewCore", "dispose() mAdVideoSurfaceView.setBackgroundColor black.");
        }
        super.dispose();
    }
}
