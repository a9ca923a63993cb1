/*
 * Sizes Glide's memory cache, bitmap pool and disk cache from the screen size and the process
 * memory class. It also registers OkHttp-based loaders for GlideUrl and ImageInfo models, both
 * using the app component's HTTP client. The memory sizes start as multiples of one full-screen
 * bitmap at 4 bytes per pixel, then grow when the budget allows or are cut to fit.
 */
package com.calnedor.dfwc;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.bumptech.glide.integration.okhttp3.OkHttpGlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.calnedor.dfwc.model.ImageInfo;

import java.io.InputStream;

public class MyGlideModule extends OkHttpGlideModule {

    @Override
    public void applyOptions(Context context, com.bumptech.glide.GlideBuilder builder) {
        super.applyOptions(context, builder);

        // 根据屏幕宽高和机型选择缓存大小
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        int maxCacheSize = getMemoryCacheSize(manager);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // 假设最大格式为argb_8888
        int arrayPoolSize = 4 * metrics.widthPixels * metrics.heightPixels;
        // One screen at 4 bytes per pixel: 1080x1920 gives 8294400 bytes. The memory cache starts
        // at two screens (16588800 bytes) and the pool at four (33177600 bytes).
        int memCacheSize = 2 * 4 * metrics.widthPixels * metrics.heightPixels;
        int bitmapPoolSize = 4 * 4 * metrics.widthPixels * metrics.heightPixels;

        int maxSize = maxCacheSize / 1024 / 1024;
        System.out.println("maxmemcachesize " + maxSize);

        // If three times the sum fits the budget, both sizes grow by 2.5; if twice fits, by 1.5.
        // If the sum alone exceeds the budget, the budget is split 2 to 4 between them; otherwise
        // they stay as they are. Example: with a 256 MB class the budget is about 147.6M bytes, so
        // a sum of 49766400 takes the 1.5 branch.
        if ((memCacheSize + bitmapPoolSize) * 3 <= maxCacheSize) {
            memCacheSize = memCacheSize * 5 / 2;
            bitmapPoolSize = bitmapPoolSize * 5 / 2;
        } else if ((memCacheSize + bitmapPoolSize) * 2 <= maxCacheSize) {
            memCacheSize = memCacheSize * 3 / 2;
            bitmapPoolSize = bitmapPoolSize * 3 / 2;
        } else if ((memCacheSize + bitmapPoolSize) > maxCacheSize) {
            int size = Math.round(maxCacheSize / 6f);
            memCacheSize = 2 * size;
            bitmapPoolSize = 4 * size;
        }

        builder.setMemoryCache(new LruResourceCache(memCacheSize));
        builder.setBitmapPool(new com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool(bitmapPoolSize));

        // 512 MB disk cache in the app's internal cache directory, under imagecache.
        builder.setDiskCache(new com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory(context, "imagecache", 512 * 1024 * 1024));

        System.out.println("memcachesize " + memCacheSize / 1024 / 1024);
    }

    @Override
    public void registerComponents(Context context, com.bumptech.glide.Glide registry) {
        registry.register(com.bumptech.glide.load.model.GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(DFWCApplication.getInstance().getAppComponent().getHttpClient()));
        registry.register(ImageInfo.class, InputStream.class, new ImageInfoUrlLoader.Factory(DFWCApplication.getInstance().getAppComponent().getHttpClient()));
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static boolean isLowRamDevice(ActivityManager am) {
        // Devices before Honeycomb all count as low-RAM. From KitKat on, the system flag decides,
        // and in between the result is false.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                        && am.isLowRamDevice());
    }

    static int getMemoryCacheSize(ActivityManager am) {
        // A share of the per-app heap limit: 0.33 on low-RAM devices and 0.55 otherwise. For
        // example, a 192 MB memory class gives about 105.6 MB.
        final int memoryClassBytes = am.getMemoryClass() * 1024 * 1024;
        final float targetMemoryCacheScreens = isLowRamDevice(am) ? 0.33f : 0.55f;
        return Math.round(targetMemoryCacheScreens * memoryClassBytes);
    }
}
