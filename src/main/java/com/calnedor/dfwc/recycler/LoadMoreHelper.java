package com.calnedor.dfwc.recycler;

import com.calnedor.dfwc.emotion.InputBarHelper;

/**
 * Callbacks for lists that load older items on demand.
 */
public class LoadMoreHelper {

    /** Does nothing by itself; subclasses load the next page. */
    public abstract static class ChatLoadMoreCallback implements InputBarHelper.PanelListener {
        @Override
        public void onLoadMore() {
        }
    }
}
