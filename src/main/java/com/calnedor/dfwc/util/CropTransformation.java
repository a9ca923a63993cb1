package com.calnedor.dfwc.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Glide transformation that crops to a fixed width and height and reuses pooled bitmaps where
 * possible.
 */
public class CropTransformation implements Transformation<Bitmap> {
    private BitmapPool bitmapPool;
    private int width;
    private int height;
    private CropType cropType = CropType.CENTER;

    public enum CropType {
        TOP, CENTER, BOTTOM
    }

    /**
     * Constructor that defines the internal bitmapPool with the Glide
     * BitmapPool as default.
     * 
     * @param context
     *            Application context
     * @param width
     *            Desired width
     * @param height
     *            Desired height
     */
    public CropTransformation(Context context, int width, int height) {
        this(Glide.get(context).getBitmapPool(), width, height);
    }

    /**
     * Standard constructor with default center crop.
     * 
     * @param pool
     *            A {@link BitmapPool} to use.
     * @param width
     *            Desired width
     * @param height
     *            Desired height
     */
    public CropTransformation(BitmapPool pool, int width, int height) {
        this(pool, width, height, CropType.CENTER);
    }

    /**
     * Default constructor that defines the crop type,
     * {@link CropTransformation#CropTransformation(BitmapPool,int,int)}
     * 
     * @param pool
     *            A {@link BitmapPool} to use.
     * @param width
     *            Desired width
     * @param height
     *            Desired height
     * @param cropType
     *            Desired crop type, default is {@link CropType#CENTER}
     */
    public CropTransformation(BitmapPool pool, int width, int height, CropType cropType) {
        this.bitmapPool = pool;
        this.width = width;
        this.height = height;
        this.cropType = cropType;
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        
        Bitmap source = resource.get();

        // A width or height of 0 takes the source's size for this call only; the fields and
        // getId() keep the configured values.
        int width = this.width == 0 ? source.getWidth() : this.width;
        int height = this.height == 0 ? source.getHeight() : this.height;

        // getConfig() can be null, so ARGB_8888 is used to keep the pool lookup valid.
        Bitmap.Config config = (source.getConfig() != null) ? source.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap reuse = bitmapPool.get(width, height, config);
        Bitmap retval = cropType == CropType.CENTER
                ? TransformationUtils.centerCrop(reuse, source, width, height)
                : crop(reuse, source, width, height, config);
        // If centerCrop did not draw into the pooled bitmap, hand it back, and recycle it only
        // when the pool refuses it.
        if (reuse != null && reuse != retval && !bitmapPool.put(reuse)) {
            reuse.recycle();
        }
        if (retval == source) {
            return resource;
        }
        // Wrapping with the pool lets Glide return the result to it on release.
        return BitmapResource.obtain(retval, bitmapPool);
    }

    private Bitmap crop(Bitmap reuse, Bitmap source, int width, int height, Bitmap.Config config) {
        Bitmap result = reuse != null ? reuse : Bitmap.createBitmap(width, height, config);
        float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
        float scaledWidth = scale * source.getWidth();
        float scaledHeight = scale * source.getHeight();
        float left = (width - scaledWidth) / 2;
        float top = cropType == CropType.TOP ? 0 : height - scaledHeight;
        RectF target = new RectF(left, top, left + scaledWidth, top + scaledHeight);
        new Canvas(result).drawBitmap(source, null, target, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG));
        return result;
    }

    @Override
    public String getId() {
        // Glide uses this string in its cache key, so every parameter that changes the output must
        // appear in it.
        return "MyCropTransformation(width=" + width + ", height=" + height + ", cropType=" + cropType + ")";
    }
}
