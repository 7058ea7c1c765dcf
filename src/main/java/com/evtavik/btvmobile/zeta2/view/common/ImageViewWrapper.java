/*
 * Holds a main ImageView and an adult-screen ImageView from the image view wrapper layout and
 * exposes both as public fields. The constructor fills both from the ImageViewWrapper styleable
 * attributes and stretches each with FIT_XY.
 */
package com.evtavik.btvmobile.zeta2.view.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.ImageViewWrapperBinding;

public class ImageViewWrapper extends RelativeLayout {

    private ImageViewWrapperBinding binding;

    public ImageView imageView;
    public ImageView adultScreenView;

    public ImageViewWrapper(Context context) {
        this(context, null);
    }

    public ImageViewWrapper(Context context, AttributeSet attrs) {
            super(context, attrs);
            inflate(context, R.layout.view_image_view_wrapper, this);

            binding = ImageViewWrapperBinding.inflate(LayoutInflater.from(context), this, true);
            imageView = binding.imageView;
            adultScreenView = binding.adultScreen;

            // Attribute index 1 of the styleable supplies the main image and index 0 the
            // adult-screen image; an attribute that is not set yields a null drawable, which
            // leaves that view empty.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ImageViewWrapper);
            Drawable drawable = a.getDrawable(1);
            imageView.setImageDrawable(drawable);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            Drawable adultDrawable = a.getDrawable(0);
            adultScreenView.setImageDrawable(adultDrawable);
            adultScreenView.setScaleType(ImageView.ScaleType.FIT_XY);

            // Returns the TypedArray to the framework's pool, so it must not be read after this.
            a.recycle();

    }
}
