/*
 * Wraps the shared Universal Image Loader singleton. The constructor initializes it with the
 * default configuration when it is not yet initialized, and every display or load passes the
 * address through ServerRedirect.url first. Display calls cache in memory and on disk; the first
 * displayImage takes one resource id for the loading, empty and failed states, the second a
 * loading drawable plus listeners. loadImage fetches without a view and writes the bitmap to a
 * JPEG file.
 */
package com.calnedor.dfwc.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows images through Universal Image Loader (set up on first use), cached in memory and on disk.
 * A default resource id of -1 means no placeholder.
 */
public class ImageLoaderUtils {
    /**
     * Same instance as ImageLoader.getInstance(), so its configuration and caches are shared with
     * every other user of the loader.
     */
    private ImageLoader imageLoader;

    public ImageLoaderUtils(Context context) {
        imageLoader = ImageLoader.getInstance();
        // Checking isInited keeps a second construction from initializing the singleton again; the
        // application context keeps the caller's activity out of the configuration.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    public void displayImage(String uri, ImageView imageView, int defaultResId) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true);
        // With -1 no image is set for the loading, empty-uri or failure states.
        if (defaultResId != -1) {
            builder.showImageOnLoading(defaultResId).showImageForEmptyUri(defaultResId).showImageOnFail(defaultResId);
        }
        // The uri goes through ServerRedirect.url before loading, so the loader and its cache keys
        // see the rewritten address.
        imageLoader.displayImage(com.calnedor.dfwc.init.ServerRedirect.url(uri), imageView, builder.build());
    }

    public void displayImage(String uri, ImageView imageView, Drawable loading, ImageLoadingListener listener,
                             ImageLoadingProgressListener progressListener) {
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .showImageOnLoading(loading).build();
        imageLoader.displayImage(com.calnedor.dfwc.init.ServerRedirect.url(uri), imageView, options, listener, progressListener);
    }

    public MemoryCache getMemoryCache() {
        return imageLoader.getMemoryCache();
    }

    /** Readies the view for the image under memoryCacheKey: any earlier load into it is cancelled. */
    public void setPre(ImageAware imageAware, String memoryCacheKey) {
        // Cancels any pending display into this view so a late result from an earlier uri does not
        // replace the new one.
        imageLoader.cancelDisplayTask(imageAware);
    }

    /** Loads the image at url and saves it as a JPEG file at path. */
    public void loadImage(String url, final String path) {
        imageLoader.loadImage(com.calnedor.dfwc.init.ServerRedirect.url(url), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // A null bitmap writes no file.
                if (loadedImage == null) {
                    return;
                }
                try {
                    FileOutputStream out = new FileOutputStream(path);
                    try {
                        // JPEG at quality 100; the stream is closed in finally even if compress
                        // throws, and an IOException, such as one from an unwritable path, is only
                        // printed.
                        loadedImage.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    } finally {
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
