/*
 * Covers a clip player with a background image loaded from a URL through a BlurredImageTarget,
 * plus two icon views toggled by flag. The constructor inflates and binds the three image views.
 * The static hasAlreadyCoverImage checks a parent's direct children so a caller can avoid adding a
 * second cover.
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

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.BlurredImageTarget;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.log.LogWriter;

public class ClipCoverImageScreen extends RelativeLayout {
    //------------------------------------------------------//
    //@ Widget
    //------------------------------------------------------//
    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.iv_vr_icon)
    ImageView mIvVrIcon;
    @BindView(R.id.iv_vr_stereoscopic_icon)
    ImageView mIvVrStereoscopicIcon;

    //------------------------------------------------------//
    //@ Constructor
    //------------------------------------------------------//
    public ClipCoverImageScreen(Context context) {
        this(context, null);
    }

    public ClipCoverImageScreen(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_clip_cover_image_screen, this);

        ButterKnife.bind(this, this);
    }

    //------------------------------------------------------//
    //@ Public methods
    //------------------------------------------------------//
    //@ Set image URL
    public void setImageUrl(String imageUrl) {
        LogWriter.debug("ClipCoverImageScreen", "setImageUrl() " + imageUrl);

        // A null URL returns before any load, leaving the current background image in place.
        if ( imageUrl == null ) {
            return;
        }

        // The target is built around mIvBg; setCheckRatio(true) switches on its ratio check, whose
        // effect lives in BlurredImageTarget.
        BlurredImageTarget target = new BlurredImageTarget(mIvBg);
        target.setCheckRatio(true);

        ImageLoader.loadImage(mIvBg, imageUrl
                , Integer.valueOf(R.drawable.img_default_thumb_1xn), target);
    }

    //@ Set vr icon visible or gone
    public void setVRIconVisible(boolean isVisible) {
        // GONE rather than INVISIBLE, so a hidden icon takes no layout space.
        mIvVrIcon.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    //@ Set vr stereoscopic icon visible or gone
    public void setVRStereoscopicIconVisible(boolean isVisible) {
        mIvVrStereoscopicIcon.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    //------------------------------------------------------//
    //@ Static methods
    //------------------------------------------------------//
    //@ Check if already has cover image
    public static boolean hasAlreadyCoverImage(ViewGroup parentView) {
        boolean hasAlreadyCoverImage = false;

        int size = parentView.getChildCount();
        // Only direct children are checked, and only for this class or its subclasses, so a
        // CoverImageScreen child does not count. The loop stops at the first match.
        for (int i = 0; i < size; i++) {
            if ( parentView.getChildAt(i) instanceof ClipCoverImageScreen ) {
                hasAlreadyCoverImage = true;
                break;
            }
        }

        LogWriter.debug("ClipCoverImageScreen", "hasAlreadyCoverImage() " + hasAlreadyCoverImage);

        return hasAlreadyCoverImage;
    }
}
