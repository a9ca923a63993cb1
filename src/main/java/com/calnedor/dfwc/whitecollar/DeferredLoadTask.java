/*
 * Scrolls the given fragment's list back to its first row each time the task runs.
 */
package com.calnedor.dfwc.whitecollar;

class DeferredLoadTask implements Runnable {
	final HotGatherFragment fragment;
	DeferredLoadTask(HotGatherFragment fragment)
	{
		this.fragment=fragment;
	}
	@Override
	public void run()
	{
		fragment.recyclerView.scrollToPosition(0);
	}
}
