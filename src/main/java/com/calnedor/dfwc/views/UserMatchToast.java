/*
 * WindowToast that shows a matched user's avatar with a message that the user also liked you. A
 * tap on the body confirms, and a tap on the close view only dismisses. Callers chain setUser and
 * setOnActionListener before displaying it.
 */
package com.calnedor.dfwc.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.database.User;

public class UserMatchToast extends WindowToast {
    @BindView(R.id.a62)
    ImageView mHeadIv;
    @BindView(R.id.a64)
    TextView mMsgTv;
    @BindView(R.id.a65)
    View closeV;

    /**
     * While null, a tap on the body only dismisses the toast.
     */
    UserActionListener listener;
    User user;

    public UserMatchToast(Context context) {
        super(context);

        // Inflated without a parent; setView then gives the view MATCH_PARENT width and
        // WRAP_CONTENT height.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.g1, null);
        // Binding has to come before the listener setup below, because it is what assigns closeV.
        ButterKnife.bind(this, contentView);
        setView(contentView);

        closeV.setOnClickListener(new UserMatchCloseListener(this));
        contentView.setOnClickListener(new UserMatchConfirmListener(this));
    }

    /**
     * Call this before display, since a confirm tap passes this user to the listener. user, its
     * avatar and the avatar's middlePic are dereferenced, so none may be null.
     */
    public UserMatchToast setUser(User user) {
        this.user = user;
        // Loads the avatar centre-cropped, caches the source image on disk and shows the
        // placeholder drawable until the load finishes.
        Glide.with(getContext()).load(user.getAvatar().middlePic.url).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.avm).into(mHeadIv);
        mMsgTv.setText(user.getNickName() + " 也喜欢了你");
        return this;
    }

    public UserMatchToast setOnActionListener(UserActionListener listener) {
        this.listener = listener;
        return this;
    }

    public interface UserActionListener {
        void onAction(View view, User user);
    }
}
