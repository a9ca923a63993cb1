/*
 * Keeps an in-memory list of observers, managed by attach and detach, and on notification calls
 * each one's update with the given position in attach order.
 */
package com.calnedor.dfwc.Observer;

import java.util.ArrayList;
import java.util.List;

public abstract class AlbumDeleteSubject {
	
	//观察者list集合
	private List<AlbumDeleteObserver> observers = new ArrayList<AlbumDeleteObserver>();
	
	/**
	 * 添加观察者
	 */
	public void attach(AlbumDeleteObserver observer) {
		// There is no duplicate check, so an observer attached twice receives each notification
		// twice.
		observers.add(observer);
	}
	
	/**
	 * 解除观察者
	 */
	public void detach(AlbumDeleteObserver observer) {
		//观察者容器移除某个观察者
		observers.remove(observer);
	}
	
	/**
	 * 通知观察者
	 */
	public void notifyObservers(int ContentPosition) {
		//遍历容器
		for (AlbumDeleteObserver observer2 : observers) {
			//调用观察者的update
			observer2.update(ContentPosition);
		}
	}
}
