/*
 * Reacts to the code returned for a delete request. A 200 shows a success toast and posts an
 * OffsetHolder with the list position. Listed error codes show their own tip, and other codes show
 * nothing.
 */
package com.calnedor.dfwc.whitecollar;

import android.text.TextUtils;

import com.calnedor.dfwc.popup.ToastUtil;
import com.calnedor.dfwc.event.OffsetHolder;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

class DeleteDynamicSubscriber extends Subscriber<Integer> {
    final CategoryDetail detail;
    final int position;

    DeleteDynamicSubscriber(CategoryDetail detail, int position) {
        this.detail = detail;
        this.position = position;
    }

    @Override
    public void onCompleted() {
    }

    /**
     * Errors show a failure tip.
     */
    @Override
    public void onError(Throwable e) {
        detail.showTip("删除动态失败");
    }

    @Override
    public void onNext(Integer code) {
        handleResponse(code);
    }

    public void handleResponse(Integer code) {

        // tip stays empty for 200 and for unlisted codes, so the isEmpty test below shows a tip
        // only for the listed error codes.
        String tip = "";
        switch (code) {
            case 200: {
                ToastUtil.showCustomToast(detail, "删除动态成功");
                break;
            }
            case 10006: {
                tip = "非法请求";
                break;
            }
            case 10007: {
                tip = "其他错误";
                break;
            }
            case 10019: {
                tip = "参数为空";

                break;
            }
            case 10034:
                tip = "此版本已不支持,请升级到最新版本";
                break;
            default:
                break;
        }

        if (!TextUtils.isEmpty(tip)) {
            detail.showTip(tip);
        }

        // The event is posted after the toast and only on 200, so listeners given the position act
        // only on a confirmed delete.
        if (code == 200) {
            EventBus.getDefault().post(new OffsetHolder(position));
        }
    }
}
