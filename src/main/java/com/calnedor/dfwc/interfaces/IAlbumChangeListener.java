/*
 * Callback for deleting the image at a given pager position.
 */
package com.calnedor.dfwc.interfaces;

public interface IAlbumChangeListener {

	/**
	 * vp图片删除监听
	 */
	 void delete(int position);
}
