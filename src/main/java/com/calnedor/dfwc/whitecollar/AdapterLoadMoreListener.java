/*
 * Retries a failed page load from the adapter's footer. The shared requesting flag guards it, so
 * it never starts while another load is running.
 */
package com.calnedor.dfwc.whitecollar;

import com.calnedor.dfwc.adapter.LoadMoreWrapperAdapter;

class AdapterLoadMoreListener implements LoadMoreWrapperAdapter.RetryListener {
  final FollowLoadSubscriber subscriber;

  AdapterLoadMoreListener(FollowLoadSubscriber subscriber) {
    this.subscriber = subscriber;
  }

  @Override public void onRetry() {
    if (!subscriber.gather.requesting) {
      subscriber.gather.requesting = true;
      int size = subscriber.gather.followItems2.size();
      if (size > 0) {
        // The next page is keyed by the last item's age. If that item's age is 25, this calls
        // loadPage("0", "25"), and an empty list falls back to "0".
        subscriber.gather.loadPage("0", "" + subscriber.gather.followItems2.get(size - 1).getAge());
      } else {
        subscriber.gather.loadPage("0", "0");
      }

      subscriber.gather.gatherAdapter.setFooterVisible(true);
      subscriber.gather.gatherAdapter.refresh();
    }
  }
}
