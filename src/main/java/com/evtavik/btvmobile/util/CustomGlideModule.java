/*
 * Glide app module that sets default request options, routes GlideUrl-to-InputStream loading
 * through GlideOkHttpLoader's factory and turns off discovery of modules from the manifest.
 */
package com.evtavik.btvmobile.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import java.io.InputStream;

public class CustomGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        RequestOptions options = new RequestOptions();
        options.formatOf(DecodeFormat.PREFER_ARGB_8888);
        builder.setDefaultRequestOptions(options);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // replace drops the loaders already registered for GlideUrl to InputStream, so every
        // GlideUrl load uses the OkHttp-backed loader.
        registry
                .replace(GlideUrl.class, InputStream.class, new GlideOkHttpLoader.OkHttpLoaderFactory());
    }

    // Disable manifest parsing.
    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from also scanning the manifest for older GlideModule
        // entries.
        return false;
    }
}
