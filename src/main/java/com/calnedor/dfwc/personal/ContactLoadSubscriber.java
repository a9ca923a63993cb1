/*
 * Receives the result of a contact-list request and updates the owning ContactActivity's views and
 * flags from it. Each emitted item is cast to a JSONObject and handed to handleResponse, which
 * dispatches on the response code. On code 200 it asks the activity to parse the rows into
 * parsedContacts, moves them into contacts and refreshes the adapter. Both the success and error
 * paths first stop the pull-to-refresh animation, hide the loading layout and clear the loading
 * flag, and both end by resetting loadMore to false, so the next request starts from a clean
 * state.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.popup.ToastUtil;
import com.calnedor.dfwc.util.NetworkUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

class ContactLoadSubscriber extends Subscriber {
    final ContactActivity contactActivity;

    ContactLoadSubscriber(ContactActivity contactActivity) {
        this.contactActivity = contactActivity;
    }

    @Override
    public void onNext(Object s) {
        handleResponse((JSONObject) s);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        contactActivity.ptrrListViewFrame.refreshComplete();
        contactActivity.loadingLayout.setVisibility(View.GONE);
        contactActivity.loading = false;
        // While refreshing is false (handleResponse sets it only after a successful page), the
        // error replaces the content with the network error layout; once a page has loaded, the
        // list stays and a tip is shown instead.
        if (!contactActivity.refreshing) {
            if (NetworkUtils.isNetworkAvailable()) {
                contactActivity.networkErrorLayout.setVisibility(View.VISIBLE);
                contactActivity.networktip.setText("网络错误");
            } else {
                contactActivity.networkErrorLayout.setVisibility(View.VISIBLE);
                contactActivity.networktip.setText("网络不可用");
            }
        } else {
            // When loadMore is false, the adapter's footer is set to loading and its state change
            // published, provided an adapter already exists.
            if (!contactActivity.loadMore) {
                if (contactActivity.wrapperAdapter != null) {
                    contactActivity.wrapperAdapter.setFooterLoading(true);
                    contactActivity.wrapperAdapter.notifyStateChanged();
                }
            }
            // Lack of any connection wins over the exception type; a ConnectException or
            // SocketTimeoutException gets its own text, any other IOException the generic one, and
            // any other throwable shows no tip.
            if (!NetworkUtils.isNetworkAvailable()) {
                contactActivity.showTip("当前网络不可用,请检查网络配置");
            } else {
                if (e instanceof ConnectException) {
                    contactActivity.showTip("网络异常,请检查网络配置");
                } else if (e instanceof SocketTimeoutException) {
                    contactActivity.showTip("网络请求超时");
                } else if (e instanceof IOException) {
                    contactActivity.showTip("网络异常,请检查网络配置");
                }
            }
        }
        contactActivity.loadMore = false;
    }

    public void handleResponse(JSONObject jsonObject) {
        contactActivity.ptrrListViewFrame.refreshComplete();
        contactActivity.loadingLayout.setVisibility(View.GONE);
        contactActivity.loading = false;
        String toastTip;
        int code = jsonObject.getIntValue("code");
        switch (code) {
            case 200:
                // Marks that at least one page has loaded, which switches later errors from the
                // full-screen error layout to a tip.
                contactActivity.refreshing = true;
                JSONArray jsonArray = jsonObject.getJSONArray("rows");
                contactActivity.parseContacts(jsonArray);
                // A page shorter than pageSize means there are no more rows; e.g. with pageSize 20
                // and 7 parsed contacts, reachedEnd becomes true.
                if (contactActivity.parsedContacts.size() < contactActivity.pageSize) {
                    contactActivity.reachedEnd = true;
                }
                // loadMore marks a reload from the start, so the old list is replaced; otherwise
                // the new page is appended.
                if (contactActivity.loadMore) {
                    contactActivity.ptrrListViewFrame.refreshComplete();
                    contactActivity.contacts.clear();
                    contactActivity.contacts.addAll(contactActivity.parsedContacts);
                } else {
                    contactActivity.contacts.addAll(contactActivity.parsedContacts);
                }
                // parsedContacts is only a staging list, emptied here so the next parse starts
                // from nothing.
                contactActivity.parsedContacts.clear();
                contactActivity.refreshAdapter();
                break;
            // Error codes leave contacts untouched; some are shown as a toast, others through the
            // activity's showTip.
            case 10019:
                toastTip = "参数为空";
                ToastUtil.showToast(contactActivity, toastTip);
                break;
            case 10006:
                toastTip = "非法请求";
                ToastUtil.showToast(contactActivity, toastTip);
                break;
            case 10007:
                toastTip = "其他错误";
                ToastUtil.showToast(contactActivity, toastTip);
                break;
            case 10013:
                toastTip = "用户不存在";
                contactActivity.showTip(toastTip);
                break;
            case 10034:
                toastTip = "此版本已不支持,请升级到最新版本";
                contactActivity.showTip(toastTip);
                break;
            default:
                toastTip = "";
                ToastUtil.showToast(contactActivity, toastTip);
                break;
        }
        // Reset for every code, errors included, so a later request is not taken for a reload.
        contactActivity.loadMore = false;
    }
}
