/*
 * Extends the load-more scroll listener of CategoryDetail with three tasks. It pages the first
 * tab's list when a scroll starts, switches the toolbar title between a rank label and the
 * gather's nickname, and slides the add button out and in. The title choice depends on mDy from
 * the base listener and on the first child's offset. The detail's isRequesting, isDataFetched,
 * isEmptyState and pending scroll fields are shared with the other listeners.
 */
package com.calnedor.dfwc.whitecollar;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import com.calnedor.dfwc.util.DensityUtil;
import com.calnedor.dfwc.views.BaseLoadMoreListener;

class FabScrollListener extends BaseLoadMoreListener {

    final CategoryDetail detail;

    FabScrollListener(CategoryDetail detail) {
        this.detail = detail;
    }

    //处理当前的滚动状态
    @Override
    public void onScrollStart() {
        super.onScrollStart();
        // Pages only on tab 1, after its first load, with no request in flight and while
        // isDataFetched is still false.
        if (detail.firstTabLoaded && detail.tabType == 1 && !detail.isRequesting && !detail.isDataFetched) {
            detail.isRequesting = true;
            // Shows the loading footer state before the request starts, so the user sees progress
            // right away.
            detail.headerWrapper.setHeaderLoading(true);
            detail.headerWrapper.setHasMore(true);
            detail.headerWrapper.notifyDataSetChanged();
            // The paging cursor is the time of the last item already shown. With no items, the
            // load starts again from "0".
            int totalItemCount = detail.tabOneItems.size();
            if (totalItemCount > 0) {
                detail.loadDynamicList("0", detail.tabOneItems.get(totalItemCount - 1).time);
            } else {
                detail.loadDynamicList("0", "0");
            }
        }
    }

    //处理滚动状态的变化
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int state) {
        super.onScrollStateChanged(recyclerView, state);
        // The title is only reconsidered when scrolling stops. The same rule also runs in
        // onScrolled and showAddButton.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            if (mDy == 0) {
                // When mDy is 0 and the first child's offset is below 70 dp, the title shows a
                // rank label. For example, rank 2 shows "才华派". At or above 70 dp, or when mDy is
                // not 0, the gather's nickname shows instead.
                int offset = detail.getFirstChildOffset(0);
                if (offset < DensityUtil.dip2px(detail, 70.0F)) {
                    detail.tvGatherTitle.setVisibility(View.VISIBLE);
                    detail.ivNiceTitle.setVisibility(View.GONE);
                    if (detail.gather != null) {
                        // Only ranks 1 to 3 have a label. Any other rank leaves the title text
                        // unchanged, while the view still becomes visible.
                        switch (detail.gather.rank) {
                            case 1:
                                detail.tvGatherTitle.setText("颜值派");
                                break;
                            case 2:
                                detail.tvGatherTitle.setText("才华派");
                                break;
                            case 3:
                                detail.tvGatherTitle.setText("PK榜");
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    detail.ivNiceTitle.setVisibility(View.GONE);
                    detail.tvGatherTitle.setVisibility(View.VISIBLE);
                    if (detail.gather != null) {
                        detail.tvGatherTitle.setText("" + detail.gather.nickName);
                    }
                }
            } else {
                detail.ivNiceTitle.setVisibility(View.GONE);
                detail.tvGatherTitle.setVisibility(View.VISIBLE);
                if (detail.gather != null) {
                    detail.tvGatherTitle.setText("" + detail.gather.nickName);
                }
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // When mDy is 0 and the first child's offset is within the header background height minus
        // 33 dp, any pending scroll restore is cancelled. In the empty state it is kept.
        if (mDy == 0 && detail.getFirstChildOffset(0) <= detail.lvHeaderBg.getHeight() - DensityUtil.dip2px(detail, 33.0F)) {
            if (!detail.isEmptyState) {
                detail.pendingPos = detail.pendingOffset = -1;
            }
            detail.getFirstChildOffset(0);
        }
        // Repeats the idle-state title rule on every scroll step, so the title follows the scroll
        // without waiting for it to stop.
        if (mDy == 0) {
            int offset = detail.getFirstChildOffset(0);
            if (offset < DensityUtil.dip2px(detail, 70.0F)) {
                detail.tvGatherTitle.setVisibility(View.VISIBLE);
                detail.ivNiceTitle.setVisibility(View.GONE);
                if (detail.gather != null) {
                    switch (detail.gather.rank) {
                        case 1:
                            detail.tvGatherTitle.setText("颜值派");
                            break;
                        case 2:
                            detail.tvGatherTitle.setText("才华派");
                            break;
                        case 3:
                            detail.tvGatherTitle.setText("PK榜");
                            break;
                        default:
                            break;
                    }
                }
            } else {
                detail.ivNiceTitle.setVisibility(View.GONE);
                detail.tvGatherTitle.setVisibility(View.VISIBLE);
                if (detail.gather != null) {
                    detail.tvGatherTitle.setText("" + detail.gather.nickName);
                }
            }
        } else {
            detail.ivNiceTitle.setVisibility(View.GONE);
            detail.tvGatherTitle.setVisibility(View.VISIBLE);
            if (detail.gather != null) {
                detail.tvGatherTitle.setText("" + detail.gather.nickName);
            }
        }
    }

    @Override
    public void hideAddButton() {
        // Cancels any running animation on the button first, so a hide that starts during a show
        // does not compete with it.
        ViewCompat.animate(detail.ivAdd).cancel();
        // Slides the button down 65 dp over 200 ms with acceleration. The button is only set GONE
        // when the slide ends.
        ViewCompat.animate(detail.ivAdd).translationY(DensityUtil.dip2px(detail, 65.0F))
                .setDuration(200)
                .setListener(new ViewPropertyAnimatorListener() {
                    public void onAnimationStart(View view) {

                    }

                    public void onAnimationEnd(View view) {
                        detail.ivAdd.setVisibility(View.GONE);
                    }

                    public void onAnimationCancel(View view) {

                    }
                })
                .setInterpolator(new AccelerateInterpolator(1.2f))
                .start();

    }

    @Override
    public void showAddButton() {
        // isEmptyState blocks the slide-in, so the add button stays hidden while the page shows
        // its empty state.
        super.showAddButton();
        if (!detail.isEmptyState) {
            ViewCompat.animate(detail.ivAdd).cancel();
            // Moves the button back to translation 0 over 400 ms with an overshoot. It is made
            // VISIBLE as soon as the animation starts, so the slide is seen.
            ViewCompat.animate(detail.ivAdd).translationY(0)
                    .setDuration(400)
                    .setListener(new ViewPropertyAnimatorListener() {
                        public void onAnimationStart(View view) {
                            detail.ivAdd.setVisibility(View.VISIBLE);
                        }

                        public void onAnimationEnd(View view) {

                        }

                        public void onAnimationCancel(View view) {

                        }
                    })
                    .setInterpolator(new OvershootInterpolator(2.8f))
                    .start();
        }
        // Same pending-scroll and title rules as onScrolled, applied when the button is shown.
        if (mDy == 0 && detail.getFirstChildOffset(0) <= detail.lvHeaderBg.getHeight() - DensityUtil.dip2px(detail, 33.0F)) {
            if (!detail.isEmptyState) {
                detail.pendingPos = detail.pendingOffset = -1;
            }
            detail.getFirstChildOffset(0);
        }
        if (mDy == 0) {
            int offset = detail.getFirstChildOffset(0);
            if (offset < DensityUtil.dip2px(detail, 70.0F)) {
                detail.tvGatherTitle.setVisibility(View.VISIBLE);
                detail.ivNiceTitle.setVisibility(View.GONE);
                if (detail.gather != null) {
                    switch (detail.gather.rank) {
                        case 1:
                            detail.tvGatherTitle.setText("颜值派");
                            break;
                        case 2:
                            detail.tvGatherTitle.setText("才华派");
                            break;
                        case 3:
                            detail.tvGatherTitle.setText("PK榜");
                            break;
                        default:
                            break;
                    }
                }
            } else {
                detail.ivNiceTitle.setVisibility(View.GONE);
                detail.tvGatherTitle.setVisibility(View.VISIBLE);
                if (detail.gather != null) {
                    detail.tvGatherTitle.setText("" + detail.gather.nickName);
                }
            }
        } else {
            detail.ivNiceTitle.setVisibility(View.GONE);
            detail.tvGatherTitle.setVisibility(View.VISIBLE);
            if (detail.gather != null) {
                detail.tvGatherTitle.setText("" + detail.gather.nickName);
            }
        }
        // Clearing the flag here means only the first showAddButton after the empty state skips
        // the animation. Later calls animate.
        detail.isEmptyState = false;
    }

}
