/*
 * Consumes the status code from MessageDetailResponseMapper. For a successful load-more, it
 * prepends owner.olderMessages to owner.messages and recomputes which messages get setVip(true)
 * from gaps in getLastLogin. Errors only produce a tip, and only for load-more requests.
 */
package com.calnedor.dfwc.personal;

import com.calnedor.dfwc.util.NetworkUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

class MessageDetailSubscriber extends Subscriber<Integer> {

    final MessageDetail owner;
    final boolean loadMore;

    MessageDetailSubscriber(MessageDetail owner, boolean loadMore) {
        this.owner = owner;
        this.loadMore = loadMore;
    }

    @Override
    public void onNext(Integer resp) {
        handleResult(resp);
    }

    @Override
    public void onCompleted() {}

    @Override
    public void onError(Throwable error) {
        if (loadMore) {
            if (!NetworkUtils.isNetworkAvailable()) {
                owner.showTip("当前网络不可用,请检查网络配置");
            } else if (error instanceof ConnectException) {
                owner.showTip("网络异常,请检查网络配置");
            } else if (error instanceof SocketTimeoutException) {
                owner.showTip("网络请求超时");
            } else if (error instanceof IOException) {
                owner.showTip("网络异常,请检查网络配置");
            }
        }
    }

    public void handleResult(Integer code) {
        if (code == 200 && loadMore) {
            int lenpre = owner.messages.size();
            owner.messages.addAll(0, owner.olderMessages);
            int lensuf = owner.messages.size();

            if (lenpre > 0) {
                // Searches the previously held messages, skipping the first of them, for the first
                // one already marked by isVip. The anchor becomes the message just before it, or
                // the last message if none is marked.
                int index = -1;
                for (int i = lensuf - lenpre + 1; i < lensuf; i++) {
                    if (owner.messages.get(i).isVip()) {
                        index = i;
                        break;
                    }
                }

                if (index >= 0) {
                    index--;
                } else {
                    index = lensuf - 1;
                }

                // Walks backward from the anchor. When a message's getLastLogin is more than
                // 120000 (2*60*1000) below the anchor's, the message after it is flagged and it
                // becomes the new anchor. For example, an anchor of 500000 and a message at 300000
                // differ by 200000, which exceeds 120000, so the next message is flagged.
                for (int i = index - 1; i >= 0; i--) {
                    long inv = owner.messages.get(index).getLastLogin() - owner.messages.get(i).getLastLogin();
                    if (inv > 2 * 60 * 1000) {
                        owner.messages.get(i + 1).setVip(true);
                        index = i;
                    }
                }

                // The oldest message is flagged since nothing precedes it.
                owner.messages.get(0).setVip(true);
            } else if (lensuf > 1) {
                int index = lensuf - 1;
                for (int i = index - 1; i >= 0; i--) {
                    long inv = owner.messages.get(index).getLastLogin() - owner.messages.get(i).getLastLogin();
                    if (inv > 2 * 60 * 1000) {
                        owner.messages.get(i + 1).setVip(true);
                        index = i;
                    }
                }

                owner.messages.get(0).setVip(true);
            } else if (lensuf == 1) {
                owner.messages.get(0).setVip(true);
            }

            // An empty page leaves isLoading set, which keeps MessageDetailLoadMoreHandler from
            // requesting further history.
            if (owner.olderMessages.size() == 0) {
                owner.isLoading = true;
            }

            owner.refreshList();
        }
    }
}
