/*
 * Handles the integer result code of a photo request for one item id. On 200 it removes that id's
 * entry from the activity's four parallel lists (ids, small, middle and large image paths), posts
 * a TimeHolder event and moves the pager. Known error codes and network failures become tips.
 */
package com.calnedor.dfwc.whitecollar;

import com.calnedor.dfwc.event.TimeHolder;
import com.calnedor.dfwc.popup.ToastUtil;
import com.calnedor.dfwc.util.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

class DeleteSubscriber extends Subscriber {
    final PictureViewPagerAcitivity activity;
    final long itemId;

    DeleteSubscriber(PictureViewPagerAcitivity activity, long itemId) {
        this.activity = activity;
        this.itemId = itemId;
    }

    @Override
    public void onNext(Object result) {
        // The emitted value must be an Integer, or the cast throws.
        handleDeleteResult((Integer)result);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Only the first matching branch shows a tip, and an exception of any other type shows
        // none.
        if(!NetworkUtils.isNetworkAvailable()) {
            activity.showTip("当前网络不可用,请检查网络配置");
        } else if(e instanceof ConnectException) {
            activity.showTip("网络异常,请检查网络配置");
        } else if(e instanceof SocketTimeoutException) {
            activity.showTip("网络请求超时");
        } else if(e instanceof IOException) {
            activity.showTip("网络异常,请检查网络配置");
        }
    }

    public void handleDeleteResult(Integer bundle) {
        String tip = "";
        if(bundle == 200) {
            ToastUtil.showCustomToast(activity, "删除照片成功");
            // pos stays -1 when the id is no longer in photoIdList, and then nothing is removed or
            // posted.
            int pos = -1;
            int size = activity.photoIdList.size();
            for (int i = 0; i < size; i++) {
                if (activity.photoIdList.get(i) == itemId) {
                    pos = i;
                    break;
                }
            }
            // The same index is removed from all four lists, so they must share one length and
            // order.
            if (pos != -1) {
                activity.photoIdList.remove(pos);
                activity.smallImgList.remove(pos);
                activity.middleImgList.remove(pos);
                activity.largeImgList.remove(pos);
                EventBus.getDefault().post(new TimeHolder(itemId));
            }
            // size is the count before removal. With size 3: pos 0 stays on 0, pos 1 stays on 1
            // (now the next photo), and pos 2 moves to 1. Removing the only photo (size 1) closes
            // the activity.
            if(pos == 0 && size > 1) {
                activity.adapter.notifyDataSetChanged();
                activity.viewPager.setCurrentItem(pos);
            } else if(pos == (size - 1) && size > 1) {
                activity.adapter.notifyDataSetChanged();
                activity.viewPager.setCurrentItem(pos - 1);
            } else if(pos > 0 && pos < (size - 1) && size > 1) {
                activity.adapter.notifyDataSetChanged();
                activity.viewPager.setCurrentItem(pos);
            } else if(size == 1){
                activity.finish();
            }
            return;
        }

        // 10019, 10006, 10007 and 10034 map to tips. Any other code passes an empty string.
        switch(bundle) {
            case 10019:
                tip = "参数为空";
                break;
            case 10006:
                tip = "非法请求";
                break;
            case 10007:
                tip = "其他错误";
                break;
            case 10034:
                tip = "此版本已不支持, 请升级到最新版本";
                break;
        }
        activity.showTip(tip);
    }
}
