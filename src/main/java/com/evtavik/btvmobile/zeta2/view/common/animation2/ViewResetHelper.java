/*
 * Resets a view to identity values: alpha 1, scale 1, zero translation and rotation, pivot at its
 * centre, and clears the compat animator's interpolator and start delay.
 */
package com.evtavik.btvmobile.zeta2.view.common.animation2;

import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * View reset Helper
 */
public final class ViewResetHelper {

    /**
     * Clear. Reset all Animation values
     *
     * @param target target view
     */
    public static void clear( View target ) {
        ViewCompat.setAlpha( target, 1 );
        ViewCompat.setScaleY( target, 1 );
        ViewCompat.setScaleX( target, 1 );
        ViewCompat.setTranslationY( target, 0 );
        ViewCompat.setTranslationX( target, 0 );
        ViewCompat.setRotation( target, 0 );
        ViewCompat.setRotationY( target, 0 );
        ViewCompat.setRotationX( target, 0 );
        // Uses measured size, so an unmeasured view gets pivot 0; integer division truncates, e.g.
        // width 101 gives 50.
        ViewCompat.setPivotY( target, target.getMeasuredHeight() / 2 );
        ViewCompat.setPivotX( target, target.getMeasuredWidth() / 2 );
        ViewCompat.animate( target )
                  .setInterpolator( null )
                  .setStartDelay( 0 );
    }
}
