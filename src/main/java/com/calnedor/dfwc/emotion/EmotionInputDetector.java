/*
 * Drives an input row where an emoji panel swaps places with the soft keyboard. create supplies
 * system services and preferences, and the setters and bind methods attach listener classes that
 * read this detector's package-private fields, so every view must be set before the first touch,
 * click or layout. The panel is sized to the keyboard height, which is measured from the visible
 * window frame and cached. During a swap the content area is pinned at its pixel height with
 * weight 0, and its weight returns to 1 after a delay.
 */
package com.calnedor.dfwc.emotion;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calnedor.dfwc.R;

public class EmotionInputDetector {
    /**
     * Preferences file and key holding the last positive keyboard height, which is reused when the
     * panel opens while the keyboard is closed.
     */
    private static final String SHARE_PREFERENCE_NAME = "com.calnedor.dfwc.emotioninputdetector";
    private static final String SHARE_PREFERENCE_SOFT_INPUT_HEIGHT = "soft_input_height";

    private Activity activity;
    InputMethodManager inputMethodManager;
    private com.e.a.a_2 helper;
    private SharedPreferences preferences;

    EditText editText;
    View emotionButton;
    View contentLayout;
    View emotionView;

    ImageView toggleIcon;  // 显示表情图标的图标

    /**
     * Keyboard height from the previous layout pass; KeyboardHeightListener compares against it to
     * notice the keyboard closing.
     */
    int lastKeyboardHeight = 0;

    private EmotionInputDetector() {

    }

    public static EmotionInputDetector create(Activity activity) {
        EmotionInputDetector emotionInputDetector = new EmotionInputDetector();
        emotionInputDetector.activity = activity;
        emotionInputDetector.inputMethodManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        emotionInputDetector.preferences = activity.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        emotionInputDetector.helper = new com.e.a.a_2(activity);
        return emotionInputDetector;
    }

    public EmotionInputDetector setContentLayout(View view) {
        contentLayout = view;
        return this;
    }

    /**
     * Must run before setupWindow, which reads this view's window token. The layout listener added
     * here runs on every layout pass and re-measures the keyboard each time.
     */
    public EmotionInputDetector setEditText(EditText editText) {
        this.editText = editText;
        // 获取焦点
        this.editText.requestFocus();
        this.editText.setOnTouchListener(new EditTextTouchListener(this));
        this.editText.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardHeightListener(this));
        return this;
    }

    public EmotionInputDetector bindToggleIcon(View iconView) {
        toggleIcon = (ImageView) iconView;
        iconView.setOnClickListener(new ToggleClickListener(this));
        return this;
    }

    public EmotionInputDetector bindEmotionButton(View view, View.OnClickListener listener) {
        emotionButton = view;
        emotionButton.setOnClickListener(new WrappedClickListener(this, listener));
        return this;
    }

    public EmotionInputDetector setEmotionView(View emotionView) {
        this.emotionView = emotionView;
        return this;
    }

    /**
     * 初始化window，隐藏键盘
     */
    public EmotionInputDetector setupWindow() {
        // ALWAYS_HIDDEN keeps the keyboard closed when the window opens, and ADJUST_RESIZE makes
        // the window resize for the keyboard.
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        hideSoftInput();
        return this;
    }

    /**
     * Returns true only when the panel was showing and is now closed, so the caller can consume
     * the back press. The icon and emotion button are reset either way.
     */
    public boolean handleBackPress() {
        toggleIcon.setImageResource(R.drawable.ic_emotion_normal);
        emotionButton.setVisibility(View.GONE);
        boolean emotionViewIsShown = emotionView.isShown();
        if (emotionViewIsShown) {
            hideEmotionView(false);
        }
        return emotionViewIsShown;
    }

    /**
     * 显示表情布局
     */
    final void showEmotionLayout() {
        int softInputHeight = getSoftInputHeight();
        // A nonzero reading means the keyboard is open, and the panel takes exactly that height;
        // zero falls back to the cached height, or to a density default.
        if (softInputHeight == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Defaults: density 3.0 gives 100 + 660 = 760; at 2.0, 540 is below 572, so 572; at
            // 1.5, 430 is below 500, so 500; any other density gives 600.
            if (dm.density == 3.0) {
                softInputHeight = preferences.getInt(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, (int) (100 + 220 * dm.density));
            } else if (dm.density == 2.0) {
                //s320
                softInputHeight = preferences.getInt(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, (int) (100 + 220 * dm.density > 572 ? (int) (100 + 220 * dm.density) : 572));
            } else if (dm.density == 1.5) {
                //s240
                softInputHeight = preferences.getInt(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, (int) (100 + 220 * dm.density > 500 ? (int) (100 + 220 * dm.density) : 500));
            } else {
                softInputHeight = preferences.getInt(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, 600);
            }
        }
        hideSoftInput();
        emotionView.getLayoutParams().height = softInputHeight;
        emotionView.setVisibility(View.VISIBLE);
    }


    /**
     * 隐藏表情布局
     *
     * @param showSoftInput 是否显示软件盘
     */
    void hideEmotionView(boolean showSoftInput) {
        if (emotionView.isShown()) {
            emotionView.setVisibility(View.GONE);
            if (showSoftInput) {
                focusEditText();
            }
        }
    }

    /**
     * 重置内容区域权重
     */
    final void resetContentWeight() {
        // Throws ClassCastException unless the content's params are LinearLayout.LayoutParams. The
        // pixel height stays in the params after the weight is restored.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        params.height = contentLayout.getHeight();
        params.weight = 0.0F;
    }

    /**
     * 恢复内容区域权重
     */
    final void restoreContentWeight() {
        editText.postDelayed(new WeightRestoreRunnable(this), 200L);
    }

    private void focusEditText() {
        editText.requestFocus();
        // showSoftInput is posted rather than called directly, so it runs on a later pass of the
        // message queue than the focus request.
        editText.post(new ShowSoftInputRunnable(this));
    }

    final void hideSoftInput() {
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    final boolean isSoftInputVisible() {
        return getSoftInputHeight() != 0;
    }

    final int getSoftInputHeight() {
        Rect r = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int screenHeight = activity.getWindow().getDecorView().getRootView().getHeight();
        // Example: a root of 1920, a visible bottom of 1100 and a 126 bar on API 20+ give 1920 -
        // 1100 - 126 = 694.
        int softInputHeight = screenHeight - r.bottom;
        if (Build.VERSION.SDK_INT >= 20) {
            softInputHeight = softInputHeight - getNavigationBarHeight();
        }
        if (softInputHeight < 0) {
            Log.w("EmotionInputDetector", "Warning: value of softInputHeight is below zero!");
        }
        // Only positive readings are cached, so a closed keyboard never overwrites the stored
        // height.
        if (softInputHeight > 0) {
            preferences.edit().putInt(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, softInputHeight).apply();
        }
        return softInputHeight;
    }

    /**
     * 实际屏幕高度与可用高度之差（底部导航栏高度）
     */
    @TargetApi(17)
    private int getNavigationBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        // Real minus usable display height, e.g. 1920 - 1794 = 126, or 0 when they match;
        // getRealMetrics needs API 17, and the caller only runs this on API 20+.
        return realHeight > usableHeight ? realHeight - usableHeight : 0;
    }
}
