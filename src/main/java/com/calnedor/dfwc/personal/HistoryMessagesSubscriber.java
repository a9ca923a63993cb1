/*
 * Receives pages of chat history for the chat screen and merges them into the activity's shared
 * message list, adapter and layout manager. The activity's needRefresh flag picks the mode: false
 * means a first page, which is appended and scrolled to the bottom; true means an older page,
 * which is prepended while the row on screen is held in place. After every delivered page the flag
 * is set to true and loadMoreMessages is called. A failure is turned into a tip chosen by error
 * type, and the adapter header is hidden on both paths.
 */
package com.calnedor.dfwc.personal;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calnedor.dfwc.adapter.MessageAdapter;
import com.calnedor.dfwc.api.RequestException;
import com.calnedor.dfwc.database.ChatMessage;
import com.calnedor.dfwc.util.ExceptionUnwrapper;
import com.calnedor.dfwc.util.NetworkUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;

import retrofit2.adapter.rxjava.HttpException;
import rx.Subscriber;

class HistoryMessagesSubscriber extends Subscriber<List<ChatMessage>> {

    final ChatActivity activity;

    HistoryMessagesSubscriber(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

        // The error is unwrapped first so the instanceof checks see the underlying cause. The
        // network check runs before any type test, so when offline the offline tip is shown
        // whatever the error was.
        Throwable err = ExceptionUnwrapper.unwrap(e);
        if (!NetworkUtils.isNetworkAvailable()) {
            activity.showTip("当前网络不可用,请检查网络配置");
        } else if (err instanceof ConnectException) {
            activity.showTip("网络异常,请检查网络配置");
        } else if (err instanceof SocketTimeoutException) {
            activity.showTip("网络请求超时");
        } else if (err instanceof IOException) {
            activity.showTip("网络异常,请检查网络配置");
        } else if (err instanceof HttpException) {
            activity.showTip("请求失败，请重新尝试");
        } else if (err instanceof RequestException) {
            RequestException re = (RequestException) err;
            String tips = "";
            // Only these four return codes map to a tip; any other code leaves tips empty, and the
            // check below then shows nothing.
            switch (re.getRetCode()) {
                case 10006:
                    tips = "非法请求";
                    break;
                case 10019:
                    tips = "参数为空";
                    break;
                case 10007:
                    tips = "请求失败，请重新尝试 ";
                    break;
                case 10034:
                    tips = "此版本已不支持,请升级到最新版本";
                    break;
            }

            if (tips.length() > 0) {
                activity.showTip(tips);
            }
        } else {
            activity.showTip("请求失败,请稍后重试");
        }

        // The header is hidden after any error, whichever tip was shown, including when no tip was
        // shown.
        activity.messageAdapter.setShowHeader(false);
        activity.messageAdapter.notifyDataSetChanged();

    }

    @Override
    public void onNext(List<ChatMessage> messages) {
        onHistoryLoaded(messages);
    }

    public void onHistoryLoaded(List<ChatMessage> messages) {
        // A first load appends to the end; a refresh inserts the older page at index 0, ahead of
        // the messages already listed.
        if (!activity.needRefresh) {
            activity.messageList.addAll(messages);
        } else {
            activity.messageList.addAll(0, messages);
        }
        // The page's first message carries the last-page flag; an empty page leaves isLastPage
        // unchanged.
        if (messages.size() > 0) {
            activity.isLastPage = messages.get(0).isLast();
        }
        if (!activity.needRefresh) {
            activity.messageAdapter.setShowHeader(false);
            activity.messageAdapter.notifyDataSetChanged();
            // Example: a first page of 20 loaded into an empty list scrolls to position 19, the
            // final row.
            activity.layoutManager.scrollToPosition(activity.messageList.size() - 1);
        } else {
            activity.isLoading = false;
            // The holder is looked up before notifyDataSetChanged so that it still reflects the
            // rows on screen before the prepend.
            RecyclerView.ViewHolder holder = activity.msgRecyclerView.findViewHolderForAdapterPosition(1);
            activity.messageAdapter.setShowHeader(false);
            activity.messageAdapter.notifyDataSetChanged();
            int count = messages.size();
            if (count > 0) {


                if (holder == null || holder.itemView == null) {
                    // Without a visible holder there is no offset to keep, so position count, the
                    // first row after the prepended messages, is placed flush at the top.
                    activity.layoutManager.scrollToPositionWithOffset(count, 0);
                } else {

                    int offset = holder.itemView.getTop();
                    // hack: bind item (the second one) message
                    if (count < activity.messageAdapter.getItemCount()) {
                        // The holder is rebound to the item at position count and remeasured at
                        // its current width with unrestricted height. The height change is then
                        // applied as a shift. Example: an old height of 120 and a new height of 80
                        // give pendingHeight 40, so the view moves down 40 and the offset grows by
                        // 40.
                        final int firstOldHeight = holder.itemView.getHeight();
                        MessageAdapter.MessageViewHolder mHolder = (MessageAdapter.MessageViewHolder) holder;
                        activity.messageAdapter.onBindViewHolder(mHolder, count);
                        holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(holder.itemView.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        final int pendingHeight = firstOldHeight - holder.itemView.getMeasuredHeight();
                        holder.itemView.offsetTopAndBottom(pendingHeight);
                        offset += pendingHeight;
                    }


                    // Scrolls so the row at position count keeps the top offset captured before
                    // the data change, adjusted by any height shift.
                    activity.layoutManager.scrollToPositionWithOffset(count, offset);
                }
            }
        }


        // Setting the flag here makes every later page a prepend, and the next load is requested
        // right after each page.
        activity.needRefresh = true;
        activity.loadMoreMessages();


    }
}
