/*
 * Glide asks Factory.build for a loader. The loader turns each ImageInfo into its url, and an
 * OkHttpUrlLoader built on the factory's client fetches the stream.
 */
package com.calnedor.dfwc;

import android.content.Context;

import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;
import com.calnedor.dfwc.model.ImageInfo;

import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * Lets Glide load an ImageInfo by its url through the app's OkHttp client.
 */
public class ImageInfoUrlLoader extends BaseGlideUrlLoader<ImageInfo> {
    public ImageInfoUrlLoader(ModelLoader<GlideUrl, InputStream> urlLoader) {
        super(urlLoader);
    }

    /**
     * Width and height are ignored, so every requested size fetches the same url.
     */
    @Override
    protected String getUrl(ImageInfo model, int width, int height) {
        return model.url;
    }

    public static class Factory implements ModelLoaderFactory<ImageInfo, InputStream> {
        private final OkHttpClient client;

        public Factory(OkHttpClient client) {
            this.client = client;
        }

        /**
         * Each call wraps the one client given to the constructor in a new OkHttpUrlLoader.
         */
        @Override
        public ModelLoader<ImageInfo, InputStream> build(Context context, GenericLoaderFactory factories) {
            return new ImageInfoUrlLoader(new OkHttpUrlLoader(client));
        }

        /**
         * Nothing is released here; the client is created outside the factory.
         */
        @Override
        public void teardown() {
        }
    }
}
