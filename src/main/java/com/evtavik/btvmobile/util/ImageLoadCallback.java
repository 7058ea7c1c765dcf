package com.evtavik.btvmobile.util;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Listener of the older lists' image loads: with a second view, a landscape image (a thumbnail
 * where a poster was asked for) shows there instead of in the first view; with the ratio check,
 * an image whose ratio differs from its view's is fitted inside the view instead of cropped.
 */
public class ImageLoadCallback implements RequestListener<Object> {

    private final ImageView view;
    private final ImageView landscapeView;
    private boolean checkRatio = false;

    public ImageLoadCallback(ImageView view) {
        this(view, null);
    }

    public ImageLoadCallback(ImageView view, ImageView landscapeView) {
        this.view = view;
        this.landscapeView = landscapeView;
    }

    public void setCheckRatio(boolean checkRatio) {
        this.checkRatio = checkRatio;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
        if (!(resource instanceof Drawable)) return false;
        Drawable drawable = (Drawable) resource;
        boolean landscape = drawable.getIntrinsicWidth() > drawable.getIntrinsicHeight();
        if (landscapeView != null) {
            landscapeView.setVisibility(landscape ? View.VISIBLE : View.GONE);
            view.setVisibility(landscape ? View.GONE : View.VISIBLE);
            if (landscape) landscapeView.setImageDrawable(drawable);
        }
        if (checkRatio && view.getHeight() > 0 && drawable.getIntrinsicHeight() > 0) {
            float viewRatio = (float) view.getWidth() / view.getHeight();
            float imageRatio = (float) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
            view.setScaleType(Math.abs(viewRatio - imageRatio) > 0.01f ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
        }
        return false;
    }
}
