/*
 * Applies the result of the screen's detail load to CategoryDetail's views. pushGroupId acts as a
 * first-load flag. While it is not -1, a success sets up the list, selects tab 1, resets the flag
 * and starts refreshData, and a failure shows the no-network panel in place of the placeholder.
 * Later loads skip that setup and only update the header, the add button and the title.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

import com.calnedor.dfwc.util.NetworkUtils;

import rx.Subscriber;

class DetailLoadSubscriber extends Subscriber<Integer> {

    final CategoryDetail detail;


    DetailLoadSubscriber(CategoryDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();

        // The panel appears only while gather is null and pushGroupId is not -1; the two branches
        // differ only in the text set on networktip.
        if (detail.gather == null) {
            if (detail.pushGroupId != -1) {
                if (!NetworkUtils.isNetworkAvailable()) {
                    detail.lvNoNetwork.setVisibility(View.VISIBLE);
                    detail.lvPlaceholder.setVisibility(View.INVISIBLE);
                    detail.networktip.setText("网络不可用");
                } else {
                    detail.lvNoNetwork.setVisibility(View.VISIBLE);
                    detail.lvPlaceholder.setVisibility(View.INVISIBLE);
                    detail.networktip.setText("网络错误");
                }
            }
        }
    }


    @Override
    public void onNext(Integer code) {
        handleResponse(code);
    }

    public void handleResponse(Integer code) {
        switch (code) {
            case 200:
                // bindHeader runs on every 200, before the first-load block, so later loads still
                // refresh the header.
                detail.bindHeader();
                if (detail.pushGroupId != -1) {
                    detail.ptrLayout.setVisibility(View.VISIBLE);
                    detail.recyclerView.setVisibility(View.VISIBLE);
                    detail.lvPlaceholder.setVisibility(View.GONE);
                    detail.initAdapter();
                    detail.adapter.selectTab(1);
                    // Resetting the flag to -1 makes this block run once; later successes and
                    // failures skip both the list setup and the error panel.
                    detail.pushGroupId = -1;
                    // isRequesting is set before refreshData, so PullRefreshHandler refuses a pull
                    // while this load runs.
                    detail.isRequesting = true;
                    detail.refreshData();
                }
                if (detail.canPublish) {
                    detail.ivAdd.setVisibility(View.VISIBLE);
                    detail.showAddTipOnce();
                } else
                    detail.ivAdd.setVisibility(View.GONE);
                if(detail.gather != null) {
                    // A rank outside 1 to 3 leaves tvGatherTitle unchanged.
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
                    }
                }
                break;
            default:
                // After the first load, a non-200 code changes nothing on screen.
                if (detail.pushGroupId != -1) {
                    detail.lvNoNetwork.setVisibility(View.VISIBLE);
                    detail.lvPlaceholder.setVisibility(View.INVISIBLE);
                    detail.networktip.setText("网络错误");
                }
                break;

        }
    }
}
