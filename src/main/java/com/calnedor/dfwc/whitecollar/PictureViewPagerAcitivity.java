/*
 * A full-screen pager for browsing images, each given by the small, middle and large URL lists
 * from the intent at the same index. As each page is built, createPageView looks in the
 * "imagecache" disk cache for the large, then middle, then small file. It shows the largest one
 * found, or starts a network load of the middle URL with the small one as thumbnail. The parallel
 * lists loadStates (-1 none, 0 small, 1 middle, 2 large) and loadingFlags (1 once a load starts)
 * are shared with setPrimaryItem and updateButtons, which read them to set the two buttons and the
 * spinner. Save and delete work runs through Rx subscriptions registered with addSubscription.
 */
package com.calnedor.dfwc.whitecollar;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.model.GlideUrl;
import com.crashlytics.android.Crashlytics;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.cachekey.SignedKey;
import com.calnedor.dfwc.popup.TopTipPopup;
import com.calnedor.dfwc.util.FileUtil;
import com.calnedor.dfwc.util.ImageUtils;
import com.calnedor.dfwc.util.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;

import uk.co.senab.photoview.PhotoView;

public class PictureViewPagerAcitivity extends BaseActivity {

    PictureAdapter adapter;
    ViewPager viewPager;
    private ImageView actionButton;
    ImageView prevButton;
    ImageView nextButton;
    private TextView pageIndicator;
    /**
     * Parallel URL lists read at the same page index; smallImgList sets the page count, so the
     * other two must hold at least as many entries.
     */
    ArrayList<String> largeImgList;
    ArrayList<String> middleImgList;
    ArrayList<String> smallImgList;

    int startIndex = 0;
    long loadStartTime = 0L;
    private String pageTitle = "大图浏览";

    /**
     * When true, photoIdList is read from the intent and actionButton gets the
     * DeleteClickListener; otherwise actionButton has no listener here.
     */
    private boolean isHomePagePhotoView;
    ArrayList<Integer> photoIdList ;
    /**
     * Opened directly on the same directory name and size so createPageView can probe for cached
     * files before it issues any Glide request.
     */
    DiskCache diskCache;
    /**
     * All three builders come from requestManager with SOURCE caching; each load() call starts a
     * fresh request from them.
     */
    com.bumptech.glide.DrawableRequestBuilder<String> thumbnailRequest;
    com.bumptech.glide.DrawableRequestBuilder<String> mediumRequest;
    com.bumptech.glide.DrawableRequestBuilder<String> largeRequest;
    private View bottomBar;
    private RequestManager requestManager;

    /**
     * 512 * 1024 * 1024 = 536,870,912 bytes, which still fits in an int; passed as the maximum
     * disk cache size.
     */
    int cacheSize = 512 * 1024 * 1024;

    // -1未加载 0 缩略图加载完成 1 middle加载完成 2 large加载完成
    List<Integer> loadStates;
    /**
     * Parallel to loadStates; loadLargeImage sets an entry to 1 and setPrimaryItem treats 1 as in
     * progress, disabling both buttons.
     */
    List<Integer> loadingFlags;

    private TopTipPopup tipPopup;

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.r);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.er);
        middleImgList = new ArrayList<>();
        largeImgList = new ArrayList<>();
        // The intent must carry smallimgList: its size sets the page count and the length of both
        // state lists, and the adapter indexes all three lists by page.
        middleImgList = (ArrayList<String>) getIntent()
                .getStringArrayListExtra("middleimgList");
        largeImgList = (ArrayList<String>) getIntent().getStringArrayListExtra(
                "largeimgList");
        smallImgList = (ArrayList<String>) getIntent().getStringArrayListExtra(
                "smallimgList");
        isHomePagePhotoView = getIntent().getBooleanExtra("bHomePagePhotoView", false);
        if(isHomePagePhotoView){
            photoIdList = (ArrayList<Integer>) getIntent().getIntegerArrayListExtra("photoIdList");
        }
        startIndex = getIntent().getIntExtra("index", 0);
        int count = smallImgList.size();
        loadStates = new ArrayList<>(count);
        loadingFlags = new ArrayList<>(count);
        // Each page starts as not loaded (-1) and not loading (0), so the first setPrimaryItem on
        // a remote page falls into its last branch unless createPageView has already found a
        // cached file.
        for (int i = 0; i < count; i++) {
            loadStates.add(-1);
            loadingFlags.add(0);
        }
        requestManager = Glide.with(this);
        diskCache = new com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory(getApplicationContext(), "imagecache", cacheSize).build();
        thumbnailRequest = requestManager.fromString().diskCacheStrategy(DiskCacheStrategy.SOURCE);
        mediumRequest = requestManager.fromString().diskCacheStrategy(DiskCacheStrategy.SOURCE);
        largeRequest = requestManager.fromString().diskCacheStrategy(DiskCacheStrategy.SOURCE);
        loadStartTime = System.currentTimeMillis();

        viewPager = (ViewPager) findViewById(R.id.fg);
        pageIndicator = (TextView) findViewById(R.id.a0y);
        prevButton = (ImageView) findViewById(R.id.a0u);
        nextButton = (ImageView) findViewById(R.id.a0v);

        actionButton = (ImageView) findViewById(R.id.a0w);
        prevButton.setOnClickListener(new SaveImageListener(this));

        nextButton.setOnClickListener(new LoadOriginalClickListener(this));
        if (isHomePagePhotoView) {
            actionButton.setOnClickListener(new DeleteClickListener(this));
        }
        adapter = new PictureAdapter(smallImgList, middleImgList, largeImgList);
        viewPager.setAdapter(adapter);
        // Keeps three pages on each side alive, so createPageView runs for neighbours and may
        // start their network loads before they are shown.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new EmptyPageChangeListener(this));

        // startIndex must be a valid page index; the pager then makes that page primary, which
        // runs setPrimaryItem for it.
        viewPager.setCurrentItem(startIndex);
        // With 5 images and startIndex 2 this shows "3/5"; with one image the text and its
        // background are removed. The count uses middleImgList, not the small list the pager
        // counts.
        if (middleImgList.size() > 1) {
            pageIndicator.setText((startIndex + 1) + "/" + middleImgList.size());
        } else {
            pageIndicator.setText("");
            pageIndicator.setBackground(null);
        }
        bottomBar = findViewById(R.id.a0x);
    }

    class PictureAdapter extends PagerAdapter {
        final PictureViewPagerAcitivity activity = PictureViewPagerAcitivity.this;
        List<String> smallUrls;
        List<String> middleUrls;
        List<String> largeUrls;
        private View primaryView;
        private PhotoView currentPhoto;

        public PictureAdapter(List<String> smalls, List<String> middles, List<String> larges) {
            this.smallUrls = smalls;
            this.middleUrls = middles;
            this.largeUrls = larges;
        }

        @Override
        public int getCount() {
            return smallUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // createPageView returns the page view itself as the key object, so identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Any notifyDataSetChanged makes the pager destroy and rebuild every live page.
            return POSITION_NONE;
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPageView(container, position);

        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            String originalIndicator = smallUrls.get(position);
            com.orhanobut.logger.Logger.d("position =" + position);
            View  view = (View) object;
            if(this.primaryView != view){
                if(currentPhoto != null){
                    currentPhoto.setScale(1f);
                }
                this.primaryView = view;
                if(this.primaryView != null){
                    currentPhoto = (PhotoView)view.findViewById(R.id.a74);
                }
                if (middleUrls.size() > 1) {
                    pageIndicator.setText((position + 1) + "/" + middleUrls.size());
                } else {
                    pageIndicator.setText("");
                    pageIndicator.setBackground(null);
                }
                ImageView loadingIcon = (ImageView) view.findViewById(R.id.a1c);

                // The remote test here uses the small URL, while createPageView tests the large
                // one.
                if (originalIndicator.indexOf("http://") == 0 || originalIndicator.indexOf("https://") == 0) {
                    if (loadingFlags.get(position) == 1) { // 正在加载
                        prevButton.setEnabled(false);
                        nextButton.setEnabled(false);
                        loadingIcon.setVisibility(View.VISIBLE);
                    } else if (loadStates.get(position) == 2) { // 原大图已远程加载
                            prevButton.setEnabled(true);
                            nextButton.setEnabled(true);
                        nextButton.setVisibility(View.GONE);
                        loadingIcon.setVisibility(View.GONE);
                    } else if (loadStates.get(position) == 1) { // 中等大图已远程加载
                            prevButton.setEnabled(true);
                            nextButton.setEnabled(true);
                        nextButton.setVisibility(View.VISIBLE);
                        loadingIcon.setVisibility(View.GONE);
                    } else if (loadStates.get(position) == 0) { // 只有缩略图已远程加载
                            prevButton.setEnabled(true);
                            nextButton.setEnabled(true);
                        nextButton.setVisibility(View.VISIBLE);
                        loadingIcon.setVisibility(View.GONE);
                        if (NetworkUtils.isNetworkAvailable()) {
                            loadingIcon.setVisibility(View.VISIBLE);
                            String thumNail = smallUrls.get(position);
                            String mediumUrl = middleUrls.get(position);
                            PhotoView photoView = (PhotoView) adapter
                                    .getPrimaryView().findViewById(R.id.a74);
                            loadLargeImage(position, mediumUrl, thumNail,
                                    photoView);
                        }
                    } else { // 全部未加载
                        prevButton.setEnabled(false);
                        nextButton.setEnabled(false);
                        nextButton.setVisibility(View.VISIBLE);
                        loadingIcon.setVisibility(View.GONE);
                        if (NetworkUtils.isNetworkAvailable()) {
                            loadingIcon.setVisibility(View.VISIBLE);
                            String thumNail = smallUrls.get(position);
                            String mediumUrl = middleUrls.get(position);
                            PhotoView photoView = (PhotoView) adapter
                                    .getPrimaryView().findViewById(R.id.a74);
                            loadLargeImage(position, mediumUrl, thumNail, photoView);
                        }
                    }
                } else { // 本地文件
                    nextButton.setVisibility(View.GONE);
                    prevButton.setEnabled(true);
                }
            }
        }

        public View getPrimaryView() {
            return primaryView;
        }

        /**
         * Builds a page and picks what to load. A remote page is probed in the disk cache for the
         * large, then middle, then small file. A large hit loads large with a small thumbnail
         * (state 2). A middle hit loads middle (state 1). A small hit sets state 0, then loads
         * middle if online, else shows only the thumbnail. With no hit it calls loadLargeImage
         * whatever the network state.
         */
        public View createPageView(ViewGroup container, int position) {
            final String originalIndicator = smallUrls.get(position);
            final String mediumUrl = middleUrls.get(position);
            final String largeOriginalUrl = largeUrls.get(position);

            LayoutInflater layoutInflater = LayoutInflater.from(PictureViewPagerAcitivity.this);
            View view = layoutInflater.inflate(R.layout.gd, null);
            PhotoView photoView = (PhotoView)view.findViewById(R.id.a74);
            ImageView loadingIcon = (ImageView)view.findViewById(R.id.a1c);

            photoView.setVisibility(View.VISIBLE);
            view.setOnClickListener(new PictureFinishClickListener(this));
            photoView.setOnViewTapListener(new FinishTapListener(this));
            // Runs for offscreen neighbours as well as the shown page; setPrimaryItem or
            // updateButtons re-enable the buttons later.
            prevButton.setEnabled(false);
            nextButton.setEnabled(false);
            loadingIcon.setVisibility(View.VISIBLE);
            if (isHomePagePhotoView) {
                actionButton.setVisibility(View.VISIBLE);
            }
            // 按磁盘缓存中的原始key查找各尺寸图片
            String smallKey = new GlideUrl(originalIndicator).getCacheKey();
            SignedKey smallOriginalKey = new SignedKey(smallKey, com.bumptech.glide.signature.EmptySignature.obtain());
            String mediumKey = new GlideUrl(mediumUrl).getCacheKey();
            SignedKey mediumOriginalKey = new SignedKey(mediumKey, com.bumptech.glide.signature.EmptySignature.obtain());
            String largeKey = new GlideUrl(largeOriginalUrl).getCacheKey();
            SignedKey largeOriginalKey = new SignedKey(largeKey, com.bumptech.glide.signature.EmptySignature.obtain());
            if (largeOriginalUrl.indexOf("http://") == 0 || largeOriginalUrl.indexOf("https://") == 0) {
                // Records in the crash log whether the cache or key is null just before the lookup
                // that depends on both.
                Crashlytics.getInstance();
                Crashlytics.log("diskCache == null " + (diskCache == null)
                        + "  largeOriginalKey == null " + (largeOriginalKey == null));
                File largeOrig = diskCache.get(largeOriginalKey);
                if (largeOrig != null) {
                    loadingIcon.setVisibility(View.GONE);
                    largeRequest.load(largeOriginalUrl)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .thumbnail(thumbnailRequest.load(originalIndicator).diskCacheStrategy(DiskCacheStrategy.SOURCE))
                            .into(photoView);
                    loadStates.set(position, 2);
                } else {
                    File medioM = diskCache.get(mediumOriginalKey);
                    if (medioM != null) {
                        loadingIcon.setVisibility(View.GONE);
                        mediumRequest.load(mediumUrl)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .thumbnail(thumbnailRequest.load(originalIndicator).diskCacheStrategy(DiskCacheStrategy.SOURCE))
                                .into(photoView);
                        loadStates.set(position, 1);
                    } else {
                        File small = diskCache.get(smallOriginalKey);
                        if (small != null) {
                            loadStates.set(position, 0);
                            if (NetworkUtils.isNetworkAvailable()) {
                                loadLargeImage(position, mediumUrl,
                                        originalIndicator, photoView);
                            } else {
                                loadingIcon.setVisibility(View.GONE);
                                thumbnailRequest.load(originalIndicator).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(photoView);
                                // No network request follows in this branch, so the buttons and
                                // spinner are set right away rather than by a load listener.
                                updateButtons(position);
                            }
                        } else {
                            loadLargeImage(position, mediumUrl,
                                    originalIndicator, photoView);
                        }
                    }
                }

            } else {// 本地文件，直接加载原图
                loadingIcon.setVisibility(View.GONE);
                // Local entries use the large path directly; the thumbnail is skipped.
                largeRequest.load(largeOriginalUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(photoView);
                loadStates.set(position, 2);
            }
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // With no images there are no pages to take down.
            if (smallUrls.size() == 0) return;
            View view = (View) object;
            PhotoView photoView = (PhotoView)view.findViewById(R.id.a74);
            container.removeView(view);
            // Clearing the drawable and the Glide target stops an in-flight load from drawing into
            // a view that has left the pager.
            photoView.setImageDrawable(null);
            Glide.clear(photoView);
        }
    }

    void showTip(String tip) {
        tipPopup = new TopTipPopup(getBaseContext());
        tipPopup.createPopup(tip);
        tipPopup.showBelow(viewPager);
    }

    /**
     * Only acts when position is the current page, because a call may come for an offscreen page.
     * It shows nextButton, enables both buttons unless the page is still at -1, and hides the
     * spinner on the primary view.
     */
    void updateButtons(int position) {
        if (viewPager.getCurrentItem() == position) {
            nextButton.setVisibility(View.VISIBLE);
            if (loadStates.get(position) == -1) {
                prevButton.setEnabled(false);
                nextButton.setEnabled(false);
            } else {
                prevButton.setEnabled(true);
                nextButton.setEnabled(true);
            }
            View view = adapter.getPrimaryView();
            if(view != null){
                ImageView loadingIcon = (ImageView) view.findViewById(R.id.a1c);
                loadingIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Despite its name it loads whatever is passed as mUrl, and every caller here passes the
     * middle URL. It marks the page as loading first. With a thumbnail URL it sets an error
     * drawable and a PhotoLoadListener, otherwise only a PhotoLoadErrorListener.
     */
    private void loadLargeImage(final int position, String mUrl,
                                String thumNailUrl, PhotoView photoView) {
        com.orhanobut.logger.Logger.d("index=" + position + " mUrl=" + mUrl);
        loadingFlags.set(position, 1);
        if(thumNailUrl != null ){
            mediumRequest.load(mUrl)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .thumbnail(thumbnailRequest.load(thumNailUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE))
                    .error(R.drawable.azg)
                    .listener(new PhotoLoadListener(this, position))
                    .into(photoView);
        } else {
            mediumRequest.load(mUrl)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .listener(new PhotoLoadErrorListener(this, position))
                    .into(photoView);
        }
    }

    /**
     * defer runs SaveFileFunc only on subscription, on an io thread, and SaveSubscriber receives
     * the outcome on the main thread.
     */
    void subscribeSave(String originalImagePath, String newPath) {
        SaveSubscriber subscriber = new SaveSubscriber(this);
        addSubscription(
        Observable.defer(new SaveFileFunc(this, originalImagePath, newPath))
        .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * The media scanner is asked to index newPath even when the copy fails; the copy's result is
     * what gets returned.
     */
    final boolean saveImage(String originalImagePath, String newPath) {
        boolean flag = FileUtil.copyFile(originalImagePath, newPath);
        ImageUtils.scanMediaFile(this, new File(newPath));
        return flag;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Page start/end and resume/pause are reported in matching pairs under the same pageTitle.
        MobclickAgent.onPageStart(pageTitle);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd(pageTitle);
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sends deleteUserPhotos for photoId; ResponseCodeMapper runs on an io thread and
     * DeleteSubscriber, which also gets photoId, receives the result on the main thread.
     */
    void loadPhotoInfo(long photoId) {
        DeleteSubscriber deleteSubscriber = new DeleteSubscriber(this, photoId);
        addSubscription(HttpMethods.getInstance().deleteUserPhotos(photoId)
                .observeOn(rx.schedulers.Schedulers.io())
                .map(new ResponseCodeMapper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(deleteSubscriber));
    }
}
