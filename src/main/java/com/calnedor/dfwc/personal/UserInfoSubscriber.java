/*
 * Takes the status code produced by UserInfoFunc and, when it is 200, refreshes the container's
 * avatar and nickname from the info saved in UserSessionManager. onError and onCompleted do
 * nothing, so after a failed request the views keep their old content.
 */
package com.calnedor.dfwc.personal;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.model.UserBaseInfo;
import com.calnedor.dfwc.util.UserSessionManager;

import rx.Subscriber;

class UserInfoSubscriber extends Subscriber {
    final PersonalContainer container;

    UserInfoSubscriber(PersonalContainer container) {
        this.container = container;
    }

    @Override
    public void onNext(Object result) {
        // The emitted value is the Integer returned by UserInfoFunc.call.
        Integer code = (Integer) result;
        updateUserInfo(code);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    public void updateUserInfo(final Integer code) {
        // Comparing the Integer with the int literal unboxes it, so this is a value comparison and
        // not an identity check.
        if (code == 200) {
            UserBaseInfo userBaseInfo = UserSessionManager.getUserInfo(container.getContext());
            if (userBaseInfo != null) {
                // Requires the stored info to have an avatar with a middle picture. A null anywhere on
                // that path throws.
                String avatarUrl = UserSessionManager.getUserInfo(container.context).avatar.middlePic.url;
                // The source image is cached on disk and the avm placeholder shows until the load
                // ends. Failures are reported by HeaderImageLoadListener.
                Glide.with(container.context)
                        .load(avatarUrl)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.avm)
                        .centerCrop()
                        .listener(new HeaderImageLoadListener(this))
                        .into(container.avatarView);

                // Glide loads asynchronously, so the nickname is usually set before the avatar
                // appears.
                container.nameView.setText(userBaseInfo.nickName);
            }
        }
    }
}
