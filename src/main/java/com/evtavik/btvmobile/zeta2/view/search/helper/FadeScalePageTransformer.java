/*
 * Page transform that keeps the current page fully shown while the page coming in from the right
 * fades and shrinks in place. Pages more than one width away are hidden.
 */
package com.evtavik.btvmobile.zeta2.view.search.helper;

import android.support.v4.view.ViewPager;
import android.view.View;

public class FadeScalePageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {

        final float MIN_SCALE  = 0.75f;
        final float MIN_ALPHA  = 0f;
        float translationX=0f;

        final int width = page.getWidth();
        if (position < -1){
            page.setAlpha(MIN_ALPHA);
        }else if (position <= 0){

            page.setAlpha(1);
            page.setTranslationX(translationX);
            page.setScaleX(1);
            page.setScaleY(1);

        } else if(position <= 1){
            page.setAlpha(1 - position);
            // Cancels the pager's own slide so the page stays put. For example, position 0.5 gives
            // alpha 0.5, translation of minus half the width and scale 0.5*0.25+0.75 = 0.875.
            page.setTranslationX(-position*width);
            float scaleFactor = (1-Math.abs(position))*(1.0f-MIN_SCALE)+MIN_SCALE;
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);

        }else {
            page.setAlpha(MIN_ALPHA);
        }
    }
}
