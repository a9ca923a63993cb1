/*
 * Handles the outcome of sending a message in MessageDetail. onNext acts on the code produced by
 * the mapper. onError shows a tip for a known request error code and sets the message's visit
 * count to 2. The message is looked up by position through indexOfMessage each time, and nothing
 * is changed when that lookup returns -1.
 */
package com.calnedor.dfwc.personal;

import com.calnedor.dfwc.api.RequestException;
import com.calnedor.dfwc.model.UserProfile;

import rx.Subscriber;

class SendMessageSubscriber extends Subscriber {
    final MessageDetail detail;
    /**
     * Key passed to indexOfMessage, not a direct index into messages.
     */
    final int position;

    SendMessageSubscriber(MessageDetail detail, int position) {
        this.detail = detail;
        this.position = position;
    }

    public void onCompleted() {
    }

    public void onError(Throwable e) {
        // Only RequestException carries a return code. Any other error skips the tip but still
        // marks the message.
        if (e instanceof RequestException) {
            RequestException requestException = (RequestException) e;
            int retCode = requestException.getRetCode();
            String tip = "";
            switch (retCode) {
                case 10006:
                    tip = "非法请求";
                    break;
                case 10019:
                    tip = "参数为空";
                    break;
                case 10007:
                    tip = "请求失败，请重新尝试";
                    break;
                case 10015:
                    tip = "你所添加的图片格式暂不支持";
                    break;
                case 10034:
                    tip = "此版本已不支持,请升级到最新版本";
                    break;
            }
            // An unlisted retCode leaves tip empty, so 10036, for example, shows nothing here.
            if (tip.length() > 0) {
                detail.showTip(tip);
            }
            int pos = detail.indexOfMessage(position);
            if (pos != -1) {
                UserProfile message = detail.messages.get(pos);
                message.setVisitCount(2);
                // Refreshing the adapter after changing the item makes the list redraw it.
                detail.messageAdapter.notifyDataSetChanged();
            }
        } else {
            int pos = detail.indexOfMessage(position);
            if (pos != -1) {
                UserProfile message = detail.messages.get(pos);
                message.setVisitCount(2);
                detail.messageAdapter.notifyDataSetChanged();
            }
        }
    }

    public void onNext(Object o) {
        Integer result = (Integer) o;
        handleSendCode(result);
    }

    /**
     * On 200 the pending text is cleared and the list refreshed, and the scroll to the end is
     * posted 100 ms later rather than run at once.
     */
    public void handleSendCode(Integer code) {
        if (code == 200) {
            detail.pendingAtText = "";
            detail.messageAdapter.notifyDataSetChanged();
            detail.lvContent.postDelayed(new ScrollToBottomTask(this), 100);
        } else if (code == 10036) {
            int pos = detail.indexOfMessage(position);
            if (pos != -1) {
                UserProfile message = detail.messages.get(pos);
                message.setVisitCount(3);
                detail.messageAdapter.notifyDataSetChanged();
            }
        } else if (code == 10007) {
            detail.showTip("请求失败，请重新尝试");
        } else if (code == 10013) {
            // no tip for this code
        } else if (code == 10034) {
            detail.showTip("此版本已不支持,请升级到最新版本");
        }
    }
}
