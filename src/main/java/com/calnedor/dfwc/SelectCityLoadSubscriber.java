/*
 * Reacts to the SelectCity loading stream. On completion it hands the loaded cities to a
 * CityListAdapter, enables fast scrolling and swaps the loading layout for the list. On error it
 * only hides the loading indicator.
 */
package com.calnedor.dfwc;

import android.view.View;

import rx.Subscriber;

class SelectCityLoadSubscriber extends Subscriber {
    final SelectCity activity;

    SelectCityLoadSubscriber(SelectCity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        handleResult((Integer) o);
    }

    @Override
    public void onCompleted() {
        // The adapter is built on completion because the list is already full before the single
        // onNext arrives.
        com.fenrevio.citylist.adapter.CityListAdapter adapter = new com.fenrevio.citylist.adapter.CityListAdapter(activity, R.layout.be, activity.cities);
        activity.cityListView.setFastScrollEnabled(true);
        activity.cityListView.setAdapter(adapter);

        activity.hideLoading();
        activity.loadingLayout.setVisibility(View.INVISIBLE);
        activity.cityListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Throwable e) {
        activity.hideLoading();
    }

    public void handleResult(Integer code) {

    }
}
