/*
 * Handles the outcome of posting a comment on the detail screen, and every path first hides the
 * loading indicator. On code 200 it clears the reply target and input box, raises the reply count,
 * resets and redraws the comment adapter, simulates a click on lvHide, toasts, and schedules a
 * scroll 200 ms later. Other known codes show a tip dialog, and code 10022 also marks the post
 * deleted and posts an OffsetHolder event. Stream errors are sorted into offline, connection,
 * timeout and other I/O messages.
 */
package com.calnedor.dfwc.whitecollar;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

import com.calnedor.dfwc.popup.ToastUtil;
import com.calnedor.dfwc.event.OffsetHolder;
import com.calnedor.dfwc.util.NetworkUtils;

class CommentPostSubscriber extends Subscriber {
    final PersonalDetail detail;
    /**
     * Id placed in the OffsetHolder event when the server answers 10022.
     */
    final int commentId;

    CommentPostSubscriber(PersonalDetail detail, int commentId) {
        this.detail = detail;
        this.commentId = commentId;
    }

    @Override
    public void onNext(Object result) {
        handleResult((Integer)result);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        detail.hideLoading();
        e.printStackTrace();
        // Offline is checked first, so with no network the exception type is ignored; while
        // online, an error that is not an IOException shows no dialog.
        if (!NetworkUtils.isNetworkAvailable()) {
            detail.showTipDialog("当前网络不可用,请检查网络配置");
        } else {
            if (e instanceof ConnectException) {
                // 网络连接异常
                detail.showTipDialog("网络异常,请检查网络配置");
            } else if (e instanceof SocketTimeoutException) {
                // 网络连接超时
                detail.showTipDialog("网络请求超时");
            } else if (e instanceof IOException) {
                // 网络连接异常
                detail.showTipDialog("网络异常,请检查网络配置");
            }
        }
    }

    public void handleResult(Integer resultCode) {
        detail.hideLoading();
        if (resultCode == 200) {
            // A nonzero replyToUserId marks a reply in progress; its name entry is removed and the
            // id reset to zero, the no-target value.
            if (detail.replyToUserId != 0) {
                detail.replyNameMap.remove(detail.replyToUserId);
                detail.replyToUserId = 0;
            }
            detail.etComment.setText("");
            detail.etComment.setHint("添加评论");
            // The count is raised locally instead of refetched, and shown in tvCommentCount below.
            detail.dynamicData.replys += 1;
            detail.commentAdapter.reset();
            detail.commentAdapter.notifyDataSetChanged();
            detail.lvHide.performClick();
            detail.tvCommentCount.setText(String.valueOf(detail.dynamicData.replys));
            ToastUtil.showCustomToast(detail.activityContext, "评论成功");
            // ListScrollRunnable selects list position 1 after 200 ms, posted through lvComments
            // so it runs on the UI thread.
            detail.lvComments.postDelayed(new ListScrollRunnable(this), 200);
        } else {
            String msg = "";
            switch (resultCode) {
                case 10018:
                    //2、评论不能超出500个字
                    msg = "评论不能超出500个字";
                    break;

                case 10006:
                    //3、非法请求
                    msg = "非法请求";
                    break;

                case 10019:
                    //4、参数为空
                    msg = "参数为空";
                    break;

                case 10026:
                    //5、未登录
                    msg = "未登录";
                    break;

                case 10022:
                    msg = "该动态已不存在";
                    detail.commentAdapter.setDynamicDeleted();
                    detail.commentAdapter.notifyDataSetChanged();
                    // The default EventBus delivers the OffsetHolder carrying commentId to any
                    // subscriber registered for that event type.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new OffsetHolder(commentId));
                    break;
                case 10034:
                    msg = "此版本已不支持,请升级到最新版本";
                    break;

                case 10036:
                    //评论屏蔽
                    msg = "由于对方的设置，你不能评论哦";
                    break;

                case 10023:
                    //6、请重新刷新数据
                    msg = "请重新刷新数据";
                    break;

                case 10007:
                    //7、其他错误
                    msg = "其他错误";
                    break;

                case 10035:
                    //9.账号禁言
                    msg = "由于您的账号存在违规操作，已被禁言！";
                    break;
            }
            // Unlisted codes leave msg empty and show no dialog.
            if (msg.length() > 0) {
                detail.showTipDialog(msg);
            }
        }
    }
}
