/*
 * Callback contract for receiving the content position of a deleted album item.
 */
package com.calnedor.dfwc.Observer;

public interface AlbumDeleteObserver {
	public void update(int ContentPosition);
}
