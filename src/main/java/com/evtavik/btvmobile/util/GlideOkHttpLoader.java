/*
 * Glide model loader that fetches every GlideUrl as an InputStream through an OkHttpClient by
 * handing each request to an OkHttpImageFetcher. The nested factory creates loaders around one
 * client, by default a lazily created client shared by all factories.
 */
package com.evtavik.btvmobile.util;

import android.support.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.squareup.okhttp.OkHttpClient;

import java.io.InputStream;

public class GlideOkHttpLoader implements ModelLoader<GlideUrl, InputStream> {
    private final OkHttpClient client;

    @Nullable
    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
        // The GlideUrl serves as both the cache key and the fetcher's source; width, height and
        // options are not used.
        return new ModelLoader.LoadData<>(model, new OkHttpImageFetcher(client, model));
    }

    @Override
    public boolean handles(GlideUrl model) {
        // Accepts every GlideUrl without inspecting it.
        return true;
    }

    public static class OkHttpLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
        private static volatile OkHttpClient sharedClient;
        private OkHttpClient client;

        public OkHttpLoaderFactory() {
            this(getSharedClient());
        }

        private static OkHttpClient getSharedClient() {

            // Double-checked locking: the volatile field makes the unlocked read see a fully built
            // client. The second check inside the lock stops two threads that both saw null from
            // creating two clients.
            if (sharedClient == null) {
                synchronized (OkHttpLoaderFactory.class) {
                    if (sharedClient == null) {
                        sharedClient = new OkHttpClient();
                    }
                }
            }

            return sharedClient;
        }

        public OkHttpLoaderFactory(OkHttpClient client) {
            this.client = client;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new GlideOkHttpLoader(client);
        }

        @Override
        public void teardown() {

        }

    }

    public GlideOkHttpLoader(OkHttpClient client) {
        this.client = client;
    }
}
