/*
 * Shows a full-screen, title-less dialog whose window background is a blurred, darkened snapshot
 * of the host activity. Content views all go into one inner LinearLayout, and each show() rebuilds
 * the backdrop before displaying. The snapshot is drawn into a shrunken bitmap, blurred by
 * ImageBlur, tinted with overlayColor and set as the window background, and one Canvas is reused
 * and detached after each pass.
 */
package com.calnedor.dfwc.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.calnedor.dfwc.util.ImageBlur;

public class BlurredBackgroundDialog extends Dialog {
  private Activity activity;
  private LinearLayout contentView;
  private BitmapDrawable blurredBackground;

  private Canvas canvas = new Canvas();
  /**
   * This is the fraction of the screen size used for the snapshot bitmap, so the blur runs on far
   * fewer pixels.
   */
  private float scaleFactor = 0.08f;
  private float blurRadius = 4.0f;
  private int overlayColor = Color.parseColor("#aa000000");

  public BlurredBackgroundDialog(Context context) {
    this(context, 0);
  }

  public BlurredBackgroundDialog(Context context, int theme) {
    super(context, theme);
    init(context);
  }

  private void init(Context context) {
    // The context must be an Activity, or this cast throws ClassCastException; show() reads its
    // window and finishing state.
    activity = (Activity) context;
    getWindow().requestFeature(Window.FEATURE_NO_TITLE);

    contentView = new LinearLayout(context);
    // super is used so this base layout bypasses the overrides below, which would try to add the
    // layout to itself.
    super.setContentView(contentView);
    WindowManager.LayoutParams lp = getWindow().getAttributes();
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
    getWindow().setBackgroundDrawable(null);
    getWindow().setAttributes(lp);
  }

  @Override
  public void setContentView(int layoutResID) {
    setContentView(getLayoutInflater().inflate(layoutResID, null));
  }

  @Override
  public void setContentView(View view) {
    setContentView(view, null);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    contentView.removeAllViews();
    addContentView(view, params);
  }

  @Override
  public void addContentView(View view, ViewGroup.LayoutParams params) {
    if (params == null) {
      params =
          new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
              ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    contentView.addView(view, params);
  }

  private boolean isActivityFinishing() {
    return activity.isFinishing();
  }

  @Override
  public void show() {
    // Nothing happens if the host activity is finishing, so no backdrop is drawn and the dialog
    // stays hidden.
    if (!isActivityFinishing()) {
      // Mirrors the host's fullscreen flag onto this window, so both treat the status bar alike.
      if ((activity.getWindow().getAttributes().flags
          & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
      }
      updateBackground(getDecorView2());
      super.show();
    }
  }

  @Override public void dismiss() {
    super.dismiss();
  }

  private View getDecorView2() {
    return activity.getWindow().getDecorView();
  }

  private void updateBackground(View view) {
    long startTime = SystemClock.uptimeMillis();
    Rect frame = new Rect();
    view.getWindowVisibleDisplayFrame(frame);
    // frame.top of the visible display frame is taken as the status bar height and cut from the
    // snapshot.
    int statusBarHeight = frame.top;

    // Example: a 1080x1920 decor view with a 72px status bar asks for 1080x1848, which becomes an
    // 86x147 bitmap at 0.08.
    BitmapDrawable drawable =
        getBackgroundDrawable(view.getWidth(), view.getHeight() - statusBarHeight);
    Bitmap overlay = drawable.getBitmap();
    canvas.setBitmap(overlay);
    canvas.save();
    canvas.scale(scaleFactor, scaleFactor);
    // Scale, then translate: the decor view is shrunk and shifted up so the status bar strip falls
    // outside the bitmap.
    canvas.translate(0, -statusBarHeight);
    view.draw(canvas);
    canvas.restore();
    canvas.setBitmap(null);

    // A returned bitmap that differs from the snapshot is drawn over it and recycled; if the same
    // bitmap comes back, it is left as it is.
    Bitmap blurredBitmap = ImageBlur.blurBitmap(activity, overlay, blurRadius);
    canvas.setBitmap(overlay);
    canvas.save();
    if (!blurredBitmap.equals(overlay)) {
      canvas.drawBitmap(blurredBitmap, 0f, 0f, null);
      blurredBitmap.recycle();
    }
    // The tint is drawn after blurring, so the overlay colour itself is not blurred.
    canvas.drawColor(overlayColor);
    canvas.restore();
    canvas.setBitmap(null);

    getWindow().setBackgroundDrawable(drawable);
    Log.e("test", "updataBg time=" + (SystemClock.uptimeMillis() - startTime));
  }

  private BitmapDrawable getBackgroundDrawable(int width, int height) {
    // A new bitmap is made only when none exists or its intrinsic size differs from the requested
    // width and height; otherwise the previous drawable is returned.
    if (blurredBackground == null
        || blurredBackground.getIntrinsicWidth() != width
        || blurredBackground.getIntrinsicHeight() != height) {
      int scaledWidth = (int) (width * scaleFactor);
      int scaledHeight = (int) (height * scaleFactor);
      Bitmap overlay = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
      blurredBackground = new BitmapDrawable(getContext().getResources(), overlay);
    }
    return blurredBackground;
  }
}
