package com.calnedor.dfwc.interflow;

import rx.Subscriber;

/**
 * Ends a nearby load: result 0 moves pendingItems into items and shows them as cards, 1 shows
 * "no more"; a server code or an error shows the request-failed screen.
 */
class EncounterSubscriber extends Subscriber<Integer> {
    final EncounterFragment fragment;

    EncounterSubscriber(EncounterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // 3 is STATE_REQUEST_FAILED.
        fragment.showState(3);
    }

    @Override
    public void onNext(Integer result) {
        if (result == 0) {
            fragment.items.clear();
            fragment.items.addAll(fragment.pendingItems);
            fragment.pendingItems.clear();
            fragment.showCards();
            fragment.firstLoad = false;
        } else {
            // 5 is STATE_NO_MORE and 3 is STATE_REQUEST_FAILED.
            fragment.showState(result == 1 ? 5 : 3);
        }
    }
}
