/*
 * Rx subscriber for a follow request on one gather. handleCode receives each emitted Integer code:
 * on 200 it posts a DurationHolder carrying gatherId, and for other codes it maps the known error
 * codes to a message for FollowGather.showTitlePopup. A failed request goes to the same popup,
 * with the message chosen by network state and exception type.
 */
package com.calnedor.dfwc.whitecollar;

import com.calnedor.dfwc.event.DurationHolder;
import com.calnedor.dfwc.util.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

class FollowGatherSubscriber extends Subscriber
{

    final FollowGather gather;
    final long gatherId;

    FollowGatherSubscriber(FollowGather gather, long gatherId)
    {
        this.gather = gather;
        this.gatherId = gatherId;
    }

    @Override public void onNext(Object o)
    {
        handleCode((Integer) o);
    }

    @Override public void onCompleted()
    {

    }

    @Override public void onError(Throwable throwable)
    {
        // The order of the checks matters. ConnectException and SocketTimeoutException are both
        // IOException subclasses, so they must be tested before the general IOException branch.
        // With the network up, any other exception type shows nothing.
        if(!NetworkUtils.isNetworkAvailable())
        {
            gather.showTitlePopup("当前网络不可用,请检查网络配置");
        }
        else if(throwable instanceof ConnectException)
        {
            gather.showTitlePopup("网络异常,请检查网络配置");
        }
        else if(throwable instanceof SocketTimeoutException)
        {
            gather.showTitlePopup("网络请求超时");
        }
        else if(throwable instanceof IOException)
        {
            gather.showTitlePopup("网络异常,请检查网络配置");
        }
    }

    public void handleCode(Integer code)
    {
        // The comparison unboxes the code, so a null value would throw here.
        if(code == 200)
        {
            EventBus.getDefault().post(new DurationHolder(gatherId));
        }
        else
        {
            // Codes outside the switch leave this string empty, so the length check below shows no
            // popup for them.
            String popupMsg = "";
            switch(code)
            {
                case 10006://非法请求
                    popupMsg = "请求失败,请重新尝试";
                    break;
                case 10007:
                    popupMsg = "请求失败,请重新尝试";
                    break;
                case 10013:
                    popupMsg = "请求失败,请重新尝试";
                    break;
                case 10019:
                    popupMsg = "请求失败,请重新尝试";
                    break;
                case 10034: //此版本已不支持
                    popupMsg = "此版本已不支持,请升级到最新版本";
                    break;
                default:
                    break;
            }
            if(popupMsg.length() > 0)
            {
                gather.showTitlePopup(popupMsg);
            }
        }
    }
}
