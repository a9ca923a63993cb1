/*
 * Hides the page's loading indicator when a request finishes with a result code or fails. It shows
 * no message for any code, errors included.
 */
package com.calnedor.dfwc.ui;

import rx.Subscriber;

class LoadingDismissSubscriber extends Subscriber {

	final UserHomePageNew page;

	LoadingDismissSubscriber(UserHomePageNew pg) {
		this.page = pg;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onNext(Object t) {
		handleResult((Integer) t);
	}

	@Override
	public void onCompleted() {
	}

	@Override
	public void onError(Throwable e) {
		page.hideLoading();
	}

	public void handleResult(Integer code) {
		page.hideLoading();
		if (code != 200) {
			switch (code) {
			default:
				break;
			}
		}
	}
}
