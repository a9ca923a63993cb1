/*
 * Full-screen dialog announcing a mutual match: it shows the current user's avatar, the matched
 * user's avatar and a line naming that user, with confirm and close buttons. show() puts every
 * view into a hidden or off-screen state and leaves the entrance animation to AnimateInOnPreDraw
 * on the first frame; dismiss() plays the reverse, and only when the close button's animation ends
 * does DismissRunnable call superDismiss. The dismissing flag, shared with DismissRunnable, makes
 * repeated dismiss calls during the exit animation do nothing. Confirm dismisses and passes
 * matchedUser to the OnConfirmListener.
 */
package com.calnedor.dfwc.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.model.UserBaseInfo;
import com.calnedor.dfwc.util.UserSessionManager;

public class MatchDialog extends BlurredBackgroundDialog {
    final View backgroundView;
    final ImageView leftAvatar;
    final ImageView rightAvatar;
    final TextView tipText;
    final View confirmButton;
    final View closeButton;
    /**
     * True from the start of the exit animation until DismissRunnable runs; show() also clears it.
     */
    boolean dismissing;

    /**
     * The user set by the last bind call; passed to the listener on confirm.
     */
    UserBaseInfo matchedUser;
    OnConfirmListener listener;

    /**
     * Inflates the layout to fill the window, wires both buttons and binds the given user before
     * the dialog is ever shown.
     */
    public MatchDialog(Context context, UserBaseInfo userBaseInfo) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.em, null);
        setContentView(contentView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        backgroundView = contentView.findViewById(R.id.a02);
        leftAvatar = (ImageView) contentView.findViewById(R.id.a03);
        rightAvatar = (ImageView) contentView.findViewById(R.id.a04);
        tipText = (TextView) contentView.findViewById(R.id.a05);
        confirmButton = contentView.findViewById(R.id.a06);
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        closeButton = contentView.findViewById(R.id.vv);
        closeButton.setOnClickListener(new CloseClickListener(this));

        bind(userBaseInfo);
        // Not cancelable, so closing goes through the confirm or close button and their exit
        // animation.
        setCancelable(false);
    }

    @Override
    public void show() {
        dismissing = false;
        super.show();
        // Cancels any exit animation still running, whose end action would otherwise close the
        // dialog that is now being shown again.
        isActivityFinishing();
        backgroundView.setAlpha(0f);
        tipText.setAlpha(0f);
        leftAvatar.setScaleX(0f);
        leftAvatar.setScaleY(0f);
        rightAvatar.setScaleX(0f);
        rightAvatar.setScaleY(0f);
        // Buttons start one screen width off-screen, confirm to the left and close to the right;
        // for a width of 1080 px they start at -1080 and +1080 and slide to 0.
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        confirmButton.setTranslationX(-width);
        closeButton.setTranslationX(width);
        backgroundView.getViewTreeObserver().addOnPreDrawListener(
                new AnimateInOnPreDraw(this));
    }

    @Override
    public void dismiss() {
        if (dismissing) {
            return;
        }
        dismissing = true;
        isActivityFinishing();
        backgroundView.animate().alpha(0).setDuration(500).start();
        tipText.animate().alpha(0).setDuration(500).start();
        leftAvatar.animate().scaleX(0).scaleY(0)
                .setInterpolator(new AnticipateInterpolator()).setDuration(500).start();
        rightAvatar.animate().scaleX(0).scaleY(0)
                .setInterpolator(new AnticipateInterpolator()).setDuration(500).start();
        // Mirror of show(): over 500 ms the views fade, shrink to scale 0 and slide one screen
        // width out, using an anticipate interpolator.
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        confirmButton.animate()
                .translationX(-width)
                .setInterpolator(new AnticipateInterpolator())
                .setDuration(500)
                .start();
        closeButton.animate()
                .translationX(width)
                .setInterpolator(new AnticipateInterpolator())
                .setDuration(500)
                .withEndAction(new DismissRunnable(this))
                .start();
    }

    /**
     * Cancels the running property animation on all six animated views so the values set next take
     * effect without an old animation overriding them.
     */
    private void isActivityFinishing() {
        backgroundView.animate().cancel();
        tipText.animate().cancel();
        leftAvatar.animate().cancel();
        rightAvatar.animate().cancel();
        confirmButton.animate().cancel();
        closeButton.animate().cancel();
    }

    /**
     * Loads the signed-in user's small avatar on the left and the given user's on the right,
     * center-cropped with the avm placeholder, sets the text with the given nickname, and keeps
     * the user for the confirm callback.
     */
    public void bind(UserBaseInfo userBaseInfo) {
        UserBaseInfo myInfo = UserSessionManager.getUserInfo(getContext());
        Glide.with(getContext())
                .load(myInfo.avatar.smallPic.url)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.avm)
                .into(leftAvatar);
        Glide.with(getContext())
                .load(userBaseInfo.avatar.smallPic.url)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.avm)
                .into(rightAvatar);
        tipText.setText("你和 " + userBaseInfo.nickName + " 相互喜欢了对方");
        matchedUser = userBaseInfo;
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm(UserBaseInfo userBaseInfo);
    }

    // Dismisses right away, without the exit animation.
    void superDismiss() {
        super.dismiss();
    }
}
