/*
 * Signals a deleted album position by passing it to every attached observer.
 */
package com.calnedor.dfwc.Observer;

public class AlbumDeleteNotify extends AlbumDeleteSubject {

	// 数据改变了
	public void change(int ContentPosition) {
		notifyObservers(ContentPosition);// 通知观察者
	}

}
