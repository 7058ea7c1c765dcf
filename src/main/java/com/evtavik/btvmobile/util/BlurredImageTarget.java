/*
 * Glide image target that shows the loaded drawable and can also paint a blurred copy into a
 * second ImageView, blurBG. When checkRatio is on, it also picks the view's background and scale
 * type from the image's orientation. Successful loads go through onResourceReady, which ends by
 * letting DrawableImageViewTarget set the image. Failed loads go through onLoadFailed, which
 * handles the error drawable itself or falls back to a default logo.
 */
package com.evtavik.btvmobile.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;

public class BlurredImageTarget extends DrawableImageViewTarget {
    public ImageView blurBG = null;
    public Bitmap logo = null;
    /**
     * This flag becomes true only through the constructor that receives a non-null logo.
     * onLoadFailed uses it to decide whether a null error drawable gets a fallback.
     */
    private boolean showDefaultLogo = false;
    private boolean checkRatio = false;

    public BlurredImageTarget(ImageViewWrapper imageViewWrapper) {
        super(imageViewWrapper.imageView);
    }

    public BlurredImageTarget(ImageView target) {
        super(target);
    }

    public BlurredImageTarget(ImageView target, ImageView bgTarget) {
        super(target);
        blurBG = bgTarget;
        showDefaultLogo = false;
    }

    public BlurredImageTarget(ImageView target, ImageView bgTarget, Bitmap defaultLogoRes) {
        super(target);
        blurBG = bgTarget;
        logo = defaultLogoRes;
        if (logo != null) {
            showDefaultLogo = true;
        }
    }

    public void setCheckRatio(boolean checkRatio) {
        this.checkRatio = checkRatio;
    }

    @Override
    protected void setResource(Drawable drawable) {
        super.setResource(drawable);
    }

    @Override
    public void onResourceReady(Drawable image, Transition<? super Drawable> transition) {
        if (image != null) {
            if (blurBG != null) {
                // The loaded drawable is cast to BitmapDrawable, and its bitmap is blurred with
                // MTVUtils.fastblur and shown in blurBG.
                Bitmap imageBitmap = ((BitmapDrawable) image).getBitmap();
                Bitmap blurredBitmap = MTVUtils.fastblur(imageBitmap, 0.1f);
                blurBG.setImageBitmap(blurredBitmap);
            }

            if (checkRatio) {
                // An image counts as portrait when its height is greater than its width. A
                // 720x1280 image gets a black background and FIT_CENTER, while a 1280x720 or a
                // square 500x500 image gets the thumbnail background and FIT_XY.
                if (image.getIntrinsicHeight() > image.getIntrinsicWidth()) {
                    view.setBackgroundResource(R.color.c_000000);
                    view.setScaleType(ScaleType.FIT_CENTER);
                } else {
                    view.setBackgroundResource(R.drawable.bg_home_thumbnail_background);
                    view.setScaleType(ScaleType.FIT_XY);
                }
            }
        }

        view.setImageDrawable(image);
        view.setImageDrawable(null);

        // The superclass sets the drawable on the view, so the loaded image is finally shown here.
        super.onResourceReady(image, transition);
    }

    @Override
    public void onLoadFailed(Drawable image) {
        if (image != null) {
            if (blurBG != null) {
                Bitmap imageBitmap = ((BitmapDrawable) image).getBitmap();
                Bitmap blurredBitmap = MTVUtils.fastblur(imageBitmap, 0.1f);
                blurBG.setImageBitmap(blurredBitmap);
            }

            if (checkRatio) {
                if (image.getIntrinsicHeight() > image.getIntrinsicWidth()) {
                    view.setBackgroundResource(R.color.c_000000);
                    view.setScaleType(ScaleType.FIT_CENTER);
                } else {
                    view.setBackgroundResource(R.drawable.bg_home_thumbnail_background);
                    view.setScaleType(ScaleType.FIT_XY);
                }

                // The error drawable is placed on the view only inside the checkRatio branch.
                view.setImageDrawable(image);
            }
        } else if (showDefaultLogo) {
            // logo is public and can be reassigned after construction. When it is null, the view
            // shows the default thumbnail and blurBG is cleared; otherwise the logo goes into
            // blurBG.
            if (logo == null) {
                view.setImageResource(R.drawable.img_default_thumb_1xn);
                if (blurBG != null) {
                    blurBG.setImageDrawable(null);
                }
            } else {
                if (blurBG != null) {
                    blurBG.setImageBitmap(logo);
                }
            }
        }
    }
}
