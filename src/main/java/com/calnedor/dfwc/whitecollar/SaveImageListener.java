/*
 * Saves the image currently shown in the pager. It picks the largest loaded size from loadStates,
 * resolves it to a file, and hands the source and destination paths to activity.subscribeSave. The
 * loading indicator shown here is hidden by SaveSubscriber.
 */
package com.calnedor.dfwc.whitecollar;

import android.os.Environment;
import android.view.View;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.signature.EmptySignature;
import com.calnedor.dfwc.cachekey.SignedKey;

import java.io.File;

class SaveImageListener implements View.OnClickListener  {
    final PictureViewPagerAcitivity activity;

    SaveImageListener(PictureViewPagerAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int current = activity.viewPager.getCurrentItem();
        String key = "";
        // loadStates 2 means the large image loaded, 1 the medium and 0 the small.
        if (activity.loadStates.get(current) == 2) {
            key = activity.largeImgList.get(current);
        } else if (activity.loadStates.get(current) == 1) {
            key = activity.middleImgList.get(current);
        } else if (activity.loadStates.get(current) == 0) {
            key = activity.smallImgList.get(current);
        }
        // Rebuilds the key that Glide stores source data under, from the URL's cache key and an
        // empty signature, so diskCache.get can find the file.
        String originalKey = new GlideUrl(key).getCacheKey();
        SignedKey signed = new SignedKey(originalKey, EmptySignature.obtain());
        File imgFile = null;
        // Remote URLs are read from Glide's disk cache and give null when nothing is cached. Any
        // other key is treated as a local file path.
        if (key.indexOf("http://") == 0 || key.indexOf("https://") == 0) {
            imgFile = activity.diskCache.get(signed);
        } else {
            imgFile = new File(key);
        }
        if (imgFile == null) {
            activity.showTip("保存失败");
            return;
        }
        activity.showLoading();
        File tempFile = new File(Environment.getExternalStorageDirectory()+File.separator+"chaonice"+File.separator+"saveimgs");
        // mkdirs creates the chaonice/saveimgs directory under external storage if it is missing.
        tempFile.mkdirs();
        // The copy is named after the source file plus ".jpg".
        File saveFile = new File(tempFile, imgFile.getName() + ".jpg");
        activity.subscribeSave(imgFile.getAbsolutePath(), saveFile.getAbsolutePath());
    }
}
