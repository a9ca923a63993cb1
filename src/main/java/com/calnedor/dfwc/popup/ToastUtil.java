/*
 * Shows centered toasts through two shared, reused Toast instances and ends each one with a
 * delayed cancel on a main-thread handler. Each show call removes the pending cancel for its
 * toast, updates the text, reposts the cancel and shows again. Rapid calls therefore extend one
 * toast instead of queueing several. The canceler runnables read the package-private shortToast
 * and longToast fields, which are unsynchronized, so calls belong on the main thread.
 */
package com.calnedor.dfwc.popup;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calnedor.dfwc.R;

public class ToastUtil {
    private static Handler handler = new Handler(Looper.getMainLooper());
    private static Runnable cancelShortTask = new ShortToastCanceler();
    private static Runnable cancelLongTask = new LongToastCanceler();
    static Toast shortToast;
    static Toast longToast;

    public static void showCustomToast(Context context, String msg) {
        handler.removeCallbacks(cancelShortTask);
        // Built once from the application context with the custom layout; later calls only replace
        // the text.
        if (shortToast == null) {
            View toastView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.ft, null);
            TextView tvToast = toastView.findViewById(R.id.a5s);
            tvToast.setText(msg);
            shortToast = new Toast(context.getApplicationContext());
            shortToast.setGravity(Gravity.CENTER, 0, 0);
            shortToast.setDuration(Toast.LENGTH_SHORT);
            shortToast.setView(toastView);
        } else {
            TextView tvToast = shortToast.getView().findViewById(R.id.a5s);
            tvToast.setText(msg);
        }

        TextView mText = shortToast.getView().findViewById(R.id.a5s);
        ImageView mImage = shortToast.getView().findViewById(R.id.a5r);
        LinearLayout mLinear = shortToast.getView().findViewById(R.id.a5q);
        mText.setTextColor(0xFFF6F6F6);
        mImage.setImageResource(R.drawable.b3f);
        mLinear.setBackgroundResource(R.drawable.al8);

        // The cancel runs 1000 ms after the latest call: calls at 0 and 600 ms hide the toast at
        // 1600 ms.
        handler.postDelayed(cancelShortTask, 1000);
        shortToast.show();
    }

    public static void showToast(Context context, String msg) {
        showToastFor(context, msg, 1500);
    }

    /**
     * i is the time in milliseconds before the cancel runs; showToast passes 1500. The same reused
     * toast gets its text replaced instead of a new one being made.
     */
    public static void showToastFor(Context context, String msg, int i) {
        handler.removeCallbacks(cancelLongTask);
        if (longToast != null) {
            longToast.setText(msg);
        } else {
            longToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        }
        longToast.setGravity(Gravity.CENTER, 0, 0);
        // Counting restarts from this call because the earlier cancel was removed above.
        handler.postDelayed(cancelLongTask, i);
        longToast.show();
    }

}
