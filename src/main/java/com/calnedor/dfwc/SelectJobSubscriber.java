/*
 * Final subscriber of the SelectJob load. It receives the code from SelectJobParseFunc and, on
 * 200, shows the jobs that step filled in, preselecting the caller's current job if one is given.
 * Stream errors keep the list hidden and show the network error layout, with text that depends on
 * whether a network is available.
 */
package com.calnedor.dfwc;

import android.content.Intent;
import android.view.View;

import com.calnedor.dfwc.util.NetworkUtils;

import rx.Subscriber;

class SelectJobSubscriber extends Subscriber {
    final SelectJob activity;

    SelectJobSubscriber(SelectJob activity) {
        this.activity = activity;
    }

        @Override
    public void onNext(Object o) {
            handleResult((Integer) o);
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            if (NetworkUtils.isNetworkAvailable() == true) {
                activity.listview.setVisibility(View.INVISIBLE);
                activity.llNetworkError.setVisibility(View.VISIBLE);
                activity.llLoading.setVisibility(View.INVISIBLE);
                activity.networktip.setText("网络错误");
            } else {
                activity.listview.setVisibility(View.INVISIBLE);
                activity.llNetworkError.setVisibility(View.VISIBLE);
                activity.llLoading.setVisibility(View.INVISIBLE);
                activity.networktip.setText("网络不可用");
            }
        }

        public void handleResult(Integer code)
        {
            // Codes other than 200 change no views, so the loading layout stays as it was.
            if (code == 200) {

                SelectJob.JobAdapter adapter = new SelectJob.JobAdapter(activity.jobs, activity);
                activity.listview.setAdapter(adapter);

                Intent intent = new Intent();
                if (activity.getIntent().getExtras() != null) {
                    // The caller may pass its current job id as currlabel; the default of -1, or
                    // any negative value, skips preselection.
                    int index = activity.getIntent().getExtras().getInt("currlabel", -1);
                    if (index >= 0) {
                        for (int i = 0; i < activity.jobs.size(); i++) {
                            // currlabel is matched against jobId, not the row position. The first
                            // match ends the search, and no match leaves nothing selected.
                            if (((SelectJob.Job) activity.jobs.get(i)).jobId == index) {
                                adapter.setSelectedPosition(i);
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                }
                // The list is shown only after the adapter and the selection are in place.
                activity.listview.setVisibility(View.VISIBLE);
                activity.llNetworkError.setVisibility(View.INVISIBLE);
                activity.llLoading.setVisibility(View.INVISIBLE);

            }
        }
}
