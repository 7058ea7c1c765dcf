// Stand-in for the obfuscated Glide target com.bumptech.glide.e.a.c_2 (no served jar holds it): Glide 4.8.0's DrawableImageViewTarget.
package com.bumptech.glide.e.a;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;

public class c_2 extends DrawableImageViewTarget implements d<Drawable> {

    public c_2(ImageView view) {
        super(view);
    }
}
