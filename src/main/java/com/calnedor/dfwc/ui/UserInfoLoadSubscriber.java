/*
 * Receives the status code of the profile load. Code 200 redraws the views and shows the detail
 * list, and known error codes show a tip. Code 10030 instead shows an alert handled by
 * ProfileIncompleteDialogListener. A failed request hides the content and shows the error view.
 */
package com.calnedor.dfwc.ui;

import android.view.View;

import com.calnedor.dfwc.util.NetworkUtils;

import rx.Subscriber;

class UserInfoLoadSubscriber extends Subscriber<Integer> {
    final UserDetailInfoActivity activity;

    UserInfoLoadSubscriber(UserDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
        // Both network branches show the error view and leave the content INVISIBLE, overriding
        // the GONE set just above.
        activity.contentView.setVisibility(View.GONE);

        if (NetworkUtils.isNetworkAvailable()) {
            activity.errorView.setVisibility(View.VISIBLE);
            activity.contentView.setVisibility(View.INVISIBLE);
        } else {
            activity.errorView.setVisibility(View.VISIBLE);
            activity.contentView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onNext(Integer code) {
        onResult(code);
    }

    public void onResult(Integer code) {
        // The content view is hidden first on every result, whether or not the code is 200.
        activity.contentView.setVisibility(View.GONE);
        if (code == 200) {
            activity.refreshViews();
            activity.lvDetail.setVisibility(View.VISIBLE);
        } else {
            String msg = "";
            switch (code) {
                case 10006:
                    msg = "非法请求";
                    break;
                case 10034:
                    msg = "此版本已不支持,请升级到最新版本";
                    break;
                case 10019:
                    msg = "参数为空";
                    break;
                case 10007:
                    msg = "其他错误";
                    break;
                case 10026:
                    msg = "用户未登录 ";
                    break;
                case 10030:
                    // msg stays empty here, so no tip is shown on top of the alert.
                    activity.showAlert("您的资料尚未完善，就查看别人的资料，这不公平哦!", "去完善", "取消", new ProfileIncompleteDialogListener(this));
                    break;
            }
            // A code with no case, for example 500, leaves msg empty and shows nothing.
            if (msg.length() > 0) {
                activity.showTip(msg);
            }
        }
    }
}
