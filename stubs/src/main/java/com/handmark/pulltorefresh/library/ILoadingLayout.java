// Stand-in for handmark Android-PullToRefresh's ILoadingLayout: the labels of the refresh header/footer.
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {
    void setLastUpdatedLabel(CharSequence label);
}
