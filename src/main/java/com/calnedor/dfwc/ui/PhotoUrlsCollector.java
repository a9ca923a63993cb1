/*
 * Opens the picture viewer for the pictures attached to one post, collecting small, middle and
 * origin URLs from its picInfos in the same order so the clicked position indexes the same picture
 * in all three lists.
 */
package com.calnedor.dfwc.ui;

import com.calnedor.dfwc.adapter.WhiteWcRecyclerAdapterNew;
import com.calnedor.dfwc.model.StatusBean;

import java.util.ArrayList;

class PhotoUrlsCollector implements WhiteWcRecyclerAdapterNew.OnEntryPositionListener{

	//region Properties

	final UserHomePageNew page;

	//endregion

	//region Initialize
	PhotoUrlsCollector(UserHomePageNew uhpn) {
		page = uhpn;
	}
	//endregion

	@Override
	public void onPositionClick(StatusBean data, int position) {
		int size = data.picInfos.size();
		ArrayList<String> previewUrls = new ArrayList<String>();
		for (int i = 0; i < size; i++) {
			previewUrls.add(data.picInfos.get(i).smallPic.url);
		}
		ArrayList<String> originUrls = new ArrayList<String>();
		for (int i = 0; i < size; i++) {
			originUrls.add(data.picInfos.get(i).middlePic.url);
		}
		ArrayList<String> cacheUrls = new ArrayList<String>();
		for (int i = 0; i < size; i++) {
			cacheUrls.add(data.picInfos.get(i).originPic.url);
		}
		// No photo ids are passed here, so the viewer opens with URLs only.
		page.openPictureViewer(previewUrls, originUrls, cacheUrls, position);
	}
}
