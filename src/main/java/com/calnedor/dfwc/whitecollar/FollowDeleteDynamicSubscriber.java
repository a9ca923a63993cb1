/*
 * Handles the integer status code from a delete-dynamic request. A 200 shows a success toast and
 * posts an OffsetHolder with the deleted dynamic's id. Known error codes show a matching tip, and
 * other codes show nothing.
 */
package com.calnedor.dfwc.whitecollar;

import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;

import com.calnedor.dfwc.event.OffsetHolder;
import com.calnedor.dfwc.popup.ToastUtil;

import rx.Subscriber;

/*
 *  异步请求返回结果处理
 */
class FollowDeleteDynamicSubscriber extends Subscriber {
    final WhiteWcFollow follow;
    /**
     * The id is only used in the event that is posted after a successful delete.
     */
    final int dynamicId;

    FollowDeleteDynamicSubscriber(WhiteWcFollow follow, int dynamicId) {this.follow = follow; this.dynamicId = dynamicId;}

    @Override
    public void onNext(Object o) {
        handleDeleteResult((Integer) o);
    }

    @Override
    public void onCompleted() {}

    /**
     * Errors show the user a tip that the delete failed.
     */
    @Override
    public void onError(Throwable e) {
        follow.showTip("删除动态失败,请检查网络后重试");
    }

    /**
     * Codes that are not in the switch, such as 500, leave msg empty and produce neither a tip nor
     * an event.
     */
    public void handleDeleteResult(Integer statusCode) {
        String msg = "";
        switch (statusCode) {
            case 10007:
                msg = "其他错误";
                break;
            case 10006:
                msg = "非法请求";
                break;
            case 10034:
                msg = "此版本已不支持,请升级到最新版本";
                break;
            case 10019:
                msg = "参数为空";
                break;
            // For 200 the toast is shown here and msg stays empty, so the tip branch below is
            // skipped.
            case 200:
                ToastUtil.showCustomToast(follow.getActivity(), "删除动态成功");
                break;
        }
        if(!TextUtils.isEmpty(msg)) {
            follow.showTip(msg);
        }
        // The event is posted after the toast, and only for a 200.
        if(statusCode == 200) {
            EventBus.getDefault().post(new OffsetHolder(dynamicId));
        }
    }
}
