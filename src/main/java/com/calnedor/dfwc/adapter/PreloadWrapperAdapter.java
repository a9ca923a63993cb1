/*
 * Extends the load-more wrapper to supply, for each adapter position, a list of ImageInfo, a Glide
 * request per item and a size per item. It delegates to a model provider and a size provider set
 * through setPreloadProviders, shifting positions past the header row. Until both providers are
 * set, each of these methods returns an empty list or null. Requests come from the RequestManager
 * given to the constructor.
 */
package com.calnedor.dfwc.adapter;

import com.bumptech.glide.RequestManager;
import com.calnedor.dfwc.model.ImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 预加载图片的适配器装饰类
 */
public class PreloadWrapperAdapter extends LoadMoreWrapperAdapter implements f.a_2.a_3<ImageInfo>,f.a_2.b_2<ImageInfo> {

    RequestManager requestManager;


    f.a_2.a_3<ImageInfo> modelProvider;
    f.a_2.b_2<ImageInfo> sizeProvider;

//    需要一个 modelProvider
//    和一个 sizeProvider

    public PreloadWrapperAdapter(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    /**
     * Mind the argument order: the size provider comes first, the model provider second.
     */
    public void setPreloadProviders(f.a_2.b_2<ImageInfo> sizeProvider,f.a_2.a_3<ImageInfo> modelProvider){
        this.modelProvider = modelProvider;
        this.sizeProvider = sizeProvider;
    }


    @Override
    public List<ImageInfo> c(int position) {
        // Rows whose view type is Integer.MIN_VALUE or -2147483647 get an empty list. Other
        // positions drop by one when hasHeader() is true, so adapter position 3 becomes 2.
        if(getItemViewType(position)==Integer.MIN_VALUE||getItemViewType(position)== -2147483647 )return new ArrayList<>();
        if (modelProvider != null && sizeProvider!=null) {
            return modelProvider.c(position - (hasHeader() ? 1 : 0));
        }
        return new ArrayList<>();
    }

    @Override
    public com.bumptech.glide.GenericRequestBuilder a(ImageInfo item) {
        if (modelProvider != null && sizeProvider != null ) {
            return requestManager.load(item).override(item.width, item.height);
        }
        return null;
    }

    @Override
    public int[] a(ImageInfo item, int adapterPosition, int itemPosition) {
        // Skips the same row types as c(int), and shifts the position past the header in
        // the same way.
        if(getItemViewType(adapterPosition)==Integer.MIN_VALUE || getItemViewType(adapterPosition)== -2147483647)return null;
        if (modelProvider != null && sizeProvider != null ) {
            return sizeProvider.a(item, adapterPosition - (hasHeader() ? 1 : 0), itemPosition);
        }
        return null;
    }
}
