/*
 * Receives an integer result code for a comment deletion and reacts on the detail screen. On 200
 * it toasts success, lowers the reply count, shows the new count and redraws the comment list.
 * Three known error codes produce a short toast.
 */
package com.calnedor.dfwc.whitecollar;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import rx.Subscriber;

import com.calnedor.dfwc.popup.ToastUtil;

/**
 * Handles the delete-comment result code. Errors from the stream show a tip dialog.
 */
class CommentDeleteSubscriber extends Subscriber {
    final PersonalDetail detail;

    CommentDeleteSubscriber(PersonalDetail activity) {
        this.detail = activity;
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
        Log.e("CommentDeleteSubscriber", "delete comment failed", e);
        detail.showTipDialog("删除评论失败");
    }

    public void handleResult(Integer resultCode) {

        String tipstr = "";
        switch (resultCode) {
            case 200:
                //  1、成功-删除成功
                tipstr = "";
                ToastUtil.showCustomToast(detail, "删除评论成功");
                // Nothing here touches commentList; removing the item (as CommentRemoveMapper
                // does) must happen before this, so the adapter only needs redrawing.
                detail.dynamicData.replys -= 1;
                detail.tvCommentCount.setText(String.valueOf(detail.dynamicData.replys));
                detail.commentAdapter.notifyDataSetChanged();
                break;

            case 10006:
                //2、非法请求
                tipstr = "非法请求";
                break;

            case 10007:
                //3、其他错误
                tipstr = "其他错误";
                break;

            case 10019:
                //4、参数为空
                tipstr = "参数为空";
                break;
        }

        // An empty tipstr covers both success and unlisted codes, so an unknown code shows nothing
        // at all.
        if (!TextUtils.isEmpty(tipstr)) {
            Toast.makeText(detail, tipstr, Toast.LENGTH_SHORT).show();
        }
    }
}
