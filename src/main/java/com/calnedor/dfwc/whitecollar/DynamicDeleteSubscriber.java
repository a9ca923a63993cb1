/*
 * Handles the result code of deleting a post from the detail screen. On success it toasts, posts
 * an OffsetHolder with the post id on the default EventBus and finishes the screen. Four known
 * error codes show a tip dialog instead. Stream errors are logged and show a generic failure
 * dialog.
 */
package com.calnedor.dfwc.whitecollar;

import android.text.TextUtils;
import android.util.Log;

import rx.Subscriber;

import com.calnedor.dfwc.popup.ToastUtil;
import com.calnedor.dfwc.event.OffsetHolder;

class DynamicDeleteSubscriber extends Subscriber {
    final PersonalDetail detail;
    final int dynamicId;

    DynamicDeleteSubscriber(PersonalDetail paramPersonalDetail, int paramInt) {
        this.detail = paramPersonalDetail;
        this.dynamicId = paramInt;
    }

    @Override
    public void onNext(Object result) {
        handleResult((Integer) result);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable paramThrowable) {
        Log.e("DynamicDeleteSubscriber", "delete dynamic failed", paramThrowable);
        detail.showTipDialog("删除动态失败");
    }

    public void handleResult(Integer resultCode) {
        String msg = "";
        switch (resultCode) {
            case 200:
                msg = "";
                ToastUtil.showCustomToast(detail, "删除动态成功");
                break;
            case 10006:
//          2、非法请求
                msg = "非法请求";
                break;
            case 10007:
//          3、其他错误
                msg = "其他错误";
                break;
            case 10019:
//          4、参数为空
                msg = "参数为空";
                break;
            case 10034:
//          5、此版本已不支持,请升级到最新版本
                msg = "此版本已不支持,请升级到最新版本";
                break;
        }
        // An empty msg covers success and unknown codes, so an unknown code neither shows a dialog
        // nor finishes the screen.
        if (!TextUtils.isEmpty(msg)) {
            detail.showTipDialog(msg);
        }

        // Only code 200 reaches this block; the event goes out before finish() closes the screen.
        if (resultCode == 200) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new OffsetHolder(dynamicId));
            detail.finish();
        }
    }
}
