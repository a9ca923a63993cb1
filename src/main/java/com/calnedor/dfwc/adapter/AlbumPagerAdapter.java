/*
 * Shows picture URLs as zoomable pages with a progress ring. Each page uses a cached bitmap of the
 * plain URL, or a shared fallback, as placeholder while the "_h" version of the URL loads. A
 * single tap goes back. A long press gets an ImgLongTabListeners handler, and when type is
 * non-empty and userno is 0 that handler can report a deletion by position to the
 * IAlbumChangeListener. No id list is kept here: the delete-capable handler always gets id 0.
 */
package com.calnedor.dfwc.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.interfaces.IAlbumChangeListener;
import com.calnedor.dfwc.interfaces.IDeleteAlbum;
import com.calnedor.dfwc.listeners.ImgLongTabListeners;
import com.calnedor.dfwc.utils.ImageLoaderUtils;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.utils.ImageSizeUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.telribex.utils.LogUtils;

import java.io.File;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class AlbumPagerAdapter extends PagerAdapter {
	private static final String TAG = AlbumPagerAdapter.class.getSimpleName();
	private List<String> list;
	private Context mContext;
	/**
	 * Placeholder for pages whose cached bitmap is missing; it is loaded once, on the first miss,
	 * and reused.
	 */
	private Drawable drawable;
	private ImageLoaderUtils ilu;
	private MemoryCache mc;
	private int width;
	private int height;
	/**
	 * May stay null, in which case deletions reported by the long-press handler are dropped.
	 */
	private IAlbumChangeListener iacl;
	private String type;
	/**
	 * Together with a non-empty type, a value of 0 selects the delete-capable long-press handler.
	 */
	private int userno;

	public AlbumPagerAdapter(Context context, List<String> list, int startItem, int w, int h, String t, int u) {
		this.list = list;
		width = w;
		height = h;
		type = t;
		userno = u;
		LogUtils.v(TAG, "userno = " + u);
		mContext = context;
		ilu = new ImageLoaderUtils(mContext);
		mc = ilu.getMemoryCache();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public View instantiateItem(ViewGroup container, int position) {
		View v = LayoutInflater.from(mContext).inflate(R.layout.photoview, null);
		PhotoView photoView = (PhotoView) v.findViewById(R.id.pv_photoview);
		final DonutProgress dp = (DonutProgress) v.findViewById(R.id.donut_progress);
		String sPicUrl = list.get(position);
		
		ImageAware iva = new ImageViewAware(photoView);
		LogUtils.v("test", "width = "+width);
		LogUtils.v("test", "height = " + height);
		// The target size is derived from the PhotoView within the width and height limits; the
		// key built from it and the URL must match for the cache lookup to hit.
		ImageSize targetSize = ImageSizeUtils.defineTargetSizeForView(iva, new ImageSize(width,height));
		String memoryCacheKey = MemoryCacheUtils.generateKey(sPicUrl, targetSize);
		ilu.setPre(iva, memoryCacheKey);
		
		Bitmap bmp = mc.get(memoryCacheKey);
		BitmapDrawable bd = null;
		// A recycled bitmap is treated like a miss, because drawing it would fail.
		if(bmp==null||bmp.isRecycled()){
			LogUtils.v("test", "bmp == null || bmp.isRecycled()");
			if(drawable==null){
				drawable = mContext.getResources().getDrawable(R.drawable.no_img_head_small);
			}
		}else{
			bd = new BitmapDrawable(bmp);
		}
		
		// The loaded URL gets "_h" before its extension, e.g. ".../a.png" to ".../a_h.png"; there
		// must be a dot, or substring receives -1 and throws.
		int last = sPicUrl.lastIndexOf(".");
		String url = sPicUrl.substring(0, last)+"_h"+sPicUrl.substring(last, sPicUrl.length());
		ilu.displayImage(url, photoView, bd==null?drawable:bd, new ImageLoadingListener() {
			
			// Lives only as long as this page's listener, so the fade-in runs at most once per
			// load of this page.
			final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

			@Override
			public void onLoadingStarted(String imageUri, View view) {
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				dp.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				if (loadedImage != null) {
					ImageView imageView = (ImageView) view;
					boolean firstDisplay = !displayedImages.contains(imageUri);
					if (firstDisplay) {
						FadeInBitmapDisplayer.animate(imageView, 500);
						displayedImages.add(imageUri);
					}
				}
				dp.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
			}
		}, new ImageLoadingProgressListener() {
			 
			@Override
			public void onProgressUpdate(String imageUri, View view, int current, int total) {
				// Percent of bytes read: 50 of 200 gives 5000/200 = 25; a total of 0 would divide
				// by zero.
				dp.setProgress(100*current/total);
			}
		});
		
		container.addView(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
			@Override
			public void onViewTap(View view, float x, float y) {
				goBack();
			}
		});
		
		if (!TextUtils.isEmpty(type) && userno == 0) {
			// Every item is given the id 0, whatever its position; only the URL, save path, type
			// and position differ.
			ImgLongTabListeners iltl = new ImgLongTabListeners(mContext, list.get(position), Integer.valueOf(0), getPath(), type, position);
			iltl.setDeleteListener(new IDeleteAlbum() {
				@Override
				public void delete(int position) {
					if (iacl != null) {
						iacl.delete(position);
					}
				}
			});
			photoView.setOnLongClickListener(iltl);
		} else {
			// Without the delete path, the handler gets only the URL and a save path.
			photoView.setOnLongClickListener(new ImgLongTabListeners(mContext, list.get(position), getPath()));
		}
		return v;
	}
	
	public void setChangeListener(IAlbumChangeListener listener) {
		iacl = listener;
	}
	
	/**
	 * There is no getItemPosition override, so the default keeps existing pages on
	 * notifyDataSetChanged; they are only rebuilt after being removed here.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	/**
	 * Gives a fresh timestamped .jpg path under DFWC/img on external storage and makes the folder
	 * if needed; when storage is not mounted, it toasts and returns null.
	 */
	public String getPath() {
		String s = null;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File f = new File(Environment.getExternalStorageDirectory().getPath() + "/DFWC/img/");
			if (!f.exists()) {
				f.mkdirs();
			}
			s = Environment.getExternalStorageDirectory().getPath() + "/DFWC/img/" + System.currentTimeMillis() + ".jpg";
		} else {
			Toast.makeText(mContext, mContext.getString(R.string.insert_sdcard), Toast.LENGTH_SHORT).show();
		}
		return s;
	}
	
	/**
	 * Relies on mContext being a FragmentActivity, and simulates pressing back.
	 */
	public void goBack(){
		((FragmentActivity) mContext).onBackPressed();
	}
	
}
