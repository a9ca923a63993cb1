package com.calnedor.dfwc.util;

import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.signature.EmptySignature;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.cachekey.SignedKey;

/**
 * Looks images up in Glide's disk cache ("imagecache", as MyGlideModule sets it up).
 */
public class ImageCacheUtil {

    /** True when the image of the url is already in the disk cache. */
    public static boolean isImageCached(String url) {
        if (url == null || url.length() == 0) {
            return false;
        }
        String key = new GlideUrl(url).getCacheKey();
        return new InternalCacheDiskCacheFactory(DFWCApplication.getInstance(), "imagecache", 512 * 1024 * 1024)
                .build().get(new SignedKey(key, EmptySignature.obtain())) != null;
    }
}
