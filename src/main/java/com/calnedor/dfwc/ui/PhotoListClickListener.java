/*
 * Builds three parallel URL lists from the page's photos in small, middle and origin sizes and
 * opens the picture viewer at the tapped position; when the shown profile belongs to the logged-in
 * user, the photo ids go along too.
 */
package com.calnedor.dfwc.ui;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.adapter.UserHomePageAdapter;

import java.util.ArrayList;

class PhotoListClickListener implements UserHomePageAdapter.PhotoListener {

	//region Properties

	final UserHomePageNew page;

	//endregion

	//region Initialize
	PhotoListClickListener(UserHomePageNew uhpn) {
		page = uhpn;
	}
	//endregion

	@Override
	public void onPhotoClick(int position) {
		int size = page.photos.size();
		ArrayList<String> previewUrls = new ArrayList<String>();
		// The three lists keep the index order of page.photos, so the tapped position selects the
		// same photo in each; for 3 photos every list holds 3 URLs.
		for (int i = 0; i < size; i++) {
			previewUrls.add(page.photos.get(i).photoInfos.smallPic.url);
		}
		ArrayList<String> originUrls = new ArrayList<String>();
		for (int i = 0; i < size; i++) {
			originUrls.add(page.photos.get(i).photoInfos.middlePic.url);
		}
		ArrayList<String> cacheUrls = new ArrayList<String>();
		for (int i = 0; i < size; i++) {
			cacheUrls.add(page.photos.get(i).photoInfos.originPic.url);
		}

		// Own photos are opened together with their ids
		if (page.userInfo.userId == DFWCApplication.userNo) {
			ArrayList<Integer> photoIds = new ArrayList<>();
			for (int i = 0; i < size; i++) {
				photoIds.add(page.photos.get(i).photoId);
			}

			page.openPictureViewerWithIds(previewUrls, originUrls, cacheUrls, position, photoIds);
		} else {
			page.openPictureViewer(previewUrls, originUrls, cacheUrls, position);
		}
	}
}
