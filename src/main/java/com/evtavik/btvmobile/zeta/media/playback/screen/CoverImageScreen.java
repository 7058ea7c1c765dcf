/*
 * Covers the player in one of two modes chosen by isSquare: a square image filling the background,
 * or a poster drawn over a half-transparent background. In poster mode the image goes to mIvPoster
 * through a BlurredImageTarget that is also built with mIvBg. setupPosterLayout sizes and centres
 * the poster only while it is visible, so it should follow a non-square setImageUrl. The static
 * hasAlreadyCoverImage lets a caller avoid adding a second cover to a parent.
 */
package com.evtavik.btvmobile.zeta.media.playback.screen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nineoldandroids.view.ViewHelper;
import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.BlurredImageTarget;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;

public class CoverImageScreen extends RelativeLayout {
    //------------------------------------------------------//
    //@ Widget
    //------------------------------------------------------//
    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.iv_poster)
    ImageView mIvPoster;

    //------------------------------------------------------//
    //@ Constructor
    //------------------------------------------------------//
    public CoverImageScreen(Context context) {
        this(context, null);
    }

    public CoverImageScreen(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_cover_image_screen, this);

        ButterKnife.bind(this, this);
    }

    //------------------------------------------------------//
    //@ Public methods
    //------------------------------------------------------//
    //@ Set image URL
    public void setImageUrl(String imageUrl, boolean isSquare) {
        LogWriter.debug("CoverImageScreen", "setImageUrl() " + imageUrl + ", " + isSquare);

        // Square images need no poster: the poster is hidden and the image loads straight into the
        // background with the 1x1 default.
        if(isSquare) {
            mIvPoster.setVisibility(View.GONE);
            ImageLoader.loadImage(mIvBg, imageUrl, R.drawable.img_default_thumb_1x1);
        } else {
            mIvPoster.setVisibility(View.VISIBLE);
            // Dims the background to 0.5 alpha behind the poster.
            ViewHelper.setAlpha(mIvBg, 0.5f);

            if(Btvmobile.getInstance().getIsOfflineMode()) {
                ImageLoader.loadImage(mIvPoster, imageUrl
                        , Integer.valueOf(R.drawable.img_default_thumb_grid_poster)
                        , new BlurredImageTarget(mIvPoster, mIvBg));
            } else {
                ImageLoader.loadImage(mIvPoster, imageUrl
                        , Integer.valueOf(R.drawable.img_default_thumb_grid_poster)
                        , new BlurredImageTarget(mIvPoster, mIvBg));
            }
        }
    }

    //@ Set poster layout
    public void setupPosterLayout(boolean isLandscape) {
        // Does nothing while the poster is null or hidden, as after a square image, so it must run
        // after a non-square setImageUrl to take effect.
        if (mIvPoster != null && mIvPoster.getVisibility() == View.VISIBLE) {


            // Poster sizes in dp are 207 by 292 in landscape and 115 by 162 in portrait, both
            // close to a width-to-height ratio of 0.71.
            int width = isLandscape ? 207 : 115;
            int height = isLandscape ? 292 : 162;

            // LayoutParams here is RelativeLayout's nested class, which is what allows addRule
            // below; the WRAP_CONTENT and MATCH_PARENT arguments are replaced by fixed pixel sizes
            // on the next two lines.
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Converts the chosen dp width to pixels for this view's context.
            layoutParams.width = MTVUtils.changeDP2Pixel(getContext(), width);
            layoutParams.height = MTVUtils.changeDP2Pixel(getContext(), height);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);


            mIvPoster.setLayoutParams(layoutParams);
            // FIT_XY stretches the image to exactly the fixed box, ignoring the image's own aspect
            // ratio.
            mIvPoster.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }

    //------------------------------------------------------//
    //@ Static methods
    //------------------------------------------------------//
    //@ Check if already has cover image
    public static boolean hasAlreadyCoverImage(ViewGroup parentView) {
        boolean hasAlreadyCoverImage = false;

        int size = parentView.getChildCount();
        // Only direct children are scanned, and the scan stops at the first CoverImageScreen; a
        // ClipCoverImageScreen child does not count.
        for (int i = 0; i < size; i++) {
            if ( parentView.getChildAt(i) instanceof CoverImageScreen ) {
                hasAlreadyCoverImage = true;
                break;
            }
        }

        LogWriter.debug("CoverImageScreen", "hasAlreadyCoverImage() " + hasAlreadyCoverImage);

        return hasAlreadyCoverImage;
    }
}
